/*
 * Maps one dialog layout with a ConstraintLayout root onto fifteen typed fields, including a
 * RadioGroup, six RadioButtons and two containers of different types. inflate expands the layout,
 * and bind looks up all fifteen children by id in the order the constructor takes them. bind
 * builds the binding only if every child is found. If any is absent, the exception names the first
 * missing resource and no binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportReasonDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * style1 and style2 are different container types, ConstraintLayout and LinearLayout; both must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout style1;

  @NonNull
  public final LinearLayout style2;

  @NonNull
  public final TextView tvCoin;

  /**
   * The six reason fields are RadioButtons despite the tv prefix, so they carry checked state;
   * bind does not confirm that they sit inside radioGroup.
   */
  @NonNull
  public final RadioButton tvReason1;

  @NonNull
  public final RadioButton tvReason2;

  @NonNull
  public final RadioButton tvReason3;

  @NonNull
  public final RadioButton tvReason4;

  @NonNull
  public final RadioButton tvReason5;

  @NonNull
  public final RadioButton tvReason6;

  @NonNull
  public final TextView tvTitle2;

  /**
   * bind passes the views to these parameters by position, so adding or reordering a field means
   * changing the constructor, the field list and the return in bind together.
   */
  private ReportReasonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView btnOk,
      @NonNull ImageView image1, @NonNull RadioGroup radioGroup,
      @NonNull ConstraintLayout style1, @NonNull LinearLayout style2, @NonNull TextView tvCoin,
      @NonNull RadioButton tvReason1, @NonNull RadioButton tvReason2,
      @NonNull RadioButton tvReason3, @NonNull RadioButton tvReason4,
      @NonNull RadioButton tvReason5, @NonNull RadioButton tvReason6,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnOk = btnOk;
    this.image1 = image1;
    this.radioGroup = radioGroup;
    this.style1 = style1;
    this.style2 = style2;
    this.tvCoin = tvCoin;
    this.tvReason1 = tvReason1;
    this.tvReason2 = tvReason2;
    this.tvReason3 = tvReason3;
    this.tvReason4 = tvReason4;
    this.tvReason5 = tvReason5;
    this.tvReason6 = tvReason6;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's layout_width and layout_height
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Building the root with parent but without attaching means the returned view is the dialog
    // root, not parent.
    View root = inflater.inflate(R.layout.dm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportReasonDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A failed lookup leaves id set to the id just tried; the labeled break skips every later
      // lookup as well as the construction.
      id = R.id.du;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.dx;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.em;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.nn;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.yr;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.a3c;
      ConstraintLayout style1 = ViewBindings.findChildViewById(rootView, id);
      if (style1 == null) {
        break missingId;
      }

      id = R.id.a3d;
      LinearLayout style2 = ViewBindings.findChildViewById(rootView, id);
      if (style2 == null) {
        break missingId;
      }

      id = R.id.a6m;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.a9j;
      RadioButton tvReason1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason1 == null) {
        break missingId;
      }

      id = R.id.a9k;
      RadioButton tvReason2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason2 == null) {
        break missingId;
      }

      id = R.id.a9l;
      RadioButton tvReason3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason3 == null) {
        break missingId;
      }

      id = R.id.a9m;
      RadioButton tvReason4 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason4 == null) {
        break missingId;
      }

      id = R.id.a9n;
      RadioButton tvReason5 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason5 == null) {
        break missingId;
      }

      id = R.id.a9o;
      RadioButton tvReason6 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason6 == null) {
        break missingId;
      }

      id = R.id.a_r;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // This cast is the only type check on the root; a root that is not a ConstraintLayout throws
      // ClassCastException even after all fifteen lookups succeed.
      return new ReportReasonDialogBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          btnOk, image1, radioGroup, style1, style2, tvCoin, tvReason1, tvReason2, tvReason3,
          tvReason4, tvReason5, tvReason6, tvTitle2);
    }
    // The message is built from the id's resource name, so the failure names which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
