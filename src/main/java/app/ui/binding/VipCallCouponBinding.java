/*
 * Captures the views of a panel with avatar, cover, nickname, duration and report texts, confirm
 * and follow controls and two nested containers, all taken from one inflated layout. Inflate
 * builds the tree, adds it to a parent only when asked, and passes the root to bind. Bind resolves
 * ten required children in a fixed order; the first one missing ends the search with a
 * NullPointerException naming it. Otherwise all references are stored in final fields together
 * with the root, so the holder keeps pointing at that same tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

public final class VipCallCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvVipContent;

  @NonNull
  public final LinearLayout viewCallCoupon;

  @NonNull
  public final ConstraintLayout vipView;

  private VipCallCouponBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnFollow, @NonNull ImageView ivAvatar, @NonNull ImageView ivCover,
      @NonNull TextView tvDuration, @NonNull TextView tvNickname, @NonNull TextView tvReport,
      @NonNull TextView tvVipContent, @NonNull LinearLayout viewCallCoupon,
      @NonNull ConstraintLayout vipView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.tvDuration = tvDuration;
    this.tvNickname = tvNickname;
    this.tvReport = tvReport;
    this.tvVipContent = tvVipContent;
    this.viewCallCoupon = viewCallCoupon;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipCallCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipCallCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the new root parent-derived layout params
    // while still returning that root itself.
    View root = inflater.inflate(R.layout.s5, parent, false);
    // This branch dereferences parent, so passing true requires a non-null parent; the
    // one-argument overload avoids it by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCallCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its id, and a null result breaks here to the throw; e.g. if
    // btnConfirm and btnFollow exist but ivAvatar does not, the message names ivAvatar's resource.
    missingId: {
      id = R.id.fb;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.e0;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.rj;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rs;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // Order of lookups, not id values, decides which missing view is reported, so moving a block
      // changes the error a broken layout produces.
      id = R.id.abc;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.abo;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.a9y;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.aaa;
      TextView tvVipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVipContent == null) {
        break missingId;
      }

      // viewCallCoupon is a LinearLayout and vipView a ConstraintLayout; both are required
      // containers separate from the root.
      id = R.id.ar0;
      LinearLayout viewCallCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewCallCoupon == null) {
        break missingId;
      }

      id = R.id.arg;
      ConstraintLayout vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a differently typed root throws
      // ClassCastException even with all ten children present.
      return new VipCallCouponBinding((ConstraintLayout) rootView, btnConfirm, btnFollow, ivAvatar,
          ivCover, tvDuration, tvNickname, tvReport, tvVipContent, viewCallCoupon, vipView);
    }
    // getResourceName expands the integer id into package:type/name so the failure identifies the
    // missing child by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
