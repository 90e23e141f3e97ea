/*
 * Holds typed references to the views of one inflated layout whose root must be a
 * ConstraintLayout. Either inflate overload creates the view tree and hands its root to bind,
 * which looks up thirteen child views by id, wraps the title bar view in its own binding, and
 * passes everything to the private constructor. Callers then reach views through the public final
 * fields and reach the root through getRoot. Each bind call builds a fresh instance, and a missing
 * view aborts it with an exception naming the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackBinding2 implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed ConstraintLayout because bind casts
   * the root to that type.
   */
  private final ConstraintLayout rootView;

  public final TextView btnOk;

  public final TextView btnSubmit;

  public final EditText etContent;

  public final NestedScrollView nestedScrollView;

  public final RecyclerView recyclerView;

  public final ConstraintLayout successView;

  /**
   * Not a view but a nested binding, built by TitleBarBinding.bind from the view found under its
   * id.
   */
  public final TitleBarBinding titleBar;

  public final TextView tvNum;

  public final TextView tvTitle;

  public final TextView tvTitle1;

  public final TextView tvTitle2;

  public final FrameLayout view1;

  public final LinearLayout view2;

  private FeedbackBinding2(ConstraintLayout rootView, TextView btnOk,
      TextView btnSubmit, EditText etContent,
      NestedScrollView nestedScrollView, RecyclerView recyclerView,
      ConstraintLayout successView, TitleBarBinding titleBar,
      TextView tvNum, TextView tvTitle, TextView tvTitle1,
      TextView tvTitle2, FrameLayout view1, LinearLayout view2) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.successView = successView;
    this.titleBar = titleBar;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FeedbackBinding2 inflate(LayoutInflater inflater) {
    // A null parent and false mean the root gets no parent to supply layout params and is not
    // added anywhere; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static FeedbackBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than the parent, which is
    // what bind needs; the parent only lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.xx, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedbackBinding2 bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a null result breaks out of this block,
    // id still holds the failing id. For example, if btnOk is found but btnSubmit is not, id is
    // R.id.fn at the break. Lookups run in field order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.em;
      // findChildViewById is generic and its result is cast to the declared type on assignment, so
      // a view of another class under this id throws ClassCastException instead of returning null.
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.fn;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.jw;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.wp;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.zc;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a3h;
      ConstraintLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      id = R.id.a5a;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built before the later lookups, so this nested binding is dropped if any remaining view is
      // missing.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.a98;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.a_p;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.a_q;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.a_r;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.aqp;
      FrameLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.aqq;
      LinearLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FeedbackBinding2((ConstraintLayout) rootView, btnOk, btnSubmit, etContent,
          nestedScrollView, recyclerView, successView, binding_titleBar, tvNum, tvTitle, tvTitle1,
          tvTitle2, view1, view2);
    }
    // getResourceName turns the numeric id into its readable resource name for the message; an id
    // unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
