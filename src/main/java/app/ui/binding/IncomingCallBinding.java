/*
 * Exposes the views of the incoming call screen: accept and refuse controls, caller avatar, cover
 * and region images, price display with its free tip block, and a Media3 PlayerView. The inflate
 * overloads create the tree and call bind, which resolves thirteen child ids in a fixed order and
 * throws NullPointerException naming the first one not found. After the lookups the root is cast
 * to ConstraintLayout and stored with the children through the private constructor. Unlike the
 * other bindings its public fields carry no @NonNull annotation, although bind never stores null
 * in them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

/**
 * ViewBinding implementation for layout `R.layout.rp`.
 */
public final class IncomingCallBinding implements ViewBinding {
    /**
     * Root returned by getRoot; callers attach this view, not the individual children.
     */
    @NonNull
    private final ConstraintLayout rootView;

    public final AppCompatImageView btnAccept;
    /**
     * Typed as FrameLayout, so the element at R.id.fk must be a FrameLayout or subclass; click
     * handling is set on this container as a whole.
     */
    public final FrameLayout btnRefuse;

    public final ImageView ivAvatar;
    public final ImageView ivCover;
    public final ImageView ivPrice;
    public final ImageView ivRegion;
    /**
     * The binding only holds the Media3 PlayerView; creating a Player, attaching it and releasing
     * it are left to whoever uses this binding.
     */
    public final PlayerView playerView;
    /**
     * A ConstraintLayout container at R.id.y4 that groups the free tip views; its visibility
     * governs everything inside it.
     */
    public final ConstraintLayout priceFreeTipView;

    public final TextView tvCallStatus;
    public final TextView tvFreeNum;
    public final TextView tvNickname;
    public final TextView tvPrice;


    public final TextView tvPriceFreeTip;



    /**
     * Private and called only from bind, after all thirteen lookups have succeeded, so no argument
     * reaches it as null.
     */
    private IncomingCallBinding(@NonNull ConstraintLayout rootView,
                                AppCompatImageView btnAccept,
                                FrameLayout btnRefuse,
                                ImageView ivAvatar,
                                ImageView ivCover,
                                ImageView ivPrice,
                                ImageView ivRegion,
                                PlayerView playerView,
                                ConstraintLayout priceFreeTipView,
                                TextView tvCallStatus,
                                TextView tvFreeNum,
                                TextView tvNickname,
                                TextView tvPrice,
                                TextView tvPriceFreeTip) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnRefuse = btnRefuse;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.ivPrice = ivPrice;
        this.ivRegion = ivRegion;
        this.playerView = playerView;
        this.priceFreeTipView = priceFreeTipView;
        this.tvCallStatus = tvCallStatus;
        this.tvFreeNum = tvFreeNum;
        this.tvNickname = tvNickname;
        this.tvPrice = tvPrice;
        this.tvPriceFreeTip = tvPriceFreeTip;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no container layout params and stays detached
     * until the caller adds it.
     */
    @NonNull
    public static IncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attaching, because LayoutInflater would return
     * the parent instead of the new root; the parent still supplies layout params. With
     * attachToParent true a null parent makes addView throw NullPointerException.
     */
    @NonNull
    public static IncomingCallBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.rp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is declared once and reassigned before each lookup so the failure message can name the
     * exact missing view; the first absent view ends binding with NullPointerException.
     */
    @NonNull
    public static IncomingCallBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.f5;
        AppCompatImageView btnAccept = ViewBindings.findChildViewById(rootView, id);
        if (btnAccept == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.fk;
        FrameLayout btnRefuse = ViewBindings.findChildViewById(rootView, id);
        if (btnRefuse == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rj;
        ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rs;
        ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
        if (ivCover == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.s_;
        ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
        if (ivPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.sb;
        ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
        if (ivRegion == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The generic lookup types the result as a Media3 PlayerView, so another class at R.id.xx
        // fails with ClassCastException here.
        id = R.id.xx;
        PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
        if (playerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.y4;
        ConstraintLayout priceFreeTipView = ViewBindings.findChildViewById(rootView, id);
        if (priceFreeTipView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ab4;
        TextView tvCallStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvCallStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.a7f;
        TextView tvFreeNum = ViewBindings.findChildViewById(rootView, id);
        if (tvFreeNum == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.abo;
        TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
        if (tvNickname == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.abs;
        TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.abt;
        TextView tvPriceFreeTip = ViewBindings.findChildViewById(rootView, id);
        if (tvPriceFreeTip == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root cast runs after all children were found, so a tree whose top element is not a
        // ConstraintLayout fails only at this point.
        return new IncomingCallBinding((ConstraintLayout) rootView,
                btnAccept, btnRefuse,
                ivAvatar, ivCover, ivPrice, ivRegion,
                playerView, priceFreeTipView,
                tvCallStatus, tvFreeNum, tvNickname, tvPrice, tvPriceFreeTip
               );
    }
}
