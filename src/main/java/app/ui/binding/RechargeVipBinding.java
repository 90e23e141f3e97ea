/*
 * Binds a ConstraintLayout-rooted layout to nine child views, one of them kept only as a plain
 * View. inflate creates the tree from R.layout.xw and passes the root to bind. bind resolves the
 * children by id in field order. It either constructs the binding with all of them or throws a
 * NullPointerException naming the first id it could not find. Instances hold only final
 * references, fixed at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RechargeVipBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView btnGetVip;

  public final ConstraintLayout buyVipView;

  /**
   * Declared as View, so the lookup for its id accepts any view class and can fail only on
   * absence.
   */
  public final View emptyView;

  public final ConstraintLayout rechargeBonusTip;

  public final RecyclerView rvRechargeV2;

  public final TextView tvCoinTitle;

  public final TextView tvRechargeV2DialogGold;

  public final TextView tvVipContent;

  /**
   * Uses the same id as view1 in FeedbackBinding2 but is typed LinearLayout here; each binding's
   * cast follows its own layout.
   */
  public final LinearLayout view1;

  private RechargeVipBinding(ConstraintLayout rootView, TextView btnGetVip,
      ConstraintLayout buyVipView, View emptyView,
      ConstraintLayout rechargeBonusTip, RecyclerView rvRechargeV2,
      TextView tvCoinTitle, TextView tvRechargeV2DialogGold,
      TextView tvVipContent, LinearLayout view1) {
    this.rootView = rootView;
    this.btnGetVip = btnGetVip;
    this.buyVipView = buyVipView;
    this.emptyView = emptyView;
    this.rechargeBonusTip = rechargeBonusTip;
    this.rvRechargeV2 = rvRechargeV2;
    this.tvCoinTitle = tvCoinTitle;
    this.tvRechargeV2DialogGold = tvRechargeV2DialogGold;
    this.tvVipContent = tvVipContent;
    this.view1 = view1;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RechargeVipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RechargeVipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.xw, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static RechargeVipBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is written
    // before each lookup, so a missing rvRechargeV2, for example, leaves id as R.id.a0n.
    missingId: {
      id = R.id.e3;
      TextView btnGetVip = ViewBindings.findChildViewById(rootView, id);
      if (btnGetVip == null) {
        break missingId;
      }

      id = R.id.fr;
      ConstraintLayout buyVipView = ViewBindings.findChildViewById(rootView, id);
      if (buyVipView == null) {
        break missingId;
      }

      id = R.id.jq;
      // No cast beyond View is needed here, so only an absent view can trigger the break.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.z9;
      ConstraintLayout rechargeBonusTip = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBonusTip == null) {
        break missingId;
      }

      id = R.id.a0n;
      RecyclerView rvRechargeV2 = ViewBindings.findChildViewById(rootView, id);
      if (rvRechargeV2 == null) {
        break missingId;
      }

      id = R.id.a6o;
      TextView tvCoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTitle == null) {
        break missingId;
      }

      id = R.id.a9u;
      TextView tvRechargeV2DialogGold = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeV2DialogGold == null) {
        break missingId;
      }

      id = R.id.aaa;
      TextView tvVipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVipContent == null) {
        break missingId;
      }

      id = R.id.aqp;
      LinearLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new RechargeVipBinding((ConstraintLayout) rootView, btnGetVip, buyVipView, emptyView,
          rechargeBonusTip, rvRechargeV2, tvCoinTitle, tvRechargeV2DialogGold, tvVipContent,
          view1);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
