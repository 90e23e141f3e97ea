/*
 * Binds a price detail layout with a content container and six text views for price details.
 * inflate loads the layout from the app's own R class and passes the root to bind, which checks
 * the seven children in order and throws on the first one absent. The content id is read from the
 * imported library R class, while the layout and the other six ids are qualified with the app's R,
 * so constants from both classes feed the same lookup sequence.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.R;

public final class PriceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout distinct from rootView. Both have the same type but are found
   * separately.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvUnit;

  private PriceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView tvDiscount, @NonNull TextView tvNum,
      @NonNull TextView tvPrice, @NonNull TextView tvTag, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.content = content;
    this.tvDiscount = tvDiscount;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fully qualified because the plain R in this file refers to the imported library class.
    View root = inflater.inflate(app.cylatix.sweet.R.layout.bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The unqualified R here is the imported library class, so this id comes from that library's
      // resources. If it is absent under rootView, the exception names it by that resource's full
      // name.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.a74;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.a98;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.a9d;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.a_f;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.a_y;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.aa2;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root must still be a ConstraintLayout even though the content container is required
      // separately; otherwise this cast throws ClassCastException.
      return new PriceDetailBinding((ConstraintLayout) rootView, content, tvDiscount, tvNum,
          tvPrice, tvTag, tvTotalPrice, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
