/*
 * Holds typed references to the forty-two views of a user's page. inflate creates the layout and
 * passes its root to bind. bind looks up every id from one ordered list into a View array and
 * throws at the first id not found. The private constructor then casts each array slot to its
 * field's type, so the id list and the constructor are linked only by position.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

/**
 * A user's page (layout R.layout.personal_info): banner, profile, album, private pictures, gifts, the streamer
 * card, and the follow, chat and call bar with the VIP guide.
 */
public final class PersonalInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView indicatorRecyclerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final ImageView ivFollow;

  /**
   * tvGender2, tvAge2 and tvLocation2 are bound to pi_gender, pi_age and pi_location; the 2 is not
   * part of the ids.
   */
  @NonNull
  public final TextView tvGender2;

  @NonNull
  public final TextView tvAge2;

  @NonNull
  public final ImageView ivCity;

  @NonNull
  public final TextView tvLocation2;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvWeight;

  /**
   * Bound to pi_job, so the field and id names differ.
   */
  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final TextView tvRelationshipStatus;

  @NonNull
  public final TextView tvInterest;

  /**
   * Bound to pi_card_play, slot 21, which holds the player, its loading bar, the video cover and
   * the call views that follow.
   */
  @NonNull
  public final FrameLayout cardplay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar loadview;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final TextView videoCall;

  @NonNull
  public final SVGAImageView videoCallSvga;

  /**
   * Bound to pi_moments, slot 27.
   */
  @NonNull
  public final TextView tvMomentsMore;

  /**
   * Bound to pi_private, slot 28, and rvPrivatePicture to pi_private_list, slot 29.
   */
  @NonNull
  public final ConstraintLayout clPrivatePicture;

  @NonNull
  public final RecyclerView rvPrivatePicture;

  /**
   * Bound to pi_album, slot 30, and albumRecyclerView to pi_album_list, slot 31.
   */
  @NonNull
  public final LinearLayout view2;

  @NonNull
  public final RecyclerView albumRecyclerView;

  /**
   * Bound to pi_gifts, slot 32, and giftRecyclerView to pi_gift_list, slot 33.
   */
  @NonNull
  public final LinearLayout view4;

  @NonNull
  public final RecyclerView giftRecyclerView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final TextView tvCallPrice;

  @NonNull
  public final FrameLayout vipGuide;

  @NonNull
  public final TextView tvVipCallPrice;

  @NonNull
  public final ImageView ivVipAnim;

  /**
   * Takes the views as one array in the order of the id list in bind, and each field casts its
   * slot. views[i] must therefore be the view for ids[i]: slot 22 is pi_player and must be a
   * PlayerView, or the cast throws ClassCastException.
   */
  private PersonalInfoBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.banner = (Banner) views[0];
    this.indicatorRecyclerView = (RecyclerView) views[1];
    this.ivBack = (ImageView) views[2];
    this.ivMore = (ImageView) views[3];
    this.ivAvatar = (ImageView) views[4];
    this.tvNickName = (TextView) views[5];
    this.tvUserId = (TextView) views[6];
    this.tvFansNum = (TextView) views[7];
    this.ivFollow = (ImageView) views[8];
    this.tvGender2 = (TextView) views[9];
    this.tvAge2 = (TextView) views[10];
    this.ivCity = (ImageView) views[11];
    this.tvLocation2 = (TextView) views[12];
    this.ivOnlineStatus = (ImageView) views[13];
    this.tvOnlineStatus = (TextView) views[14];
    this.tvUserDesc = (TextView) views[15];
    this.tvHeight = (TextView) views[16];
    this.tvWeight = (TextView) views[17];
    this.tvOccupation = (TextView) views[18];
    this.tvRelationshipStatus = (TextView) views[19];
    this.tvInterest = (TextView) views[20];
    this.cardplay = (FrameLayout) views[21];
    this.playerView = (PlayerView) views[22];
    this.loadview = (ProgressBar) views[23];
    this.videoCover = (ImageView) views[24];
    this.videoCall = (TextView) views[25];
    this.videoCallSvga = (SVGAImageView) views[26];
    this.tvMomentsMore = (TextView) views[27];
    this.clPrivatePicture = (ConstraintLayout) views[28];
    this.rvPrivatePicture = (RecyclerView) views[29];
    this.view2 = (LinearLayout) views[30];
    this.albumRecyclerView = (RecyclerView) views[31];
    this.view4 = (LinearLayout) views[32];
    this.giftRecyclerView = (RecyclerView) views[33];
    this.bottomView = (LinearLayout) views[34];
    this.ivChat = (ImageView) views[35];
    this.btnCall = (LinearLayout) views[36];
    this.ivVideoCall = (ImageView) views[37];
    this.tvCallPrice = (TextView) views[38];
    this.vipGuide = (FrameLayout) views[39];
    this.tvVipCallPrice = (TextView) views[40];
    this.ivVipAnim = (ImageView) views[41];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with the parent used only for layout params; attaching, when
    // asked for, is done by hand below.
    View root = inflater.inflate(R.layout.personal_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoBinding bind(@NonNull View rootView) {
    // Adding or moving a view means changing this list and the constructor's cast at the same
    // index together; both must keep the same length and order, 42 entries at indices 0 to 41.
    int[] ids = {
        R.id.pi_banner,
        R.id.pi_indicator,
        R.id.pi_back,
        R.id.pi_more,
        R.id.pi_avatar,
        R.id.pi_nickname,
        R.id.pi_user_id,
        R.id.pi_fans_num,
        R.id.pi_follow,
        R.id.pi_gender,
        R.id.pi_age,
        R.id.pi_city,
        R.id.pi_location,
        R.id.pi_online_icon,
        R.id.pi_online,
        R.id.pi_desc,
        R.id.pi_height,
        R.id.pi_weight,
        R.id.pi_job,
        R.id.pi_relationship,
        R.id.pi_interest,
        R.id.pi_card_play,
        R.id.pi_player,
        R.id.pi_load,
        R.id.pi_video_cover,
        R.id.pi_video_call,
        R.id.pi_video_call_svga,
        R.id.pi_moments,
        R.id.pi_private,
        R.id.pi_private_list,
        R.id.pi_album,
        R.id.pi_album_list,
        R.id.pi_gifts,
        R.id.pi_gift_list,
        R.id.pi_bottom,
        R.id.pi_chat,
        R.id.pi_call,
        R.id.pi_call_icon,
        R.id.pi_call_price,
        R.id.pi_vip_guide,
        R.id.pi_vip_call_price,
        R.id.pi_vip_anim,
    };
    // Sized from ids, so the array always has exactly as many slots as the constructor reads.
    View[] views = new View[ids.length];
    for (int n = 0; n < ids.length; n++) {
      views[n] = ViewBindings.findChildViewById(rootView, ids[n]);
      if (views[n] == null) {
        // Stops at the first id that is not found, in list order, and names it in the
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[n])));
      }
    }
    // The cast assumes the layout's root is a FrameLayout; any other root throws
    // ClassCastException.
    return new PersonalInfoBinding((FrameLayout) rootView, views);
  }
}
