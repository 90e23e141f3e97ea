/*
 * Binds the layout inflated from R.layout.plus_content, whose root is a ConstraintLayout, to four
 * typed child views. The inflate overloads create the tree and delegate to bind. bind resolves the
 * children by id in a fixed order and constructs the binding; a missing child raises a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlusContentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout clPlusContent;

  public final AppCompatImageView ivSubTitle;

  public final TextView tvCoin;

  public final AppCompatTextView tvConfig;

  private PlusContentBinding(ConstraintLayout rootView,
      LinearLayout clPlusContent, AppCompatImageView ivSubTitle,
      TextView tvCoin, AppCompatTextView tvConfig) {
    this.rootView = rootView;
    this.clPlusContent = clPlusContent;
    this.ivSubTitle = ivSubTitle;
    this.tvCoin = tvCoin;
    this.tvConfig = tvConfig;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlusContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlusContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root. Adding it to parent is done
    // separately and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.plus_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlusContentBinding bind(View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves the failing id in place for the
    // message below. For instance, a missing ivSubTitle leaves id as R.id.r2.
    missingId: {
      id = R.id.h8;
      LinearLayout clPlusContent = ViewBindings.findChildViewById(rootView, id);
      if (clPlusContent == null) {
        break missingId;
      }

      id = R.id.r2;
      AppCompatImageView ivSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSubTitle == null) {
        break missingId;
      }

      id = R.id.a6m;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.a6q;
      AppCompatTextView tvConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvConfig == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root must be a ConstraintLayout
      // or this cast throws.
      return new PlusContentBinding((ConstraintLayout) rootView, clPlusContent, ivSubTitle, tvCoin,
          tvConfig);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
