package b2;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Child lookup for some view bindings: {@link ViewBindings#findChildViewById}. */
public final class zxcxcac_2 {
  private zxcxcac_2() {
  }

  public static View aasdds(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
