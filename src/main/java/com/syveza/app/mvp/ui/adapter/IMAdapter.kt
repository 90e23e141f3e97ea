/*
 * Chooses among three row layouts per IMMessage. A GiftAttachment of type -2 becomes the intro
 * card on bb, other incoming messages use im_row_in, and outgoing ones use im_row_out. convert
 * first hides every content view of the row, then shows the one that fits the attachment: image,
 * audio, gift or call notice, or plain text with a translate button and any stored translation.
 * Incoming rows take the peer's avatar from the intro card in the same list. The online flag, set
 * from outside, is read only by the intro card.
 */
package com.syveza.app.mvp.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.sweet.R
import app.ui.binding.CompactHomeVideoBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.application.MyApplication
import image.ImageLoader

/**
 * The rows of a chat: messages received (left), messages sent (right, with a resend button when
 * failed) and the intro card of the other user (a GiftAttachment of type -2, on layout bb).
 */
class IMAdapter : BaseQuickAdapter<IMMessage, BaseViewHolder>(0) {
    /**
     * Read only by bindIntro; setOnline rebinds all rows so the card picks up the change.
     */
    private var online = false

    init {
        // The ids span all three layouts, and each row type has only some of them; the clicks go
        // to the adapter's child click listener.
        addChildClickViewIds(
            R.id.gs, R.id.a0_, R.id.btnCall, R.id.ec, R.id.tt, R.id.tw, R.id.to, R.id.tp, R.id.px, R.id.q3, R.id.q8, R.id.qa
        )
    }

    /** Whether the other user is online, shown on the intro card. */
    fun setOnline(online: Boolean) {
        this.online = online
        // Rebinds every row, although only the intro card reads the flag.
        notifyDataSetChanged()
    }

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        // Assigning only when it differs keeps a repeated call from resetting the list's views.
        if (recyclerView.adapter !== this) recyclerView.adapter = this
    }

    /** The view with this id in the row at the adapter position, if the row is laid out. */
    fun getViewByPosition(recyclerView: RecyclerView, position: Int, viewId: Int): View? =
        (recyclerView.findViewHolderForLayoutPosition(position) as? BaseViewHolder)?.getViewOrNull(viewId)

    /**
     * The intro test comes first, so a type -2 GiftAttachment is INTRO whatever its direction.
     */
    override fun getDefItemViewType(position: Int): Int {
        val message = data[position]
        return when {
            introOf(message) != null -> INTRO
            message.direct == MsgDirectionEnum.In -> IN
            else -> OUT
        }
    }

    /**
     * Each view type has its own layout, and convert relies on the ids of that layout.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, if (viewType == INTRO) R.layout.bb else if (viewType == IN) R.layout.im_row_in else R.layout.im_row_out)

    override fun convert(holder: BaseViewHolder, item: IMMessage) {
        val intro = introOf(item)
        if (intro != null) {
            bindIntro(holder, intro)
            return
        }
        val incoming = item.direct == MsgDirectionEnum.In
        // Incoming rows show the avatar from the intro card, or null when the list holds none;
        // outgoing rows show the current user's avatar.
        val avatar = if (incoming) peerAvatar() else MyApplication.currentUser.avatar
        // The avatar view has a different id in the incoming and outgoing layouts.
        ImageLoader.loadImage(context, avatar, holder.getView(if (incoming) R.id.gs else R.id.p1), R.mipmap.av)
        val image = if (incoming) R.id.px else R.id.q3
        val audio = if (incoming) R.id.tt else R.id.tw
        val call = if (incoming) R.id.to else R.id.tp
        // Everything is hidden first because holders are recycled between messages; otherwise a
        // view shown for an earlier message would stay visible.
        for (id in listOf(R.id.a6s, image, audio, call, R.id.ps)) holder.setGone(id, true)
        if (incoming) {
            // The incoming-only views start hidden; the text and audio branches below reopen the
            // ones they need.
            holder.setGone(R.id.a_z, true)
            holder.setGone(R.id.qa, true)
            holder.setGone(R.id.aqd, true)
        } else {
            // q8 is visible only for status fail; every other status, sending included, hides it.
            holder.setGone(R.id.q8, item.status != MsgStatusEnum.fail)
        }
        val attachment = item.attachment
        when {
            attachment is ImageAttachment -> {
                holder.setGone(image, false)
                // Prefers the local path and falls back to the url when path is null.
                ImageLoader.loadImage(context, attachment.path ?: attachment.url, holder.getView(image), R.mipmap.av)
            }

            attachment is AudioAttachment -> {
                holder.setGone(audio, false)
                // Duration is in milliseconds, rounded to the nearest second: 2499 gives
                // (2499+500)/1000 = 2, shown as 2", and 2500 gives 3".
                holder.setText(if (incoming) R.id.a80 else R.id.a84, "${(attachment.duration + 500) / 1000}\"")
                holder.setGone(if (incoming) R.id.q0 else R.id.q6, true)
                // On a received audio message, aqd shows until the message status becomes read.
                if (incoming) holder.setGone(R.id.aqd, item.status == MsgStatusEnum.read)
            }

            // Other GiftAttachment types reach here, since -2 returned earlier; bindCustom gets
            // the call view id for this row's direction.
            attachment is GiftAttachment -> bindCustom(holder, attachment, call)

            else -> {
                holder.setGone(R.id.a6s, false)
                holder.setText(R.id.a6s, item.content)
                if (incoming) {
                    holder.setGone(R.id.qa, false)
                    // Idle again once bound: IMActivity shows eo only while the row's translation runs.
                    holder.getView<ImageView>(R.id.qa).apply { setImageResource(R.mipmap.en); tag = R.mipmap.en; isEnabled = true }
                    // Translations are stored in the message's localExtension under TRANSLATE plus
                    // the current language setting, so changing the language looks up a different
                    // key.
                    val translation = item.localExtension?.get("TRANSLATE" + MyApplication.settings().language) as? String
                    // The translation view shows only when that key holds a String; a value of any
                    // other type counts as none.
                    holder.setGone(R.id.a_z, translation == null)
                    holder.setText(R.id.a_z, translation)
                }
            }
        }
    }

    private fun bindCustom(holder: BaseViewHolder, attachment: GiftAttachment, call: Int) {
        // Type 1 is a gift text with its icon, type 2 a call notice on the direction's call view,
        // and any other type a fixed text.
        when (attachment.type) {
            1 -> {
                holder.setGone(R.id.a6s, false)
                // a3f is filled with the gift count and the gift name.
                holder.setText(R.id.a6s, context.getString(R.string.a3f, attachment.data?.number.toString(), attachment.data?.gift?.name))
                holder.setGone(R.id.ps, false)
                ImageLoader.loadImage(context, attachment.data?.gift?.icon, holder.getView(R.id.ps), R.mipmap.av)
            }

            2 -> {
                holder.setGone(call, false)
                // call.type 1 picks a5p; anything else, null included, picks a5q.
                holder.setText(call, if (attachment.data?.call?.type == 1) R.string.a5p else R.string.a5q)
            }

            else -> {
                holder.setGone(R.id.a6s, false)
                // Type 3 picks a5l; every other type that isn't 1 or 2 gets a5o.
                holder.setText(R.id.a6s, if (attachment.type == 3) R.string.a5l else R.string.a5o)
            }
        }
    }

    private fun bindIntro(holder: BaseViewHolder, intro: GiftAttachment) {
        // Binds onto the existing item view of the bb row, so bb must hold the views
        // CompactHomeVideoBinding expects.
        val binding = CompactHomeVideoBinding.bind(holder.itemView)
        val user = intro.data?.user
        ImageLoader.loadImage(context, user?.avatar, binding.rivHomeVideoRecommendAvatar, R.mipmap.av)
        binding.tvNickname.text = user?.nickname
        binding.tvRegion.text = user?.region
        binding.tvLiveStatus.visibility = if (online) View.VISIBLE else View.GONE
        val album = holder.getView<LinearLayout>(R.id.ec)
        // Cleared on every bind because the holder may have shown an earlier card; without this,
        // the thumbnails would pile up.
        album.removeAllViews()
        val images = intro.data?.albumBean?.data?.images.orEmpty()
        for (picture in images) {
            val view = ImageView(context)
            // 56 dp converted to pixels: at a density of 3.0 that is 168 px square.
            val size = (56 * context.resources.displayMetrics.density).toInt()
            album.addView(view, LinearLayout.LayoutParams(size, size))
            ImageLoader.loadImage(context, picture.image, view, R.mipmap.av)
        }
        // An empty album hides the whole strip instead of leaving a blank row.
        album.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Only type -2 counts as the intro; other GiftAttachments are ordinary messages.
     */
    private fun introOf(message: IMMessage): GiftAttachment? = (message.attachment as? GiftAttachment)?.takeIf { it.type == -2 }

    /** The other user's avatar, as the intro card carries it. */
    private fun peerAvatar(): String? = data.firstNotNullOfOrNull { introOf(it) }?.data?.user?.avatar

    /**
     * The view type values only need to be distinct.
     */
    private companion object {
        const val INTRO = 1
        const val IN = 2
        const val OUT = 3
    }
}
