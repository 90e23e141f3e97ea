/*
 * Runs a chat screen with one AI character, whose id comes from the "key_id" intent extra. The
 * character detail arrives first and sets up the title, header card, avatars, free-message tip and
 * waiting row, and only then requests the latest messages and the first history page. The list is
 * one RecyclerView built from three adapters in a fixed order: header, messages, waiting
 * indicator. The aiReplying flag is shared by the send and reset buttons. Sending a message sets
 * it, and an inserted AI message arriving over LiveDataBus clears it. AiChatRepository holds the
 * active character id while the screen is alive.
 */
package app.cylatix.syveza.ui.ai

import adapter.AiChatAdapter
import adapter.HeaderAdapter
import adapter.WaitAdapter
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.TransparentStatusBarUI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.ai.AiDetailEntity
import app.cylatix.syveza.mvvm.repository.AiChatRepository
import app.cylatix.syveza.mvvm.vm.AiChatVM
import app.cylatix.syveza.util.AppNavigator
import app.cylatix.sweet.R
import adapter.BaseBindingAdapter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.view.dialog.ClearMessageDialog
import app.ui.binding.ChatRoomBinding
import app.ui.binding.ProfileCardBinding
import extension.setOnSingleClickListener
import model.ChatMessage

class AIChatUI : TransparentStatusBarUI<ChatRoomBinding>() {
    private lateinit var concatAdapter: ConcatAdapter
    private lateinit var headerAdapter: HeaderAdapter
    private lateinit var chatAdapter: AiChatAdapter
    private lateinit var waitAdapter: WaitAdapter
    private val viewModel by viewModels<AiChatVM>()
    /**
     * History page index, starting at 0. Pull-to-refresh increments it, and an empty result rolls
     * it back. For example, if page 2 comes back empty, page returns to 1, so the next pull asks
     * for page 2 again.
     */
    private var page = 0
    private var characterId: Long = 0
    /**
     * Set while a reply is pending, either after our own send or when the detail reports one in
     * progress. While set, sending and clearing are refused with a toast.
     */
    private var aiReplying = false
    override fun initData() {
        super.initData()
        // Falls back to 0 when the extra is absent.
        characterId = intent.getLongExtra("key_id", 0)
        viewModel.loadDetail(characterId)
    }

    /**
     * Scrolls in two passes. First it jumps so the last row's top sits at the top of the list.
     * Then, after layout, it aligns that row's bottom with the list's bottom. The last row may be
     * the waiting indicator rather than a message.
     */
    private fun scrollToBottom() {
        val layoutManager = mViewBinding.recyclerView.layoutManager as LinearLayoutManager
        val lastPosition = concatAdapter.itemCount - 1
        // 滚动到底部
        layoutManager.scrollToPositionWithOffset(lastPosition, 0)

        mViewBinding.recyclerView.post {
            // 计算 RecyclerView 的高度
            scrollToLastItem(layoutManager, lastPosition)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        observeViewModels(viewModel)
        viewModel.detail().observe(this) { entity ->
            AiChatRepository.instance.setCharacterId(entity.character!!.id)
            mViewBinding.tvTitle.text = entity.character.name
            aiReplying = entity.isAiReplying == true
            headerAdapter.setData(listOf(entity))
            updateFreeTip(entity.freeCount ?: 0)
            chatAdapter.setAvatar(entity.character.avatar)
            waitAdapter.setAvatar(entity.character.avatar)
            if (aiReplying) {
                waitAdapter.setData(listOf(true))
            }
            scrollToBottom()
            // History loading starts only here, so no messages appear until the detail has
            // arrived.
            viewModel.loadLatestMessages()
            viewModel.loadMessages(page)

        }
        // An AI reply was inserted: the waiting row is emptied and the message is appended after
        // existing items.
        LiveDataBus.with("ws/ai/msg/insert", ChatMessage::class.java)
            .observe(this) {
                aiReplying = false
                waitAdapter.setData(arrayListOf())
                chatAdapter.items.add(it)
                chatAdapter.notifyItemInserted(chatAdapter.items.size - 1)
                viewModel.onMessageInserted(it)
                scrollToBottom()

            }
        viewModel.messages().observe(this) { messages ->
            mViewBinding.smartRefreshLayout.finishRefresh()
            if (messages.isNullOrEmpty()) {
                // Keeps page from going below 0.
                if (page - 1 >= 0) page--
            } else {
                // Older pages are prepended, which shifts every position, so the whole list is
                // refreshed. Only the first page scrolls to the bottom, so loading older history
                // does not jump away from what was pulled into view.
                chatAdapter.items.addAll(0, messages)
                chatAdapter.notifyDataSetChanged()
                if (page == 0) {
                    scrollToBottom()
                }
            }
        }
        viewModel.newMessage().observe(this) {
            // Null emissions are ignored. Otherwise the sent message is broadcast on
            // "send_ai_message", shown locally, and the waiting row appears.
            if (it != null) {
                LiveDataBus.with("send_ai_message").postValue(it)
                chatAdapter.items.add(it)
                chatAdapter.notifyItemInserted(chatAdapter.items.size - 1)
                mViewBinding.etContent.text.clear()
                aiReplying = true
                waitAdapter.setData(listOf(true))
                scrollToBottom()
            }
        }
        LiveDataBus.with("recharge_dialog_result", app.cylatix.syveza.entity.RechargeDialogResultEntity::class.java)
            .observe(this) { entity ->
                app.cylatix.syveza.util.RechargeDialogHelper.handleRechargeResult(
                    entity,
                    supportFragmentManager
                )
            }
        viewModel.response().observe(this) { when (it.code) {
            // A 402 response opens the recharge dialog, tagged with this chat and character id.
            // Other codes are not handled here.
            402 -> {
                app.cylatix.syveza.util.RechargeDialogHelper.show(
                    this,
                    supportFragmentManager,
                    1,
                    "from=aiChat&charId=${characterId}"
                )
            }
        } }
    }

    override fun initView() {
        super.initView()
        (mViewBinding.viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            BarUtils.getStatusBarHeight()
        mViewBinding.ivBack.setOnSingleClickListener({
            finish()
        })
        mViewBinding.smartRefreshLayout.setEnableLoadMore(false)
        // Resizes a spacer to the keyboard height, so the input stays above the keyboard, then
        // keeps the newest row visible.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            mViewBinding.keyboardView.updateLayoutParams {
                this.height = height
            }
            scrollToBottom()
        }
        headerAdapter = HeaderAdapter().apply {
            setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<ProfileCardBinding, AiDetailEntity> {
                override fun onItemClick(view: View, data: AiDetailEntity, position: Int, binding: ProfileCardBinding) {
                    // Taps on the card's root are ignored; only its child views open the character
                    // detail page.
                    if (view != binding.root) {
                        AppNavigator.openCharacterDetail(this@AIChatUI, data.character!!.id)
                    }
                }
            })
        }
        chatAdapter = AiChatAdapter()
        waitAdapter = WaitAdapter()
        // This order puts the header first and the waiting row after the last message, which
        // scrollToBottom relies on.
        concatAdapter = ConcatAdapter(headerAdapter, chatAdapter, waitAdapter)
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = concatAdapter
        // Load-more is disabled, so pull-to-refresh is the only way to fetch older pages.
        mViewBinding.smartRefreshLayout.setOnRefreshListener {
            page++
            viewModel.loadMessages(page)
        }
        mViewBinding.btnSend.setOnSingleClickListener({
            if (aiReplying) {
                ToastUtils.showShort(getString(R.string.ui_ai_chat_replying_tip))
                return@setOnSingleClickListener
            }
            val content = mViewBinding.etContent.text.toString()
            // Whitespace-only input is dropped, but non-blank text is sent untrimmed.
            if (content.trim().isEmpty()) return@setOnSingleClickListener
            viewModel.sendMessage(content)

        })
        mViewBinding.ivReset.setOnSingleClickListener({
            if (aiReplying) {
                ToastUtils.showShort(getString(R.string.ui_ai_chat_replying_tip))
                return@setOnSingleClickListener
            }
            ClearMessageDialog(this, 9).apply {
                setOnConfirmListener {
                    // Clears the local list before the view model clears the stored history.
                    chatAdapter.items.clear()
                    chatAdapter.notifyDataSetChanged()
                    viewModel.clearHistory()
                    scrollToBottom()
                }
            }.show()
        })
    }


    private fun updateFreeTip(freeCount: Int) {
        // A null free count was already turned into 0, so it also hides the tip.
        if (freeCount == 0) {
            mViewBinding.tipView.visibility = View.GONE
        } else {
            mViewBinding.tipView.visibility = View.VISIBLE
            val content = getString(R.string.ui_ai_chat_free_tip, freeCount)
            SpannableString(content).apply {
                // Colors the first occurrence of the number in the formatted text. For example,
                // with count 5 in "5 free chats left", the span covers offsets 0 to 1.
                val start = content.indexOf(freeCount.toString())
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF6F02")),
                    start,
                    start + freeCount.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mViewBinding.tvTip.text = this
            }
        }
    }

    private fun scrollToLastItem(layoutManager: LinearLayoutManager, lastPosition: Int) {
        // Does nothing if the last row has not been laid out yet.
        val lastItem = layoutManager.findViewByPosition(lastPosition) ?: return
        val lastViewHeight = lastItem.measuredHeight
        val parentHeight = mViewBinding.recyclerView.measuredHeight
        // The offset places the row's top so its bottom meets the list's bottom. For example, a
        // 1000px list and a 300px row give an offset of 700.
        layoutManager.scrollToPositionWithOffset(
            lastPosition,
            parentHeight - lastViewHeight
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // -1 tells the repository that no character chat is active.
        AiChatRepository.instance.setCharacterId(-1)
    }
}
