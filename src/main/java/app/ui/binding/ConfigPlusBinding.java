/*
 * Binds a layout rooted in a ConstraintLayout that holds a LinearLayout container and a text view,
 * and also exposes the root itself as a public field. inflate builds the views and hands the root
 * to bind, which checks both children before constructing the binding and throws for the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

public final class ConfigPlusBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final LinearLayout clPlusContent;

  @NonNull public final ConstraintLayout root;

  @NonNull public final AppCompatTextView tvConfig;

  private ConfigPlusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clPlusContent, @NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvConfig) {
    this.rootView = rootView;
    this.clPlusContent = clPlusContent;
    this.root = root;
    this.tvConfig = tvConfig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the call return the layout root, not the parent, which
    // bind needs. The parent still shapes the layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigPlusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.h8;
      LinearLayout clPlusContent = ViewBindings.findChildViewById(rootView, id);
      if (clPlusContent == null) {
        break missingId;
      }

      // root is the same object that getRoot returns, only exposed as a public field. This cast
      // runs before the tvConfig lookup, so a root of another type fails with ClassCastException
      // even when tvConfig is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.a6q;
      AppCompatTextView tvConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvConfig == null) {
        break missingId;
      }

      return new ConfigPlusBinding((ConstraintLayout) rootView, clPlusContent, root, tvConfig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
