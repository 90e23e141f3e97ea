/*
 * Holds typed references to the views of a list item with avatar, text, like, chat, call and media
 * areas, filled from one inflated tree. Inflate creates the tree and optionally adds it to a
 * parent, then delegates to bind. Bind looks up all sixteen required children in a fixed order and
 * stops at the first one missing. When all are found, they are stored with the root in final
 * fields that never change afterwards. Callers are expected to bind once per inflated view and
 * then reuse the holder.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.view.DefaultImageView;
import app.cylatix.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class MomentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnCall;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final LinearLayout btnLike;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  /**
   * DefaultImageView is an app view class; bind requires the view under this id to be of that
   * type, because the assignment from the generic lookup casts to it.
   */
  @NonNull
  public final DefaultImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final ConstraintLayout mediaContent;

  @NonNull
  public final RecyclerView pictureRecyclerView;

  /**
   * SVGAImageView comes from the SVGA player library; it is looked up like the others and is
   * required, not optional.
   */
  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickName;

  /**
   * Despite the tv prefix this field is an ImageView, matching the type bind assigns from the
   * lookup; treat it as an image when setting content.
   */
  @NonNull
  public final ImageView tvRegion;

  @NonNull
  public final TextView tvTranslate;

  private MomentItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnCall,
      @NonNull LinearLayout btnChat, @NonNull LinearLayout btnLike, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivLike, @NonNull ImageView ivMore, @NonNull DefaultImageView ivVideoCover,
      @NonNull ImageView ivVideoPlay, @NonNull ConstraintLayout mediaContent,
      @NonNull RecyclerView pictureRecyclerView, @NonNull SVGAImageView svga,
      @NonNull TextView tvContent, @NonNull TextView tvLike, @NonNull TextView tvNickName,
      @NonNull ImageView tvRegion, @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.btnLike = btnLike;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoPlay = ivVideoPlay;
    this.mediaContent = mediaContent;
    this.pictureRecyclerView = pictureRecyclerView;
    this.svga = svga;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvNickName = tvNickName;
    this.tvRegion = tvRegion;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false yields the item root itself, with layout params
    // taken from parent, which suits a RecyclerView adapter that adds item views on its own.
    View root = inflater.inflate(R.layout.b7, parent, false);
    // Passing true here with a null parent fails on addView, so attaching requires a real
    // ViewGroup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as an early exit: every failed lookup breaks to the throw below, and
    // the return inside runs only when all sixteen views were found.
    missingId: {
      // Setting id before each search is what lets the error name the exact view; if btnCall and
      // btnChat exist but btnLike does not, id still holds btnLike's id at the throw.
      id = R.id.btnCall;
      FrameLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.dv;
      LinearLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.e_;
      LinearLayout btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.p1;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.qe;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.qm;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rb;
      // The lookup result is assigned to a DefaultImageView, so a view of another class under this
      // id fails with ClassCastException here rather than later.
      DefaultImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.rc;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.v0;
      ConstraintLayout mediaContent = ViewBindings.findChildViewById(rootView, id);
      if (mediaContent == null) {
        break missingId;
      }

      id = R.id.xu;
      // The RecyclerView is only captured here; its adapter and layout manager must be set by
      // whoever uses this holder.
      RecyclerView pictureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pictureRecyclerView == null) {
        break missingId;
      }

      id = R.id.a3m;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.a6s;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.a8i;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.a95;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.a9v;
      // The lookup's result is typed as ImageView, so the layout must hold an ImageView or
      // subclass under this id.
      ImageView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.a_z;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a different root type throws
      // ClassCastException after all child lookups succeeded.
      return new MomentItemBinding((ConstraintLayout) rootView, btnCall, btnChat, btnLike, ivAvatar,
          ivLike, ivMore, ivVideoCover, ivVideoPlay, mediaContent, pictureRecyclerView, svga,
          tvContent, tvLike, tvNickName, tvRegion, tvTranslate);
    }
    // The message combines a fixed prefix with the full resource name, e.g. package:id/name, so a
    // layout change that drops a view is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
