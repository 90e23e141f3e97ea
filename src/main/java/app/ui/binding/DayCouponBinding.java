/*
 * Holds six child views of a ConstraintLayout-rooted layout: three image views, two text views and
 * a nested ConstraintLayout. inflate builds the layout and calls bind, which resolves each ID in
 * field order and builds the binding only when every child exists. If any lookup returns null,
 * bind stops at that point and throws a NullPointerException whose message names the missing ID,
 * so later IDs are never checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DayCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivCoupon;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ConstraintLayout viewContent;

  private DayCouponBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatImageView ivCoin, @NonNull AppCompatImageView ivCoupon,
      @NonNull TextView tvDay, @NonNull TextView tvNum,
      @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivCoin = ivCoin;
    this.ivCoupon = ivCoupon;
    this.tvDay = tvDay;
    this.tvNum = tvNum;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated view, not the parent, is handed to bind; the
    // parent, if given, only contributes layout parameters.
    View root = inflater.inflate(R.layout.bl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pd;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ph;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.pi;
      AppCompatImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.ab_;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.a98;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // This nested ConstraintLayout is a child found by ID and is separate from the root
      // ConstraintLayout cast below; both must exist.
      id = R.id.ar1;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The cast relies on the inflated root being a ConstraintLayout; another root type throws
      // ClassCastException.
      return new DayCouponBinding((ConstraintLayout) rootView, ivCheck, ivCoin, ivCoupon, tvDay,
          tvNum, viewContent);
    }
    // For example, if every image view is found but the day text view is absent, id still holds
    // that text view's ID here, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
