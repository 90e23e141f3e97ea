/*
 * Holds the nine children of a layout with a ConstraintLayout root: a Banner, a FrameLayout, an
 * ImageView, an AppCompatImageView, two ConstraintLayouts, a RecyclerView and two text views.
 * Callers inflate or bind once and then read the public final fields instead of looking views up.
 * bind checks the nine ids in declaration order and throws on the first missing one, so a layout
 * that only partly matches never yields an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

public final class WalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Banner from the banner library. bind only checks that it exists and does no adapter or
   * indicator setup.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout flWalletRecord;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView monthSignIn;

  @NonNull
  public final ConstraintLayout rechargeBonusTip;

  @NonNull
  public final RecyclerView rvWalletRecharge;

  /**
   * Declared as AppCompatTextView, while tvWalletGold is a plain TextView. The field type fixes
   * the cast of the lookup result, so a view of another class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvWalletGold;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  private WalletBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout flWalletRecord, @NonNull ImageView ivBack,
      @NonNull AppCompatImageView monthSignIn, @NonNull ConstraintLayout rechargeBonusTip,
      @NonNull RecyclerView rvWalletRecharge, @NonNull AppCompatTextView tvTitle,
      @NonNull TextView tvWalletGold, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.flWalletRecord = flWalletRecord;
    this.ivBack = ivBack;
    this.monthSignIn = monthSignIn;
    this.rechargeBonusTip = rechargeBonusTip;
    this.rvWalletRecharge = rvWalletRecharge;
    this.tvTitle = tvTitle;
    this.tvWalletGold = tvWalletGold;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is forced to false so that inflate returns the new root; the optional attach
    // follows as a separate addView.
    View root = inflater.inflate(R.layout.y5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Nine checks run in sequence. For example, if only the title text view is absent, the first
    // six lookups succeed, id is R.id.a_p at the break, and the exception names that resource.
    missingId: {
      id = R.id.cq;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.m_;
      FrameLayout flWalletRecord = ViewBindings.findChildViewById(rootView, id);
      if (flWalletRecord == null) {
        break missingId;
      }

      id = R.id.p6;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.vf;
      AppCompatImageView monthSignIn = ViewBindings.findChildViewById(rootView, id);
      if (monthSignIn == null) {
        break missingId;
      }

      id = R.id.z9;
      ConstraintLayout rechargeBonusTip = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBonusTip == null) {
        break missingId;
      }

      id = R.id.a0p;
      RecyclerView rvWalletRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rvWalletRecharge == null) {
        break missingId;
      }

      id = R.id.a_p;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.aag;
      TextView tvWalletGold = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletGold == null) {
        break missingId;
      }

      id = R.id.ar9;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Every argument was checked non-null above. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new WalletBinding((ConstraintLayout) rootView, banner, flWalletRecord, ivBack,
          monthSignIn, rechargeBonusTip, rvWalletRecharge, tvTitle, tvWalletGold, viewTitleBar);
    }
    // Runs only after a break, when id holds the missing view's id. getResourceName turns it into
    // a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
