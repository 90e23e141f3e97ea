/*
 * Binds a sign-in screen layout rooted in a ConstraintLayout with thirteen required children: two
 * RecyclerViews, an image, a ConstraintLayout title bar and nine text views. The static inflate
 * methods build the view tree and pass its root to bind. bind checks the children one by one in
 * field order. If all are found, it builds the binding. Otherwise it stops at the first missing id
 * and throws, so a single failed call reports at most one absent view even when several are
 * missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

public final class SignInActivityBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * The public fields hold direct references to the views found in bind. None is null once a
   * binding exists, because bind throws rather than building a partial binding.
   */
  @NonNull public final RecyclerView awardRecyclerView;

  @NonNull public final TextView btnRenew;

  @NonNull public final TextView btnSignIn;

  @NonNull public final TextView btnTitleBack;

  @NonNull public final ImageView ivAwardTitle;

  @NonNull public final RecyclerView signRecyclerView;

  @NonNull public final TextView tvAwardTitle;

  @NonNull public final TextView tvDayCount;

  @NonNull public final TextView tvDayTitle;

  @NonNull public final TextView tvSubTitle;

  @NonNull public final TextView tvTime;

  @NonNull public final TextView tvTitle;

  @NonNull public final ConstraintLayout viewTitleBar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The arguments
   * follow the same order as the lookups in bind.
   */
  private SignInActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView awardRecyclerView, @NonNull TextView btnRenew,
      @NonNull TextView btnSignIn, @NonNull TextView btnTitleBack, @NonNull ImageView ivAwardTitle,
      @NonNull RecyclerView signRecyclerView, @NonNull TextView tvAwardTitle,
      @NonNull TextView tvDayCount, @NonNull TextView tvDayTitle, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.awardRecyclerView = awardRecyclerView;
    this.btnRenew = btnRenew;
    this.btnSignIn = btnSignIn;
    this.btnTitleBack = btnTitleBack;
    this.ivAwardTitle = ivAwardTitle;
    this.signRecyclerView = signRecyclerView;
    this.tvAwardTitle = tvAwardTitle;
    this.tvDayCount = tvDayCount;
    this.tvDayTitle = tvDayTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static SignInActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached. This suits a caller that sets it as the whole content view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root instead of the parent, which bind
    // expects. A given parent is still used for layout params. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.xz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first lookup. The lookups run in field order, from awardRecyclerView through
      // viewTitleBar.
      id = R.id.ck;
      RecyclerView awardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (awardRecyclerView == null) {
        break missingId;
      }

      id = R.id.eu;
      TextView btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.ey;
      TextView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.fo;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.rl;
      ImageView ivAwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivAwardTitle == null) {
        break missingId;
      }

      id = R.id.a1y;
      RecyclerView signRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (signRecyclerView == null) {
        break missingId;
      }

      id = R.id.aay;
      TextView tvAwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardTitle == null) {
        break missingId;
      }

      id = R.id.aba;
      TextView tvDayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCount == null) {
        break missingId;
      }

      id = R.id.abb;
      TextView tvDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTitle == null) {
        break missingId;
      }

      id = R.id.ac1;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.apl;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // For example, if every earlier view exists but the apn title is absent, the block breaks
      // with id set to R.id.apn. viewTitleBar is then never looked up.
      id = R.id.apn;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ar9;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException if the layout root is not a
      // ConstraintLayout, even after all thirteen lookups succeed.
      return new SignInActivityBinding((ConstraintLayout) rootView, awardRecyclerView, btnRenew,
          btnSignIn, btnTitleBack, ivAwardTitle, signRecyclerView, tvAwardTitle, tvDayCount,
          tvDayTitle, tvSubTitle, tvTime, tvTitle, viewTitleBar);
    }
    // The resource name is looked up only on this failure path, so the error text shows the entry
    // name rather than a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
