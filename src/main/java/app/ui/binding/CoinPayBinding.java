/*
 * Holds typed references to the five required children of layout y3, under a ConstraintLayout
 * root, so callers can reach them without repeated view lookups. Each inflate overload builds the
 * view tree and passes its root to bind. bind can also be called directly on a view that was
 * inflated elsewhere. bind looks up each id in turn and either returns an instance with every
 * field set or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and no field of a
 * returned instance is null.
 */
public final class CoinPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final TextView tvMonthFreeCoins;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final FrameLayout viewTitleBar;

  private CoinPayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPay,
      @NonNull TextView btnTitleBack, @NonNull TextView tvMonthFreeCoins,
      @NonNull TextView tvPrice, @NonNull FrameLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.btnTitleBack = btnTitleBack;
    this.tvMonthFreeCoins = tvMonthFreeCoins;
    this.tvPrice = tvPrice;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters generated for a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the root's layout attributes be
    // resolved against parent. When attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.y3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.er;
      // The search covers the descendants of rootView, not rootView itself, so the root cannot
      // take the place of a missing child.
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.fo;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.a91;
      TextView tvMonthFreeCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthFreeCoins == null) {
        break missingId;
      }

      id = R.id.a9d;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.ar9;
      FrameLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // If the root of y3 is not a ConstraintLayout, the cast throws ClassCastException even
      // though all five children were found.
      return new CoinPayBinding((ConstraintLayout) rootView, btnPay, btnTitleBack,
          tvMonthFreeCoins, tvPrice, viewTitleBar);
    }
    // id still holds the lookup that failed. For example, if er and fo resolve but a91 does not,
    // the message names a91 and the last two ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
