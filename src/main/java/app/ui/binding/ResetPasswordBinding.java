/*
 * Binds a form-style layout with a ConstraintLayout root to fifteen required children. These
 * include two EditTexts, a ConstraintLayout Group, two plain Views, several TextViews and
 * ImageViews, and an included title bar exposed as its own TitleBarBinding2. inflate always ends
 * in bind. bind looks up each child in a fixed order and wraps the title-bar view in its nested
 * binding. Only after every step succeeds does it call the private constructor, so no field of a
 * returned instance is null. The first missing child aborts the whole bind with an exception
 * naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final FrameLayout btnSend;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPwd;

  /**
   * A Group is a ConstraintLayout helper that applies visibility and elevation to the views it
   * references. Changing its visibility therefore affects those views, not a container.
   */
  @NonNull
  public final Group groupCode;

  @NonNull
  public final ImageView ivPwdShow;

  @NonNull
  public final ImageView ivRegion;

  /**
   * line1 and line2 are bound as plain View, so any view class in the layout satisfies them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final ConstraintLayout viewPwd;

  /**
   * This field holds a binding over the included view, not the View itself. Its children are
   * reached through this object's own fields.
   */
  @NonNull
  public final TitleBarBinding2 viewTitleBar;

  /**
   * Private, so instances are only created by bind once all fifteen lookups and the nested bind
   * have completed.
   */
  private ResetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull FrameLayout btnSend, @NonNull EditText etCode, @NonNull EditText etPwd,
      @NonNull Group groupCode, @NonNull ImageView ivPwdShow, @NonNull ImageView ivRegion,
      @NonNull View line1, @NonNull View line2, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvPhone, @NonNull TextView tvRegion, @NonNull TextView tvSend,
      @NonNull ConstraintLayout viewPwd, @NonNull TitleBarBinding2 viewTitleBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSend = btnSend;
    this.etCode = etCode;
    this.etPwd = etPwd;
    this.groupCode = groupCode;
    this.ivPwdShow = ivPwdShow;
    this.ivRegion = ivRegion;
    this.line1 = line1;
    this.line2 = line2;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPhone = tvPhone;
    this.tvRegion = tvRegion;
    this.tvSend = tvSend;
    this.viewPwd = viewPwd;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation only. attachToParent=true adds the view
   * explicitly and requires a non-null parent.
   */
  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups follow field order. If etPwd were absent, id would still equal R.id.k3 at the break,
    // that name would be reported, and none of the eleven later views would be searched.
    missingId: {
      id = R.id.fi;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_send;
      FrameLayout btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.k3;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.ms;
      Group groupCode = ViewBindings.findChildViewById(rootView, id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.sa;
      ImageView ivPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdShow == null) {
        break missingId;
      }

      id = R.id.sb;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      // This id comes from another package's resource class than the rest. The layout has to use
      // that same id for the lookup to succeed.
      id = com.youth.banner.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.t1;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.abf;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.abr;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.abw;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.abz;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.ar7;
      ConstraintLayout viewPwd = ViewBindings.findChildViewById(rootView, id);
      if (viewPwd == null) {
        break missingId;
      }

      id = R.id.ar9;
      // The included title bar is found as a plain View first, so an absent include is reported
      // through the same missing-id path as any other child.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // The nested bind looks up the title bar's children relative to viewTitleBar, not rootView.
      // Its own lookups run only after all of this layout's views have been found.
      TitleBarBinding2 binding_viewTitleBar = TitleBarBinding2.bind(viewTitleBar);

      // The root cast requires a ConstraintLayout at the top of the layout, otherwise
      // ClassCastException is thrown here.
      return new ResetPasswordBinding((ConstraintLayout) rootView, btnNext, btnSend, etCode, etPwd,
          groupCode, ivPwdShow, ivRegion, line1, line2, tvForgetPassword, tvPhone, tvRegion, tvSend,
          viewPwd, binding_viewTitleBar);
    }
    // id holds the last id assigned before the break, so the message names the first child not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
