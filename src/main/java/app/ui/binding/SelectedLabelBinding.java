/*
 * Binds a RelativeLayout-rooted layout to its image and text child views. inflate builds the tree
 * from R.layout.tj and calls bind. bind looks up both children by id and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectedLabelBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivSelectedLabel;

  public final TextView tvSelectedLabel;

  private SelectedLabelBinding(RelativeLayout rootView,
      ImageView ivSelectedLabel, TextView tvSelectedLabel) {
    this.rootView = rootView;
    this.ivSelectedLabel = ivSelectedLabel;
    this.tvSelectedLabel = tvSelectedLabel;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SelectedLabelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SelectedLabelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned; a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.tj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectedLabelBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the missing id. If the image is found
    // but the text is not, id is R.id.a_3.
    missingId: {
      id = R.id.qw;
      ImageView ivSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedLabel == null) {
        break missingId;
      }

      id = R.id.a_3;
      TextView tvSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast runs only after both children were found.
      return new SelectedLabelBinding((RelativeLayout) rootView, ivSelectedLabel, tvSelectedLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
