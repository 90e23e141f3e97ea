/*
 * Binds R.layout.ao to an ImageView and a plain View below a ConstraintLayout root. Instances come
 * from inflate, which inflates the layout and hands its root to bind, or from bind on an existing
 * view. bind throws a NullPointerException naming the first missing id, so both fields are always
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

public final class HeadAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View vHeadMessageActive;

  private HeadAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull View vHeadMessageActive) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.vHeadMessageActive = vHeadMessageActive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent only for LayoutParams and is added by hand below when
    // attachToParent is true. That branch requires a non-null parent.
    View root = inflater.inflate(R.layout.ao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadAvatarBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves the id of the view that was not found.
    int id;
    // ivAvatar is looked up first, so if both views are absent only R.id.p1 appears in the
    // exception.
    missingId: {
      id = R.id.p1;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.aq8;
      // Typed as plain View, so any view class under this id is accepted.
      View vHeadMessageActive = ViewBindings.findChildViewById(rootView, id);
      if (vHeadMessageActive == null) {
        break missingId;
      }

      // The view passed to bind must be a ConstraintLayout, or the cast throws ClassCastException.
      return new HeadAvatarBinding((ConstraintLayout) rootView, ivAvatar, vHeadMessageActive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
