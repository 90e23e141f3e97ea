/*
 * Collects typed references to fourteen child views of a layout rooted at a ConstraintLayout:
 * FrameLayouts, ImageViews, TextViews, LinearLayouts, a plain View, an inner ConstraintLayout, a
 * DefaultImageView and an SVGAImageView. inflate creates the view without attaching it, adds it to
 * the given parent when asked, and passes it to bind. bind resolves the children one at a time in
 * a fixed order and returns a binding only when every one is present. Otherwise it throws
 * NullPointerException naming the first absent id, so callers never see a binding with null
 * fields.
 */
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

public final class HomeVideoRecommendBinding2 implements ViewBinding {

    /**
     * Holds the view passed to bind, already cast to ConstraintLayout, and is returned by getRoot.
     */
    private final ConstraintLayout rootView;
    public final FrameLayout btnCall;
    public final ImageView btnChat;
    public final ImageView ivRegion;
    /**
     * Declared as a plain View, so the lookup only requires that something with this id exists.
     * Using type-specific methods needs a cast at the call site.
     */
    public final View ivStatus;
    public final AppCompatImageView ivVideoCover;
    /**
     * A ConstraintLayout nested inside the root. It is a different object from rootView even
     * though both have the same type.
     */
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
     * Parameters are positional and several share a type (three TextViews, two ImageViews, two
     * FrameLayouts, two LinearLayouts). Reordering them still compiles but swaps fields.
     */
    private HomeVideoRecommendBinding2(ConstraintLayout rootView, FrameLayout btnCall, ImageView btnChat, ImageView ivRegion, View ivStatus, AppCompatImageView ivVideoCover, ConstraintLayout normalLayout, DefaultImageView rivHomeVideoRecommendAvatar, LinearLayout statusView, SVGAImageView svga, LinearLayout tvLiveStatus, TextView tvNickname, TextView tvRegion, TextView tvStatus, FrameLayout videoCover) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.btnChat = btnChat;
        this.ivRegion = ivRegion;
        this.ivStatus = ivStatus;
        this.ivVideoCover = ivVideoCover;
        this.normalLayout = normalLayout;
        this.rivHomeVideoRecommendAvatar = rivHomeVideoRecommendAvatar;
        this.statusView = statusView;
        this.svga = svga;
        this.tvLiveStatus = tvLiveStatus;
        this.tvNickname = tvNickname;
        this.tvRegion = tvRegion;
        this.tvStatus = tvStatus;
        this.videoCover = videoCover;
    }

    /**
     * findChildViewById is generic and the cast happens at each assignment, so a view of the wrong
     * class at one of these ids throws ClassCastException on that line, not NullPointerException.
     * Example: if every view up to statusView is found but R.id.a3m is missing, id is R.id.a3m at
     * the throw, and the lookups from R.id.a8j through R.id.aqk never run.
     */
    public static HomeVideoRecommendBinding2 bind(View view) {
        // id tracks the id being looked up. On the first null result, the nesting falls through to
        // the throw, which reports that id. Lookups after the first miss never run, so only one
        // missing view is reported per failure.
        int id = R.id.btnCall;
        FrameLayout btnCall = ViewBindings.findChildViewById(view, R.id.btnCall);
        if (btnCall != null) {
            id = R.id.dv;
            ImageView btnChat = ViewBindings.findChildViewById(view, R.id.dv);
            if (btnChat != null) {
                id = R.id.sb;
                ImageView ivRegion = ViewBindings.findChildViewById(view, R.id.sb);
                if (ivRegion != null) {
                    id = R.id.sd;
                    View ivStatus = ViewBindings.findChildViewById(view, R.id.sd);
                    if (ivStatus != null) {
                        id = R.id.rb;
                        AppCompatImageView ivVideoCover = ViewBindings.findChildViewById(view, R.id.rb);
                        if (ivVideoCover != null) {
                            id = R.id.wy;
                            ConstraintLayout normalLayout = ViewBindings.findChildViewById(view, R.id.wy);
                            if (normalLayout != null) {
                                id = R.id.zo;
                                DefaultImageView rivHomeVideoRecommendAvatar = ViewBindings.findChildViewById(view, R.id.zo);
                                if (rivHomeVideoRecommendAvatar != null) {
                                    id = R.id.a37;
                                    LinearLayout statusView = ViewBindings.findChildViewById(view, R.id.a37);
                                    if (statusView != null) {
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
                                                        id = R.id.a_7;
                                                        TextView tvStatus = ViewBindings.findChildViewById(view, R.id.a_7);
                                                        if (tvStatus != null) {
                                                            id = R.id.aqk;
                                                            FrameLayout videoCover = ViewBindings.findChildViewById(view, R.id.aqk);
                                                            if (videoCover != null) {
                                                                // Reached only when all fourteen lookups succeeded.
                                                                // The cast requires the root of the bound view to be
                                                                // a ConstraintLayout.
                                                                return new HomeVideoRecommendBinding2((ConstraintLayout) view, btnCall, btnChat, ivRegion, ivStatus, ivVideoCover, normalLayout, rivHomeVideoRecommendAvatar, statusView, svga, tvLiveStatus, tvNickname, tvRegion, tvStatus, videoCover);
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
        // getResourceName turns id into its full package:type/entry name, so the message identifies
        // the missing view without a numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Without a parent nothing is attached, and the root gets no parent layout params.
     */
    public static HomeVideoRecommendBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static HomeVideoRecommendBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. When attachToParent is
        // true the view is added afterwards, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.b_, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding immediately makes a layout that lacks a required id fail at inflation.
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root view, which callers add to or remove from a hierarchy as a whole.
        return this.rootView;
    }
}
