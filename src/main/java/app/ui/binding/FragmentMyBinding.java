/*
 * Holds typed references to the views of the Me tab: the own-user card, the four counters, the VIP
 * card, the coins row and the menu rows. inflate creates the layout and passes its root to bind.
 * bind looks up all thirty child views in a fixed order and builds the binding only if every one
 * exists. Otherwise it stops at the first missing one and throws with that id's resource name.
 * Field names do not always match their ids, so the id used for each field is the one in bind, not
 * one derived from the field's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

/**
 * Typed view references for the Me tab, layout R.layout.fragment_my: own card, counters, VIP card, coins and menu.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * The inflated root, which must be a ScrollView since bind casts it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The avatar is looked up under an id that does not follow the my_ naming used by every other
   * field here.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvAge;

  /**
   * An ImageView, not text, bound to my_region.
   */
  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final TextView tvUserId;

  /**
   * An ImageView bound to my_id_copy, so the copy action is a click listener set on the image
   * itself.
   */
  @NonNull
  public final ImageView btnIdCopy;

  @NonNull
  public final ImageView ivEdit;

  /**
   * btnFollowing, btnFollowers, btnVisitor and btnMoments are LinearLayouts used as tappable
   * counters, each paired with the TextView bound to the matching _num id.
   */
  @NonNull
  public final LinearLayout btnFollowing;

  @NonNull
  public final TextView tvFollowingNum;

  @NonNull
  public final LinearLayout btnFollowers;

  @NonNull
  public final TextView tvFollowersNum;

  @NonNull
  public final LinearLayout btnVisitor;

  @NonNull
  public final TextView tvVisitorNum;

  @NonNull
  public final LinearLayout btnMoments;

  /**
   * Bound to my_moments_num even though its name has no Num, unlike the other three counters.
   */
  @NonNull
  public final TextView tvMoments;

  /**
   * The VIP card; layoutVipText and layoutUnVipText are two separate text blocks under the ids
   * my_vip_text and my_unvip_text.
   */
  @NonNull
  public final ConstraintLayout layoutVip;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout layoutVipText;

  /**
   * Bound to my_vip_time; the field name reads Tip where the id reads vip.
   */
  @NonNull
  public final TextView tvTipTime;

  @NonNull
  public final LinearLayout layoutUnVipText;

  /**
   * tvUnTipFirst and tvUnTipSecond are bound to my_unvip_first and my_unvip_second.
   */
  @NonNull
  public final TextView tvUnTipFirst;

  @NonNull
  public final TextView tvUnTipSecond;

  @NonNull
  public final TextView tvVipBtn;

  /**
   * The wallet row is a LinearLayout, while the other menu rows below are plain TextViews.
   */
  @NonNull
  public final LinearLayout itemWallet;

  @NonNull
  public final TextView tvMyCoins;

  /**
   * itemBackpack, itemBlackList, itemSetting and itemContactUs are TextViews used as whole menu
   * rows.
   */
  @NonNull
  public final TextView itemBackpack;

  @NonNull
  public final TextView itemBlackList;

  @NonNull
  public final TextView itemSetting;

  @NonNull
  public final TextView itemContactUs;

  /**
   * Private, so instances come only from bind, after every view has been found non-null; parameter
   * order must match the call in bind.
   */
  private FragmentMyBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivAvatar,
      @NonNull TextView tvNickname,
      @NonNull TextView tvAge,
      @NonNull ImageView ivRegion,
      @NonNull TextView tvUserId,
      @NonNull ImageView btnIdCopy,
      @NonNull ImageView ivEdit,
      @NonNull LinearLayout btnFollowing,
      @NonNull TextView tvFollowingNum,
      @NonNull LinearLayout btnFollowers,
      @NonNull TextView tvFollowersNum,
      @NonNull LinearLayout btnVisitor,
      @NonNull TextView tvVisitorNum,
      @NonNull LinearLayout btnMoments,
      @NonNull TextView tvMoments,
      @NonNull ConstraintLayout layoutVip,
      @NonNull ImageView ivVipIcon,
      @NonNull LinearLayout layoutVipText,
      @NonNull TextView tvTipTime,
      @NonNull LinearLayout layoutUnVipText,
      @NonNull TextView tvUnTipFirst,
      @NonNull TextView tvUnTipSecond,
      @NonNull TextView tvVipBtn,
      @NonNull LinearLayout itemWallet,
      @NonNull TextView tvMyCoins,
      @NonNull TextView itemBackpack,
      @NonNull TextView itemBlackList,
      @NonNull TextView itemSetting,
      @NonNull TextView itemContactUs) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvAge = tvAge;
    this.ivRegion = ivRegion;
    this.tvUserId = tvUserId;
    this.btnIdCopy = btnIdCopy;
    this.ivEdit = ivEdit;
    this.btnFollowing = btnFollowing;
    this.tvFollowingNum = tvFollowingNum;
    this.btnFollowers = btnFollowers;
    this.tvFollowersNum = tvFollowersNum;
    this.btnVisitor = btnVisitor;
    this.tvVisitorNum = tvVisitorNum;
    this.btnMoments = btnMoments;
    this.tvMoments = tvMoments;
    this.layoutVip = layoutVip;
    this.ivVipIcon = ivVipIcon;
    this.layoutVipText = layoutVipText;
    this.tvTipTime = tvTipTime;
    this.layoutUnVipText = layoutUnVipText;
    this.tvUnTipFirst = tvUnTipFirst;
    this.tvUnTipSecond = tvUnTipSecond;
    this.tvVipBtn = tvVipBtn;
    this.itemWallet = itemWallet;
    this.tvMyCoins = tvMyCoins;
    this.itemBackpack = itemBackpack;
    this.itemBlackList = itemBlackList;
    this.itemSetting = itemSetting;
    this.itemContactUs = itemContactUs;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves layout params unset until the caller adds the root
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false in every case; when attaching is asked for, the root is
    // added to the parent by hand below.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // A labeled block: each failed lookup breaks to the throw after it, and only a complete set of
    // thirty views reaches the return.
    missingId: {
      id = R.id.rj;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.my_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.my_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.my_region;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.my_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.my_id_copy;
      ImageView btnIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnIdCopy == null) {
        break missingId;
      }

      id = R.id.my_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.my_following;
      LinearLayout btnFollowing = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowing == null) {
        break missingId;
      }

      id = R.id.my_following_num;
      TextView tvFollowingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingNum == null) {
        break missingId;
      }

      id = R.id.my_followers;
      LinearLayout btnFollowers = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowers == null) {
        break missingId;
      }

      id = R.id.my_followers_num;
      TextView tvFollowersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersNum == null) {
        break missingId;
      }

      id = R.id.my_visitor;
      LinearLayout btnVisitor = ViewBindings.findChildViewById(rootView, id);
      if (btnVisitor == null) {
        break missingId;
      }

      id = R.id.my_visitor_num;
      TextView tvVisitorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorNum == null) {
        break missingId;
      }

      id = R.id.my_moments;
      LinearLayout btnMoments = ViewBindings.findChildViewById(rootView, id);
      if (btnMoments == null) {
        break missingId;
      }

      id = R.id.my_moments_num;
      TextView tvMoments = ViewBindings.findChildViewById(rootView, id);
      if (tvMoments == null) {
        break missingId;
      }

      // The VIP card is a ConstraintLayout, the one view here of that type; a different type in
      // the layout would fail in the cast inside findChildViewById.
      id = R.id.my_vip;
      ConstraintLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.my_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.my_vip_text;
      LinearLayout layoutVipText = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipText == null) {
        break missingId;
      }

      id = R.id.my_vip_time;
      TextView tvTipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTime == null) {
        break missingId;
      }

      id = R.id.my_unvip_text;
      LinearLayout layoutUnVipText = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnVipText == null) {
        break missingId;
      }

      id = R.id.my_unvip_first;
      TextView tvUnTipFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvUnTipFirst == null) {
        break missingId;
      }

      id = R.id.my_unvip_second;
      TextView tvUnTipSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvUnTipSecond == null) {
        break missingId;
      }

      id = R.id.my_vip_button;
      TextView tvVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBtn == null) {
        break missingId;
      }

      // The wallet row is looked up as a LinearLayout; its coin count comes separately from
      // my_coins.
      id = R.id.my_wallet;
      LinearLayout itemWallet = ViewBindings.findChildViewById(rootView, id);
      if (itemWallet == null) {
        break missingId;
      }

      id = R.id.my_coins;
      TextView tvMyCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoins == null) {
        break missingId;
      }

      id = R.id.my_backpack;
      TextView itemBackpack = ViewBindings.findChildViewById(rootView, id);
      if (itemBackpack == null) {
        break missingId;
      }

      id = R.id.my_black_list;
      TextView itemBlackList = ViewBindings.findChildViewById(rootView, id);
      if (itemBlackList == null) {
        break missingId;
      }

      id = R.id.my_setting;
      TextView itemSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemSetting == null) {
        break missingId;
      }

      id = R.id.my_contact_us;
      TextView itemContactUs = ViewBindings.findChildViewById(rootView, id);
      if (itemContactUs == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly. The cast assumes the layout's root is a
      // ScrollView and throws ClassCastException for any other root.
      return new FragmentMyBinding((ScrollView) rootView, ivAvatar, tvNickname, tvAge, ivRegion, tvUserId, btnIdCopy, ivEdit, btnFollowing, tvFollowingNum, btnFollowers, tvFollowersNum, btnVisitor, tvVisitorNum, btnMoments, tvMoments, layoutVip, ivVipIcon, layoutVipText, tvTipTime, layoutUnVipText, tvUnTipFirst, tvUnTipSecond, tvVipBtn, itemWallet, tvMyCoins, itemBackpack, itemBlackList, itemSetting, itemContactUs);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing view,
    // for example the first missing one in this order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
