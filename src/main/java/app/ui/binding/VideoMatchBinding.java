/*
 * Binds a ConstraintLayout-rooted layout that combines a TextureView video preview, a
 * RecyclerView, two FrameLayout covers, three image views, a title and a start button. Both
 * inflate overloads end in bind, which resolves the nine children by id in field order and throws
 * with the resource name of the first absent one. Only when every lookup succeeds does it cast the
 * root and call the private constructor, so no instance is ever partly bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final FrameLayout cover1;

  @NonNull
  public final FrameLayout cover2;

  @NonNull
  public final AppCompatImageView ivFemale;

  @NonNull
  public final AppCompatImageView ivHeart;

  @NonNull
  public final AppCompatImageView ivMale;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as TextureView, so the view at this id must be a TextureView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextureView videoPreview;

  /**
   * Private, so the only way to get an instance is through bind's full set of checks.
   */
  private VideoMatchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnStart,
      @NonNull FrameLayout cover1, @NonNull FrameLayout cover2, @NonNull AppCompatImageView ivFemale,
      @NonNull AppCompatImageView ivHeart, @NonNull AppCompatImageView ivMale,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle,
      @NonNull TextureView videoPreview) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.cover1 = cover1;
    this.cover2 = cover2;
    this.ivFemale = ivFemale;
    this.ivHeart = ivHeart;
    this.ivMale = ivMale;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is left to the next step.
    View root = inflater.inflate(R.layout.ry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoMatchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in field order; if both covers are absent, id stops at R.id.ia and the message
    // names the first cover.
    missingId: {
      id = R.id.ez;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ia;
      FrameLayout cover1 = ViewBindings.findChildViewById(rootView, id);
      if (cover1 == null) {
        break missingId;
      }

      id = R.id.ib;
      FrameLayout cover2 = ViewBindings.findChildViewById(rootView, id);
      if (cover2 == null) {
        break missingId;
      }

      id = R.id.po;
      AppCompatImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.pt;
      AppCompatImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.qg;
      AppCompatImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.zc;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // R.id.a_p is bound as a plain TextView here, while DownloadDialogBinding binds the same id
      // as AppCompatTextView; each lookup is limited to its own root.
      id = R.id.a_p;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.aql;
      TextureView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views, so every constructor argument is
      // non-null.
      return new VideoMatchBinding((ConstraintLayout) rootView, btnStart, cover1, cover2, ivFemale,
          ivHeart, ivMale, recyclerView, tvTitle, videoPreview);
    }
    // id holds the failing lookup's id, because each break happens right after id is assigned and
    // before the next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
