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

/**
 * Binds R.layout.bb using a subset of the ids in HomeVideoRecommendBinding2 (btnCall, sb, zo, a3m,
 * a8j, abo, abw), with the same field names and types. Code that touches only these fields reads
 * the same for either binding.
 */
public final class CompactHomeVideoBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final FrameLayout btnCall;
    public final ImageView ivRegion;
    public final DefaultImageView rivHomeVideoRecommendAvatar;
    public final SVGAImageView svga;
    public final LinearLayout tvLiveStatus;
    public final TextView tvNickname;
    public final TextView tvRegion;

    /**
     * tvNickname and tvRegion are adjacent TextView parameters, so swapping them compiles
     * silently.
     */
    private CompactHomeVideoBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, DefaultImageView defaultImageView, SVGAImageView sVGAImageView, LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.btnCall = frameLayout;
        this.ivRegion = imageView;
        this.rivHomeVideoRecommendAvatar = defaultImageView;
        this.svga = sVGAImageView;
        this.tvLiveStatus = linearLayout;
        this.tvNickname = textView;
        this.tvRegion = textView2;
    }

    public static CompactHomeVideoBinding bind(View view) {
        // The first null lookup ends the chain, and the throw reports the id held in i at that
        // moment.
        int i = R.id.btnCall;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.btnCall);
        if (frameLayout != null) {
            i = R.id.sb;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.sb);
            if (imageView != null) {
                i = R.id.zo;
                DefaultImageView defaultImageView = (DefaultImageView) ViewBindings.findChildViewById(view, R.id.zo);
                if (defaultImageView != null) {
                    i = R.id.a3m;
                    SVGAImageView sVGAImageView = (SVGAImageView) ViewBindings.findChildViewById(view, R.id.a3m);
                    if (sVGAImageView != null) {
                        i = R.id.a8j;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.a8j);
                        if (linearLayout != null) {
                            i = R.id.abo;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.abo);
                            if (textView != null) {
                                i = R.id.abw;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.abw);
                                if (textView2 != null) {
                                    // If the layout root changes type, this cast fails with
                                    // ClassCastException, not NullPointerException.
                                    return new CompactHomeVideoBinding((ConstraintLayout) view, frameLayout, imageView, defaultImageView, sVGAImageView, linearLayout, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static CompactHomeVideoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CompactHomeVideoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params. If z is true and viewGroup is null, addView
        // throws.
        View inflate = layoutInflater.inflate(R.layout.bb, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
