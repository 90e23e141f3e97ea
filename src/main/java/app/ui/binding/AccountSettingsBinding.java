/*
 * Binds one layout resource's view tree to typed fields. Either inflate overload builds the tree
 * from the layout, optionally adds it to a parent, and passes the root to bind. bind looks up each
 * required child by id in a fixed order. Only when every lookup succeeds does it call the private
 * constructor, which stores the root and thirteen child views. The fields are final and set once,
 * so a binding always refers to the tree it was built from. Callers reach the tree through getRoot
 * and the children through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syveza.app.utils.StatusBarView;

public final class AccountSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView itemDeleteAccount;

  @NonNull
  public final TextView itemGoogle;

  @NonNull
  public final TextView itemPhone;

  @NonNull
  public final TextView itemPwd;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null; the
   * constructor itself does no checks.
   */
  private AccountSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTitleBack, @NonNull ConstraintLayout content,
      @NonNull TextView itemDeleteAccount, @NonNull TextView itemGoogle,
      @NonNull TextView itemPhone, @NonNull TextView itemPwd, @NonNull StatusBarView statusView,
      @NonNull TextView title1, @NonNull TextView tvGoogle, @NonNull TextView tvPhone,
      @NonNull TextView tvPwd, @NonNull TextView tvTitle, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnTitleBack = btnTitleBack;
    this.content = content;
    this.itemDeleteAccount = itemDeleteAccount;
    this.itemGoogle = itemGoogle;
    this.itemPhone = itemPhone;
    this.itemPwd = itemPwd;
    this.statusView = statusView;
    this.title1 = title1;
    this.tvGoogle = tvGoogle;
    this.tvPhone = tvPhone;
    this.tvPwd = tvPwd;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent only supplies
    // layout params for the root. Attaching happens separately below, so bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.xb, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a failed lookup breaks out with this still set, so
    // the error names the first missing view in this order.
    int id;
    // Labeled block: any break skips the return and falls to the error path below, so the
    // constructor runs only when all lookups succeed.
    missingId: {
      id = R.id.fo;
      // findChildViewById searches rootView's children and returns null when none has the id. The
      // result is cast to the declared type, so a view of another class fails with
      // ClassCastException rather than returning null.
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      // This id is taken from another package's R class than the rest, so the lookup uses whatever
      // int that class holds.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.on;
      TextView itemDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteAccount == null) {
        break missingId;
      }

      id = R.id.oo;
      TextView itemGoogle = ViewBindings.findChildViewById(rootView, id);
      if (itemGoogle == null) {
        break missingId;
      }

      id = R.id.or;
      TextView itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.ou;
      TextView itemPwd = ViewBindings.findChildViewById(rootView, id);
      if (itemPwd == null) {
        break missingId;
      }

      id = R.id.a37;
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.a5_;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.abi;
      TextView tvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.abr;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.abv;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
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

      // rootView is cast to ConstraintLayout, so a root of another class throws ClassCastException
      // here, after all children were found.
      return new AccountSettingsBinding((ConstraintLayout) rootView, btnTitleBack, content,
          itemDeleteAccount, itemGoogle, itemPhone, itemPwd, statusView, title1, tvGoogle, tvPhone,
          tvPwd, tvTitle, viewTitleBar);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, a failure at
    // the itemPwd lookup reports that entry's name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException with the resource name appended, not a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
