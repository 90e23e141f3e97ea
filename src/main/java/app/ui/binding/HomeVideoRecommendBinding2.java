package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.view.DefaultImageView;
import app.cylatix.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds R.layout.b_. All fourteen child fields are required, so a layout variant lacking any one
 * of them cannot be bound with this class.
 */
public final class HomeVideoRecommendBinding2 implements ViewBinding {

    private final ConstraintLayout rootView;
    public final FrameLayout btnCall;
    public final ImageView btnChat;
    public final ImageView ivRegion;
    public final View ivStatus;
    public final AppCompatImageView ivVideoCover;
    public final ConstraintLayout normalLayout;
    public final DefaultImageView rivHomeVideoRecommendAvatar;
    public final LinearLayout statusView;
    public final SVGAImageView svga;
    public final LinearLayout tvLiveStatus;
    public final TextView tvNickname;
    public final TextView tvRegion;
    public final TextView tvStatus;
    public final FrameLayout videoCover;

    /**
     * There are fifteen positional arguments with repeated types: two FrameLayouts, two
     * ImageViews, two LinearLayouts, three TextViews and two ConstraintLayouts. A reordered call
     * still compiles but puts views in the wrong fields.
     */
    private HomeVideoRecommendBinding2(ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, View view, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout2, DefaultImageView defaultImageView, LinearLayout linearLayout, SVGAImageView sVGAImageView, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, FrameLayout frameLayout2) {
        this.rootView = constraintLayout;
        this.btnCall = frameLayout;
        this.btnChat = imageView;
        this.ivRegion = imageView2;
        this.ivStatus = view;
        this.ivVideoCover = appCompatImageView;
        this.normalLayout = constraintLayout2;
        this.rivHomeVideoRecommendAvatar = defaultImageView;
        this.statusView = linearLayout;
        this.svga = sVGAImageView;
        this.tvLiveStatus = linearLayout2;
        this.tvNickname = textView;
        this.tvRegion = textView2;
        this.tvStatus = textView3;
        this.videoCover = frameLayout2;
    }

    public static HomeVideoRecommendBinding2 bind(View view) {
        // i tracks the id being looked up. On the first null result, the nesting falls through to
        // the throw, which reports that id. Lookups after the first miss never run, so only one
        // missing view is reported per failure.
        int i = R.id.btnCall;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.btnCall);
        if (frameLayout != null) {
            i = R.id.dv;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.dv);
            if (imageView != null) {
                i = R.id.sb;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.sb);
                if (imageView2 != null) {
                    i = R.id.sd;
                    // This is kept as a plain View with no cast, so ivStatus may be any view type
                    // in the layout.
                    View findChildViewById = ViewBindings.findChildViewById(view, R.id.sd);
                    if (findChildViewById != null) {
                        i = R.id.rb;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.rb);
                        if (appCompatImageView != null) {
                            i = R.id.wy;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.wy);
                            if (constraintLayout != null) {
                                i = R.id.zo;
                                DefaultImageView defaultImageView = (DefaultImageView) ViewBindings.findChildViewById(view, R.id.zo);
                                if (defaultImageView != null) {
                                    i = R.id.a37;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.a37);
                                    if (linearLayout != null) {
                                        i = R.id.a3m;
                                        SVGAImageView sVGAImageView = (SVGAImageView) ViewBindings.findChildViewById(view, R.id.a3m);
                                        if (sVGAImageView != null) {
                                            i = R.id.a8j;
                                            // tvLiveStatus is found as a LinearLayout, not a
                                            // TextView, so TextView methods such as setText are
                                            // not available on it.
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.a8j);
                                            if (linearLayout2 != null) {
                                                i = R.id.abo;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.abo);
                                                if (textView != null) {
                                                    i = R.id.abw;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.abw);
                                                    if (textView2 != null) {
                                                        // tvStatus is looked up after tvRegion. This order
                                                        // only decides which id is reported when several
                                                        // views are missing.
                                                        i = R.id.a_7;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.a_7);
                                                        if (textView3 != null) {
                                                            i = R.id.aqk;
                                                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.aqk);
                                                            if (frameLayout2 != null) {
                                                                // The root is cast to ConstraintLayout only after
                                                                // every child was found. A different root type
                                                                // throws ClassCastException here.
                                                                return new HomeVideoRecommendBinding2((ConstraintLayout) view, frameLayout, imageView, imageView2, findChildViewById, appCompatImageView, constraintLayout, defaultImageView, linearLayout, sVGAImageView, linearLayout2, textView, textView2, textView3, frameLayout2);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns i into its full package:type/entry name, so the message identifies
        // the missing view without a numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static HomeVideoRecommendBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static HomeVideoRecommendBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only supplies layout params. When z is true the
        // view is added afterwards, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.b_, viewGroup, false);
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
