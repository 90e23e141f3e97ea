/*
 * Holds typed references to the views of the R.layout.a2 screen, so callers reach each child
 * without their own lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind searches the root for eleven child ids in a fixed order and throws NullPointerException
 * naming the first id it cannot find. It then casts the root to ConstraintLayout, so the layout's
 * top element must be one. All references are final and set once by the private constructor, so a
 * binding keeps the views of the single tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

import com.syveza.app.utils.StatusBarView;

public final class AnonymousPostBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the value of getRoot; callers add this view to a window or
     * container, since the binding itself is not a view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnTitleBack;

    @NonNull
    public final EditText editAnon;

    @NonNull
    public final AppCompatImageView ivAnonWarn;

    @NonNull
    public final RecyclerView rvAnonReport;

    /**
     * The layout must declare com.syveza.app.utils.StatusBarView at R.id.a37, or the cast in bind()
     * throws ClassCastException.
     */
    @NonNull
    public final StatusBarView statusView;

    @NonNull
    public final TextView tvAnonAlbumTitle;

    @NonNull
    public final TextView tvAnonPostTitle;

    @NonNull
    public final TextView tvAnonWarn;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ConstraintLayout viewTitleBar;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so none of the public
     * fields can hold null.
     */
    private AnonymousPostBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnTitleBack,
            @NonNull EditText editAnon, @NonNull AppCompatImageView ivAnonWarn,
            @NonNull RecyclerView rvAnonReport, @NonNull StatusBarView statusView,
            @NonNull TextView tvAnonAlbumTitle, @NonNull TextView tvAnonPostTitle,
            @NonNull TextView tvAnonWarn, @NonNull TextView tvSubmit, @NonNull TextView tvTitle,
            @NonNull ConstraintLayout viewTitleBar) {
        this.rootView = rootView;
        this.btnTitleBack = btnTitleBack;
        this.editAnon = editAnon;
        this.ivAnonWarn = ivAnonWarn;
        this.rvAnonReport = rvAnonReport;
        this.statusView = statusView;
        this.tvAnonAlbumTitle = tvAnonAlbumTitle;
        this.tvAnonPostTitle = tvAnonPostTitle;
        this.tvAnonWarn = tvAnonWarn;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
        this.viewTitleBar = viewTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must place getRoot() itself.
     */
    @NonNull
    public static AnonymousPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to LayoutInflater even when attaching, because LayoutInflater returns the
     * parent instead of the new view when it attaches; passing parent still lets the root take
     * layout params from it. With attachToParent true the parent must be non-null, or addView
     * throws NullPointerException.
     */
    @NonNull
    public static AnonymousPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.a2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated tree whose ids match, for example one created by a fragment or
     * adapter. The single id variable is reassigned before each lookup so the failure message can
     * resolve the exact missing id through getResourceName; lookups after the first missing view
     * are never attempted.
     */
    @NonNull
    public static AnonymousPostBinding bind(@NonNull View rootView) {
        int id = R.id.fo;
        TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
        if (btnTitleBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.jj;
        EditText editAnon = ViewBindings.findChildViewById(rootView, id);
        if (editAnon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ri;
        AppCompatImageView ivAnonWarn = ViewBindings.findChildViewById(rootView, id);
        if (ivAnonWarn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.a0c;
        RecyclerView rvAnonReport = ViewBindings.findChildViewById(rootView, id);
        if (rvAnonReport == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.a37;
        StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
        if (statusView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.aar;
        TextView tvAnonAlbumTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvAnonAlbumTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.aas;
        TextView tvAnonPostTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvAnonPostTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.aat;
        TextView tvAnonWarn = ViewBindings.findChildViewById(rootView, id);
        if (tvAnonWarn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.a_a;
        TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
        if (tvSubmit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.apn;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ar9;
        ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
        if (viewTitleBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast runs only after all eleven children were found, so a tree with the right
        // children under a non-ConstraintLayout root still fails here with ClassCastException.
        return new AnonymousPostBinding((ConstraintLayout) rootView, btnTitleBack, editAnon, ivAnonWarn,
                rvAnonReport, statusView, tvAnonAlbumTitle, tvAnonPostTitle, tvAnonWarn, tvSubmit,
                tvTitle, viewTitleBar);
    }
}
