/*
 * Turns one inflated layout into an object holding its ConstraintLayout root and thirteen typed
 * child views. The inflate overloads create the tree and delegate to bind, which is also the entry
 * point when the tree already exists. bind resolves the children one by one in declaration order.
 * It constructs the binding only if none is absent; otherwise it throws at the first gap, naming
 * that id. The stored references are final, so later changes to the tree go through these same
 * view objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.common.view.RoundRelativeLayout;
import com.syveza.app.utils.StatusBarView;

public final class AvatarSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final ImageButton iBtnAvatarError;

  @NonNull
  public final ImageView ivSelectAvatar;

  @NonNull
  public final LinearLayout llAvatarMan;

  @NonNull
  public final LinearLayout llAvatarWoman;

  @NonNull
  public final RelativeLayout rlAvatarExample;

  @NonNull
  public final RoundRelativeLayout rrlSelectAvatar;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvAvatarContent;

  @NonNull
  public final TextView tvAvatarError;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Reached only from bind, so every argument has already been checked non-null; it simply stores
   * them.
   */
  private AvatarSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnTitleBack, @NonNull ImageButton iBtnAvatarError,
      @NonNull ImageView ivSelectAvatar, @NonNull LinearLayout llAvatarMan,
      @NonNull LinearLayout llAvatarWoman, @NonNull RelativeLayout rlAvatarExample,
      @NonNull RoundRelativeLayout rrlSelectAvatar, @NonNull StatusBarView statusView,
      @NonNull TextView tvAvatarContent, @NonNull TextView tvAvatarError, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnTitleBack = btnTitleBack;
    this.iBtnAvatarError = iBtnAvatarError;
    this.ivSelectAvatar = ivSelectAvatar;
    this.llAvatarMan = llAvatarMan;
    this.llAvatarWoman = llAvatarWoman;
    this.rlAvatarExample = rlAvatarExample;
    this.rrlSelectAvatar = rrlSelectAvatar;
    this.statusView = statusView;
    this.tvAvatarContent = tvAvatarContent;
    this.tvAvatarError = tvAvatarError;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is returned and bound;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.a3, parent, false);
    // Requires a non-null parent; passing null with true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarSelectBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so the error path after the labeled block knows which
    // one was missing.
    int id;
    // Every failed lookup breaks out of this block and skips the return.
    missingId: {
      // Lookups run in field order, so if several views are absent, the one reported is the
      // earliest here (btnConfirm before btnTitleBack, and so on).
      id = R.id.dx;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // btnTitleBack, statusView, tvTitle and viewTitleBar use the same id constants as in
      // AccountSettingsBinding. Ids are app-wide, but each lookup only searches this root, so the
      // two layouts do not interfere.
      id = R.id.fo;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.n8;
      // The found view is cast to ImageButton; a different view class under this id throws
      // ClassCastException instead of breaking to the error path.
      ImageButton iBtnAvatarError = ViewBindings.findChildViewById(rootView, id);
      if (iBtnAvatarError == null) {
        break missingId;
      }

      id = R.id.qv;
      ImageView ivSelectAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAvatar == null) {
        break missingId;
      }

      id = R.id.t9;
      LinearLayout llAvatarMan = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarMan == null) {
        break missingId;
      }

      id = R.id.t_;
      LinearLayout llAvatarWoman = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarWoman == null) {
        break missingId;
      }

      id = R.id.zr;
      RelativeLayout rlAvatarExample = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatarExample == null) {
        break missingId;
      }

      id = R.id.a0b;
      // Same cast rule for the RoundRelativeLayout type: the child under this id must be that
      // class or a subclass.
      RoundRelativeLayout rrlSelectAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rrlSelectAvatar == null) {
        break missingId;
      }

      id = R.id.a37;
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.a65;
      TextView tvAvatarContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarContent == null) {
        break missingId;
      }

      id = R.id.a66;
      TextView tvAvatarError = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarError == null) {
        break missingId;
      }

      id = R.id.apn;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ar9;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a ConstraintLayout; otherwise
      // ClassCastException is thrown here.
      return new AvatarSelectBinding((ConstraintLayout) rootView, btnConfirm, btnTitleBack,
          iBtnAvatarError, ivSelectAvatar, llAvatarMan, llAvatarWoman, rlAvatarExample,
          rrlSelectAvatar, statusView, tvAvatarContent, tvAvatarError, tvTitle, viewTitleBar);
    }
    // Converts the failing int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying that name, so the crash points at the layout element
    // that is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
