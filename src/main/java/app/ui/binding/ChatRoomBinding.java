/*
 * Binds the R.layout.xc chat screen, giving typed access to its title bar, message list, refresh
 * container, input field and tip area. The two inflate overloads create the tree and pass it to
 * bind, which looks up thirteen child ids in order and throws NullPointerException naming the
 * first absent id. The list is the project's MyRecyclerView and the refresh container is
 * SmartRefreshLayout from the scwang library, so the layout must use those classes or subclasses
 * at their ids. The root is cast to ConstraintLayout last, after every child lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.view.MyRecyclerView;
import app.cylatix.sweet.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ChatRoomBinding implements ViewBinding {
    /**
     * Returned by getRoot; this is the view a caller attaches, for example as an activity's
     * content view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomView;

    @NonNull
    public final ImageView btnSend;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivReset;

    @NonNull
    public final FrameLayout keyboardView;

    @NonNull
    public final MyRecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final FrameLayout tipView;

    /**
     * Despite its prefix this field is an ImageView, so the element at R.id.a9z must be an
     * ImageView or subclass; a TextView there fails with ClassCastException during bind.
     */
    @NonNull
    public final ImageView tvRole;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ConstraintLayout viewTitleBar;

    /**
     * Private so that instances come only from bind, which guarantees every argument is non-null
     * before construction.
     */
    private ChatRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomView,
            @NonNull ImageView btnSend, @NonNull EditText etContent, @NonNull ImageView ivBack,
            @NonNull ImageView ivReset, @NonNull FrameLayout keyboardView,
            @NonNull MyRecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull FrameLayout tipView, @NonNull ImageView tvRole, @NonNull TextView tvTip,
            @NonNull TextView tvTitle, @NonNull ConstraintLayout viewTitleBar) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.btnSend = btnSend;
        this.etContent = etContent;
        this.ivBack = ivBack;
        this.ivReset = ivReset;
        this.keyboardView = keyboardView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tipView = tipView;
        this.tvRole = tvRole;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.viewTitleBar = viewTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no layout params are derived from a container and the result is
     * unattached.
     */
    @NonNull
    public static ChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calls LayoutInflater with attachToRoot false and attaches separately because LayoutInflater
     * would otherwise return the parent rather than the new root. Supplying parent still generates
     * the root's layout params from it. attachToParent true with a null parent throws
     * NullPointerException at addView.
     */
    @NonNull
    public static ChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.xc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup reassigns id before searching so the thrown message names the view that was
     * missing; binding stops at the first absent id, and lookups are scoped to this root, so the
     * same id in another layout does not interfere.
     */
    @NonNull
    public static ChatRoomBinding bind(@NonNull View rootView) {
        int id = R.id.d8;
        ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
        if (bottomView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ew;
        ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
        if (btnSend == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.jw;
        EditText etContent = ViewBindings.findChildViewById(rootView, id);
        if (etContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.p6;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.qu;
        ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
        if (ivReset == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.sh;
        FrameLayout keyboardView = ViewBindings.findChildViewById(rootView, id);
        if (keyboardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.zc;
        // The generic lookup returns the view typed as MyRecyclerView; a plain RecyclerView at
        // R.id.zc fails with ClassCastException here rather than a null check.
        MyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.a24;
        // Requires the scwang SmartRefreshLayout class, or a subclass, at R.id.a24, for the same
        // cast reason as the list.
        SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (smartRefreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.a58;
        FrameLayout tipView = ViewBindings.findChildViewById(rootView, id);
        if (tipView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.a9z;
        ImageView tvRole = ViewBindings.findChildViewById(rootView, id);
        if (tvRole == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.a_k;
        TextView tvTip = ViewBindings.findChildViewById(rootView, id);
        if (tvTip == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.a_p;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // R.id.ar9 is also the title bar id in the anonymous post layout; the search is confined
        // to this root, so sharing the id between layouts is harmless.
        id = R.id.ar9;
        ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
        if (viewTitleBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must itself be a ConstraintLayout; the cast happens only once every child has
        // been found.
        return new ChatRoomBinding((ConstraintLayout) rootView, bottomView, btnSend, etContent, ivBack, ivReset,
                keyboardView, recyclerView, smartRefreshLayout, tipView, tvRole, tvTip, tvTitle,
                viewTitleBar);
    }
}
