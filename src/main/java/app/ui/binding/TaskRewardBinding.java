/*
 * Binds a layout rooted at a ConstraintLayout to fifteen required children: image views, a nested
 * ConstraintLayout, a RecyclerView, a TaskProgressView and several TextViews. inflate inflates the
 * layout unattached, optionally adds it to the parent, and hands the root to bind. bind finds each
 * child by id in the order the fields are declared and builds the instance through the private
 * constructor. A missing child stops the lookup at that point and becomes a NullPointerException
 * carrying its resource name, so a returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class TaskRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView box1;

  @NonNull
  public final AppCompatImageView box2;

  @NonNull
  public final AppCompatImageView box3;

  /**
   * Typed as ConstraintLayout, so the view found under its id must be one, or the implicit cast on
   * the generic lookup result throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TaskProgressView taskProgress;

  @NonNull
  public final TextView tvAward1;

  @NonNull
  public final TextView tvAward2;

  @NonNull
  public final TextView tvAward3;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMonth1;

  @NonNull
  public final TextView tvMonth2;

  @NonNull
  public final TextView tvMonth3;

  @NonNull
  public final TextView tvTitle;

  private TaskRewardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView box1,
      @NonNull AppCompatImageView box2, @NonNull AppCompatImageView box3,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull TaskProgressView taskProgress,
      @NonNull TextView tvAward1, @NonNull TextView tvAward2, @NonNull TextView tvAward3,
      @NonNull TextView tvDesc, @NonNull TextView tvMonth1, @NonNull TextView tvMonth2,
      @NonNull TextView tvMonth3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.box1 = box1;
    this.box2 = box2;
    this.box3 = box3;
    this.content = content;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.taskProgress = taskProgress;
    this.tvAward1 = tvAward1;
    this.tvAward2 = tvAward2;
    this.tvAward3 = tvAward3;
    this.tvDesc = tvDesc;
    this.tvMonth1 = tvMonth1;
    this.tvMonth2 = tvMonth2;
    this.tvMonth3 = tvMonth3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result is never attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root even when parent is given;
    // if parent is null while attachToParent is true, the addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.d6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskRewardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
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

      // This id constant is taken from the com.yalantis.ucrop R class; because the search is
      // limited to this root, it matches whichever child in this layout carries that id.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.pg;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The same id constant is also looked up by AreaListBinding; each search stays under its own
      // root, so the reuse does not mix views between layouts.
      id = R.id.zc;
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

      id = R.id.a6y;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.a8y;
      TextView tvMonth1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth1 == null) {
        break missingId;
      }

      id = R.id.a8z;
      TextView tvMonth2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth2 == null) {
        break missingId;
      }

      id = R.id.a90;
      TextView tvMonth3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth3 == null) {
        break missingId;
      }

      id = R.id.a_p;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Constructor arguments follow field declaration order; the root cast to ConstraintLayout
      // runs only here, after all fifteen lookups.
      return new TaskRewardBinding((ConstraintLayout) rootView, box1, box2, box3, content, ivClose,
          recyclerView, taskProgress, tvAward1, tvAward2, tvAward3, tvDesc, tvMonth1, tvMonth2,
          tvMonth3, tvTitle);
    }
    // Example: if only the view with R.id.a4f is absent, the first six lookups succeed, the
    // seventh breaks out with id still set to it, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
