/*
 * Binds a ConstraintLayout-rooted layout to seven typed child views. inflate builds the tree from
 * R.layout.dn and calls bind. bind resolves each child by id in field order, then constructs the
 * binding or throws a NullPointerException naming the first missing id. The icon id is taken from
 * com.youth.banner.R rather than the app's R.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VipPayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView btnPay;

  public final ImageView icon;

  public final TextView morePay;

  /**
   * Looked up with the same id as recyclerView in FeedbackBinding2; each binding searches only
   * under its own root.
   */
  public final RecyclerView recyclerView;

  public final TextView tvMonthFreeCoins;

  public final TextView tvPrice1;

  public final TextView vipDesc;

  private VipPayBinding(ConstraintLayout rootView, TextView btnPay,
      ImageView icon, TextView morePay, RecyclerView recyclerView,
      TextView tvMonthFreeCoins, TextView tvPrice1, TextView vipDesc) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.icon = icon;
    this.morePay = morePay;
    this.recyclerView = recyclerView;
    this.tvMonthFreeCoins = tvMonthFreeCoins;
    this.tvPrice1 = tvPrice1;
    this.vipDesc = vipDesc;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VipPayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VipPayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.dn, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static VipPayBinding bind(View rootView) {
    int id;
    // id tracks the current lookup so a break reports it. For example, a missing morePay leaves id
    // as R.id.vm.
    missingId: {
      id = R.id.er;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // Fully qualified to the banner library's R class; the lookup still searches under rootView
      // like the others.
      id = com.youth.banner.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.vm;
      TextView morePay = ViewBindings.findChildViewById(rootView, id);
      if (morePay == null) {
        break missingId;
      }

      id = R.id.zc;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a91;
      TextView tvMonthFreeCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthFreeCoins == null) {
        break missingId;
      }

      id = R.id.a9e;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.arf;
      TextView vipDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipDesc == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven children were found.
      return new VipPayBinding((ConstraintLayout) rootView, btnPay, icon, morePay, recyclerView,
          tvMonthFreeCoins, tvPrice1, vipDesc);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
