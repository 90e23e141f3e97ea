/*
 * Binds a layout rooted at a ConstraintLayout to seven required children: an image view, two plain
 * Views, two TextViews, a ViewPager2 and a nested ConstraintLayout. Either inflate overload ends
 * in bind, which looks the children up in declaration order and constructs the binding only after
 * every lookup has succeeded. If one is absent, bind throws NullPointerException naming that id,
 * so callers never see a binding with a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.cylatix.sweet.R;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView flTitleBack;

  /**
   * Typed as plain View, so the lookup accepts any widget with that id; only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View tab1Indicator;

  @NonNull
  public final View tab2Indicator;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final ViewPager2 viewPage;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  private TabPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView flTitleBack, @NonNull View tab1Indicator,
      @NonNull View tab2Indicator, @NonNull TextView tvTab1, @NonNull TextView tvTab2,
      @NonNull ViewPager2 viewPage, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.flTitleBack = flTitleBack;
    this.tab1Indicator = tab1Indicator;
    this.tab2Indicator = tab2Indicator;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.viewPage = viewPage;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: no layout params from a container and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent so that inflate returns the layout
    // root rather than the parent, which is the view bind must search under.
    View root = inflater.inflate(R.layout.xj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and leaving id set to
    // the failing id; later ids are not checked, so only the first missing view is reported.
    missingId: {
      id = R.id.m9;
      AppCompatImageView flTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.a3q;
      View tab1Indicator = ViewBindings.findChildViewById(rootView, id);
      if (tab1Indicator == null) {
        break missingId;
      }

      id = R.id.a3r;
      View tab2Indicator = ViewBindings.findChildViewById(rootView, id);
      if (tab2Indicator == null) {
        break missingId;
      }

      id = R.id.a_d;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.a_e;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.aqw;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      id = R.id.ar9;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      return new TabPagerBinding((ConstraintLayout) rootView, flTitleBack, tab1Indicator,
          tab2Indicator, tvTab1, tvTab2, viewPage, viewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
