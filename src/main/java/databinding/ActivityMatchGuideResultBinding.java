/*
 * Gives the match-guide result screen typed access to its views. inflate() builds the tree from
 * the layout, bind() finds each required child by id and throws at the first one missing, and the
 * private constructor stores what it found. Fields are final and non-null, set once in bind and
 * never replaced.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.cylatix.sweet.R;

/**
 * Binding for layout R.layout.activity_match_guide_result: the found streamer's stream, the own preview, the hearts and Next.
 */
public final class ActivityMatchGuideResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to LinearLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A media3 PlayerView; the binding only finds it, and nothing plays until the screen attaches a
   * player.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final FrameLayout cover1;

  /**
   * Found by id like the rest; the binding neither draws into it nor touches its surface.
   */
  @NonNull
  public final TextureView videoPreview;

  @NonNull
  public final FrameLayout cover2;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final FrameLayout heartContainer;

  @NonNull
  public final ImageView leftHeart;

  @NonNull
  public final ImageView rightHeart;

  @NonNull
  public final TextView btnNext;

  /**
   * Private, so the only way in is bind, which passes every view already checked non-null.
   */
  private ActivityMatchGuideResultBinding(@NonNull LinearLayout rootView, @NonNull PlayerView playerView, @NonNull ImageView ivCover, @NonNull FrameLayout cover1, @NonNull TextureView videoPreview, @NonNull FrameLayout cover2, @NonNull TextView tvDesc, @NonNull ProgressBar progress, @NonNull TextView text1, @NonNull TextView text2, @NonNull FrameLayout heartContainer, @NonNull ImageView leftHeart, @NonNull ImageView rightHeart, @NonNull TextView btnNext) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.ivCover = ivCover;
    this.cover1 = cover1;
    this.videoPreview = videoPreview;
    this.cover2 = cover2;
    this.tvDesc = tvDesc;
    this.progress = progress;
    this.text1 = text1;
    this.text2 = text2;
    this.heartContainer = heartContainer;
    this.leftHeart = leftHeart;
    this.rightHeart = rightHeart;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchGuideResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the XML root are dropped until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchGuideResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only when asked; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_match_guide_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchGuideResultBinding bind(@NonNull View rootView) {
    // Lookups run in field order and each throws at once, so when several views are missing only
    // the first is reported.
    PlayerView playerView = ViewBindings.findChildViewById(rootView, R.id.playerView);
    if (playerView == null) {
      // The message gives the missing id's resource name rather than its number.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.playerView));
    }
    ImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.ivCover);
    if (ivCover == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivCover));
    }
    // The ids here need not match the field names; a missing view is reported by its id's name,
    // not by the field name.
    FrameLayout cover1 = ViewBindings.findChildViewById(rootView, R.id.ia);
    if (cover1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ia));
    }
    TextureView videoPreview = ViewBindings.findChildViewById(rootView, R.id.aql);
    if (videoPreview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.aql));
    }
    FrameLayout cover2 = ViewBindings.findChildViewById(rootView, R.id.ib);
    if (cover2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ib));
    }
    TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tvDesc);
    if (tvDesc == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDesc));
    }
    ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
    if (progress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress));
    }
    TextView text1 = ViewBindings.findChildViewById(rootView, R.id.text1);
    if (text1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text1));
    }
    TextView text2 = ViewBindings.findChildViewById(rootView, R.id.text2);
    if (text2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text2));
    }
    FrameLayout heartContainer = ViewBindings.findChildViewById(rootView, R.id.heartContainer);
    if (heartContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.heartContainer));
    }
    ImageView leftHeart = ViewBindings.findChildViewById(rootView, R.id.leftHeart);
    if (leftHeart == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.leftHeart));
    }
    ImageView rightHeart = ViewBindings.findChildViewById(rootView, R.id.rightHeart);
    if (rightHeart == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rightHeart));
    }
    TextView btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);
    if (btnNext == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnNext));
    }
    // Reached only when all thirteen lookups succeed; the root cast happens last, after the
    // children were found.
    return new ActivityMatchGuideResultBinding((LinearLayout) rootView, playerView, ivCover, cover1, videoPreview, cover2, tvDesc, progress, text1, text2, heartContainer, leftHeart, rightHeart, btnNext);
  }
}
