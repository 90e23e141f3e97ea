package bindingkit;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Child lookup for some view bindings: {@link ViewBindings#findChildViewById}. */
public final class BindingViews {
  private BindingViews() {
  }

  public static View findChildView(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
