/*
 * Binds a conversation-row layout rooted in a ConstraintLayout that carries five image views and
 * two text views. The static inflate methods create the views and pass the root to bind. bind
 * requires all seven children, checks them in the order of the fields and throws naming the first
 * one absent. Otherwise it returns a binding whose final public fields keep the same view
 * references for its whole lifetime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

public final class ConversationItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Five separate image views, each found under its own id (gm, then p2 to p5). All five must
   * exist in the layout even if a caller uses only some of them.
   */
  @NonNull public final AppCompatImageView civAvatar;

  @NonNull public final AppCompatImageView ivAvatar1;

  @NonNull public final AppCompatImageView ivAvatar2;

  @NonNull public final AppCompatImageView ivAvatar3;

  @NonNull public final AppCompatImageView ivAvatar4;

  @NonNull public final TextView tvNickName;

  @NonNull public final TextView tvUnreadNum;

  private ConversationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView civAvatar, @NonNull AppCompatImageView ivAvatar1,
      @NonNull AppCompatImageView ivAvatar2, @NonNull AppCompatImageView ivAvatar3,
      @NonNull AppCompatImageView ivAvatar4, @NonNull TextView tvNickName,
      @NonNull TextView tvUnreadNum) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.tvNickName = tvNickName;
    this.tvUnreadNum = tvUnreadNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without parent-derived layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent, so bind gets
    // the row's own root. Attachment is then done by hand, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.b0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gm;
      AppCompatImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.p2;
      AppCompatImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.p3;
      AppCompatImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.p4;
      AppCompatImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      // For example, if the first four images exist but p5 does not, the block breaks with id set
      // to R.id.p5. The nickname and unread-count views are then never looked up.
      id = R.id.p5;
      AppCompatImageView ivAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar4 == null) {
        break missingId;
      }

      id = R.id.a95;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.aa3;
      TextView tvUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadNum == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new ConversationItemBinding((ConstraintLayout) rootView, civAvatar, ivAvatar1,
          ivAvatar2, ivAvatar3, ivAvatar4, tvNickName, tvUnreadNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
