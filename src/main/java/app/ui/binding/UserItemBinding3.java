/*
 * Binds a layout rooted at a LinearLayout to four typed children, two AppCompatImageViews and two
 * TextViews. inflate builds the view tree, and bind can also wrap a tree that is already inflated.
 * bind checks each id in turn and constructs the binding only when all four exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserItemBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * Public final and set once, so a caller can use it directly without checking for null.
   */
  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  private UserItemBinding3(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivDelete,
      @NonNull TextView tvId, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivDelete = ivDelete;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own size attributes are not applied; the three-argument form with
    // the eventual parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.p1 is also the avatar id in ItemSvgaBinding; because the lookup starts from rootView,
      // each binding picks up only its own layout's view.
      id = R.id.p1;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rt;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.a8_;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.a94;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting to LinearLayout matches getRoot's return type; a root of another class fails here
      // with ClassCastException.
      return new UserItemBinding3((LinearLayout) rootView, ivAvatar, ivDelete, tvId, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
