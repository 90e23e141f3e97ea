/*
 * Turns an inflated view tree whose root is a SmartRefreshLayout into typed fields for that root
 * and the RecyclerView under it. inflate expands the layout and defers to bind, which requires
 * only the RecyclerView to be found by id before building the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CommRecommendListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvCommRecom;

  /**
   * Same object as rootView, so this field and getRoot() refer to one refresh layout; no lookup by
   * id guards it.
   */
  @NonNull
  public final SmartRefreshLayout srlCommRecom;

  private CommRecommendListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rvCommRecom, @NonNull SmartRefreshLayout srlCommRecom) {
    this.rootView = rootView;
    this.rvCommRecom = rvCommRecom;
    this.srlCommRecom = srlCommRecom;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommRecommendListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is the only child checked; if it is absent, id keeps R.id.a0d for the
      // error message below.
      id = R.id.a0d;
      RecyclerView rvCommRecom = ViewBindings.findChildViewById(rootView, id);
      if (rvCommRecom == null) {
        break missingId;
      }

      // The root view itself is the refresh layout.
      SmartRefreshLayout srlCommRecom = (SmartRefreshLayout) rootView;

      // The cast above already throws ClassCastException for a root of any other type, so this
      // second cast of the same object cannot fail.
      return new CommRecommendListBinding((SmartRefreshLayout) rootView, rvCommRecom,
          srlCommRecom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
