/*
 * Wraps a layout whose root is itself a FrameLayout and exposes that root both through getRoot and
 * as flMatch. inflate creates the view detached and attaches it when asked, and bind only checks
 * for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.cylatix.sweet.R;

public final class FrameBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final FrameLayout flMatch;

    private FrameBinding(FrameLayout rootView, FrameLayout flMatch) {
        this.rootView = rootView;
        this.flMatch = flMatch;
    }

    public static FrameBinding bind(View view) {
        if (view != null) {
            // There is no child lookup because the root view is flMatch. Both fields hold the same
            // object, and a root that is not a FrameLayout throws ClassCastException here.
            FrameLayout flMatch = (FrameLayout) view;
            return new FrameBinding(flMatch, flMatch);
        }
        throw new NullPointerException("rootView");
    }

    public static FrameBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FrameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.aa, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
