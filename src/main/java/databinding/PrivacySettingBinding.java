/*
 * Exposes one switch from the privacy-settings layout. inflate() builds the layout, and bind()
 * finds the switch, throwing with the id's resource name if it is missing. The single field is set
 * once and is never null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;
import com.syveza.app.mvp.view.SwitchButton;

/**
 * Typed view references for the privacy settings, layout R.layout.privacy_setting: the "show gift board" switch.
 */
public final class PrivacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the view with id show_gift_board; the layout must declare a SwitchButton at that id,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchButton sbShowSocialInfo;

  private PrivacySettingBinding(@NonNull LinearLayout rootView, @NonNull SwitchButton sbShowSocialInfo) {
    this.rootView = rootView;
    this.sbShowSocialInfo = sbShowSocialInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the XML root are not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added when asked, so bind always receives the inflated layout's
    // root, never the parent.
    View root = inflater.inflate(R.layout.privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacySettingBinding bind(@NonNull View rootView) {
    int id = R.id.show_gift_board;
    SwitchButton sbShowSocialInfo = ViewBindings.findChildViewById(rootView, id);
    if (sbShowSocialInfo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to LinearLayout; another root type throws ClassCastException.
    return new PrivacySettingBinding((LinearLayout) rootView, sbShowSocialInfo);
  }
}
