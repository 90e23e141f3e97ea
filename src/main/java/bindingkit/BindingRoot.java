package bindingkit;

import androidx.viewbinding.ViewBinding;

/** The bindings that implement this are view bindings: one type with {@link ViewBinding}. */
public interface BindingRoot extends ViewBinding {
}
