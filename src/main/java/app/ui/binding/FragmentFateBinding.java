/*
 * Holds typed references to the views of the Home tab layout. inflate creates the layout and
 * passes its root to bind, which looks up each child by id. bind builds the binding only when
 * every child is found, and otherwise throws naming the first id that is missing. The root must be
 * a LinearLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.cylatix.sweet.R;

/** Binds layout R.layout.fragment_fate: the Home tab's tabs above its pager. */
public final class FragmentFateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabFollow;

  /**
   * Only the follow and popular tabs have an indicator view; nearby has none.
   */
  @NonNull
  public final View tabFollowIndicator;

  @NonNull
  public final TextView tabNearby;

  @NonNull
  public final TextView tabPopular;

  @NonNull
  public final View tabPopularIndicator;

  @NonNull
  public final ViewPager2 vpFate;

  private FragmentFateBinding(@NonNull LinearLayout rootView, @NonNull TextView tabFollow,
      @NonNull View tabFollowIndicator, @NonNull TextView tabNearby, @NonNull TextView tabPopular,
      @NonNull View tabPopularIndicator, @NonNull ViewPager2 vpFate) {
    this.rootView = rootView;
    this.tabFollow = tabFollow;
    this.tabFollowIndicator = tabFollowIndicator;
    this.tabNearby = tabNearby;
    this.tabPopular = tabPopular;
    this.tabPopularIndicator = tabPopularIndicator;
    this.vpFate = vpFate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the parent only supplies layout
    // params; the root is added by hand below when that is asked for.
    View root = inflater.inflate(R.layout.fragment_fate, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFateBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // A labeled block: each failed lookup breaks out to the throw after it, and only a complete
    // set of views reaches the return.
    missingId: {
      id = R.id.tab_follow;
      TextView tabFollow = ViewBindings.findChildViewById(rootView, id);
      if (tabFollow == null) {
        break missingId;
      }

      id = R.id.tab_follow_indicator;
      View tabFollowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabFollowIndicator == null) {
        break missingId;
      }

      id = R.id.tab_nearby;
      TextView tabNearby = ViewBindings.findChildViewById(rootView, id);
      if (tabNearby == null) {
        break missingId;
      }

      id = R.id.tab_popular;
      TextView tabPopular = ViewBindings.findChildViewById(rootView, id);
      if (tabPopular == null) {
        break missingId;
      }

      id = R.id.tab_popular_indicator;
      View tabPopularIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabPopularIndicator == null) {
        break missingId;
      }

      id = R.id.vp_fate;
      ViewPager2 vpFate = ViewBindings.findChildViewById(rootView, id);
      if (vpFate == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentFateBinding((LinearLayout) rootView, tabFollow, tabFollowIndicator,
          tabNearby, tabPopular, tabPopularIndicator, vpFate);
    }
    // getResourceName gives the package:type/entry form, so the message shows the id by name
    // rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
