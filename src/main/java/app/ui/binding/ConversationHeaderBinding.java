/*
 * Binds a header layout rooted in a ConstraintLayout that holds an avatar, an unread-count text
 * view, a nested layout and a second ConstraintLayout. bind looks the children up in field order.
 * The nested view is passed on to MessageItemBinding2.bind, so for that child this binding holds a
 * child binding object instead of a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

public final class ConversationHeaderBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView ivAvatar;

  @NonNull public final TextView tvUnreadNum1;

  /**
   * Holds the binding built from the child found under R.id.aqp, not that view itself.
   */
  @NonNull public final MessageItemBinding2 view1;

  @NonNull public final ConstraintLayout view2;

  private ConversationHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvUnreadNum1, @NonNull MessageItemBinding2 view1,
      @NonNull ConstraintLayout view2) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvUnreadNum1 = tvUnreadNum1;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root, which bind requires. The parent
    // only supplies layout params, and it is attached by hand below only when asked, so it must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.b1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.p1;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.aa4;
      TextView tvUnreadNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadNum1 == null) {
        break missingId;
      }

      id = R.id.aqp;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }
      // The nested bind runs before view2 is looked up. Anything it throws propagates from here,
      // and view2 is then never checked.
      MessageItemBinding2 binding_view1 = MessageItemBinding2.bind(view1);

      id = R.id.aqq;
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new ConversationHeaderBinding((ConstraintLayout) rootView, ivAvatar, tvUnreadNum1,
          binding_view1, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
