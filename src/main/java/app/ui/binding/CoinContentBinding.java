/*
 * Binds a LinearLayout-rooted layout with one image, two frame containers and two text views into
 * final fields. inflate creates the layout and delegates to bind. bind looks up the five children
 * in declaration order and either builds the binding or throws a NullPointerException that names
 * the first ID it could not find.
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
import androidx.appcompat.widget.AppCompatImageView;

import com.yalantis.ucrop.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoinContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final FrameLayout image2;

  @NonNull
  public final FrameLayout topView;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvContent;

  private CoinContentBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView image,
      @NonNull FrameLayout image2, @NonNull FrameLayout topView, @NonNull TextView tvCoin,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.image = image;
    this.image2 = image2;
    this.topView = topView;
    this.tvCoin = tvCoin;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the app's own R class, written out in full because the imported R
    // class here comes from a different package.
    View root = inflater.inflate(app.cylatix.sweet.R.layout.bk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This first ID is taken from the imported R class of another package; it must still match
      // the ID the layout gives this child, or the lookup returns null and bind throws.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.no;
      FrameLayout image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.a5o;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.a6m;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.a6s;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new CoinContentBinding((LinearLayout) rootView, image, image2, topView, tvCoin,
          tvContent);
    }
    // Reached only through a break. getResourceName turns the failed integer ID into its full
    // resource name for the message, so a missing image view is reported by its package, type and
    // entry name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
