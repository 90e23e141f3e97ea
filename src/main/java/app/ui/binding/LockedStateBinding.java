/*
 * Binds a FrameLayout-rooted layout holding two ConstraintLayout containers and two image views.
 * The binding only stores references and sets no visibility, so which container is shown is left
 * to the caller. inflate builds the view and passes the root to bind, which looks up the four IDs
 * in order and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LockedStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clLocked;

  @NonNull
  public final ConstraintLayout clUnlocked;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivLock;

  private LockedStateBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clLocked,
      @NonNull ConstraintLayout clUnlocked, @NonNull ImageView imageView,
      @NonNull ImageView ivLock) {
    this.rootView = rootView;
    this.clLocked = clLocked;
    this.clUnlocked = clUnlocked;
    this.imageView = imageView;
    this.ivLock = ivLock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockedStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockedStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated FrameLayout as the value bind receives, while the
    // parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.bj, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockedStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both containers are required. If the first is missing, the error names its ID even when
      // others are also absent, since the block exits on the first null.
      id = R.id.h7;
      ConstraintLayout clLocked = ViewBindings.findChildViewById(rootView, id);
      if (clLocked == null) {
        break missingId;
      }

      id = R.id.hc;
      ConstraintLayout clUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (clUnlocked == null) {
        break missingId;
      }

      id = R.id.nr;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.qf;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root and throws ClassCastException otherwise.
      return new LockedStateBinding((FrameLayout) rootView, clLocked, clUnlocked, imageView,
          ivLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
