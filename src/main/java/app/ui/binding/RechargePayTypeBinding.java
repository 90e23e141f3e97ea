/*
 * Binds a layout whose root is a FrameLayout to five typed child views. inflate builds the tree
 * from app.cylatix.sweet.R.layout.tf and calls bind, which resolves each child by id and fails on
 * the first one absent. The plain name R here refers to the imported com.yalantis.ucrop.R, so ids
 * written as R.id come from that class; the rest carry the full app.cylatix.sweet.R prefix.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yalantis.ucrop.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RechargePayTypeBinding implements ViewBinding {
  /**
   * Typed FrameLayout to match the cast performed in bind.
   */
  private final FrameLayout rootView;

  public final ConstraintLayout content;

  public final AppCompatImageView ivRechargePayType;

  public final AppCompatTextView tvRechargePayTypeChannelName;

  public final TextView tvRechargePayTypePrice;

  public final AppCompatTextView tvRechargePayTypeSave;

  private RechargePayTypeBinding(FrameLayout rootView, ConstraintLayout content,
      AppCompatImageView ivRechargePayType,
      AppCompatTextView tvRechargePayTypeChannelName,
      TextView tvRechargePayTypePrice, AppCompatTextView tvRechargePayTypeSave) {
    this.rootView = rootView;
    this.content = content;
    this.ivRechargePayType = ivRechargePayType;
    this.tvRechargePayTypeChannelName = tvRechargePayTypeChannelName;
    this.tvRechargePayTypePrice = tvRechargePayTypePrice;
    this.tvRechargePayTypeSave = tvRechargePayTypeSave;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RechargePayTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RechargePayTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Fully qualified because the imported R is the library's class; attachToRoot is false so the
    // layout root, not the parent, is returned.
    View root = inflater.inflate(app.cylatix.sweet.R.layout.tf, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static RechargePayTypeBinding bind(View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the view that was missing. For
    // example, absent price text leaves id as app.cylatix.sweet.R.id.a9s.
    missingId: {
      // Resolved through the imported com.yalantis.ucrop.R, unlike the ids that follow.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.qs;
      AppCompatImageView ivRechargePayType = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargePayType == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.a9r;
      AppCompatTextView tvRechargePayTypeChannelName =
          ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePayTypeChannelName == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.a9s;
      TextView tvRechargePayTypePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePayTypePrice == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.a9t;
      AppCompatTextView tvRechargePayTypeSave = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePayTypeSave == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five children were found.
      return new RechargePayTypeBinding((FrameLayout) rootView, content, ivRechargePayType,
          tvRechargePayTypeChannelName, tvRechargePayTypePrice, tvRechargePayTypeSave);
    }
    // Maps the failing id to its resource name to make the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
