/*
 * Binds a ConstraintLayout-rooted card layout with eight required children: two image views, four
 * text views, a LinearLayout and a nested ConstraintLayout. inflate inflates the layout and calls
 * bind, which resolves the eight IDs one after another in field order. The binding is built only
 * after all eight are found. The first null lookup ends the search and raises a
 * NullPointerException naming that ID.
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

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VipCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so callers use TextView methods unless they cast.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvVipContent;

  @NonNull
  public final LinearLayout viewCallCoupon;

  @NonNull
  public final ConstraintLayout vipView;

  private VipCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCover, @NonNull TextView tvDuration,
      @NonNull TextView tvNickname, @NonNull TextView tvVipContent,
      @NonNull LinearLayout viewCallCoupon, @NonNull ConstraintLayout vipView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.tvDuration = tvDuration;
    this.tvNickname = tvNickname;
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
  public static VipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated card root itself, which bind requires; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.rq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Reassigning id before each lookup keeps it pointing at the child being searched, which is
      // what the error path reports after a break.
      id = R.id.fb;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      id = R.id.aaa;
      TextView tvVipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVipContent == null) {
        break missingId;
      }

      id = R.id.ar0;
      LinearLayout viewCallCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewCallCoupon == null) {
        break missingId;
      }

      // vipView is a nested ConstraintLayout found by ID inside the root; it is checked last, so
      // its absence is reported only when the other seven children were found.
      id = R.id.arg;
      ConstraintLayout vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException.
      return new VipCardBinding((ConstraintLayout) rootView, btnConfirm, ivAvatar, ivCover,
          tvDuration, tvNickname, tvVipContent, viewCallCoupon, vipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
