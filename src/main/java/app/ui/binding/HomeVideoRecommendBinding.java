/*
 * Binds a home video recommendation item: call and chat buttons, a region icon and text, an
 * avatar, status views and text, a live-status row, a nickname and an SVGA animation view. inflate
 * produces the layout and passes its root to bind. bind resolves the eleven required children in a
 * fixed order and reaches the private constructor only after every lookup succeeds. The resulting
 * object just holds those references for callers, with no further state or behavior.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.view.DefaultImageView;
import app.cylatix.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class HomeVideoRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnCall;

  @NonNull
  public final ImageView btnChat;

  @NonNull
  public final ImageView ivRegion;

  /**
   * Declared as a plain View, so a view of any class with this id is accepted and callers get only
   * the View API.
   */
  @NonNull
  public final View ivStatus;

  @NonNull
  public final DefaultImageView rivHomeVideoRecommendAvatar;

  @NonNull
  public final LinearLayout statusView;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final LinearLayout tvLiveStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvStatus;

  private HomeVideoRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnCall, @NonNull ImageView btnChat, @NonNull ImageView ivRegion,
      @NonNull View ivStatus, @NonNull DefaultImageView rivHomeVideoRecommendAvatar,
      @NonNull LinearLayout statusView, @NonNull SVGAImageView svga,
      @NonNull LinearLayout tvLiveStatus, @NonNull TextView tvNickname, @NonNull TextView tvRegion,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.ivRegion = ivRegion;
    this.ivStatus = ivStatus;
    this.rivHomeVideoRecommendAvatar = rivHomeVideoRecommendAvatar;
    this.statusView = statusView;
    this.svga = svga;
    this.tvLiveStatus = tvLiveStatus;
    this.tvNickname = tvNickname;
    this.tvRegion = tvRegion;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment happens below, and only then
    // must parent be non-null.
    View root = inflater.inflate(R.layout.b9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order, and the first null breaks out while id still holds the failing
      // constant. For example, a missing svga view leaves id at R.id.a3m and skips the four
      // lookups after it.
      id = R.id.btnCall;
      FrameLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.dv;
      ImageView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.sb;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.sd;
      View ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.zo;
      // The assignment casts to DefaultImageView. A view of another class under this id throws
      // ClassCastException instead of the missing-view NullPointerException.
      DefaultImageView rivHomeVideoRecommendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivHomeVideoRecommendAvatar == null) {
        break missingId;
      }

      id = R.id.a37;
      LinearLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.a3m;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.a8j;
      LinearLayout tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.abo;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.abw;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.a_7;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout. Calling bind on any
      // other view fails here, after all child lookups have passed.
      return new HomeVideoRecommendBinding((ConstraintLayout) rootView, btnCall, btnChat, ivRegion,
          ivStatus, rivHomeVideoRecommendAvatar, statusView, svga, tvLiveStatus, tvNickname,
          tvRegion, tvStatus);
    }
    // Reached only through a break. It turns the remembered id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
