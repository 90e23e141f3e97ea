/*
 * Gives typed access to the eighteen child views of a ConstraintLayout-rooted layout, among them
 * an SVGAImageView from the svgaplayer library and a ViewPager2. The inflate overloads build the
 * layout and pass its root to bind. bind looks each child up by id in field order, breaks out at
 * the first that is absent and reports its resource name in a NullPointerException. When every
 * lookup succeeds, the root is cast and all references go to the private constructor, so a
 * returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;

public final class MessageTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView boxSvga;

  @NonNull
  public final ConstraintLayout btnBox;

  @NonNull
  public final AppCompatTextView btnOpenNotify;

  @NonNull
  public final ConstraintLayout btnVip;

  @NonNull
  public final AppCompatImageView flMessageClear;

  @NonNull
  public final AppCompatImageView ivSystemMessage;

  @NonNull
  public final AppCompatImageView ivVip;

  /**
   * This field and the two indicator fields are typed as plain View, so their lookups accept a
   * view of any class at those ids.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout rlMessagePermission;

  @NonNull
  public final LinearLayout tabCall;

  @NonNull
  public final View tabCallIndicator;

  @NonNull
  public final LinearLayout tabMessage;

  @NonNull
  public final View tabMessageIndicator;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSystemUnreadNum;

  @NonNull
  public final TextView tvVipTime;

  @NonNull
  public final ViewPager2 vpMessage;

  /**
   * Reachable only from bind, after all eighteen lookups returned non-null.
   */
  private MessageTabsBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView boxSvga,
      @NonNull ConstraintLayout btnBox, @NonNull AppCompatTextView btnOpenNotify,
      @NonNull ConstraintLayout btnVip, @NonNull AppCompatImageView flMessageClear,
      @NonNull AppCompatImageView ivSystemMessage, @NonNull AppCompatImageView ivVip,
      @NonNull View line, @NonNull LinearLayout rlMessagePermission, @NonNull LinearLayout tabCall,
      @NonNull View tabCallIndicator, @NonNull LinearLayout tabMessage,
      @NonNull View tabMessageIndicator, @NonNull TextView tvCall, @NonNull TextView tvMessage,
      @NonNull TextView tvSystemUnreadNum, @NonNull TextView tvVipTime,
      @NonNull ViewPager2 vpMessage) {
    this.rootView = rootView;
    this.boxSvga = boxSvga;
    this.btnBox = btnBox;
    this.btnOpenNotify = btnOpenNotify;
    this.btnVip = btnVip;
    this.flMessageClear = flMessageClear;
    this.ivSystemMessage = ivSystemMessage;
    this.ivVip = ivVip;
    this.line = line;
    this.rlMessagePermission = rlMessagePermission;
    this.tabCall = tabCall;
    this.tabCallIndicator = tabCallIndicator;
    this.tabMessage = tabMessage;
    this.tabMessageIndicator = tabMessageIndicator;
    this.tvCall = tvCall;
    this.tvMessage = tvMessage;
    this.tvSystemUnreadNum = tvSystemUnreadNum;
    this.tvVipTime = tvVipTime;
    this.vpMessage = vpMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it gets the root as a child only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTabsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A view found under an id but of another class fails at the assignment with
    // ClassCastException, before the null check, so only absent ids take the break to the error
    // below.
    missingId: {
      id = R.id.dh;
      // findChildViewById searches the views below rootView, not rootView itself, so a child
      // nested inside another container is still found.
      SVGAImageView boxSvga = ViewBindings.findChildViewById(rootView, id);
      if (boxSvga == null) {
        break missingId;
      }

      id = R.id.dp;
      ConstraintLayout btnBox = ViewBindings.findChildViewById(rootView, id);
      if (btnBox == null) {
        break missingId;
      }

      id = R.id.eq;
      AppCompatTextView btnOpenNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNotify == null) {
        break missingId;
      }

      id = R.id.f3;
      ConstraintLayout btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.m6;
      AppCompatImageView flMessageClear = ViewBindings.findChildViewById(rootView, id);
      if (flMessageClear == null) {
        break missingId;
      }

      id = R.id.r3;
      AppCompatImageView ivSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemMessage == null) {
        break missingId;
      }

      id = R.id.rd;
      AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.sz;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.a00;
      LinearLayout rlMessagePermission = ViewBindings.findChildViewById(rootView, id);
      if (rlMessagePermission == null) {
        break missingId;
      }

      id = R.id.a3s;
      LinearLayout tabCall = ViewBindings.findChildViewById(rootView, id);
      if (tabCall == null) {
        break missingId;
      }

      // The order here is field order, not id order: tabCallIndicator is checked before
      // tabMessage, so if both are absent the message names R.id.a3v, not R.id.a3t.
      id = R.id.a3v;
      View tabCallIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabCallIndicator == null) {
        break missingId;
      }

      id = R.id.a3t;
      LinearLayout tabMessage = ViewBindings.findChildViewById(rootView, id);
      if (tabMessage == null) {
        break missingId;
      }

      id = R.id.a3y;
      View tabMessageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabMessageIndicator == null) {
        break missingId;
      }

      id = R.id.a6_;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.a8t;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.a_c;
      TextView tvSystemUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemUnreadNum == null) {
        break missingId;
      }

      id = R.id.aab;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.arn;
      ViewPager2 vpMessage = ViewBindings.findChildViewById(rootView, id);
      if (vpMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, since the
      // lookups above never check the root's own class.
      return new MessageTabsBinding((ConstraintLayout) rootView, boxSvga, btnBox, btnOpenNotify,
          btnVip, flMessageClear, ivSystemMessage, ivVip, line, rlMessagePermission, tabCall,
          tabCallIndicator, tabMessage, tabMessageIndicator, tvCall, tvMessage, tvSystemUnreadNum,
          tvVipTime, vpMessage);
    }
    // id still holds the last id tried, which is the one whose lookup failed; getResourceName
    // turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
