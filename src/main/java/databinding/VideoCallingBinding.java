/*
 * Holds direct references to the views of one inflated call-screen layout, so callers reach each
 * view as a field instead of searching for it by id. inflate builds the view tree from
 * R.layout.video_calling and hands its root to bind. bind looks up all 32 child views by id, stops
 * with an exception at the first one absent, and passes them all to the private constructor. Every
 * field is final and is set once there, so an instance never points at a different view later.
 * getRoot returns the top FrameLayout, which the caller attaches to a parent or hands to the
 * fragment as its view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.cylatix.sweet.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The call in progress (VideoCallingFragment), layout R.layout.video_calling: both videos, the other side, the texts, gifts and the call buttons.
 */
public final class VideoCallingBinding implements ViewBinding {
  /**
   * The top of the layout, private and reached only through getRoot. bind casts the passed view to
   * FrameLayout, so the layout root has to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * fullVideo is the first view bind checks, so when the layout lacks several ids the error names
   * this one.
   */
  @NonNull
  public final TextureView fullVideo;

  @NonNull
  public final TextureView tvPlayView;

  /**
   * Looked up under R.id.a3n, an id that does not match the field name. Renaming the field leaves
   * the lookup unchanged, and the error for a missing view names that id, not the field.
   */
  @NonNull
  public final SVGAImageView svgaGift;

  /**
   * ivAvatar, tvNickname, tvDuration and ivRegion are found under R.id.p1, R.id.abo, R.id.abc and
   * R.id.sb, so searching the layout for the field names will not find them.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final ImageView btnFollow;

  /**
   * Looked up under R.id.aa8 rather than an id named after the field.
   */
  @NonNull
  public final TextView tvVideoCallClarityTips;

  @NonNull
  public final TextView tvTip;

  /**
   * A LinearLayout found under R.id.aqh.
   */
  @NonNull
  public final LinearLayout vfConversationGift;

  /**
   * Its adapter and layout manager are not set here; until the caller sets them, a RecyclerView
   * shows nothing.
   */
  @NonNull
  public final RecyclerView msgRecyclerView;

  /**
   * bind finds every view by searching the whole tree under the root. How views are nested in the
   * layout, for example whether ivGift sits inside this LinearLayout, does not affect the lookups.
   */
  @NonNull
  public final LinearLayout clAskForGift;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  /**
   * Found under R.id.a_4.
   */
  @NonNull
  public final TextView tvSend;

  /**
   * Like msgRecyclerView, it needs an adapter and a layout manager from the caller before it shows
   * items.
   */
  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final LinearLayout bottomGroup;

  /**
   * btnChat, btnCamera, btnCameraSwitch and btnStop are FrameLayouts found under snake_case ids
   * such as R.id.btn_chat. A click listener set on one receives only the taps that no clickable
   * child view consumes.
   */
  @NonNull
  public final FrameLayout btnChat;

  /**
   * Found under R.id.m5; ivCamera below is found under R.id.rn.
   */
  @NonNull
  public final FrameLayout flMessage;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final FrameLayout btnCamera;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final FrameLayout btnCameraSwitch;

  /**
   * An ImageView found under R.id.btn_gift, unlike btnChat, btnCamera and btnStop, which are
   * FrameLayouts.
   */
  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final FrameLayout btnStop;

  @NonNull
  public final LinearLayout llVideoCallInput;

  @NonNull
  public final EditText editVideoCallMsg;

  /**
   * Found under R.id.nc; iBtnVideoCallMsgSend below is found under R.id.nd.
   */
  @NonNull
  public final ImageButton iBtnVideoCallAutoTran;

  @NonNull
  public final ImageButton iBtnVideoCallMsgSend;

  /**
   * bind checks this view last, so a missing loading view is reported only when every other view
   * was found.
   */
  @NonNull
  public final LinearLayout loading;

  private VideoCallingBinding(@NonNull FrameLayout rootView,
      @NonNull TextureView fullVideo,
      @NonNull TextureView tvPlayView,
      @NonNull SVGAImageView svgaGift,
      @NonNull ImageView ivAvatar,
      @NonNull TextView tvNickname,
      @NonNull TextView tvDuration,
      @NonNull ImageView ivRegion,
      @NonNull ImageView btnFollow,
      @NonNull TextView tvVideoCallClarityTips,
      @NonNull TextView tvTip,
      @NonNull LinearLayout vfConversationGift,
      @NonNull RecyclerView msgRecyclerView,
      @NonNull LinearLayout clAskForGift,
      @NonNull ImageView ivGift,
      @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftPrice,
      @NonNull TextView tvSend,
      @NonNull RecyclerView rvGift,
      @NonNull LinearLayout bottomGroup,
      @NonNull FrameLayout btnChat,
      @NonNull FrameLayout flMessage,
      @NonNull ImageView ivMessage,
      @NonNull FrameLayout btnCamera,
      @NonNull ImageView ivCamera,
      @NonNull FrameLayout btnCameraSwitch,
      @NonNull ImageView btnGift,
      @NonNull FrameLayout btnStop,
      @NonNull LinearLayout llVideoCallInput,
      @NonNull EditText editVideoCallMsg,
      @NonNull ImageButton iBtnVideoCallAutoTran,
      @NonNull ImageButton iBtnVideoCallMsgSend,
      @NonNull LinearLayout loading) {
    // Plain assignments in parameter order; no view is configured here.
    this.rootView = rootView;
    this.fullVideo = fullVideo;
    this.tvPlayView = tvPlayView;
    this.svgaGift = svgaGift;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvDuration = tvDuration;
    this.ivRegion = ivRegion;
    this.btnFollow = btnFollow;
    this.tvVideoCallClarityTips = tvVideoCallClarityTips;
    this.tvTip = tvTip;
    this.vfConversationGift = vfConversationGift;
    this.msgRecyclerView = msgRecyclerView;
    this.clAskForGift = clAskForGift;
    this.ivGift = ivGift;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
    this.tvSend = tvSend;
    this.rvGift = rvGift;
    this.bottomGroup = bottomGroup;
    this.btnChat = btnChat;
    this.flMessage = flMessage;
    this.ivMessage = ivMessage;
    this.btnCamera = btnCamera;
    this.ivCamera = ivCamera;
    this.btnCameraSwitch = btnCameraSwitch;
    this.btnGift = btnGift;
    this.btnStop = btnStop;
    this.llVideoCallInput = llVideoCallInput;
    this.editVideoCallMsg = editVideoCallMsg;
    this.iBtnVideoCallAutoTran = iBtnVideoCallAutoTran;
    this.iBtnVideoCallMsgSend = iBtnVideoCallMsgSend;
    this.loading = loading;
  }

  /**
   * Returns the same root every time, with the ViewBinding interface's View return type narrowed
   * to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout params, so the root's layout_width and
   * layout_height from the XML are ignored.
   */
  @NonNull
  public static VideoCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false still builds layout params from the parent
    // and returns the layout's own root. Passing true would return the parent instead, while bind
    // needs the layout's root.
    View root = inflater.inflate(R.layout.video_calling, parent, false);
    // Passing attachToParent true requires a non-null parent, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as its tree holds every id below. The first
   * absent id ends the call with a NullPointerException whose message gives that id's full
   * resource name, ending in id/fullVideo for the first check, and no binding is returned.
   */
  @NonNull
  public static VideoCallingBinding bind(@NonNull View rootView) {
    // Each lookup is generic and typed by the variable it is assigned to. A view of another class
    // under this id fails with ClassCastException here rather than at first use.
    TextureView fullVideo = ViewBindings.findChildViewById(rootView, R.id.fullVideo);
    if (fullVideo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fullVideo));
    }
    TextureView tvPlayView = ViewBindings.findChildViewById(rootView, R.id.tvPlayView);
    if (tvPlayView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPlayView));
    }
    SVGAImageView svgaGift = ViewBindings.findChildViewById(rootView, R.id.a3n);
    if (svgaGift == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.a3n));
    }
    ImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.p1);
    if (ivAvatar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.p1));
    }
    TextView tvNickname = ViewBindings.findChildViewById(rootView, R.id.abo);
    if (tvNickname == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.abo));
    }
    TextView tvDuration = ViewBindings.findChildViewById(rootView, R.id.abc);
    if (tvDuration == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.abc));
    }
    ImageView ivRegion = ViewBindings.findChildViewById(rootView, R.id.sb);
    if (ivRegion == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sb));
    }
    ImageView btnFollow = ViewBindings.findChildViewById(rootView, R.id.btnFollow);
    if (btnFollow == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnFollow));
    }
    TextView tvVideoCallClarityTips = ViewBindings.findChildViewById(rootView, R.id.aa8);
    if (tvVideoCallClarityTips == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.aa8));
    }
    TextView tvTip = ViewBindings.findChildViewById(rootView, R.id.tvTip);
    if (tvTip == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTip));
    }
    LinearLayout vfConversationGift = ViewBindings.findChildViewById(rootView, R.id.aqh);
    if (vfConversationGift == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.aqh));
    }
    RecyclerView msgRecyclerView = ViewBindings.findChildViewById(rootView, R.id.msgRecyclerView);
    if (msgRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.msgRecyclerView));
    }
    LinearLayout clAskForGift = ViewBindings.findChildViewById(rootView, R.id.clAskForGift);
    if (clAskForGift == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.clAskForGift));
    }
    ImageView ivGift = ViewBindings.findChildViewById(rootView, R.id.ivGift);
    if (ivGift == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivGift));
    }
    TextView tvGiftName = ViewBindings.findChildViewById(rootView, R.id.tvGiftName);
    if (tvGiftName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvGiftName));
    }
    TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, R.id.tvGiftPrice);
    if (tvGiftPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvGiftPrice));
    }
    TextView tvSend = ViewBindings.findChildViewById(rootView, R.id.a_4);
    if (tvSend == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.a_4));
    }
    RecyclerView rvGift = ViewBindings.findChildViewById(rootView, R.id.rvGift);
    if (rvGift == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvGift));
    }
    LinearLayout bottomGroup = ViewBindings.findChildViewById(rootView, R.id.bottomGroup);
    if (bottomGroup == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottomGroup));
    }
    FrameLayout btnChat = ViewBindings.findChildViewById(rootView, R.id.btn_chat);
    if (btnChat == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_chat));
    }
    FrameLayout flMessage = ViewBindings.findChildViewById(rootView, R.id.m5);
    if (flMessage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m5));
    }
    ImageView ivMessage = ViewBindings.findChildViewById(rootView, R.id.ivMessage);
    if (ivMessage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivMessage));
    }
    FrameLayout btnCamera = ViewBindings.findChildViewById(rootView, R.id.btn_camera);
    if (btnCamera == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_camera));
    }
    ImageView ivCamera = ViewBindings.findChildViewById(rootView, R.id.rn);
    if (ivCamera == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rn));
    }
    FrameLayout btnCameraSwitch = ViewBindings.findChildViewById(rootView, R.id.btn_camera_switch);
    if (btnCameraSwitch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_camera_switch));
    }
    ImageView btnGift = ViewBindings.findChildViewById(rootView, R.id.btn_gift);
    if (btnGift == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_gift));
    }
    FrameLayout btnStop = ViewBindings.findChildViewById(rootView, R.id.btn_stop);
    if (btnStop == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_stop));
    }
    LinearLayout llVideoCallInput = ViewBindings.findChildViewById(rootView, R.id.llVideoCallInput);
    if (llVideoCallInput == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llVideoCallInput));
    }
    EditText editVideoCallMsg = ViewBindings.findChildViewById(rootView, R.id.editVideoCallMsg);
    if (editVideoCallMsg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.editVideoCallMsg));
    }
    ImageButton iBtnVideoCallAutoTran = ViewBindings.findChildViewById(rootView, R.id.nc);
    if (iBtnVideoCallAutoTran == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nc));
    }
    ImageButton iBtnVideoCallMsgSend = ViewBindings.findChildViewById(rootView, R.id.nd);
    if (iBtnVideoCallMsgSend == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nd));
    }
    LinearLayout loading = ViewBindings.findChildViewById(rootView, R.id.loading);
    if (loading == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading));
    }
    // The cast needs the layout root to be a FrameLayout. Any other root type fails with
    // ClassCastException, and only after all lookups have succeeded.
    return new VideoCallingBinding((FrameLayout) rootView, fullVideo, tvPlayView, svgaGift, ivAvatar, tvNickname, tvDuration, ivRegion, btnFollow, tvVideoCallClarityTips, tvTip, vfConversationGift, msgRecyclerView, clAskForGift, ivGift, tvGiftName, tvGiftPrice, tvSend, rvGift, bottomGroup, btnChat, flMessage, ivMessage, btnCamera, ivCamera, btnCameraSwitch, btnGift, btnStop, llVideoCallInput, editVideoCallMsg, iBtnVideoCallAutoTran, iBtnVideoCallMsgSend, loading);
  }
}
