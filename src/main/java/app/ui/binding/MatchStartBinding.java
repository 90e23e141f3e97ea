/*
 * Holds typed references to the match start screen: a cover image, an SVGA animation view and the
 * start button. inflate creates the layout and passes its root to bind. bind checks the three
 * views one by one and throws at the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.cylatix.sweet.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for layout R.layout.activity_match_start: the cover, the match animation and the Start/Cancel button (id fm).
 */
public final class MatchStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final TextView btnStart;

  /**
   * Private, so a binding exists only after bind has found all three views.
   */
  private MatchStartBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover, @NonNull SVGAImageView svgaImageView, @NonNull TextView btnStart) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.svgaImageView = svgaImageView;
    this.btnStart = btnStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with the parent used only for layout params; attaching, when
    // asked for, is done by hand below.
    View root = inflater.inflate(R.layout.activity_match_start, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchStartBinding bind(@NonNull View rootView) {
    // Each lookup throws at once with its own id, instead of breaking out to a shared throw as the
    // larger bindings do.
    ImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.ivCover);
    if (ivCover == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivCover));
    }
    SVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, R.id.svgaImageView);
    if (svgaImageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.svgaImageView));
    }
    // The field btnStart is bound to the id on this line, not to an id named after the field, so
    // renaming either side must keep them paired.
    TextView btnStart = ViewBindings.findChildViewById(rootView, R.id.fm);
    if (btnStart == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fm));
    }
    // The cast assumes the layout's root is a FrameLayout; any other root throws
    // ClassCastException.
    return new MatchStartBinding((FrameLayout) rootView, ivCover, svgaImageView, btnStart);
  }
}
