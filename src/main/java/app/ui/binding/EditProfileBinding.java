/*
 * Gives typed, non-null access to the views of a profile editing screen: a done button, birth and
 * nickname fields with their titles, avatar and camera images, a status bar view, and a title bar
 * with a back image and a title. inflate builds the layout and hands its root to bind. bind looks
 * up all eleven children in a fixed order and constructs the binding only when every one is
 * present; otherwise it throws, naming the first absent id. Callers then read the public final
 * fields, which are never reassigned after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

import com.syveza.app.utils.StatusBarView;

public final class EditProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDone;

  /**
   * Typed as a plain TextView while etNickname is an EditText, so only etNickname offers the
   * EditText API through this binding.
   */
  @NonNull
  public final TextView etBirth;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final AppCompatImageView flTitleBack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvBirthTitle;

  @NonNull
  public final TextView tvNicknameTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  private EditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDone,
      @NonNull TextView etBirth, @NonNull EditText etNickname,
      @NonNull AppCompatImageView flTitleBack, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCamera, @NonNull StatusBarView statusView, @NonNull TextView tvBirthTitle,
      @NonNull TextView tvNicknameTitle, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.etBirth = etBirth;
    this.etNickname = etNickname;
    this.flTitleBack = flTitleBack;
    this.ivAvatar = ivAvatar;
    this.ivCamera = ivCamera;
    this.statusView = statusView;
    this.tvBirthTitle = tvBirthTitle;
    this.tvNicknameTitle = tvNicknameTitle;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only to get layout parameters. With attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id the error names. If both the R.id.jz and
      // R.id.a37 views are absent, the break happens at R.id.jz and the message reports that one.
      id = R.id.fd;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.jz;
      TextView etBirth = ViewBindings.findChildViewById(rootView, id);
      if (etBirth == null) {
        break missingId;
      }

      id = R.id.k1;
      // The generic lookup is cast to the declared type on assignment. A view with this id that is
      // not an EditText raises ClassCastException here rather than the missing-view error.
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.m9;
      AppCompatImageView flTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.rj;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rn;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.a37;
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.ab1;
      TextView tvBirthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthTitle == null) {
        break missingId;
      }

      id = R.id.abp;
      TextView tvNicknameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameTitle == null) {
        break missingId;
      }

      id = R.id.a_p;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ar9;
      // flTitleBack and tvTitle were looked up from rootView rather than from this view, so the
      // binding does not require them to sit inside it.
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      return new EditProfileBinding((ConstraintLayout) rootView, btnDone, etBirth, etNickname,
          flTitleBack, ivAvatar, ivCamera, statusView, tvBirthTitle, tvNicknameTitle, tvTitle,
          viewTitleBar);
    }
    // getResourceName returns the full package:type/entry name of the stored id, and that name
    // goes into a NullPointerException. Callers that want to handle the missing-view case must
    // catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
