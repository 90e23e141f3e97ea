/*
 * Binds one message list row from R.layout.av: avatar, unread dot, preview text, nickname, time
 * and unread count. The inflate overloads create the row and pass it to bind, which looks up six
 * child ids and throws NullPointerException naming the first absent one. The row's background
 * field is not looked up: bind takes the root itself, cast to ConstraintLayout, and stores it as
 * both the root and the background field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

public final class MessageItemBinding implements ViewBinding {
    /**
     * Refers to the same object as llMessageBg; getRoot returns this instance.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView civAvatar;

    /**
     * Identical to the root rather than a child, so changing its background, padding or click
     * listener changes the whole row.
     */
    @NonNull
    public final ConstraintLayout llMessageBg;

    /**
     * Held as a plain View, so any view class is accepted at R.id.xy and no cast can fail for it.
     */
    @NonNull
    public final View point;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUnreadNum;

    /**
     * Called only from bind, which passes the root in both the rootView and llMessageBg slots.
     */
    private MessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView civAvatar,
            @NonNull ConstraintLayout llMessageBg, @NonNull View point,
            @NonNull TextView tvContent, @NonNull TextView tvNickName,
            @NonNull TextView tvTime, @NonNull TextView tvUnreadNum) {
        this.rootView = rootView;
        this.civAvatar = civAvatar;
        this.llMessageBg = llMessageBg;
        this.point = point;
        this.tvContent = tvContent;
        this.tvNickName = tvNickName;
        this.tvTime = tvTime;
        this.tvUnreadNum = tvUnreadNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses attachToRoot false and attaches by hand so the inflated row, not the parent, is what
     * bind receives; a parent still provides layout params, which a list adapter needs to size
     * rows. attachToParent true with a null parent throws NullPointerException.
     */
    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.av, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root cast happens right after the avatar lookup, so a root that is not a
     * ConstraintLayout throws ClassCastException before the dot, text, time and count lookups run.
     */
    @NonNull
    public static MessageItemBinding bind(@NonNull View rootView) {
        int id = R.id.gm;
        ImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
        if (civAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root layout itself serves as the message background
        ConstraintLayout llMessageBg = (ConstraintLayout) rootView;
        id = R.id.xy;
        View point = ViewBindings.findChildViewById(rootView, id);
        if (point == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.a6s;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.a95;
        TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
        if (tvNickName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.a_i;
        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.aa3;
        TextView tvUnreadNum = ViewBindings.findChildViewById(rootView, id);
        if (tvUnreadNum == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Passing llMessageBg twice makes getRoot() and llMessageBg the same instance.
        return new MessageItemBinding(llMessageBg, civAvatar, llMessageBg, point,
                tvContent, tvNickName, tvTime, tvUnreadNum);
    }
}
