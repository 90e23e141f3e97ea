/*
 * Gives typed access to the fifteen child views of layout R.layout.a7 under a ConstraintLayout
 * root. The title bar comes from an included layout and is exposed as a TitleBarBinding2 rather
 * than a view. inflate produces the tree and calls bind, which checks ids in a fixed order and
 * throws on the first one absent. Otherwise bind hands the included layout to
 * TitleBarBinding2.bind before building the instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

import com.base.common.view.RadiuImageView;
import com.syveza.app.mvp.view.SwitchButton;

/**
 * 对应布局文件: R.layout.a7
 */
public final class ImDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flImDetailsTop;

    @NonNull
    public final ImageView ivIMDetailsSex;

    /**
     * Typed only as View, unlike the other fields, so no subclass API is available through it
     * without a cast.
     */
    @NonNull
    public final View llIMDetailsUser;

    /**
     * RadiuImageView and the SwitchButton below are app widgets from other packages; the binding
     * only finds them and sets no state on them.
     */
    @NonNull
    public final RadiuImageView rivIMDetails;

    /**
     * The five FrameLayout fields are all required; a layout lacking any one of them cannot be
     * bound.
     */
    @NonNull
    public final FrameLayout rlIMDetailsBlock;

    @NonNull
    public final FrameLayout rlIMDetailsChatRule;

    @NonNull
    public final FrameLayout rlIMDetailsClearMessage;

    @NonNull
    public final FrameLayout rlIMDetailsReport;

    @NonNull
    public final FrameLayout rlIMDetailsSetNickname;

    @NonNull
    public final SwitchButton sbIMDetails;

    @NonNull
    public final TextView tvIMDetailsId;

    @NonNull
    public final TextView tvIMDetailsNickname;

    @NonNull
    public final TextView tvIMDetailsRemarks;

    @NonNull
    public final View vImDetailsLine;

    /**
     * A nested binding, not a View; the included title bar's children are reached through it.
     */
    @NonNull
    public final TitleBarBinding2 viewTitleBar;

    /**
     * Private, so the only instances are those bind builds after every lookup has passed.
     */
    private ImDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flImDetailsTop,
            @NonNull ImageView ivIMDetailsSex, @NonNull View llIMDetailsUser,
            @NonNull RadiuImageView rivIMDetails, @NonNull FrameLayout rlIMDetailsBlock,
            @NonNull FrameLayout rlIMDetailsChatRule, @NonNull FrameLayout rlIMDetailsClearMessage,
            @NonNull FrameLayout rlIMDetailsReport, @NonNull FrameLayout rlIMDetailsSetNickname,
            @NonNull SwitchButton sbIMDetails, @NonNull TextView tvIMDetailsId,
            @NonNull TextView tvIMDetailsNickname, @NonNull TextView tvIMDetailsRemarks,
            @NonNull View vImDetailsLine, @NonNull TitleBarBinding2 viewTitleBar) {
        this.rootView = rootView;
        this.flImDetailsTop = flImDetailsTop;
        this.ivIMDetailsSex = ivIMDetailsSex;
        this.llIMDetailsUser = llIMDetailsUser;
        this.rivIMDetails = rivIMDetails;
        this.rlIMDetailsBlock = rlIMDetailsBlock;
        this.rlIMDetailsChatRule = rlIMDetailsChatRule;
        this.rlIMDetailsClearMessage = rlIMDetailsClearMessage;
        this.rlIMDetailsReport = rlIMDetailsReport;
        this.rlIMDetailsSetNickname = rlIMDetailsSetNickname;
        this.sbIMDetails = sbIMDetails;
        this.tvIMDetailsId = tvIMDetailsId;
        this.tvIMDetailsNickname = tvIMDetailsNickname;
        this.tvIMDetailsRemarks = tvIMDetailsRemarks;
        this.vImDetailsLine = vImDetailsLine;
        this.viewTitleBar = viewTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Same object that bind received, so it is what a caller attaches to a window or
        // container.
        return rootView;
    }

    @NonNull
    public static ImDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does it when asked, so the value passed to
        // bind is always the layout root and not parent. A true attachToParent with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.a7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImDetailsBinding bind(@NonNull View rootView) {
        // id is updated before each lookup; on a break it names the first view not found.
        int id;
        missingId: {
            id = R.id.ma;
            // Each lookup searches beneath rootView only; a match of the wrong class throws
            // ClassCastException at this assignment instead of reaching the missing-id error.
            FrameLayout flImDetailsTop = ViewBindings.findChildViewById(rootView, id);
            if (flImDetailsTop == null) {
                break missingId;
            }

            id = R.id.pu;
            ImageView ivIMDetailsSex = ViewBindings.findChildViewById(rootView, id);
            if (ivIMDetailsSex == null) {
                break missingId;
            }

            id = R.id.tj;
            View llIMDetailsUser = ViewBindings.findChildViewById(rootView, id);
            if (llIMDetailsUser == null) {
                break missingId;
            }

            id = R.id.zp;
            RadiuImageView rivIMDetails = ViewBindings.findChildViewById(rootView, id);
            if (rivIMDetails == null) {
                break missingId;
            }

            id = R.id.zu;
            FrameLayout rlIMDetailsBlock = ViewBindings.findChildViewById(rootView, id);
            if (rlIMDetailsBlock == null) {
                break missingId;
            }

            id = R.id.zv;
            FrameLayout rlIMDetailsChatRule = ViewBindings.findChildViewById(rootView, id);
            if (rlIMDetailsChatRule == null) {
                break missingId;
            }

            id = R.id.zw;
            FrameLayout rlIMDetailsClearMessage = ViewBindings.findChildViewById(rootView, id);
            if (rlIMDetailsClearMessage == null) {
                break missingId;
            }

            id = R.id.zx;
            FrameLayout rlIMDetailsReport = ViewBindings.findChildViewById(rootView, id);
            if (rlIMDetailsReport == null) {
                break missingId;
            }

            id = R.id.zy;
            FrameLayout rlIMDetailsSetNickname = ViewBindings.findChildViewById(rootView, id);
            if (rlIMDetailsSetNickname == null) {
                break missingId;
            }

            id = R.id.a0w;
            SwitchButton sbIMDetails = ViewBindings.findChildViewById(rootView, id);
            if (sbIMDetails == null) {
                break missingId;
            }

            id = R.id.a7t;
            TextView tvIMDetailsId = ViewBindings.findChildViewById(rootView, id);
            if (tvIMDetailsId == null) {
                break missingId;
            }

            id = R.id.a7u;
            TextView tvIMDetailsNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvIMDetailsNickname == null) {
                break missingId;
            }

            id = R.id.a7v;
            TextView tvIMDetailsRemarks = ViewBindings.findChildViewById(rootView, id);
            if (tvIMDetailsRemarks == null) {
                break missingId;
            }

            id = R.id.aqe;
            View vImDetailsLine = ViewBindings.findChildViewById(rootView, id);
            if (vImDetailsLine == null) {
                break missingId;
            }

            id = R.id.ar9;
            // R.id.ar9 is also the title bar id in ImChatBinding, where it is kept as a
            // ConstraintLayout; here the view is handed to TitleBarBinding2 instead.
            View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleBar == null) {
                break missingId;
            }
            // This step runs last, after all fourteen direct lookups; anything
            // TitleBarBinding2.bind throws for the included layout propagates from here.
            TitleBarBinding2 binding2 = TitleBarBinding2.bind(viewTitleBar);

            // The root cast happens only after every lookup; a root of another class throws
            // ClassCastException here.
            return new ImDetailsBinding((ConstraintLayout) rootView, flImDetailsTop, ivIMDetailsSex,
                    llIMDetailsUser, rivIMDetails, rlIMDetailsBlock, rlIMDetailsChatRule,
                    rlIMDetailsClearMessage, rlIMDetailsReport, rlIMDetailsSetNickname, sbIMDetails,
                    tvIMDetailsId, tvIMDetailsNickname, tvIMDetailsRemarks, vImDetailsLine,
                    binding2);
        }
        // Converts the failing id to its full package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
