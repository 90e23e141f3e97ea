/*
 * Binds R.layout.dj, whose LinearLayout root contains a Banner, a CircleIndicator, an SVGAPlayer,
 * a RecyclerView, an image close control and two TextViews. inflate builds the layout and passes
 * the root to bind, and bind can also be called on a view inflated elsewhere. bind resolves the
 * seven children in a fixed order and throws a NullPointerException naming the first missing id.
 * Every public field of a returned binding is therefore set. Views from the banner and SVGA
 * libraries are held the same way as platform views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

import com.opensource.svgaplayer.SVGAPlayer;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Fields are final and public, so callers configure the banner, list and player directly through
 * them.
 */
public final class ProductPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final SVGAPlayer svga;

  @NonNull
  public final TextView tvCountDownTimer;

  private ProductPopupBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull TextView btnConfirm, @NonNull CircleIndicator circleIndicator,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView productRecyclerView,
      @NonNull SVGAPlayer svga, @NonNull TextView tvCountDownTimer) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnConfirm = btnConfirm;
    this.circleIndicator = circleIndicator;
    this.ivClose = ivClose;
    this.productRecyclerView = productRecyclerView;
    this.svga = svga;
    this.tvCountDownTimer = tvCountDownTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate uses parent only to build LayoutParams. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPopupBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves the id of the view that was not found.
    int id;
    // Each lookup's declared type decides what findChildViewById returns. If the layout holds a
    // different class under an id, for example something other than a Banner at R.id.cq, a
    // ClassCastException is raised rather than this block's exception.
    missingId: {
      id = R.id.cq;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // From here on, a miss reports the current id. For example, if only the close view is
      // absent, banner, btnConfirm and circleIndicator succeed, id becomes R.id.pg, and the
      // exception names that resource.
      id = R.id.dx;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.gk;
      CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.pg;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.y5;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }

      id = R.id.a3m;
      SVGAPlayer svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.a6t;
      TextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout.
      return new ProductPopupBinding((LinearLayout) rootView, banner, btnConfirm, circleIndicator,
          ivClose, productRecyclerView, svga, tvCountDownTimer);
    }
    // The message names only the first absent view, so fixing one missing id can expose the next
    // one on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
