/*
 * Wraps a layout whose ConstraintLayout root holds a ViewPager2 and gives callers that pager as a
 * typed field. inflate creates the view tree, and bind checks the pager's id before constructing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrivatePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null once constructed, because bind throws instead of building a binding without it.
   */
  @NonNull
  public final ViewPager2 vpPrivatePicture;

  private PrivatePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 vpPrivatePicture) {
    this.rootView = rootView;
    this.vpPrivatePicture = vpPrivatePicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivatePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivatePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than parent because attachToRoot is false, and bind's
    // cast to ConstraintLayout depends on that.
    View root = inflater.inflate(R.layout.xv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivatePictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aro;
      ViewPager2 vpPrivatePicture = ViewBindings.findChildViewById(rootView, id);
      if (vpPrivatePicture == null) {
        break missingId;
      }

      return new PrivatePictureBinding((ConstraintLayout) rootView, vpPrivatePicture);
    }
    // Reached only when the ViewPager2 lookup returned null, so id here is always R.id.aro.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
