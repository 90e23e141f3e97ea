/*
 * Gives typed access to the twenty-eight child views of layout R.layout.a6 under a
 * ConstraintLayout root. One of them is an included layout, which is wrapped in its own
 * GiftPanelBinding rather than stored as a bare view. inflate builds the tree and passes it to
 * bind, which walks the ids in a fixed order. bind stops at the first id not found and throws with
 * its resource name. Only a full set of views reaches the private constructor, so every public
 * field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

import com.syveza.app.im.widget.RecordButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 对应布局文件: R.layout.a6
 */
public final class ImChatBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the same object that was passed to bind, narrowed to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnAlbum;

    @NonNull
    public final AppCompatImageView btnIMGift;

    @NonNull
    public final AppCompatImageView btnImVoiceSwitch;

    @NonNull
    public final AppCompatImageView btnPicture;

    @NonNull
    public final EditText editIMSend;

    @NonNull
    public final FrameLayout flMore;

    @NonNull
    public final AppCompatImageView flTitleBack;

    @NonNull
    public final AppCompatImageView iBtnSendMessage;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final ImageView ivTip;

    @NonNull
    public final ImageView ivTipClose;

    /**
     * Holds a nested binding for an included layout, not a View; its children are reached through
     * this object, and this class keeps no separate field for the included root view.
     */
    @NonNull
    public final GiftPanelBinding llGiftLayout;

    @NonNull
    public final ConstraintLayout llIMBottomButton;

    @NonNull
    public final ConstraintLayout llIMSend;

    /**
     * Declared as SVGAImageView, the same type as svgaIM, even though its name prefix is shared
     * with the container fields.
     */
    @NonNull
    public final SVGAImageView llIMVoice;

    @NonNull
    public final LinearLayout llPersonOnLineStatus;

    /**
     * RecordButton comes from the app's im widget package; this binding only locates it and does
     * not configure it.
     */
    @NonNull
    public final RecordButton rbtnImVoice;

    @NonNull
    public final RelativeLayout rlIMBottomLayout;

    @NonNull
    public final RecyclerView rvIM;

    @NonNull
    public final SmartRefreshLayout srlIM;

    @NonNull
    public final SVGAImageView svgaIM;

    @NonNull
    public final ConstraintLayout tipView;

    @NonNull
    public final TextView tvCallStatus;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * vCallStatus and vImRecordBg are typed only as View, so callers get no subclass API through
     * them without a cast.
     */
    @NonNull
    public final View vCallStatus;

    @NonNull
    public final View vImRecordBg;

    @NonNull
    public final ConstraintLayout viewTitleBar;

    /**
     * Private, with bind as the sole caller; the nested GiftPanelBinding is passed in
     * llGiftLayout's position, right after ivTipClose.
     */
    private ImChatBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnAlbum,
            @NonNull AppCompatImageView btnIMGift, @NonNull AppCompatImageView btnImVoiceSwitch,
            @NonNull AppCompatImageView btnPicture, @NonNull EditText editIMSend,
            @NonNull FrameLayout flMore, @NonNull AppCompatImageView flTitleBack,
            @NonNull AppCompatImageView iBtnSendMessage, @NonNull AppCompatImageView ivAvatar,
            @NonNull ImageView ivTip, @NonNull ImageView ivTipClose,
            @NonNull GiftPanelBinding llGiftLayout, @NonNull ConstraintLayout llIMBottomButton,
            @NonNull ConstraintLayout llIMSend, @NonNull SVGAImageView llIMVoice,
            @NonNull LinearLayout llPersonOnLineStatus, @NonNull RecordButton rbtnImVoice,
            @NonNull RelativeLayout rlIMBottomLayout, @NonNull RecyclerView rvIM,
            @NonNull SmartRefreshLayout srlIM, @NonNull SVGAImageView svgaIM,
            @NonNull ConstraintLayout tipView, @NonNull TextView tvCallStatus,
            @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View vCallStatus,
            @NonNull View vImRecordBg, @NonNull ConstraintLayout viewTitleBar) {
        this.rootView = rootView;
        this.btnAlbum = btnAlbum;
        this.btnIMGift = btnIMGift;
        this.btnImVoiceSwitch = btnImVoiceSwitch;
        this.btnPicture = btnPicture;
        this.editIMSend = editIMSend;
        this.flMore = flMore;
        this.flTitleBack = flTitleBack;
        this.iBtnSendMessage = iBtnSendMessage;
        this.ivAvatar = ivAvatar;
        this.ivTip = ivTip;
        this.ivTipClose = ivTipClose;
        this.llGiftLayout = llGiftLayout;
        this.llIMBottomButton = llIMBottomButton;
        this.llIMSend = llIMSend;
        this.llIMVoice = llIMVoice;
        this.llPersonOnLineStatus = llPersonOnLineStatus;
        this.rbtnImVoice = rbtnImVoice;
        this.rlIMBottomLayout = rlIMBottomLayout;
        this.rvIM = rvIM;
        this.srlIM = srlIM;
        this.svgaIM = svgaIM;
        this.tipView = tipView;
        this.tvCallStatus = tvCallStatus;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.vCallStatus = vCallStatus;
        this.vImRecordBg = vImRecordBg;
        this.viewTitleBar = viewTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root the binding was built from, which is what a caller attaches to a
        // container or sets as content.
        return rootView;
    }

    @NonNull
    public static ImChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent, so the returned root carries no parent-generated layout params
        // and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater, so bind always receives the layout's own
        // root rather than the parent; addView below attaches it instead. A true flag with a null
        // parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.a6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImChatBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up; after a break it still holds the id of the first absent
        // view, which the message below reports.
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches only beneath rootView and returns null if
            // rootView is not a ViewGroup. Each result is cast to the declared type, so a view of
            // another class fails with ClassCastException rather than the missing-view error.
            id = R.id.btn_album;
            AppCompatImageView btnAlbum = ViewBindings.findChildViewById(rootView, id);
            if (btnAlbum == null) {
                break missingId;
            }

            id = R.id.e5;
            AppCompatImageView btnIMGift = ViewBindings.findChildViewById(rootView, id);
            if (btnIMGift == null) {
                break missingId;
            }

            id = R.id.e7;
            AppCompatImageView btnImVoiceSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnImVoiceSwitch == null) {
                break missingId;
            }

            id = R.id.es;
            AppCompatImageView btnPicture = ViewBindings.findChildViewById(rootView, id);
            if (btnPicture == null) {
                break missingId;
            }

            id = R.id.jk;
            EditText editIMSend = ViewBindings.findChildViewById(rootView, id);
            if (editIMSend == null) {
                break missingId;
            }

            id = R.id.m8;
            FrameLayout flMore = ViewBindings.findChildViewById(rootView, id);
            if (flMore == null) {
                break missingId;
            }

            id = R.id.m9;
            AppCompatImageView flTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (flTitleBack == null) {
                break missingId;
            }

            id = R.id.na;
            AppCompatImageView iBtnSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (iBtnSendMessage == null) {
                break missingId;
            }

            id = R.id.p1;
            AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.r5;
            ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
            if (ivTip == null) {
                break missingId;
            }

            id = R.id.r6;
            ImageView ivTipClose = ViewBindings.findChildViewById(rootView, id);
            if (ivTipClose == null) {
                break missingId;
            }

            id = R.id.tc;
            // Only the included root is looked up here; it is typed View because it is handed
            // straight to the nested binding.
            View llGiftLayout = ViewBindings.findChildViewById(rootView, id);
            if (llGiftLayout == null) {
                break missingId;
            }
            // GiftPanelBinding.bind performs its own lookups on the included layout; anything it
            // throws propagates from here before the remaining ids are tried.
            GiftPanelBinding binding6 = GiftPanelBinding.bind(llGiftLayout);

            id = R.id.tg;
            ConstraintLayout llIMBottomButton = ViewBindings.findChildViewById(rootView, id);
            if (llIMBottomButton == null) {
                break missingId;
            }

            id = R.id.tm;
            ConstraintLayout llIMSend = ViewBindings.findChildViewById(rootView, id);
            if (llIMSend == null) {
                break missingId;
            }

            id = R.id.tq;
            SVGAImageView llIMVoice = ViewBindings.findChildViewById(rootView, id);
            if (llIMVoice == null) {
                break missingId;
            }

            id = R.id.tv;
            LinearLayout llPersonOnLineStatus = ViewBindings.findChildViewById(rootView, id);
            if (llPersonOnLineStatus == null) {
                break missingId;
            }

            id = R.id.yy;
            RecordButton rbtnImVoice = ViewBindings.findChildViewById(rootView, id);
            if (rbtnImVoice == null) {
                break missingId;
            }

            id = R.id.zt;
            RelativeLayout rlIMBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlIMBottomLayout == null) {
                break missingId;
            }

            // The RecyclerView and the SmartRefreshLayout are found independently by id; this
            // binding does not check how they are nested.
            id = R.id.a0h;
            RecyclerView rvIM = ViewBindings.findChildViewById(rootView, id);
            if (rvIM == null) {
                break missingId;
            }

            id = R.id.a2q;
            SmartRefreshLayout srlIM = ViewBindings.findChildViewById(rootView, id);
            if (srlIM == null) {
                break missingId;
            }

            id = R.id.a3o;
            SVGAImageView svgaIM = ViewBindings.findChildViewById(rootView, id);
            if (svgaIM == null) {
                break missingId;
            }

            id = R.id.a58;
            ConstraintLayout tipView = ViewBindings.findChildViewById(rootView, id);
            if (tipView == null) {
                break missingId;
            }

            id = R.id.a6e;
            TextView tvCallStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvCallStatus == null) {
                break missingId;
            }

            id = R.id.a_k;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.a_p;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.aq7;
            View vCallStatus = ViewBindings.findChildViewById(rootView, id);
            if (vCallStatus == null) {
                break missingId;
            }

            id = R.id.aqa;
            View vImRecordBg = ViewBindings.findChildViewById(rootView, id);
            if (vImRecordBg == null) {
                break missingId;
            }

            // Last lookup; reaching the constructor below requires all twenty-eight to have
            // succeeded.
            id = R.id.ar9;
            ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleBar == null) {
                break missingId;
            }

            // The root cast happens only here, after every child lookup. A root that is not a
            // ConstraintLayout therefore throws ClassCastException only when all children exist.
            return new ImChatBinding((ConstraintLayout) rootView, btnAlbum, btnIMGift,
                    btnImVoiceSwitch, btnPicture, editIMSend, flMore, flTitleBack, iBtnSendMessage,
                    ivAvatar, ivTip, ivTipClose, binding6, llIMBottomButton, llIMSend, llIMVoice,
                    llPersonOnLineStatus, rbtnImVoice, rlIMBottomLayout, rvIM, srlIM, svgaIM,
                    tipView, tvCallStatus, tvTip, tvTitle, vCallStatus, vImRecordBg, viewTitleBar);
        }
        // Resolves the numeric id to its package:type/entry resource name so the exception
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
