/*
 * Gives typed access to seven child views of layout R.layout.xq under a ConstraintLayout root:
 * three ConstraintLayout containers and four SwitchButton toggles. inflate builds the tree and
 * passes it to bind. bind checks each id in a fixed order and throws, naming the first absent one,
 * so a returned instance always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

import com.syveza.app.mvp.view.SwitchButton;

/**
 * 对应布局文件: R.layout.xq
 */
public final class NotificationSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clPostLike;

    @NonNull
    public final ConstraintLayout clSystemMessage;

    @NonNull
    public final ConstraintLayout clUserFollow;

    /**
     * There are four switch fields but only three ConstraintLayout fields; no cl field corresponds
     * by name to sbImMessage.
     */
    @NonNull
    public final SwitchButton sbImMessage;

    @NonNull
    public final SwitchButton sbPostLike;

    @NonNull
    public final SwitchButton sbSystemMessage;

    @NonNull
    public final SwitchButton sbUserFollow;

    /**
     * Private; reachable only through bind.
     */
    private NotificationSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPostLike, @NonNull ConstraintLayout clSystemMessage,
            @NonNull ConstraintLayout clUserFollow, @NonNull SwitchButton sbImMessage,
            @NonNull SwitchButton sbPostLike, @NonNull SwitchButton sbSystemMessage,
            @NonNull SwitchButton sbUserFollow) {
        this.rootView = rootView;
        this.clPostLike = clPostLike;
        this.clSystemMessage = clSystemMessage;
        this.clUserFollow = clUserFollow;
        this.sbImMessage = sbImMessage;
        this.sbPostLike = sbPostLike;
        this.sbSystemMessage = sbSystemMessage;
        this.sbUserFollow = sbUserFollow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving attachment and layout params to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // addView does the attaching rather than the inflater, so bind always receives the layout
        // root. Passing true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.xq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationSettingsBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it identifies the first missing view.
        int id;
        missingId: {
            id = R.id.h9;
            // Lookups search beneath rootView only; a view of another class with this id throws
            // ClassCastException at the assignment.
            ConstraintLayout clPostLike = ViewBindings.findChildViewById(rootView, id);
            if (clPostLike == null) {
                break missingId;
            }

            id = R.id.hb;
            ConstraintLayout clSystemMessage = ViewBindings.findChildViewById(rootView, id);
            if (clSystemMessage == null) {
                break missingId;
            }

            id = R.id.hd;
            ConstraintLayout clUserFollow = ViewBindings.findChildViewById(rootView, id);
            if (clUserFollow == null) {
                break missingId;
            }

            id = R.id.a0x;
            SwitchButton sbImMessage = ViewBindings.findChildViewById(rootView, id);
            if (sbImMessage == null) {
                break missingId;
            }

            id = R.id.a0y;
            SwitchButton sbPostLike = ViewBindings.findChildViewById(rootView, id);
            if (sbPostLike == null) {
                break missingId;
            }

            id = R.id.a10;
            SwitchButton sbSystemMessage = ViewBindings.findChildViewById(rootView, id);
            if (sbSystemMessage == null) {
                break missingId;
            }

            id = R.id.a11;
            SwitchButton sbUserFollow = ViewBindings.findChildViewById(rootView, id);
            if (sbUserFollow == null) {
                break missingId;
            }

            // The root is cast only after all seven lookups; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new NotificationSettingsBinding((ConstraintLayout) rootView, clPostLike,
                    clSystemMessage, clUserFollow, sbImMessage, sbPostLike, sbSystemMessage,
                    sbUserFollow);
        }
        // Turns the id into its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
