/*
 * Binds a layout with a FrameLayout root that holds a DefaultImageView and two ImageViews. The
 * inflate overloads produce the root and pass it to bind. bind resolves the three ids in order and
 * builds the binding only when all three are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cylatix.syveza.view.DefaultImageView;
import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found with R.id.nr, the same id VideoPlayItemBinding uses for its DefaultImageView.
   */
  @NonNull
  public final DefaultImageView imageView;

  @NonNull
  public final ImageView ivFrame;

  /**
   * Bound to R.id.rc, which VideoPlayItemBinding also uses; this layout adds ivFrame between the
   * two.
   */
  @NonNull
  public final ImageView ivVideoPlay;

  private VideoFrameBinding(@NonNull FrameLayout rootView, @NonNull DefaultImageView imageView,
      @NonNull ImageView ivFrame, @NonNull ImageView ivVideoPlay) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivFrame = ivFrame;
    this.ivVideoPlay = ivVideoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFrameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If imageView and ivFrame are found but ivVideoPlay is not, id holds R.id.rc at the break,
    // and the exception text carries that resource name.
    missingId: {
      id = R.id.nr;
      DefaultImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pq;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.rc;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      // The root must be a FrameLayout to match the field type; otherwise the cast throws.
      return new VideoFrameBinding((FrameLayout) rootView, imageView, ivFrame, ivVideoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
