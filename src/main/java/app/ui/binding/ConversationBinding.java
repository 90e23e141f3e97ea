/*
 * Wraps a layout whose root is itself a FrameLayout and exposes that root under a second field
 * name. Unlike the bindings that search children, bind does no ID lookup; it only checks for null
 * before casting.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;

public final class ConversationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flConversation;

  private ConversationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flConversation) {
    this.rootView = rootView;
    this.flConversation = flConversation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationBinding bind(@NonNull View rootView) {
    // A null root throws here with the parameter name as its message, before any cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flConversation and rootView end up as the same object, so getRoot() and flConversation
    // return one view; a root that is not a FrameLayout throws ClassCastException.
    FrameLayout flConversation = (FrameLayout) rootView;

    return new ConversationBinding((FrameLayout) rootView, flConversation);
  }
}
