/*
 * Holds typed references to seven child views of one inflated layout whose root is a
 * ConstraintLayout: a FrameLayout, an ImageView, a DefaultImageView, an SVGAImageView, a
 * LinearLayout and two TextViews. Both inflate overloads inflate the layout detached, attach it to
 * a parent when asked, and hand it to bind. bind looks up the seven children in a fixed order and
 * builds the binding only when all of them are found. A missing child makes bind throw rather than
 * return a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.view.DefaultImageView;
import app.cylatix.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class CompactHomeVideoBinding implements ViewBinding {

    /**
     * The same object that was passed to bind, exposed through getRoot with its concrete
     * ConstraintLayout type.
     */
    private final ConstraintLayout rootView;
    public final FrameLayout btnCall;
    public final ImageView ivRegion;
    public final DefaultImageView rivHomeVideoRecommendAvatar;
    public final SVGAImageView svga;
    public final LinearLayout tvLiveStatus;
    public final TextView tvNickname;
    public final TextView tvRegion;

    /**
     * Private, so bind is the only caller, and it calls this only after every lookup succeeded.
     * Every public field is therefore non-null.
     */
    private CompactHomeVideoBinding(ConstraintLayout rootView, FrameLayout btnCall, ImageView ivRegion, DefaultImageView rivHomeVideoRecommendAvatar, SVGAImageView svga, LinearLayout tvLiveStatus, TextView tvNickname, TextView tvRegion) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.ivRegion = ivRegion;
        this.rivHomeVideoRecommendAvatar = rivHomeVideoRecommendAvatar;
        this.svga = svga;
        this.tvLiveStatus = tvLiveStatus;
        this.tvNickname = tvNickname;
        this.tvRegion = tvRegion;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches below view. The cast on
     * return requires the root to be a ConstraintLayout, or a ClassCastException follows. Example:
     * if btnCall and the R.id.sb view are found but R.id.zo is absent, id is R.id.zo when the
     * nesting falls through, and the message names that resource.
     */
    public static CompactHomeVideoBinding bind(View view) {
        // The first null lookup ends the chain, and the throw reports the id held at that
        // moment.
        int id = R.id.btnCall;
        FrameLayout btnCall = ViewBindings.findChildViewById(view, R.id.btnCall);
        if (btnCall != null) {
            id = R.id.sb;
            ImageView ivRegion = ViewBindings.findChildViewById(view, R.id.sb);
            if (ivRegion != null) {
                id = R.id.zo;
                DefaultImageView rivHomeVideoRecommendAvatar = ViewBindings.findChildViewById(view, R.id.zo);
                if (rivHomeVideoRecommendAvatar != null) {
                    id = R.id.a3m;
                    SVGAImageView svga = ViewBindings.findChildViewById(view, R.id.a3m);
                    if (svga != null) {
                        id = R.id.a8j;
                        LinearLayout tvLiveStatus = ViewBindings.findChildViewById(view, R.id.a8j);
                        if (tvLiveStatus != null) {
                            id = R.id.abo;
                            TextView tvNickname = ViewBindings.findChildViewById(view, R.id.abo);
                            if (tvNickname != null) {
                                id = R.id.abw;
                                TextView tvRegion = ViewBindings.findChildViewById(view, R.id.abw);
                                if (tvRegion != null) {
                                    // Only reached when all seven lookups returned non-null, so
                                    // the binding is never built partly filled.
                                    return new CompactHomeVideoBinding((ConstraintLayout) view, btnCall, ivRegion, rivHomeVideoRecommendAvatar, svga, tvLiveStatus, tvNickname, tvRegion);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies the view by name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * No parent is given, so the root gets no parent layout params and nothing is attached.
     */
    public static CompactHomeVideoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CompactHomeVideoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params. If attachToParent is true and viewGroup is null,
        // addView throws.
        View inflate = layoutInflater.inflate(R.layout.bb, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Running bind on the fresh view means a layout lacking any required id fails here, at
        // inflation time.
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the inflated or bound root, not one of the child fields.
        return this.rootView;
    }
}
