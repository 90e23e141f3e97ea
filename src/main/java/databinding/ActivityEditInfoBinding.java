/*
 * Binds the profile-editor layout to typed fields. inflate() builds the view tree and hands its
 * root to bind(), which looks up each required child by id and fails at once, naming the first one
 * that is missing. The constructor is private, so every instance comes from bind with all fields
 * non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

/**
 * Typed view references for the profile editor, layout R.layout.activity_edit_info: avatar, nickname, about, gender, region and album.
 */
public final class ActivityEditInfoBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout without checking, so a layout with another root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAvatarTitle;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView ivClearNickname;

  @NonNull
  public final EditText etAbout;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final RecyclerView albumRecyclerView;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private ActivityEditInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnTitleBack,
      @NonNull TextView btnConfirm,
      @NonNull ImageView ivAvatar,
      @NonNull TextView tvAvatarTitle,
      @NonNull EditText etNickname,
      @NonNull ImageView ivClearNickname,
      @NonNull EditText etAbout,
      @NonNull TextView tvGender,
      @NonNull ImageView ivRegion,
      @NonNull TextView tvRegion,
      @NonNull RecyclerView albumRecyclerView) {
    this.rootView = rootView;
    this.btnTitleBack = btnTitleBack;
    this.btnConfirm = btnConfirm;
    this.ivAvatar = ivAvatar;
    this.tvAvatarTitle = tvAvatarTitle;
    this.etNickname = etNickname;
    this.ivClearNickname = ivClearNickname;
    this.etAbout = etAbout;
    this.tvGender = tvGender;
    this.ivRegion = ivRegion;
    this.tvRegion = tvRegion;
    this.albumRecyclerView = albumRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by hand, so bind sees the same tree
    // either way. With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.activity_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditInfoBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this block; falling past its end means some view was
    // missing.
    missingId: {
      id = R.id.fo;
      // findChildViewById searches the root's descendants, never the root itself.
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.dx;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rj;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.aaw;
      TextView tvAvatarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarTitle == null) {
        break missingId;
      }

      // The ids need not match the field names, and a missing view is reported by its id's
      // resource name, not by the field.
      id = R.id.edit_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.edit_clear_nickname;
      ImageView ivClearNickname = ViewBindings.findChildViewById(rootView, id);
      if (ivClearNickname == null) {
        break missingId;
      }

      id = R.id.edit_about;
      EditText etAbout = ViewBindings.findChildViewById(rootView, id);
      if (etAbout == null) {
        break missingId;
      }

      id = R.id.edit_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.edit_region_flag;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.edit_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.edit_album;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      // Reached only when all eleven views were found.
      return new ActivityEditInfoBinding((LinearLayout) rootView, btnTitleBack, btnConfirm, ivAvatar, tvAvatarTitle, etNickname, ivClearNickname, etAbout, tvGender, ivRegion, tvRegion, albumRecyclerView);
    }
    // If the nickname field is missing, for example, the message carries the full resource name of
    // edit_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
