/*
 * Connects the per-row taps of a HomeDynamicAdapter to navigation and to MyDynamicVM requests,
 * then patches rows when the view model's replies come back. Every tap reaches the one listener
 * set in init, which branches on which view of the row's MomentItemBinding was tapped. Like,
 * unlike and translate requests carry the row position. The observers use it to edit the
 * DynamicEntity in the adapter's list and, if that row is laid out, its views in place without a
 * rebind. Because the state lives on the entity, HomeDynamicAdapter.onBind draws the same liked
 * and translation state when the row is bound again.
 */
package dynamic

import adapter.BaseBindingAdapter
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.sweet.R
import app.cylatix.syveza.entity.DynamicEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.vm.MyDynamicVM
import app.cylatix.syveza.util.AppNavigator
import app.ui.binding.MomentItemBinding
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.TranslateBean
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.syveza.app.mvp.view.dialog.BottomMenuDialog

/**
 * What the buttons of a moment's row do (avatar, more, call, chat, like, video, translate) and the rows' updates from
 * the replies, for every list of HomeDynamicAdapter. isSelf tells whether a row's post is the user's own (more deletes
 * it; on another's, more reports its author).
 */
class DynamicRowActions(
    private val activity: FragmentActivity,
    owner: LifecycleOwner,
    private val viewModel: MyDynamicVM,
    private val mHomeDynamicAdapter: HomeDynamicAdapter,
    private val recyclerView: RecyclerView,
    private val isSelf: (DynamicEntity) -> Boolean
) {
    /**
     * Created on the first more tap and kept for the life of this object, tied to activity.
     */
    private var moreDialog: BottomMenuDialog? = null

    /**
     * Everything is registered once, at construction: the adapter listener and four observers, all
     * tied to owner's lifecycle.
     */
    init {
        mHomeDynamicAdapter.setOnChildClickListener { view, data, position, binding ->
            if (view == binding.ivAvatar) {
                AppNavigator.openUserProfile(activity, data.user?.id.toString())
            } else if (view == binding.ivMore) {
                // One dialog is reused. Its items and listener are replaced on every tap, so they
                // always act on the row that was tapped last.
                if (moreDialog == null) {
                    moreDialog = BottomMenuDialog(activity)
                }
                if (isSelf(data)) {
                    moreDialog!!.setItems(mutableListOf(activity.getString(R.string.k)))
                } else {
                    moreDialog!!.setItems(mutableListOf(activity.getString(R.string.a39)))
                }
                // The index argument is not read. The menu holds one item, so any item click runs
                // this row's single action.
                moreDialog?.setOnItemClickListener { adapter, view, index -> // 处理菜单项点击事件
                    if (isSelf(data)) {
                        // On one's own post the only menu item is delete; on anyone else's post it
                        // is report, which falls back to user id 0 when the row has no user.
                        viewModel.deleteDynamic(data.post?.id.toString(), position)
                    } else {
                        AppNavigator.openReport(activity, data.user?.id ?: 0L)
                    }
                }
                moreDialog?.show()
            } else if (view == binding.btnCall) {
                // A row without a user starts no call. Otherwise the user id and the whole user go
                // to VideoCallActivity as a video call.
                if (data.user != null) {
                    VideoCallActivity.start(activity, data.user!!.id, data.user, VideoCallActivity.TYPE_VIDEO)
                }
            } else if (view == binding.btnChat) {
                IMActivity.start(activity, data.user?.imUsername)
            } else if (view == binding.btnLike) {
                // Any liked value other than 1 counts as not liked, so the tap sends a like.
                if (data.liked != 1) {
                    // Nothing on the entity changes at tap time. liked and the count move only
                    // when likeData or unlikeData later delivers this position.
                    viewModel.likeDynamic(data.post?.id.toString(), position)
                } else {
                    viewModel.unlikeDynamic(data.post?.id.toString(), position)
                }
            } else if (view == binding.ivVideoPlay || view == binding.ivVideoCover) {
                // This requires at least one image with a resource path; the !! operators throw
                // otherwise.
                AppNavigator.openMediaPreview(activity, data.images!![0].resourcePath!!)
            } else if (view == binding.tvTranslate) {
                // A tap toggles between three states. If the translation is showing, it reverts to
                // the original text. If a translation is already stored, it is shown without a
                // request. If there is none, a request is sent.
                if (!data.isShowTranslate) {
                    // A stored translation that is empty counts as none and triggers a request.
                    if (data.post?.postTranslate.isNullOrEmpty()) {
                        // translateStatus marks a request in flight, so repeated taps before the
                        // reply send no duplicate request.
                        if (!data.translateStatus) {
                            // 更改图标和文字颜色
                            binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                activity.getDrawable(R.mipmap.dt),
                                null,
                                null,
                                null
                            )
                            // R.string.tc, the #999999 colour and the dt icon mark the request in
                            // flight; the translateData observer below resets them.
                            binding.tvTranslate.text = activity.getString(R.string.tc)
                            binding.tvTranslate.setTextColor(Color.parseColor("#999999"))
                            data.translateStatus = true
                            // The position is sent with the request and echoed back in
                            // translateData, so the reply can find its row.
                            viewModel.translateDynamic(data.post?.content!!, position)
                        }
                    } else {
                        // 更改图标和文字颜色
                        binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            activity.getDrawable(R.mipmap.ds),
                            null,
                            null,
                            null
                        )
                        // The stored translation is shown at once. The #D29BFC colour, the ds icon
                        // and R.string.tb mark that a translation is showing.
                        binding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                        binding.tvTranslate.text = activity.getString(R.string.tb)
                        data.isShowTranslate = true
                        binding.tvContent.text = data.post?.postTranslate
                    }
                } else {
                    // 更改图标和文字颜色
                    binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        activity.getDrawable(R.mipmap.ds),
                        null,
                        null,
                        null
                    )
                    // Back to the original text; R.string.ta labels this state, both here and
                    // after a failed reply.
                    binding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                    binding.tvTranslate.text = activity.getString(R.string.ta)
                    data.isShowTranslate = false
                    binding.tvContent.text = data.post?.content
                }
            }
        }

        // Handles the reply to translateDynamic. If the adapter's list is null or empty by then,
        // the reply is dropped unread.
        viewModel.translateData.observe(owner) { data ->
            if (mHomeDynamicAdapter.data.isNullOrEmpty()) {
                return@observe
            }
            // The reply is a map: key_position holds the Int row position and key_data the server
            // response. A missing key or a value of another type makes these casts throw.
            val position = data["key_position"] as Int
            val response = data["key_data"] as DataResponse<TranslateBean.DataBean>
            val holder =
                recyclerView.findViewHolderForLayoutPosition(position) as? BaseBindingAdapter.BindingHolder<*>
            // The entity is looked up by that same position, which must still be in range or the
            // index throws.
            val bean = mHomeDynamicAdapter.data!![position]
            // The in-flight flag is cleared on success and on failure, so a failed translation can
            // be retried by tapping again.
            bean.translateStatus = false
            // Views are touched only when the row's holder is currently laid out; a row scrolled
            // off screen has no holder here.
            if (holder?.binding is MomentItemBinding) {
                val binding = holder.binding as MomentItemBinding
                // 更改图标和文字颜色
                binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    activity.getDrawable(R.mipmap.ds),
                    null,
                    null,
                    null
                )
                // The icon and colour return to the idle style whether or not the request
                // succeeded.
                binding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                if (response.isSuccess) {
                    // The translated text is stored on the entity only here, when the row is on
                    // screen. For a row without a holder the text is not kept, and a later tap
                    // sends a new request.
                    bean.post?.postTranslate = response.data?.text
                    bean.isShowTranslate = true
                    binding.tvTranslate.text = activity.getString(R.string.tb)
                    binding.tvContent.text = bean.post?.postTranslate
                } else {
                    binding.tvTranslate.text = activity.getString(R.string.ta)
                }
            }
        }

        // Receives the position of a confirmed like; an empty list means there is no row left to
        // change.
        viewModel.likeData.observe(owner) { position ->
            if (!mHomeDynamicAdapter.data.isNullOrEmpty()) {
                val bean = mHomeDynamicAdapter.data!![position]
                // The entity is updated even when its row is off screen, so onBind shows the like
                // when the row comes back.
                bean.liked = 1
                // The count is changed locally only after the view model confirms the like. Rows
                // without a post keep liked = 1 but have no count to change.
                if (bean.post != null) {
                    bean.post!!.likeCount++
                }
                val index =
                    recyclerView.findViewHolderForLayoutPosition(position) as? BaseBindingAdapter.BindingHolder<*>
                if (index?.binding is MomentItemBinding) {
                    val binding = index.binding as MomentItemBinding
                    // onBind also uses dq for liked == 1 and dp otherwise, so this in-place edit
                    // and a later rebind agree.
                    binding.ivLike.setImageResource(R.mipmap.dq)
                    binding.tvLike.text = bean.post?.likeCount.toString()
                }
            }
        }
        // Mirrors the like observer: liked becomes 0 and the count drops by one.
        viewModel.unlikeData.observe(owner) { position ->
            if (!mHomeDynamicAdapter.data.isNullOrEmpty()) {
                val bean = mHomeDynamicAdapter.data!![position]
                bean.liked = 0
                if (bean.post != null) {
                    bean.post!!.likeCount--
                }
                val index =
                    recyclerView.findViewHolderForLayoutPosition(position) as? BaseBindingAdapter.BindingHolder<*>
                if (index?.binding is MomentItemBinding) {
                    val binding = index.binding as MomentItemBinding
                    binding.ivLike.setImageResource(R.mipmap.dp)
                    val likeCount = bean.post?.likeCount ?: 0
                    // A count of zero or below shows R.string.s instead of a number.
                    if (likeCount > 0) {
                        binding.tvLike.text = likeCount.toString()
                    } else {
                        binding.tvLike.text = activity.getString(R.string.s)
                    }
                }
            }
        }

        // The value is used as the row position. removeItem ignores one that is out of range, and
        // the toast shows either way.
        viewModel.deleteData.observe(owner) { data ->
            mHomeDynamicAdapter.removeItem(data)
            ToastUtils.showShort(activity.getString(R.string.a2a))
        }
    }
}
