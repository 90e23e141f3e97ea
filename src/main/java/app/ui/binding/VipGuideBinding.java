/*
 * Binds a layout rooted at a ConstraintLayout to seventeen required children, among them four
 * plain Views, two LinearLayouts, an SVGAImageView, eight TextViews, a FrameLayout and a nested
 * ConstraintLayout. Both inflate overloads converge on bind, which resolves each child by id in
 * field order and only then calls the private constructor. The first missing child ends the search
 * and raises a NullPointerException with its resource name, so instances never hold null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class VipGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any widget type under this id passes the lookup; bgOval2, bgOval3
   * and bgVip follow the same rule.
   */
  @NonNull
  public final View bgOval1;

  @NonNull
  public final View bgOval2;

  @NonNull
  public final View bgOval3;

  @NonNull
  public final View bgVip;

  @NonNull
  public final LinearLayout btnGoddessMatch;

  @NonNull
  public final LinearLayout btnMatch;

  /**
   * The implicit cast on the lookup result requires the view under this id to be an SVGAImageView
   * from the svgaplayer library or a subclass of it.
   */
  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGoddessMatch;

  @NonNull
  public final TextView tvGoddessMatchPrice;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvMatchPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipDiscount;

  @NonNull
  public final FrameLayout viewCoupon;

  /**
   * A ConstraintLayout distinct from rootView: it is found by its own id beneath the root, so it
   * is a descendant, not the root itself.
   */
  @NonNull
  public final ConstraintLayout vipGuide;

  private VipGuideBinding(@NonNull ConstraintLayout rootView, @NonNull View bgOval1,
      @NonNull View bgOval2, @NonNull View bgOval3, @NonNull View bgVip,
      @NonNull LinearLayout btnGoddessMatch, @NonNull LinearLayout btnMatch,
      @NonNull SVGAImageView svga, @NonNull TextView tvCoupon, @NonNull TextView tvDiscount,
      @NonNull TextView tvGoddessMatch, @NonNull TextView tvGoddessMatchPrice,
      @NonNull TextView tvMatch, @NonNull TextView tvMatchPrice, @NonNull TextView tvTitle,
      @NonNull TextView tvVipDiscount, @NonNull FrameLayout viewCoupon,
      @NonNull ConstraintLayout vipGuide) {
    this.rootView = rootView;
    this.bgOval1 = bgOval1;
    this.bgOval2 = bgOval2;
    this.bgOval3 = bgOval3;
    this.bgVip = bgVip;
    this.btnGoddessMatch = btnGoddessMatch;
    this.btnMatch = btnMatch;
    this.svga = svga;
    this.tvCoupon = tvCoupon;
    this.tvDiscount = tvDiscount;
    this.tvGoddessMatch = tvGoddessMatch;
    this.tvGoddessMatchPrice = tvGoddessMatchPrice;
    this.tvMatch = tvMatch;
    this.tvMatchPrice = tvMatchPrice;
    this.tvTitle = tvTitle;
    this.tvVipDiscount = tvVipDiscount;
    this.viewCoupon = viewCoupon;
    this.vipGuide = vipGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so inflate returns the layout's root for bind; a true attachToParent with
    // a null parent reaches addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.rx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipGuideBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The label lets any failed lookup jump past the constructor to the throw; id must be assigned
    // before each lookup so it names the view that was not found.
    missingId: {
      id = R.id.d1;
      View bgOval1 = ViewBindings.findChildViewById(rootView, id);
      if (bgOval1 == null) {
        break missingId;
      }

      id = R.id.d2;
      View bgOval2 = ViewBindings.findChildViewById(rootView, id);
      if (bgOval2 == null) {
        break missingId;
      }

      id = R.id.d3;
      View bgOval3 = ViewBindings.findChildViewById(rootView, id);
      if (bgOval3 == null) {
        break missingId;
      }

      id = R.id.d4;
      View bgVip = ViewBindings.findChildViewById(rootView, id);
      if (bgVip == null) {
        break missingId;
      }

      id = R.id.e4;
      LinearLayout btnGoddessMatch = ViewBindings.findChildViewById(rootView, id);
      if (btnGoddessMatch == null) {
        break missingId;
      }

      id = R.id.ed;
      LinearLayout btnMatch = ViewBindings.findChildViewById(rootView, id);
      if (btnMatch == null) {
        break missingId;
      }

      id = R.id.a3m;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.a6u;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.a74;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.a7n;
      TextView tvGoddessMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvGoddessMatch == null) {
        break missingId;
      }

      id = R.id.a7o;
      TextView tvGoddessMatchPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoddessMatchPrice == null) {
        break missingId;
      }

      id = R.id.a8r;
      TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.a8s;
      TextView tvMatchPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchPrice == null) {
        break missingId;
      }

      // The same id constant is also looked up in TaskRewardBinding; each binding searches only
      // under its own root, so the shared id resolves to this layout's view.
      id = R.id.a_p;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.apr;
      TextView tvVipDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDiscount == null) {
        break missingId;
      }

      id = R.id.aqu;
      FrameLayout viewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewCoupon == null) {
        break missingId;
      }

      id = R.id.arh;
      ConstraintLayout vipGuide = ViewBindings.findChildViewById(rootView, id);
      if (vipGuide == null) {
        break missingId;
      }

      // Arguments follow field order; with eighteen references passed by position, swapping two of
      // the same type would still compile, so keep the order when editing.
      return new VipGuideBinding((ConstraintLayout) rootView, bgOval1, bgOval2, bgOval3, bgVip,
          btnGoddessMatch, btnMatch, svga, tvCoupon, tvDiscount, tvGoddessMatch,
          tvGoddessMatchPrice, tvMatch, tvMatchPrice, tvTitle, tvVipDiscount, viewCoupon, vipGuide);
    }
    // Example: if the SVGAImageView is absent, the six lookups before it succeed, the seventh
    // breaks out with id set to R.id.a3m, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
