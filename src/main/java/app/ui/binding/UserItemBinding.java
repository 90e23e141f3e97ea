/*
 * Binds a user list row from R.layout.bt: avatar, id, name, time and visit texts. The inflate
 * overloads create the row and call bind, which looks up five child ids in order, throws
 * NullPointerException naming the first one not found, and casts the root to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

/**
 * The root is a LinearLayout, so getRoot() returns that type.
 */
public final class UserItemBinding implements ViewBinding {
    /**
     * Declared as LinearLayout to match the cast in bind; this is the view callers attach.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvVisit;

    /**
     * Private; instances come only from bind, after every lookup has returned a view.
     */
    private UserItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
            @NonNull TextView tvId, @NonNull TextView tvName, @NonNull TextView tvTime,
            @NonNull TextView tvVisit) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvId = tvId;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvVisit = tvVisit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the row has no container layout params and is not attached.
     */
    @NonNull
    public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the returned binding wraps the row, not the parent; a given
     * parent still provides layout params. With attachToParent true, parent must be non-null or
     * addView throws.
     */
    @NonNull
    public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Reassigns id before each search so the failure message names the missing view; binding stops
     * at the first absent id.
     */
    @NonNull
    public static UserItemBinding bind(@NonNull View rootView) {
        int id = R.id.p1;
        ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.a8_;
        TextView tvId = ViewBindings.findChildViewById(rootView, id);
        if (tvId == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.a94;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.apl;
        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.aps;
        TextView tvVisit = ViewBindings.findChildViewById(rootView, id);
        if (tvVisit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // A root other than LinearLayout, such as a ConstraintLayout, throws ClassCastException
        // here after all children were found.
        return new UserItemBinding((LinearLayout) rootView, ivAvatar, tvId, tvName, tvTime, tvVisit);
    }
}
