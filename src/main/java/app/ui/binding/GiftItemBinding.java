/*
 * Exposes the seven child views of a gift item layout behind a FrameLayout root: a Barrier helper,
 * a CircleImageView, a ConstraintLayout, an ImageView and three text views. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up each child in declaration order and
 * stops at the first missing one. A successful bind therefore leaves every public field non-null,
 * matching the @NonNull annotations.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.common.view.CircleImageView;

public final class GiftItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper, but it is still a View with an id, so bind finds and
   * casts it like the other children.
   */
  @NonNull
  public final Barrier barGiftName;

  @NonNull
  public final CircleImageView civGiftAvatar;

  /**
   * This ConstraintLayout is a descendant of the FrameLayout root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNickName;

  private GiftItemBinding(@NonNull FrameLayout rootView, @NonNull Barrier barGiftName,
      @NonNull CircleImageView civGiftAvatar, @NonNull ConstraintLayout content,
      @NonNull ImageView ivGift, @NonNull TextView tvGiftCount, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftNickName) {
    this.rootView = rootView;
    this.barGiftName = barGiftName;
    this.civGiftAvatar = civGiftAvatar;
    this.content = content;
    this.ivGift = ivGift;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftName = tvGiftName;
    this.tvGiftNickName = tvGiftNickName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not turned into LayoutParams, so the
    // returned root has none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All seven lookups share one id variable. When, say, the fifth lookup fails, id still holds
    // R.id.a7k, and getResourceName turns it into the name shown in the exception.
    missingId: {
      id = R.id.cv;
      Barrier barGiftName = ViewBindings.findChildViewById(rootView, id);
      if (barGiftName == null) {
        break missingId;
      }

      id = R.id.go;
      CircleImageView civGiftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civGiftAvatar == null) {
        break missingId;
      }

      // Only this id is read through a library's R class; the other ids and the layout come from
      // the app's R.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ps;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.a7k;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftNickName;
      TextView tvGiftNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNickName == null) {
        break missingId;
      }

      return new GiftItemBinding((FrameLayout) rootView, barGiftName, civGiftAvatar, content, ivGift,
          tvGiftCount, tvGiftName, tvGiftNickName);
    }
    // getResourceName itself throws Resources.NotFoundException if id is not a known resource, and
    // that exception would replace the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
