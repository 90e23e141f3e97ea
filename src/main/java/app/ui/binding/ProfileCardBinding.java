/*
 * Binds layout aq to sixteen child views under a ConstraintLayout root: a DefaultImageView, five
 * ImageViews, seven TextViews and four nested ConstraintLayouts. inflate builds the layout and
 * delegates to bind, and bind can also wrap an already inflated view. bind resolves each child in
 * declaration order and throws a NullPointerException naming the first id it cannot find, so a
 * returned binding has every field set. The imported R class belongs to the ucrop library and
 * supplies only the id for image. The layout and all other ids are written fully qualified against
 * app.cylatix.sweet.R.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.view.DefaultImageView;

import com.yalantis.ucrop.R;

/**
 * Instances are immutable holders. The private constructor leaves inflate and bind as the only
 * ways to create one.
 */
public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultImageView image;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatar1;

  @NonNull
  public final ImageView ivAvatar2;

  @NonNull
  public final ImageView ivAvatar3;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Declared as ImageView, so the view under R.id.a9z must be an ImageView despite the tv prefix,
   * or the lookup fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvRole;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final ConstraintLayout view1;

  @NonNull
  public final ConstraintLayout view2;

  @NonNull
  public final ConstraintLayout view3;

  @NonNull
  public final ConstraintLayout view4;

  private ProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull DefaultImageView image,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatar1, @NonNull ImageView ivAvatar2,
      @NonNull ImageView ivAvatar3, @NonNull TextView tvContent, @NonNull TextView tvIntro,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull ImageView tvRole,
      @NonNull TextView tvRule, @NonNull TextView tvSex, @NonNull ConstraintLayout view1,
      @NonNull ConstraintLayout view2, @NonNull ConstraintLayout view3,
      @NonNull ConstraintLayout view4) {
    this.rootView = rootView;
    this.image = image;
    this.ivAvatar = ivAvatar;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.tvContent = tvContent;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvRole = tvRole;
    this.tvRule = tvRule;
    this.tvSex = tvSex;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R is needed because the short name R in this file refers to the imported
    // library class.
    View root = inflater.inflate(app.cylatix.sweet.R.layout.aq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every binding returned here went through the same missing-view check as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves the id of the view that was not found.
    int id;
    missingId: {
      // This id comes from com.yalantis.ucrop.R, unlike every other id here. The child under that
      // id in the layout must therefore match this constant.
      id = R.id.image;
      DefaultImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // R.id.p1 is also the ivAvatar id in HeadAvatarBinding and UserItemBinding2. The three
      // avatar slots that follow use their own ids, p2 to p4.
      id = app.cylatix.sweet.R.id.p1;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.p2;
      ImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.p3;
      ImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.p4;
      ImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      // Shared with tvContent in MessageItemBinding2 and SimpleTextBinding.
      id = app.cylatix.sweet.R.id.a6s;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.a8d;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // Shared with tvName in UserItemBinding2.
      id = app.cylatix.sweet.R.id.a94;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.a9d;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.a9z;
      ImageView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.a_0;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.a_6;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // The four nested ConstraintLayouts are looked up last. A miss among them is reported only
      // if all twelve earlier views were found.
      id = app.cylatix.sweet.R.id.aqp;
      ConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.aqq;
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.aqr;
      ConstraintLayout view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = app.cylatix.sweet.R.id.aqs;
      ConstraintLayout view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. All sixteen children must already have been
      // found to reach this line.
      return new ProfileCardBinding((ConstraintLayout) rootView, image, ivAvatar, ivAvatar1,
          ivAvatar2, ivAvatar3, tvContent, tvIntro, tvName, tvPrice, tvRole, tvRule, tvSex, view1,
          view2, view3, view4);
    }
    // id still holds the constant that failed; for example, a missing view2 leaves R.id.aqq here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
