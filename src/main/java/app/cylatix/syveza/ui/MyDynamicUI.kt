package app.cylatix.syveza.ui

import android.graphics.Color
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BaseBindingAdapter
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.vm.MyDynamicVM
import app.cylatix.syveza.util.AppNavigator
import app.cylatix.sweet.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.TranslateBean
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.syveza.app.mvp.view.dialog.BottomMenuDialog
import app.ui.binding.MomentItemBinding
import app.ui.binding.RefreshListBinding4
import dynamic.HomeDynamicAdapter

class MyDynamicUI : BaseTitle2UI<RefreshListBinding4>() {

    private val viewModel: MyDynamicVM by viewModels()
    private lateinit var mHomeDynamicAdapter: HomeDynamicAdapter

    /**
     * 查看某个用户的id
     */
    private var userId = 0L
    private var offset = 0
    override fun initView() {
        super.initView()

        BarUtils.setStatusBarLightMode(this, false)
        setTitleText(getString(R.string.a5h))
        initBackButton()
        // A missing extra leaves userId at 0, so isSelf() is true only if the current user's id is
        // also 0.
        userId = intent.getLongExtra("key_id", 0L)

        val empty = layoutInflater.inflate(R.layout.ra, null)
        mHomeDynamicAdapter = HomeDynamicAdapter().apply {
            setEmptyView(empty)
        }
        mHomeDynamicAdapter.isSelf = isSelf()
        mHomeDynamicAdapter.setOnChildClickListener { view, data, position, binding ->
            if (view == binding.ivAvatar) {
                AppNavigator.openUserProfile(this, data.user?.id.toString())
            } else if (view == binding.ivMore) {
                // One dialog is reused. Its items and listener are replaced on every tap, so they
                // always act on the row that was tapped last.
                if (moreDialog == null) {
                    moreDialog = BottomMenuDialog(this)
                }
                if (isSelf()) {
                    moreDialog!!.setItems(mutableListOf(getString(R.string.k)))
                } else {
                    moreDialog!!.setItems(mutableListOf(getString(R.string.a39)))
                }
                moreDialog?.setOnItemClickListener { adapter, view, index -> // 处理菜单项点击事件
                    if (isSelf()) {
                        // On one's own page the only menu item is delete; on anyone else's page it
                        // is report, which falls back to user id 0 when the row has no user.
                        viewModel.deleteDynamic(data.post?.id.toString(), position)
                    } else {
                        AppNavigator.openReport(this, data.user?.id ?: 0L)
                    }
                }
                moreDialog?.show()
            } else if (view == binding.btnCall) {
                if (data.user != null) {
                    VideoCallActivity.start(this, data.user!!.id, data.user, 1)
                }
            } else if (view == binding.btnChat) {
                IMActivity.start(this, data.user?.imUsername)
            } else if (view == binding.btnLike) {
                // Any liked value other than 1 counts as not liked, so the tap sends a like.
                if (data.liked != 1) {
                    viewModel.likeDynamic(data.post?.id.toString(), position)
                } else {
                    viewModel.unlikeDynamic(data.post?.id.toString(), position)
                }
            } else if (view == binding.ivVideoPlay || view == binding.ivVideoCover) {
                // This requires at least one image with a resource path; the !! operators throw
                // otherwise.
                AppNavigator.openMediaPreview(this, data.images!![0].resourcePath!!)
            } else if (view == binding.tvTranslate) {
                // A tap toggles between three states. If the translation is showing, it reverts to
                // the original text. If a translation is already stored, it is shown without a
                // request. If there is none, a request is sent.
                if (!data.isShowTranslate) {
                    if (data.post?.postTranslate.isNullOrEmpty()) {
                        // translateStatus marks a request in flight, so repeated taps before the
                        // reply send no duplicate request.
                        if (!data.translateStatus) {
                            // 更改图标和文字颜色
                            binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                getDrawable(R.mipmap.dt),
                                null,
                                null,
                                null
                            )
                            binding.tvTranslate.text = getString(R.string.tc)
                            binding.tvTranslate.setTextColor(Color.parseColor("#999999"))
                            data.translateStatus = true
                            // The position is sent with the request and echoed back in
                            // translateData, so the reply can find its row.
                            viewModel.translateDynamic(data.post?.content!!, position)
                        }
                    } else {
                        // 更改图标和文字颜色
                        binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            getDrawable(R.mipmap.ds),
                            null,
                            null,
                            null
                        )
                        binding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                        binding.tvTranslate.text = getString(R.string.tb)
                        data.isShowTranslate = true
                        binding.tvContent.text = data.post?.postTranslate
                    }
                } else {
                    // 更改图标和文字颜色
                    binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        getDrawable(R.mipmap.ds),
                        null,
                        null,
                        null
                    )
                    binding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                    binding.tvTranslate.text = getString(R.string.ta)
                    data.isShowTranslate = false
                    binding.tvContent.text = data.post?.content
                }
            }
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = mHomeDynamicAdapter
        viewBinding.smartRefreshLayout.setOnRefreshListener {
            loadList()
        }
        viewBinding.smartRefreshLayout.setOnLoadMoreListener {
            loadList(false)
        }
    }

    private fun loadList(isRefresh: Boolean = true) {
        // Refresh always restarts at offset 0, and so does a load-more on an empty list; otherwise
        // the next page starts after the rows already held, e.g. 20 rows loaded gives offset 20.
        // The observer reads this field to tell a refresh reply from a load-more reply.
        offset = if (isRefresh || mHomeDynamicAdapter.data.isNullOrEmpty()) 0 else mHomeDynamicAdapter.data!!.size
        viewModel.loadDynamics(userId.toString(), offset)
    }

    private fun isSelf(): Boolean {
        return userId == MyApplication.currentUser.id
    }

    override fun initData() {
        super.initData()
        loadList()
    }

    override fun initObservers() {
        super.initObservers()

        observeViewModels(viewModel)
        observeViewModels(viewModel)

        viewModel.dynamicListData.observe(this) { response ->
            if (response.isSuccess) {
                // The offset set by the last request decides which refresh-layout call ends the
                // spinner. When the server reports no more pages, qwe3r13 is called on the layout
                // instead.
                if (offset == 0) {
                    if (response.data?.hasMore == true) {
                        viewBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        viewBinding.smartRefreshLayout.finishRefreshWithNoMoreData()
                    }
                } else {
                    if (response.data?.hasMore == true) {
                        viewBinding.smartRefreshLayout.finishLoadMore()
                    } else {
                        viewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                // The second argument is true only for the first page.
                mHomeDynamicAdapter.updateList(response.data?.list, offset == 0)
            } else {
                if (offset == 0) {
                    viewBinding.smartRefreshLayout.finishRefresh()
                } else {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                }
                ToastUtils.showShort(response.msg)
            }
        }
        viewModel.translateData.observe(this) { data ->
            if (mHomeDynamicAdapter.data.isNullOrEmpty()) {
                return@observe
            }
            val position = data["key_position"] as Int
            val response = data["key_data"] as DataResponse<TranslateBean.DataBean>
            val holder =
                viewBinding.recyclerView.findViewHolderForLayoutPosition(position) as? BaseBindingAdapter.BindingHolder<*>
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
                    getDrawable(R.mipmap.ds),
                    null,
                    null,
                    null
                )
                binding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                if (response.isSuccess) {
                    bean.post?.postTranslate = response.data?.text
                    bean.isShowTranslate = true
                    binding.tvTranslate.text = getString(R.string.tb)
                    binding.tvContent.text = bean.post?.postTranslate
                } else {
                    binding.tvTranslate.text = getString(R.string.ta)
                }
            }
        }

        viewModel.likeData.observe(this) { position ->
            if (!mHomeDynamicAdapter.data.isNullOrEmpty()) {
                val bean = mHomeDynamicAdapter.data!![position]
                bean.liked = 1
                // The count is changed locally only after the view model confirms the like. Rows
                // without a post keep liked = 1 but have no count to change.
                if (bean.post != null) {
                    bean.post!!.likeCount++
                }
                val index =
                    viewBinding.recyclerView.findViewHolderForLayoutPosition(position) as? BaseBindingAdapter.BindingHolder<*>
                if (index?.binding is MomentItemBinding) {
                    val binding = index.binding as MomentItemBinding
                    binding.ivLike.setImageResource(R.mipmap.dq)
                    binding.tvLike.text = bean.post?.likeCount.toString()
                }
            }
        }
        viewModel.unlikeData.observe(this) { position ->
            if (!mHomeDynamicAdapter.data.isNullOrEmpty()) {
                val bean = mHomeDynamicAdapter.data!![position]
                bean.liked = 0
                if (bean.post != null) {
                    bean.post!!.likeCount--
                }
                val index =
                    viewBinding.recyclerView.findViewHolderForLayoutPosition(position) as? BaseBindingAdapter.BindingHolder<*>
                if (index?.binding is MomentItemBinding) {
                    val binding = index.binding as MomentItemBinding
                    binding.ivLike.setImageResource(R.mipmap.dp)
                    val likeCount = bean.post?.likeCount ?: 0
                    // A count of zero or below shows R.string.s instead of a number.
                    if (likeCount > 0) {
                        binding.tvLike.text = likeCount.toString()
                    } else {
                        binding.tvLike.text = getString(R.string.s)
                    }
                }
            }
        }

        viewModel.deleteData.observe(this) { data ->
            mHomeDynamicAdapter.removeItem(data)
            ToastUtils.showShort(getString(R.string.a2a))
        }


    }

    private var moreDialog: BottomMenuDialog? = null

}
