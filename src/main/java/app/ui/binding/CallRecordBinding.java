/*
 * Holds typed references to the five child views of a call-record row whose root is a
 * LinearLayout, so callers skip repeated findViewById lookups. Either inflate overload creates the
 * layout and hands its root to bind. bind resolves every child ID in a fixed order and builds the
 * object only when all of them are found; otherwise it throws, naming the first missing ID.
 * getRoot returns the same root that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CallRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView civAvatar;

  @NonNull
  public final AppCompatImageView ivCallType;

  @NonNull
  public final TextView tvCallStats;

  @NonNull
  public final TextView tvCallTime;

  @NonNull
  public final TextView tvName;

  private CallRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView civAvatar,
      @NonNull AppCompatImageView ivCallType, @NonNull TextView tvCallStats,
      @NonNull TextView tvCallTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivCallType = ivCallType;
    this.tvCallStats = tvCallStats;
    this.tvCallTime = tvCallTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself instead of the parent, while
    // the parent can still supply layout parameters; the root is then added by hand below.
    View root = inflater.inflate(R.layout.bd, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break out of this block leaves id
    // holding the exact ID that was not found.
    missingId: {
      id = R.id.gm;
      ImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.pa;
      AppCompatImageView ivCallType = ViewBindings.findChildViewById(rootView, id);
      if (ivCallType == null) {
        break missingId;
      }

      id = R.id.a6d;
      TextView tvCallStats = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStats == null) {
        break missingId;
      }

      id = R.id.a6f;
      TextView tvCallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTime == null) {
        break missingId;
      }

      id = R.id.a94;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the inflated layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new CallRecordBinding((LinearLayout) rootView, civAvatar, ivCallType, tvCallStats,
          tvCallTime, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
