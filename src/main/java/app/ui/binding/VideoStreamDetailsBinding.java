/*
 * Gives typed, non-null access to the twenty-two views of the live-room layout
 * fragment_video_stream_details. Callers either inflate the layout through one of the inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * view by id in a fixed order and passes them to the private constructor. Because the constructor
 * is private and bind throws on the first missing view, a binding never exists with a view absent,
 * and its fields are set once and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.cylatix.sweet.R;
import app.cylatix.syveza.view.LiveInputView;
import app.cylatix.syveza.view.MemberInView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for layout R.layout.fragment_video_stream_details: one live room (stream, streamer card, chat, gifts, input).
 */
public final class VideoStreamDetailsBinding implements ViewBinding {
  /**
   * The view bind was given, kept so getRoot can hand it back as the layout root.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and filled only by the private constructor, so it refers to the
   * same view for the whole life of the binding. Binding the same root again makes a new binding
   * that holds the same views.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ProgressBar loadview;

  @NonNull
  public final FrameLayout anchorLeaveGroup;

  @NonNull
  public final ImageView ivBlurry;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final MemberInView memberInView;

  @NonNull
  public final LinearLayout vfConversationGift;

  /**
   * chatMsgRecyclerView and rvGift share the RecyclerView type, and bind tells them apart only by
   * their ids, R.id.chatMsgRecyclerView and R.id.rvGift.
   */
  @NonNull
  public final RecyclerView chatMsgRecyclerView;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final TextView tvMsg;

  /**
   * Unlike its neighbours, this field is not looked up by an id of its own name: bind fills it
   * from R.id.ps.
   */
  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final FrameLayout btnCall;

  /**
   * btnCallSvga and svgaGift are both SVGAImageView and, like the two RecyclerViews, are told
   * apart only by id.
   */
  @NonNull
  public final SVGAImageView btnCallSvga;

  @NonNull
  public final SVGAImageView svgaGift;

  @NonNull
  public final LiveInputView inputView;

  /**
   * Takes the views in the order bind finds them. Callers pass them by position, so reordering
   * parameters here must be matched in bind's final call, or same-typed neighbours such as the two
   * RecyclerViews would swap without any error.
   */
  private VideoStreamDetailsBinding(@NonNull FrameLayout rootView, @NonNull PlayerView playerView, @NonNull ImageView ivCover, @NonNull ProgressBar loadview, @NonNull FrameLayout anchorLeaveGroup, @NonNull ImageView ivBlurry, @NonNull ConstraintLayout viewTitleBar, @NonNull ImageView ivBack, @NonNull ImageView ivAvatar, @NonNull TextView tvNick, @NonNull TextView tvAge, @NonNull ImageView ivRegion, @NonNull ImageView ivFollow, @NonNull MemberInView memberInView, @NonNull LinearLayout vfConversationGift, @NonNull RecyclerView chatMsgRecyclerView, @NonNull RecyclerView rvGift, @NonNull TextView tvMsg, @NonNull ImageView ivGift, @NonNull FrameLayout btnCall, @NonNull SVGAImageView btnCallSvga, @NonNull SVGAImageView svgaGift, @NonNull LiveInputView inputView) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.ivCover = ivCover;
    this.loadview = loadview;
    this.anchorLeaveGroup = anchorLeaveGroup;
    this.ivBlurry = ivBlurry;
    this.viewTitleBar = viewTitleBar;
    this.ivBack = ivBack;
    this.ivAvatar = ivAvatar;
    this.tvNick = tvNick;
    this.tvAge = tvAge;
    this.ivRegion = ivRegion;
    this.ivFollow = ivFollow;
    this.memberInView = memberInView;
    this.vfConversationGift = vfConversationGift;
    this.chatMsgRecyclerView = chatMsgRecyclerView;
    this.rvGift = rvGift;
    this.tvMsg = tvMsg;
    this.ivGift = ivGift;
    this.btnCall = btnCall;
    this.btnCallSvga = btnCallSvga;
    this.svgaGift = svgaGift;
    this.inputView = inputView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoStreamDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoStreamDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by the explicit addView below, so
    // the inflater returns the layout root rather than the parent. With attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_video_stream_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoStreamDetailsBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order and each throws a NullPointerException naming its id, so only
    // the first missing view in this order is reported: with ivCover and tvMsg both absent, the
    // message names R.id.ivCover. ViewBindings.findChildViewById searches the root's children and
    // their descendants, never the root itself, and returns null for a root that is not a
    // ViewGroup.
    PlayerView playerView = ViewBindings.findChildViewById(rootView, R.id.playerView);
    if (playerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.playerView));
    }
    ImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.ivCover);
    if (ivCover == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivCover));
    }
    ProgressBar loadview = ViewBindings.findChildViewById(rootView, R.id.loadview);
    if (loadview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loadview));
    }
    FrameLayout anchorLeaveGroup = ViewBindings.findChildViewById(rootView, R.id.anchorLeaveGroup);
    if (anchorLeaveGroup == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.anchorLeaveGroup));
    }
    ImageView ivBlurry = ViewBindings.findChildViewById(rootView, R.id.ivBlurry);
    if (ivBlurry == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBlurry));
    }
    // A view found under R.id.viewTitleBar that is not a ConstraintLayout fails at this assignment
    // with ClassCastException, because the library call's generic result is cast to the local's
    // type. The same holds for every lookup here.
    ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, R.id.viewTitleBar);
    if (viewTitleBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewTitleBar));
    }
    ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
    if (ivBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBack));
    }
    ImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
    if (ivAvatar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivAvatar));
    }
    TextView tvNick = ViewBindings.findChildViewById(rootView, R.id.tvNick);
    if (tvNick == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvNick));
    }
    TextView tvAge = ViewBindings.findChildViewById(rootView, R.id.tvAge);
    if (tvAge == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvAge));
    }
    ImageView ivRegion = ViewBindings.findChildViewById(rootView, R.id.ivRegion);
    if (ivRegion == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivRegion));
    }
    ImageView ivFollow = ViewBindings.findChildViewById(rootView, R.id.ivFollow);
    if (ivFollow == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivFollow));
    }
    MemberInView memberInView = ViewBindings.findChildViewById(rootView, R.id.memberInView);
    if (memberInView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.memberInView));
    }
    LinearLayout vfConversationGift = ViewBindings.findChildViewById(rootView, R.id.vfConversationGift);
    if (vfConversationGift == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vfConversationGift));
    }
    RecyclerView chatMsgRecyclerView = ViewBindings.findChildViewById(rootView, R.id.chatMsgRecyclerView);
    if (chatMsgRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chatMsgRecyclerView));
    }
    RecyclerView rvGift = ViewBindings.findChildViewById(rootView, R.id.rvGift);
    if (rvGift == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvGift));
    }
    TextView tvMsg = ViewBindings.findChildViewById(rootView, R.id.tvMsg);
    if (tvMsg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvMsg));
    }
    // The id is R.id.ps while the field and constructor parameter are ivGift, so the error message
    // gives ps's resource name.
    ImageView ivGift = ViewBindings.findChildViewById(rootView, R.id.ps);
    if (ivGift == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ps));
    }
    FrameLayout btnCall = ViewBindings.findChildViewById(rootView, R.id.btnCall);
    if (btnCall == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnCall));
    }
    SVGAImageView btnCallSvga = ViewBindings.findChildViewById(rootView, R.id.btnCallSvga);
    if (btnCallSvga == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnCallSvga));
    }
    SVGAImageView svgaGift = ViewBindings.findChildViewById(rootView, R.id.svgaGift);
    if (svgaGift == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.svgaGift));
    }
    // This is the last lookup: reaching the constructor call means all twenty-two views were
    // found.
    LiveInputView inputView = ViewBindings.findChildViewById(rootView, R.id.inputView);
    if (inputView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.inputView));
    }
    // The FrameLayout cast is the only check on the root itself. A root of another class throws
    // ClassCastException after all lookups have succeeded.
    return new VideoStreamDetailsBinding((FrameLayout) rootView, playerView, ivCover, loadview, anchorLeaveGroup, ivBlurry, viewTitleBar, ivBack, ivAvatar, tvNick, tvAge, ivRegion, ivFollow, memberInView, vfConversationGift, chatMsgRecyclerView, rvGift, tvMsg, ivGift, btnCall, btnCallSvga, svgaGift, inputView);
  }
}
