/*
 * Holds typed references to two ImageViews and an SVGAImageView inside a layout rooted at a
 * ConstraintLayout. inflate creates the view detached, attaches it to a parent when asked, and
 * then calls bind. bind looks up the three children in order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaPlaceholderBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    /**
     * imageView and placeHolderImageView share a type, so only the ids used in bind tell them
     * apart.
     */
    public final ImageView imageView;
    public final ImageView placeHolderImageView;
    public final SVGAImageView svgaImageView;

    private SvgaPlaceholderBinding(ConstraintLayout rootView, ImageView imageView, ImageView placeHolderImageView, SVGAImageView svgaImageView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.placeHolderImageView = placeHolderImageView;
        this.svgaImageView = svgaImageView;
    }

    /**
     * Example: if R.id.nr is found but R.id.xw is missing, id is R.id.xw at the throw, and
     * R.id.a3p is never looked up. The root must be a ConstraintLayout for the cast on return.
     */
    public static SvgaPlaceholderBinding bind(View view) {
        // id records the current id so the throw names the first missing view.
        int id = R.id.nr;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.nr);
        if (imageView != null) {
            id = R.id.xw;
            ImageView placeHolderImageView = ViewBindings.findChildViewById(view, R.id.xw);
            if (placeHolderImageView != null) {
                id = R.id.a3p;
                SVGAImageView svgaImageView = ViewBindings.findChildViewById(view, R.id.a3p);
                if (svgaImageView != null) {
                    return new SvgaPlaceholderBinding((ConstraintLayout) view, imageView, placeHolderImageView, svgaImageView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * No parent is given, so the binding's root stays detached.
     */
    public static SvgaPlaceholderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SvgaPlaceholderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.y_, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root view, the same object bind received.
        return this.rootView;
    }
}
