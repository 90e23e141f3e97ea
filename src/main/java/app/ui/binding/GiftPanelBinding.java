/*
 * Exposes twelve child views of one inflated layout as public final fields, among them a GiftView,
 * a RadioGroup and four RadioButtons. inflate expands the layout and calls bind, which finds every
 * child by id in a fixed sequence. bind constructs the binding only when all twelve are present,
 * so callers never see a null field. The first missing id aborts binding with a
 * NullPointerException naming that resource.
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

import com.syveza.app.mvp.view.GiftView;

public final class GiftPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSendGift;

  /**
   * Typed as GiftView; if the view under R.id.mx is some other class, the assignment in bind
   * throws ClassCastException rather than yielding null.
   */
  @NonNull
  public final GiftView gvIM;

  @NonNull
  public final ImageView ivRecharge;

  @NonNull
  public final LinearLayout llGiftRadio;

  @NonNull
  public final LinearLayout llGiftRecharge;

  /**
   * The four RadioButtons and rgGift are bound as separate fields; bind does not check how they
   * are nested, only that each id exists under the root.
   */
  @NonNull
  public final RadioButton rbtnGift1;

  @NonNull
  public final RadioButton rbtnGift11;

  @NonNull
  public final RadioButton rbtnGift33;

  @NonNull
  public final RadioButton rbtnGift77;

  @NonNull
  public final RadioGroup rgGift;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvYueXiaBalance;

  private GiftPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSendGift,
      @NonNull GiftView gvIM, @NonNull ImageView ivRecharge,
      @NonNull LinearLayout llGiftRadio, @NonNull LinearLayout llGiftRecharge,
      @NonNull RadioButton rbtnGift1, @NonNull RadioButton rbtnGift11,
      @NonNull RadioButton rbtnGift33, @NonNull RadioButton rbtnGift77,
      @NonNull RadioGroup rgGift, @NonNull TextView tvGiftTitle,
      @NonNull TextView tvYueXiaBalance) {
    this.rootView = rootView;
    this.btnSendGift = btnSendGift;
    this.gvIM = gvIM;
    this.ivRecharge = ivRecharge;
    this.llGiftRadio = llGiftRadio;
    this.llGiftRecharge = llGiftRecharge;
    this.rbtnGift1 = rbtnGift1;
    this.rbtnGift11 = rbtnGift11;
    this.rbtnGift33 = rbtnGift33;
    this.rbtnGift77 = rbtnGift77;
    this.rgGift = rgGift;
    this.tvGiftTitle = tvGiftTitle;
    this.tvYueXiaBalance = tvYueXiaBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as passing a null parent and false, for callers that attach the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root rather than
    // parent, which bind needs in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.sj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing;
      // reordering them changes only the error message, not whether binding succeeds.
      id = R.id.ex;
      TextView btnSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.mx;
      GiftView gvIM = ViewBindings.findChildViewById(rootView, id);
      if (gvIM == null) {
        break missingId;
      }

      id = R.id.qr;
      ImageView ivRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivRecharge == null) {
        break missingId;
      }

      id = R.id.td;
      LinearLayout llGiftRadio = ViewBindings.findChildViewById(rootView, id);
      if (llGiftRadio == null) {
        break missingId;
      }

      id = R.id.te;
      LinearLayout llGiftRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llGiftRecharge == null) {
        break missingId;
      }

      id = R.id.yu;
      RadioButton rbtnGift1 = ViewBindings.findChildViewById(rootView, id);
      if (rbtnGift1 == null) {
        break missingId;
      }

      id = R.id.yv;
      RadioButton rbtnGift11 = ViewBindings.findChildViewById(rootView, id);
      if (rbtnGift11 == null) {
        break missingId;
      }

      id = R.id.yw;
      RadioButton rbtnGift33 = ViewBindings.findChildViewById(rootView, id);
      if (rbtnGift33 == null) {
        break missingId;
      }

      id = R.id.yx;
      RadioButton rbtnGift77 = ViewBindings.findChildViewById(rootView, id);
      if (rbtnGift77 == null) {
        break missingId;
      }

      id = R.id.zh;
      RadioGroup rgGift = ViewBindings.findChildViewById(rootView, id);
      if (rgGift == null) {
        break missingId;
      }

      id = R.id.a7m;
      TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.aak;
      TextView tvYueXiaBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvYueXiaBalance == null) {
        break missingId;
      }

      return new GiftPanelBinding((ConstraintLayout) rootView, btnSendGift, gvIM, ivRecharge,
          llGiftRadio, llGiftRecharge, rbtnGift1, rbtnGift11, rbtnGift33, rbtnGift77, rgGift,
          tvGiftTitle, tvYueXiaBalance);
    }
    // getResourceName turns the numeric id into its readable resource name for the message; this
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
