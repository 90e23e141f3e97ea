/*
 * Binds a LinearLayout-rooted layout to twelve TextView children. Either inflate overload creates
 * the tree from R.layout.xy and hands the root to bind. bind looks up each child by id in field
 * order and passes all of them to the private constructor. Any absent child stops the lookup chain
 * and raises a NullPointerException whose message names that id, so a partially bound instance is
 * never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout, matching the cast in bind.
   */
  private final LinearLayout rootView;

  public final TextView btnLogout;

  public final TextView itemAccount;

  public final TextView itemAgreement;

  public final TextView itemCache;

  public final TextView itemContactUs;

  public final TextView itemLanguage;

  public final TextView itemNotifications;

  public final TextView itemPrivacy;

  public final TextView itemPrivacyPolicy;

  public final TextView itemVersion;

  public final TextView tvCacheSize;

  public final TextView tvVersion;

  private SettingsBinding(LinearLayout rootView, TextView btnLogout,
      TextView itemAccount, TextView itemAgreement, TextView itemCache,
      TextView itemContactUs, TextView itemLanguage,
      TextView itemNotifications, TextView itemPrivacy,
      TextView itemPrivacyPolicy, TextView itemVersion,
      TextView tvCacheSize, TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.itemAccount = itemAccount;
    this.itemAgreement = itemAgreement;
    this.itemCache = itemCache;
    this.itemContactUs = itemContactUs;
    this.itemLanguage = itemLanguage;
    this.itemNotifications = itemNotifications;
    this.itemPrivacy = itemPrivacy;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemVersion = itemVersion;
    this.tvCacheSize = tvCacheSize;
    this.tvVersion = tvVersion;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingsBinding inflate(LayoutInflater inflater) {
    // A null parent and false return the root detached, with no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  public static SettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than the parent; attaching
    // is handled by addView below.
    View root = inflater.inflate(R.layout.xy, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsBinding bind(View rootView) {
    int id;
    // Each id is stored before its lookup so the error path knows which view was missing. For
    // example, a layout lacking the cache size text breaks with id equal to R.id.ab2 after the
    // first ten lookups succeeded.
    missingId: {
      id = R.id.ff;
      // All twelve lookups assign to TextView, so a child of another class under one of these ids
      // throws ClassCastException instead of breaking.
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.oh;
      TextView itemAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.oi;
      TextView itemAgreement = ViewBindings.findChildViewById(rootView, id);
      if (itemAgreement == null) {
        break missingId;
      }

      id = R.id.ol;
      TextView itemCache = ViewBindings.findChildViewById(rootView, id);
      if (itemCache == null) {
        break missingId;
      }

      id = R.id.om;
      TextView itemContactUs = ViewBindings.findChildViewById(rootView, id);
      if (itemContactUs == null) {
        break missingId;
      }

      id = R.id.op;
      TextView itemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguage == null) {
        break missingId;
      }

      id = R.id.oq;
      TextView itemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (itemNotifications == null) {
        break missingId;
      }

      id = R.id.os;
      TextView itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.ot;
      TextView itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ox;
      TextView itemVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemVersion == null) {
        break missingId;
      }

      id = R.id.ab2;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.apq;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; the root must be a LinearLayout or this
      // cast throws.
      return new SettingsBinding((LinearLayout) rootView, btnLogout, itemAccount, itemAgreement,
          itemCache, itemContactUs, itemLanguage, itemNotifications, itemPrivacy, itemPrivacyPolicy,
          itemVersion, tvCacheSize, tvVersion);
    }
    // getResourceName supplies the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
