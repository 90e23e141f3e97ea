/*
 * Binds a layout whose root is a FrameLayout containing a RecyclerView and exposes that list as
 * rechargeView. Creation goes through inflate or bind; bind throws if the list is missing, so a
 * returned binding always has it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RechargeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rechargeView;

  private RechargeListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rechargeView) {
    this.rootView = rootView;
    this.rechargeView = rechargeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout itself, typed more narrowly than the View that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static RechargeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here; only the addView call below needs it to be non-null.
    View root = inflater.inflate(R.layout.az, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.z_;
      RecyclerView rechargeView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeView == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException here, after the child
      // lookup has already succeeded.
      return new RechargeListBinding((FrameLayout) rootView, rechargeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
