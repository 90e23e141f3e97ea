/*
 * Binds a layout rooted at a ConstraintLayout to eight typed child views: three TextViews, an
 * EditText, an AppCompatImageView, a RecyclerView, a plain View and an inner ConstraintLayout.
 * Callers either use inflate, which inflates detached, attaches to a parent when asked and then
 * calls bind, or call bind on a view they already have. bind fetches the children in declaration
 * order and constructs the binding only when all eight resolve. Otherwise it throws
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

public final class PublishDynamicBinding implements ViewBinding {

    /**
     * Always the same view that bind received, cast to ConstraintLayout, and returned by getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView btnConfirm;
    public final EditText editRelDyn;
    public final AppCompatImageView flTitleBack;
    public final RecyclerView rvReleDyn;
    public final TextView tvRelTips;
    public final TextView tvTitle;
    /**
     * Typed as a plain View, so the lookup checks only that the id is present.
     */
    public final View viewStatusBar;
    /**
     * Kept here as the bare ConstraintLayout. SubmitFormBinding wraps the child with the same id,
     * R.id.ar9, in a nested TitleBarBinding instead.
     */
    public final ConstraintLayout viewTitleBar;

    /**
     * Arguments are positional and three of them are TextViews. Swapping btnConfirm, tvRelTips and
     * tvTitle still compiles but mixes them up.
     */
    private PublishDynamicBinding(ConstraintLayout rootView, TextView btnConfirm, EditText editRelDyn, AppCompatImageView flTitleBack, RecyclerView rvReleDyn, TextView tvRelTips, TextView tvTitle, View viewStatusBar, ConstraintLayout viewTitleBar) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.editRelDyn = editRelDyn;
        this.flTitleBack = flTitleBack;
        this.rvReleDyn = rvReleDyn;
        this.tvRelTips = tvRelTips;
        this.tvTitle = tvTitle;
        this.viewStatusBar = viewStatusBar;
        this.viewTitleBar = viewTitleBar;
    }

    /**
     * Example: if the views for R.id.dx, R.id.jl, R.id.m9 and R.id.a0o are found but R.id.a9w is
     * absent, the message names R.id.a9w. tvTitle, viewStatusBar and viewTitleBar are then never
     * looked up.
     */
    public static PublishDynamicBinding bind(View view) {
        // id always holds the id of the lookup in progress. When a lookup returns null, the
        // exception names that first missing view; later lookups never run.
        int id = R.id.dx;
        TextView btnConfirm = ViewBindings.findChildViewById(view, R.id.dx);
        if (btnConfirm != null) {
            id = R.id.jl;
            EditText editRelDyn = ViewBindings.findChildViewById(view, R.id.jl);
            if (editRelDyn != null) {
                id = R.id.m9;
                AppCompatImageView flTitleBack = ViewBindings.findChildViewById(view, R.id.m9);
                if (flTitleBack != null) {
                    id = R.id.a0o;
                    // Only the RecyclerView's presence is checked. This binding sets no adapter or
                    // layout manager, so callers must set them.
                    RecyclerView rvReleDyn = ViewBindings.findChildViewById(view, R.id.a0o);
                    if (rvReleDyn != null) {
                        id = R.id.a9w;
                        TextView tvRelTips = ViewBindings.findChildViewById(view, R.id.a9w);
                        if (tvRelTips != null) {
                            id = R.id.a_p;
                            TextView tvTitle = ViewBindings.findChildViewById(view, R.id.a_p);
                            if (tvTitle != null) {
                                id = R.id.aqy;
                                View viewStatusBar = ViewBindings.findChildViewById(view, R.id.aqy);
                                if (viewStatusBar != null) {
                                    id = R.id.ar9;
                                    ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(view, R.id.ar9);
                                    if (viewTitleBar != null) {
                                        // The root cast requires a ConstraintLayout. Any other
                                        // root type throws ClassCastException after all lookups
                                        // succeeded.
                                        return new PublishDynamicBinding((ConstraintLayout) view, btnConfirm, editRelDyn, flTitleBack, rvReleDyn, tvRelTips, tvTitle, viewStatusBar, viewTitleBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the result stays detached and its root gets no parent layout
     * params.
     */
    public static PublishDynamicBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PublishDynamicBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.ac, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null or addView throws.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root, whose type matches the cast made in bind.
        return this.rootView;
    }
}
