package b2;

import androidx.viewbinding.ViewBinding;

/** The bindings that implement this are view bindings: one type with {@link ViewBinding}. */
public interface aasdds_2 extends ViewBinding {
}
