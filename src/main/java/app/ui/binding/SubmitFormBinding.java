/*
 * Binds a ConstraintLayout-rooted layout to eight TextViews and a nested title-bar binding.
 * inflate produces the view detached, attaches it when asked and delegates to bind. bind looks up
 * the nine children in order. The last child is handed to TitleBarBinding.bind instead of being
 * kept as a raw view, so the nested binding is built only after every TextView has been found. Any
 * absent child stops the chain with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

public final class SubmitFormBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final TextView btnSubmit;
    public final TextView tvCheckBox;
    public final TextView tvDesc1;
    public final TextView tvDesc2;
    public final TextView tvDesc3;
    public final TextView tvDesc4;
    public final TextView tvDesc5;
    public final TextView tvTitle;
    /**
     * Holds the nested binding built from the R.id.ar9 child, not that child view itself.
     */
    public final TitleBarBinding viewTitleBar;

    /**
     * Eight consecutive TextView parameters are matched by position only. Swapping any two still
     * compiles but mislabels the fields.
     */
    private SubmitFormBinding(ConstraintLayout rootView, TextView btnSubmit, TextView tvCheckBox, TextView tvDesc1, TextView tvDesc2, TextView tvDesc3, TextView tvDesc4, TextView tvDesc5, TextView tvTitle, TitleBarBinding viewTitleBar) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.tvCheckBox = tvCheckBox;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvDesc3 = tvDesc3;
        this.tvDesc4 = tvDesc4;
        this.tvDesc5 = tvDesc5;
        this.tvTitle = tvTitle;
        this.viewTitleBar = viewTitleBar;
    }

    /**
     * Example: if the views for R.id.f1, R.id.a6l, R.id.a6z and R.id.a70 are found but R.id.a71 is
     * missing, the exception names R.id.a71. tvDesc4 onward is never looked up, and
     * TitleBarBinding.bind is never called.
     */
    public static SubmitFormBinding bind(View view) {
        // id follows the lookup in progress, so the exception names the first missing id.
        int id = R.id.f1;
        TextView btnSubmit = ViewBindings.findChildViewById(view, R.id.f1);
        if (btnSubmit != null) {
            id = R.id.a6l;
            TextView tvCheckBox = ViewBindings.findChildViewById(view, R.id.a6l);
            if (tvCheckBox != null) {
                id = R.id.a6z;
                TextView tvDesc1 = ViewBindings.findChildViewById(view, R.id.a6z);
                if (tvDesc1 != null) {
                    id = R.id.a70;
                    TextView tvDesc2 = ViewBindings.findChildViewById(view, R.id.a70);
                    if (tvDesc2 != null) {
                        id = R.id.a71;
                        TextView tvDesc3 = ViewBindings.findChildViewById(view, R.id.a71);
                        if (tvDesc3 != null) {
                            id = R.id.a72;
                            TextView tvDesc4 = ViewBindings.findChildViewById(view, R.id.a72);
                            if (tvDesc4 != null) {
                                id = R.id.a73;
                                TextView tvDesc5 = ViewBindings.findChildViewById(view, R.id.a73);
                                if (tvDesc5 != null) {
                                    id = R.id.a_p;
                                    TextView tvTitle = ViewBindings.findChildViewById(view, R.id.a_p);
                                    if (tvTitle != null) {
                                        id = R.id.ar9;
                                        // Kept as a plain View because it is used only as input to
                                        // TitleBarBinding.bind.
                                        View viewTitleBar = ViewBindings.findChildViewById(view, R.id.ar9);
                                        if (viewTitleBar != null) {
                                            // TitleBarBinding.bind runs inside the return
                                            // expression, so anything it throws propagates out of
                                            // this bind and no SubmitFormBinding is created.
                                            return new SubmitFormBinding((ConstraintLayout) view, btnSubmit, tvCheckBox, tvDesc1, tvDesc2, tvDesc3, tvDesc4, tvDesc5, tvTitle, TitleBarBinding.bind(viewTitleBar));
                                        }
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
     * With no parent, nothing is attached and the root gets no parent layout params.
     */
    public static SubmitFormBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SubmitFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params. When attachToParent is true, viewGroup must be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.xh, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root passed to bind, as a ConstraintLayout.
        return this.rootView;
    }
}
