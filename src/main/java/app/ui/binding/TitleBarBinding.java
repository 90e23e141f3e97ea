/*
 * Binds the two text views of the title_bar layout to typed fields. Both inflate paths end in
 * bind, which throws on the first missing id, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

/**
 * Holds the views of the title_bar layout: the back button fo and the title apn, inside a row
 * that is the root's first child. Both are required.
 */
public final class TitleBarBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final TextView btnTitleBack;

  @NonNull public final TextView tvTitle;

  private TitleBarBinding(@NonNull FrameLayout rootView, @NonNull TextView btnTitleBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTitleBack = btnTitleBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives the root its layout params. Attaching is done by addView, so the inflater
    // returns the layout root rather than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the message names the first missing view: with fo found and
    // apn absent, it gives R.id.apn's resource name.
    missingId: {
      id = R.id.fo;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.apn;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws.
      return new TitleBarBinding((FrameLayout) rootView, btnTitleBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
