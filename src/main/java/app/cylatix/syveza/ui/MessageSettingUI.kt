/*
 * Shows four notification switches whose state is changed only through the view model, never by
 * the switch's own tap handling. Loaded settings fill all four switches. Each touch on a switch
 * goes to onTouch, which stores that switch's id in the shared GestureListener and then feeds the
 * event to the GestureDetector. On a single tap, the listener asks the view model for the opposite
 * of the switch's current state. The updateResult observer flips the switch only once the request
 * succeeds. initViews must create both lateinit fields before any touch arrives.
 */
package app.cylatix.syveza.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.cylatix.syveza.base.BaseTitleUI
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.vm.MessageSettingVM
import app.cylatix.sweet.R
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.bean.MessageSettingBean
import app.ui.binding.NotificationSettingsBinding

class MessageSettingUI : BaseTitleUI<NotificationSettingsBinding>(), View.OnTouchListener {

    val viewModel by viewModels<MessageSettingVM>()
    lateinit var gestureDetector: GestureDetector
    lateinit var gestureListener: GestureListener
    override fun loadData() {
        super.loadData()
        viewModel.loadSettings()
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        // Every load overwrites all four switches from the returned bean, whatever the user tapped
        // before.
        viewModel.settingsData().observe(
            this,
            Observer<MessageSettingBean.DataBean> {
                // 通知设置
                viewBinding.sbPostLike.isChecked = it.notifPostLike
                viewBinding.sbUserFollow.isChecked = it.notifUserFollow
                viewBinding.sbSystemMessage.isChecked = it.notifSystemMessage
                viewBinding.sbImMessage.isChecked = it.notifImMessage
            }
        )
        viewModel.updateResult().observe(
            this,
            Observer<HashMap<String, Any>> {
                // The result map carries the response under "key_data" and the tapped switch's id
                // under "key_id", which the view model gets from onSingleTapUp.
                val res = it["key_data"] as DataResponse<*>
                // On failure nothing changes, so the switch keeps its state from before the tap.
                // For example, if sbPostLike is unchecked, a tap requests true, and success flips
                // it to checked.
                if (res.isSuccess) {
                    when (it["key_id"]) {
                        viewBinding.sbPostLike.id -> {
                            viewBinding.sbPostLike.isChecked = !viewBinding.sbPostLike.isChecked
                        }
                        viewBinding.sbUserFollow.id -> {
                            viewBinding.sbUserFollow.isChecked = !viewBinding.sbUserFollow.isChecked
                        }
                        viewBinding.sbSystemMessage.id -> {
                            viewBinding.sbSystemMessage.isChecked =
                                !viewBinding.sbSystemMessage.isChecked
                        }
                        viewBinding.sbImMessage.id -> {
                            viewBinding.sbImMessage.isChecked = !viewBinding.sbImMessage.isChecked
                        }
                    }
                }
            }
        )
    }

    override fun initViews() {
        super.initViews()
        BarUtils.setStatusBarLightMode(this, false)
        setTitleText(getString(R.string.a59))
        initBackButton()
        gestureListener = GestureListener()
        // The detector must wrap the same listener instance whose viewId onTouch sets.
        gestureDetector = GestureDetector(this, gestureListener)

        viewBinding.sbPostLike.setOnTouchListener(this)
        viewBinding.sbUserFollow.setOnTouchListener(this)
        viewBinding.sbSystemMessage.setOnTouchListener(this)
        viewBinding.sbImMessage.setOnTouchListener(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The id is stored before the event is passed on, so onSingleTapUp can tell which switch
        // was tapped.
        gestureListener.setViewId(v.id)
        gestureDetector.onTouchEvent(event)
        // Consuming every event stops the switch from toggling itself. Its checked state then
        // changes only in the updateResult observer.
        return true
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        @JvmField
        var viewId: Int = 0
        fun setViewId(viewId: Int) {
            this.viewId = viewId
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Only the request is sent here with the inverted current value. The visible switch is
            // left unchanged until the result comes back.
            when (viewId) {
                // Update data
                viewBinding.sbPostLike.id -> {
                    viewModel.updatePostLike(viewId, !viewBinding.sbPostLike.isChecked)
                }
                viewBinding.sbUserFollow.id -> {
                    viewModel.updateUserFollow(viewId, !viewBinding.sbUserFollow.isChecked)
                }
                viewBinding.sbSystemMessage.id -> {
                    viewModel.updateSystemMessage(viewId, !viewBinding.sbSystemMessage.isChecked)
                }
                viewBinding.sbImMessage.id -> {
                    viewModel.updateImMessage(viewId, !viewBinding.sbImMessage.isChecked)
                }
            }
            return super.onSingleTapUp(e)
        }
    }
}
