/*
 * Holds typed references to an avatar ImageView, an SVGAImageView and a TextView found in one
 * inflated item layout rooted at a ConstraintLayout. Instances come only from bind, called
 * directly or through inflate, and bind checks all three ids before constructing.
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

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;

public final class ItemSvgaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Bound as the SVGA player's SVGAImageView type, so a different view class at R.id.a3m fails
   * with ClassCastException inside bind.
   */
  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvTime;

  private ItemSvgaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull SVGAImageView svga, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.svga = svga;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSvgaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSvgaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to size the root; adding the root to parent happens on
    // the next line and only when attachToParent is true.
    View root = inflater.inflate(R.layout.au, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSvgaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.p1 is the same id that UserItemBinding3 looks up; ids are shared across layouts, so
      // each binding finds only the view inside its own root.
      id = R.id.p1;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.a3m;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.a_i;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemSvgaBinding((ConstraintLayout) rootView, ivAvatar, svga, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
