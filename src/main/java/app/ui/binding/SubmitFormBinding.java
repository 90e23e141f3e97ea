package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

/**
 * Binds R.layout.xh. The title bar is an included layout, exposed as a nested TitleBarBinding
 * rather than as a view.
 */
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
    public final TitleBarBinding viewTitleBar;

    /**
     * There are eight TextView parameters in a row. Their order must match btnSubmit, tvCheckBox,
     * tvDesc1 to tvDesc5 and tvTitle, or texts land in the wrong fields with no compile error.
     */
    private SubmitFormBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TitleBarBinding titleBarBinding) {
        this.rootView = constraintLayout;
        this.btnSubmit = textView;
        this.tvCheckBox = textView2;
        this.tvDesc1 = textView3;
        this.tvDesc2 = textView4;
        this.tvDesc3 = textView5;
        this.tvDesc4 = textView6;
        this.tvDesc5 = textView7;
        this.tvTitle = textView8;
        this.viewTitleBar = titleBarBinding;
    }

    public static SubmitFormBinding bind(View view) {
        // i follows the lookup in progress, so the exception names the first missing id.
        int i = R.id.f1;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.f1);
        if (textView != null) {
            i = R.id.a6l;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.a6l);
            if (textView2 != null) {
                i = R.id.a6z;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.a6z);
                if (textView3 != null) {
                    i = R.id.a70;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.a70);
                    if (textView4 != null) {
                        i = R.id.a71;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.a71);
                        if (textView5 != null) {
                            i = R.id.a72;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.a72);
                            if (textView6 != null) {
                                i = R.id.a73;
                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.a73);
                                if (textView7 != null) {
                                    i = R.id.a_p;
                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.a_p);
                                    if (textView8 != null) {
                                        i = R.id.ar9;
                                        // This is found as a plain View. Only the presence of the
                                        // included root is checked here; its children are bound by
                                        // TitleBarBinding.bind.
                                        View findChildViewById = ViewBindings.findChildViewById(view, R.id.ar9);
                                        if (findChildViewById != null) {
                                            // TitleBarBinding.bind runs last, after all TextViews
                                            // were found. Any exception it throws propagates out
                                            // of this bind call.
                                            return new SubmitFormBinding((ConstraintLayout) view, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, TitleBarBinding.bind(findChildViewById));
                                        }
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

    public static SubmitFormBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SubmitFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params. When z is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.xh, viewGroup, false);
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
