/*
 * Binds a ConstraintLayout-rooted layout holding six widgets and one included title bar, so
 * callers get typed fields instead of doing lookups themselves. inflate builds the layout and
 * defers to bind, which checks each id in order and throws with the first absent id's resource
 * name. The title bar is found as a plain View and then handed to TitleBarBinding2.bind, so
 * viewTitleBar is a nested binding rather than a view.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneRegionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvTip;

  /**
   * A binding object, not a view; its root is the view found under R.id.ar9.
   */
  @NonNull
  public final TitleBarBinding2 viewTitleBar;

  /**
   * Called only from bind, once every lookup and the nested bind have returned.
   */
  private PhoneRegionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull EditText etPhone, @NonNull ImageView ivClear, @NonNull ImageView ivRegion,
      @NonNull TextView tvRegion, @NonNull TextView tvTip, @NonNull TitleBarBinding2 viewTitleBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPhone = etPhone;
    this.ivClear = ivClear;
    this.ivRegion = ivRegion;
    this.tvRegion = tvRegion;
    this.tvTip = tvTip;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attachment waits for the explicit addView below.
    View root = inflater.inflate(R.layout.xk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneRegionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.fi;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.k2;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.rp;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.sb;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.abw;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.apm;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.ar9;
      // Looked up as a plain View because only its presence is checked here; the included layout's
      // own children are resolved by the nested binding.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // Runs after the null check, so TitleBarBinding2.bind is only handed a view that exists;
      // anything it throws leaves this method directly rather than through the labeled-block exit.
      TitleBarBinding2 binding_viewTitleBar = TitleBarBinding2.bind(viewTitleBar);

      return new PhoneRegionBinding((ConstraintLayout) rootView, btnNext, etPhone, ivClear,
          ivRegion, tvRegion, tvTip, binding_viewTitleBar);
    }
    // Reached only by a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
