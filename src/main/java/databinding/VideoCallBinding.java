/*
 * Maps the call screen's layout onto typed fields. inflate() builds the view tree, bind() looks up
 * nineteen required children and throws naming the first one missing, and the private constructor
 * stores them. Every field is final and non-null once bind returns, so callers use them without
 * checks. The root is a FrameLayout, so its children stack in layers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.cylatix.sweet.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The ringing screen of a call (VideoCallFragment), layout R.layout.video_call: the other side, the price, accept and refuse, and a live streamer call button.
 */
public final class VideoCallBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to FrameLayout, so a layout with another
   * root type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A media3 PlayerView; the binding only finds it, and it shows nothing until the screen attaches
   * a player.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as a plain View, so a view of any class at this id satisfies the lookup.
   */
  @NonNull
  public final View videoCover;

  @NonNull
  public final ProgressBar loadview;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final TextView tvCallStatus;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final FrameLayout cardSmall;

  /**
   * A TextureView; the framework creates its surface once it is attached and laid out, not this
   * class.
   */
  @NonNull
  public final TextureView ttSmall;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final FrameLayout btnRefuse;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView btnAccept;

  @NonNull
  public final FrameLayout btnCall;

  /**
   * An SVGAImageView from the SVGA player library; finding it loads no animation.
   */
  @NonNull
  public final SVGAImageView btnCallSvga;

  /**
   * Private, so instances come only from bind, with every argument already checked non-null.
   */
  private VideoCallBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerView playerView,
      @NonNull ImageView ivCover,
      @NonNull View videoCover,
      @NonNull ProgressBar loadview,
      @NonNull ImageView ivAvatar,
      @NonNull TextView tvNickname,
      @NonNull ImageView ivRegion,
      @NonNull TextView tvCallStatus,
      @NonNull TextView tvLiveStatus,
      @NonNull ImageView ivPrice,
      @NonNull TextView tvPrice,
      @NonNull FrameLayout cardSmall,
      @NonNull TextureView ttSmall,
      @NonNull TextView tvText,
      @NonNull FrameLayout btnRefuse,
      @NonNull ImageView ivAccept,
      @NonNull ImageView btnAccept,
      @NonNull FrameLayout btnCall,
      @NonNull SVGAImageView btnCallSvga) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.ivCover = ivCover;
    this.videoCover = videoCover;
    this.loadview = loadview;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.ivRegion = ivRegion;
    this.tvCallStatus = tvCallStatus;
    this.tvLiveStatus = tvLiveStatus;
    this.ivPrice = ivPrice;
    this.tvPrice = tvPrice;
    this.cardSmall = cardSmall;
    this.ttSmall = ttSmall;
    this.tvText = tvText;
    this.btnRefuse = btnRefuse;
    this.ivAccept = ivAccept;
    this.btnAccept = btnAccept;
    this.btnCall = btnCall;
    this.btnCallSvga = btnCallSvga;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not applied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when asked, so bind works on the same tree either way;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallBinding bind(@NonNull View rootView) {
    // Each lookup is checked and throws at once, in field order, so with several views missing
    // only the first is reported. The message carries that id's resource name, not the field name.
    PlayerView playerView = ViewBindings.findChildViewById(rootView, R.id.xx);
    if (playerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.xx));
    }
    ImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.rs);
    if (ivCover == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rs));
    }
    View videoCover = ViewBindings.findChildViewById(rootView, R.id.videoCover);
    if (videoCover == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.videoCover));
    }
    ProgressBar loadview = ViewBindings.findChildViewById(rootView, R.id.loadview);
    if (loadview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loadview));
    }
    // The same id is used for ivAvatar in the profile-editor binding; lookups search only below
    // this root, so the two layouts do not clash.
    ImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.rj);
    if (ivAvatar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rj));
    }
    TextView tvNickname = ViewBindings.findChildViewById(rootView, R.id.abo);
    if (tvNickname == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.abo));
    }
    ImageView ivRegion = ViewBindings.findChildViewById(rootView, R.id.sb);
    if (ivRegion == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sb));
    }
    TextView tvCallStatus = ViewBindings.findChildViewById(rootView, R.id.ab4);
    if (tvCallStatus == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ab4));
    }
    TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, R.id.tvLiveStatus);
    if (tvLiveStatus == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvLiveStatus));
    }
    ImageView ivPrice = ViewBindings.findChildViewById(rootView, R.id.s_);
    if (ivPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.s_));
    }
    TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.abs);
    if (tvPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.abs));
    }
    FrameLayout cardSmall = ViewBindings.findChildViewById(rootView, R.id.cardSmall);
    if (cardSmall == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardSmall));
    }
    TextureView ttSmall = ViewBindings.findChildViewById(rootView, R.id.ttSmall);
    if (ttSmall == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ttSmall));
    }
    TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tvText);
    if (tvText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvText));
    }
    // As with several fields here, the id name differs from the field name, so an error message
    // names the id, not btnRefuse.
    FrameLayout btnRefuse = ViewBindings.findChildViewById(rootView, R.id.fk);
    if (btnRefuse == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fk));
    }
    ImageView ivAccept = ViewBindings.findChildViewById(rootView, R.id.ivAccept);
    if (ivAccept == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivAccept));
    }
    ImageView btnAccept = ViewBindings.findChildViewById(rootView, R.id.f5);
    if (btnAccept == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.f5));
    }
    FrameLayout btnCall = ViewBindings.findChildViewById(rootView, R.id.btnCall);
    if (btnCall == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnCall));
    }
    // The last lookup; if it succeeds, all nineteen views exist and the constructor runs.
    SVGAImageView btnCallSvga = ViewBindings.findChildViewById(rootView, R.id.btnCallSvga);
    if (btnCallSvga == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnCallSvga));
    }
    // The root cast comes only after every child was found, so a wrong root type shows up after
    // the missing-view checks have passed.
    return new VideoCallBinding((FrameLayout) rootView, playerView, ivCover, videoCover, loadview, ivAvatar, tvNickname, ivRegion, tvCallStatus, tvLiveStatus, ivPrice, tvPrice, cardSmall, ttSmall, tvText, btnRefuse, ivAccept, btnAccept, btnCall, btnCallSvga);
  }
}
