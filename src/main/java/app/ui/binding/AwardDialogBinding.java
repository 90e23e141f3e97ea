/*
 * Gives typed access to the five child views of layout R.layout.dh, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and hand it to bind. bind looks
 * each child up by id in a fixed order and builds the binding only when all five are present;
 * otherwise it throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

/**
 * 对应布局文件: R.layout.dh
 */
public final class AwardDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final AppCompatImageView ivAward;

    @NonNull
    public final TextView tvAward;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout viewContent;

    private AwardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
            @NonNull AppCompatImageView ivAward, @NonNull TextView tvAward,
            @NonNull TextView tvTitle, @NonNull LinearLayout viewContent) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivAward = ivAward;
        this.tvAward = tvAward;
        this.tvTitle = tvTitle;
        this.viewContent = viewContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AwardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AwardDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; addView below does that when requested, while
        // passing parent still lets the inflater build layout params suited to it. A true flag
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AwardDialogBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id last tried, so a break leaves it naming the first missing view.
        // Each lookup searches only beneath rootView, and a view of the wrong class fails the
        // assignment with ClassCastException instead.
        missingId: {
            id = R.id.fb;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.rk;
            AppCompatImageView ivAward = ViewBindings.findChildViewById(rootView, id);
            if (ivAward == null) {
                break missingId;
            }

            id = R.id.aax;
            TextView tvAward = ViewBindings.findChildViewById(rootView, id);
            if (tvAward == null) {
                break missingId;
            }

            id = R.id.apn;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.ar1;
            LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
            if (viewContent == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new AwardDialogBinding((ConstraintLayout) rootView, btnConfirm, ivAward, tvAward,
                    tvTitle, viewContent);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
