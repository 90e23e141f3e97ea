/*
 * Binds layout rr, whose ConstraintLayout root has twenty typed children. The btn fields are six
 * FrameLayouts and one AppCompatImageView. The rest are five ImageViews, a media3 PlayerView, an
 * SVGAImageView, a FreeView, three TextViews and two LinearLayouts. inflate creates the tree and
 * hands its root to bind. bind resolves the ids in a fixed sequence and returns only when every
 * one is present. Otherwise it throws NullPointerException naming the first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

import com.syveza.app.mvp.view.FreeView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The constructor is private, so bind is the single way to get an instance, and all fields are
 * final once it returns.
 */
public final class VideoCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnCamera;

  @NonNull
  public final FrameLayout btnCameraSwitch;

  @NonNull
  public final FrameLayout btnChat;

  @NonNull
  public final FrameLayout btnCoin;

  /**
   * Unlike the other btn fields, this is an AppCompatImageView. The element with id btn_gift must
   * be one, or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btnGift;

  @NonNull
  public final FrameLayout btnMic;

  @NonNull
  public final FrameLayout btnStop;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivRegion;

  /**
   * Although it sits beside the app's own views, this field is identified by an id from the
   * picture library's R class, not the app's R.
   */
  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SVGAImageView svgaGift;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNickname;

  /**
   * tvPlayView is a FreeView, not a TextView, despite its prefix. Only FreeView's own members are
   * available through it.
   */
  @NonNull
  public final FreeView tvPlayView;

  @NonNull
  public final TextView tvVideoCallClarityTips;

  @NonNull
  public final LinearLayout vfConversationGift;

  private VideoCallBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnCamera,
      @NonNull FrameLayout btnCameraSwitch, @NonNull FrameLayout btnChat,
      @NonNull FrameLayout btnCoin, @NonNull AppCompatImageView btnGift,
      @NonNull FrameLayout btnMic, @NonNull FrameLayout btnStop, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCamera, @NonNull ImageView ivCameraSwitch, @NonNull ImageView ivMic,
      @NonNull ImageView ivRegion, @NonNull LinearLayout loading, @NonNull PlayerView playerView,
      @NonNull SVGAImageView svgaGift, @NonNull TextView tvDuration, @NonNull TextView tvNickname,
      @NonNull FreeView tvPlayView, @NonNull TextView tvVideoCallClarityTips,
      @NonNull LinearLayout vfConversationGift) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnCameraSwitch = btnCameraSwitch;
    this.btnChat = btnChat;
    this.btnCoin = btnCoin;
    this.btnGift = btnGift;
    this.btnMic = btnMic;
    this.btnStop = btnStop;
    this.ivAvatar = ivAvatar;
    this.ivCamera = ivCamera;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivMic = ivMic;
    this.ivRegion = ivRegion;
    this.loading = loading;
    this.playerView = playerView;
    this.svgaGift = svgaGift;
    this.tvDuration = tvDuration;
    this.tvNickname = tvNickname;
    this.tvPlayView = tvPlayView;
    this.tvVideoCallClarityTips = tvVideoCallClarityTips;
    this.vfConversationGift = vfConversationGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only so layout attributes resolve against it. Attaching is left
    // to addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The btn ids are checked first, then the iv ids, then the rest. An early absent id hides
      // any later absence, because binding stops at the first failure.
      id = R.id.f6;
      FrameLayout btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.f7;
      FrameLayout btnCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraSwitch == null) {
        break missingId;
      }

      id = R.id.f9;
      FrameLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.f_;
      FrameLayout btnCoin = ViewBindings.findChildViewById(rootView, id);
      if (btnCoin == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      AppCompatImageView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.fg;
      FrameLayout btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      FrameLayout btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.p1;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rn;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ro;
      ImageView ivCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSwitch == null) {
        break missingId;
      }

      id = R.id.ry;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.sb;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      // This id comes from com.luck.picture.lib.R rather than the app's R class, so that library
      // must be on the classpath for this class to compile.
      id = com.luck.picture.lib.R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.xx;
      // bind only locates the PlayerView. No player is created or attached to it here.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.a3n;
      // If the element with id a3n is not an SVGAImageView, the assignment throws
      // ClassCastException instead of reaching the null check.
      SVGAImageView svgaGift = ViewBindings.findChildViewById(rootView, id);
      if (svgaGift == null) {
        break missingId;
      }

      id = R.id.abc;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.abo;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.a9c;
      FreeView tvPlayView = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayView == null) {
        break missingId;
      }

      id = R.id.aa8;
      TextView tvVideoCallClarityTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCallClarityTips == null) {
        break missingId;
      }

      id = R.id.aqh;
      LinearLayout vfConversationGift = ViewBindings.findChildViewById(rootView, id);
      if (vfConversationGift == null) {
        break missingId;
      }

      // The root and twenty children are passed to the constructor in field order. Adding a view
      // means changing the fields, the constructor and this call together.
      return new VideoCallBinding((ConstraintLayout) rootView, btnCamera, btnCameraSwitch, btnChat,
          btnCoin, btnGift, btnMic, btnStop, ivAvatar, ivCamera, ivCameraSwitch, ivMic, ivRegion,
          loading, playerView, svgaGift, tvDuration, tvNickname, tvPlayView, tvVideoCallClarityTips,
          vfConversationGift);
    }
    // id records the failed lookup. For example, if every id through sb resolves but loading does
    // not, the message carries the picture library's loading resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
