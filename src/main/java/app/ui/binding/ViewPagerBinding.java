/*
 * Binds the R.layout.y2 layout, a ConstraintLayout root holding one ViewPager2 at R.id.ark;
 * inflate builds the tree and bind resolves that child, throwing NullPointerException naming the
 * id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.cylatix.sweet.R;

public final class ViewPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child reference; adapter and page callbacks are configured through it by the
     * caller.
     */
    @NonNull
    public final ViewPager2 vp;

    private ViewPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 vp) {
        this.rootView = rootView;
        this.vp = vp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so bind gets the new root instead of the parent; with attachToParent
     * true, a null parent makes addView throw NullPointerException.
     */
    @NonNull
    public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.y2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerBinding bind(@NonNull View rootView) {
        int id = R.id.ark;
        // A view of another class at R.id.ark throws ClassCastException here before the null check
        // runs.
        ViewPager2 vp = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
        if (vp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ViewPagerBinding((ConstraintLayout) rootView, vp);
    }
}
