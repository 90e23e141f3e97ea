/*
 * Holds typed references to twelve child views of layout R.layout.af and to its ConstraintLayout
 * root, so callers use fields instead of looking views up themselves. An instance comes from
 * inflate, which inflates the layout and passes the new root to bind, or from bind called directly
 * on a view that is already inflated. bind looks up every child in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. So every public field of an instance it
 * returns is set. All fields are final, and nothing changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

import com.syveza.app.utils.StatusBarView;

/**
 * The private constructor means inflate or bind are the only ways to get an instance, so a caller
 * never holds a partly filled binding.
 */
public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvInputTip;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  private FeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSubmit,
      @NonNull TextView btnTitleBack, @NonNull EditText etContent, @NonNull EditText etEmail,
      @NonNull RecyclerView recyclerView, @NonNull StatusBarView statusView,
      @NonNull TextView tvAlbumTitle, @NonNull TextView tvEmailTitle, @NonNull TextView tvInputTip,
      @NonNull TextView tvNum, @NonNull TextView tvTitle, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnTitleBack = btnTitleBack;
    this.etContent = etContent;
    this.etEmail = etEmail;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvEmailTitle = tvEmailTitle;
    this.tvInputTip = tvInputTip;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams from parent
    // but still return the inflated root rather than parent. That way bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.af, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves the id of the view that was not found.
    int id;
    // The lookups run in this order and stop at the first miss, so only the first absent view is
    // reported. For example, if the view for etEmail is absent, the first three lookups succeed,
    // the fourth sets id to R.id.jx and breaks, and no binding is built.
    missingId: {
      id = R.id.fn;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.fo;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.k0;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.jx;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.zc;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a37;
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.aaq;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.abd;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.abj;
      TextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.abq;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.apn;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ar9;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout. Any other root type
      // throws ClassCastException even when all twelve children were found.
      return new FeedbackBinding((ConstraintLayout) rootView, btnSubmit, btnTitleBack, etContent,
          etEmail, recyclerView, statusView, tvAlbumTitle, tvEmailTitle, tvInputTip, tvNum, tvTitle,
          viewTitleBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
