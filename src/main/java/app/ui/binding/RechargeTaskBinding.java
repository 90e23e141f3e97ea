/*
 * Collects references to a panel with three image-and-text pairs, a progress view, a list and
 * close and action controls, all drawn from one inflated layout. The inflate overloads produce the
 * tree, attach it only on request, and pass the root to bind. Bind resolves all fourteen required
 * children in a fixed order, throws on the first one missing, and otherwise builds the holder. The
 * fields are final, so a holder always refers to the tree it was bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.view.TaskProgressView;
import app.cylatix.sweet.R;

public final class RechargeTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * box1 to box3 are parallel with tvAward1 to tvAward3; bind resolves them in that numbered
   * order, so a missing box is reported before any text view.
   */
  @NonNull
  public final AppCompatImageView box1;

  @NonNull
  public final AppCompatImageView box2;

  @NonNull
  public final AppCompatImageView box3;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout rechargeView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * TaskProgressView is an app view class; the view under its id must be of that type for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TaskProgressView taskProgress;

  @NonNull
  public final TextView tvAward1;

  @NonNull
  public final TextView tvAward2;

  @NonNull
  public final TextView tvAward3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout view1;

  private RechargeTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView box1, @NonNull AppCompatImageView box2,
      @NonNull AppCompatImageView box3, @NonNull TextView btnRecharge,
      @NonNull AppCompatImageView icon, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout rechargeView, @NonNull RecyclerView recyclerView,
      @NonNull TaskProgressView taskProgress, @NonNull TextView tvAward1, @NonNull TextView tvAward2,
      @NonNull TextView tvAward3, @NonNull TextView tvTitle, @NonNull ConstraintLayout view1) {
    this.rootView = rootView;
    this.box1 = box1;
    this.box2 = box2;
    this.box3 = box3;
    this.btnRecharge = btnRecharge;
    this.icon = icon;
    this.ivClose = ivClose;
    this.rechargeView = rechargeView;
    this.recyclerView = recyclerView;
    this.taskProgress = taskProgress;
    this.tvAward1 = tvAward1;
    this.tvAward2 = tvAward2;
    this.tvAward3 = tvAward3;
    this.tvTitle = tvTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; attachToRoot false keeps the returned view as
    // the layout's own root.
    View root = inflater.inflate(R.layout.dg, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on addView, so callers
    // that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every search below records its id first, so breaking out of this block leaves id on the view
    // that was missing; the first gap in order wins, for example a missing box2 is reported even
    // if tvTitle is also absent.
    missingId: {
      id = R.id.de;
      AppCompatImageView box1 = ViewBindings.findChildViewById(rootView, id);
      if (box1 == null) {
        break missingId;
      }

      id = R.id.df;
      AppCompatImageView box2 = ViewBindings.findChildViewById(rootView, id);
      if (box2 == null) {
        break missingId;
      }

      id = R.id.dg;
      AppCompatImageView box3 = ViewBindings.findChildViewById(rootView, id);
      if (box3 == null) {
        break missingId;
      }

      id = R.id.et;
      TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      // The icon id comes from a library's R class, not the app's, so the layout's icon view must
      // use that same integer id.
      id = com.youth.banner.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pg;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.z_;
      // rechargeView and view1 are separate nested ConstraintLayouts, each a required child
      // distinct from the root returned by getRoot.
      ConstraintLayout rechargeView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeView == null) {
        break missingId;
      }

      id = R.id.zc;
      // The list is only located here; adapter and layout manager setup belongs to the code that
      // uses this holder.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a4f;
      TaskProgressView taskProgress = ViewBindings.findChildViewById(rootView, id);
      if (taskProgress == null) {
        break missingId;
      }

      id = R.id.a67;
      TextView tvAward1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAward1 == null) {
        break missingId;
      }

      id = R.id.a68;
      TextView tvAward2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAward2 == null) {
        break missingId;
      }

      id = R.id.a69;
      TextView tvAward3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAward3 == null) {
        break missingId;
      }

      id = R.id.a_p;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.aqp;
      ConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element is another type fails
      // here after every child lookup succeeded.
      return new RechargeTaskBinding((ConstraintLayout) rootView, box1, box2, box3, btnRecharge,
          icon, ivClose, rechargeView, recyclerView, taskProgress, tvAward1, tvAward2, tvAward3,
          tvTitle, view1);
    }
    // getResourceName turns the integer id into its readable package:type/name form; the resulting
    // NullPointerException names the layout's missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
