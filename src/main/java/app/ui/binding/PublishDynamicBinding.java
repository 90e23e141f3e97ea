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

/**
 * Binds the views of R.layout.ac. Every field is non-null once bind returns, because any missing
 * view stops construction with an exception.
 */
public final class PublishDynamicBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final TextView btnConfirm;
    public final EditText editRelDyn;
    public final AppCompatImageView flTitleBack;
    public final RecyclerView rvReleDyn;
    public final TextView tvRelTips;
    public final TextView tvTitle;
    public final View viewStatusBar;
    public final ConstraintLayout viewTitleBar;

    /**
     * Arguments are positional and three of them are TextViews. Swapping textView, textView2 and
     * textView3 still compiles but mixes up btnConfirm, tvRelTips and tvTitle.
     */
    private PublishDynamicBinding(ConstraintLayout constraintLayout, TextView textView, EditText editText, AppCompatImageView appCompatImageView, RecyclerView recyclerView, TextView textView2, TextView textView3, View view, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.btnConfirm = textView;
        this.editRelDyn = editText;
        this.flTitleBack = appCompatImageView;
        this.rvReleDyn = recyclerView;
        this.tvRelTips = textView2;
        this.tvTitle = textView3;
        this.viewStatusBar = view;
        this.viewTitleBar = constraintLayout2;
    }

    public static PublishDynamicBinding bind(View view) {
        // i always holds the id of the lookup in progress. When a lookup returns null, the
        // exception names that first missing view; later lookups never run.
        int i = R.id.dx;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.dx);
        if (textView != null) {
            i = R.id.jl;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.jl);
            if (editText != null) {
                i = R.id.m9;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.m9);
                if (appCompatImageView != null) {
                    i = R.id.a0o;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.a0o);
                    if (recyclerView != null) {
                        i = R.id.a9w;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.a9w);
                        if (textView2 != null) {
                            i = R.id.a_p;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.a_p);
                            if (textView3 != null) {
                                i = R.id.aqy;
                                // There is no cast here, so viewStatusBar accepts any View type in
                                // the layout.
                                View findChildViewById = ViewBindings.findChildViewById(view, R.id.aqy);
                                if (findChildViewById != null) {
                                    i = R.id.ar9;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.ar9);
                                    if (constraintLayout != null) {
                                        // The root itself is cast to ConstraintLayout. If the
                                        // layout root has another type, this fails with
                                        // ClassCastException, not the NullPointerException below.
                                        return new PublishDynamicBinding((ConstraintLayout) view, textView, editText, appCompatImageView, recyclerView, textView2, textView3, findChildViewById, constraintLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static PublishDynamicBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PublishDynamicBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed only so the root's layout params are resolved against it. Attaching
        // happens separately, so a false flag leaves the view detached.
        View inflate = layoutInflater.inflate(R.layout.ac, viewGroup, false);
        // When z is true, viewGroup must be non-null or addView throws.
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
