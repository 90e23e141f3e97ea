/*
 * Gives typed access to six children of a layout with a ConstraintLayout root: two TextViews, an
 * inner ConstraintLayout, a RealtimeBlurView, a RecyclerView and a SmartRefreshLayout. Inflation
 * always ends in bind, which checks each id in turn and throws with the resource name of the first
 * missing view. Unlike in RefreshRecyclerBinding, the SmartRefreshLayout here is a descendant
 * found by id, not the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SbLookWornBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout clSbLookWorn;

  @NonNull
  public final RealtimeBlurView rbvDynamic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvSbLookMe;

  private SbLookWornBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout clSbLookWorn, @NonNull RealtimeBlurView rbvDynamic,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvSbLookMe) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clSbLookWorn = clSbLookWorn;
    this.rbvDynamic = rbvDynamic;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSbLookMe = tvSbLookMe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbLookWornBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbLookWornBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the return value. With true, inflate would return
    // the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.y4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbLookWornBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // R.id.dx is the same id ConfirmButtonBinding uses for its button. Ids are resolved within
      // the tree being searched, so several layouts can share one.
      id = R.id.dx;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ha;
      ConstraintLayout clSbLookWorn = ViewBindings.findChildViewById(rootView, id);
      if (clSbLookWorn == null) {
        break missingId;
      }

      id = R.id.z6;
      RealtimeBlurView rbvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (rbvDynamic == null) {
        break missingId;
      }

      // R.id.zc is also bound in RefreshRecyclerBinding; here it is searched for among this root's
      // descendants.
      id = R.id.zc;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a24;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.a_1;
      TextView tvSbLookMe = ViewBindings.findChildViewById(rootView, id);
      if (tvSbLookMe == null) {
        break missingId;
      }

      // All six locals are non-null at this point, so the fields are assigned without further
      // checks.
      return new SbLookWornBinding((ConstraintLayout) rootView, btnConfirm, clSbLookWorn, rbvDynamic,
          recyclerView, smartRefreshLayout, tvSbLookMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
