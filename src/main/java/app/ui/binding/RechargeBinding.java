/*
 * Wraps a ConstraintLayout-rooted layout containing a RecyclerView, a SmartRefreshLayout from the
 * scwang refresh library, a subtitle TextView and an included title bar. bind resolves the three
 * widgets and the include root by id in order, throwing with the resource name of the first one
 * absent. It then wraps the include in a TitleBarBinding before building the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rechargeView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Nested binding for the included title bar; its type differs from the TitleBarBinding2 used in
   * PhoneRegionBinding.
   */
  @NonNull
  public final TitleBarBinding viewTitleBar;

  private RechargeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rechargeView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvSubTitle,
      @NonNull TitleBarBinding viewTitleBar) {
    this.rootView = rootView;
    this.rechargeView = rechargeView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSubTitle = tvSubTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without adopting the root; addView below attaches it only on
    // request.
    View root = inflater.inflate(R.layout.xl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.z_;
      RecyclerView rechargeView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeView == null) {
        break missingId;
      }

      id = R.id.a24;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.a__;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.aqz;
      // Only the include's root is checked at this level; its inner views are left to
      // TitleBarBinding.bind.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_viewTitleBar = TitleBarBinding.bind(viewTitleBar);

      // Throws ClassCastException instead of the error below if the root is not a
      // ConstraintLayout.
      return new RechargeBinding((ConstraintLayout) rootView, rechargeView, smartRefreshLayout,
          tvSubTitle, binding_viewTitleBar);
    }
    // For example, if the refresh layout is absent, id is R.id.a24 here, and the RecyclerView
    // lookup before it has already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
