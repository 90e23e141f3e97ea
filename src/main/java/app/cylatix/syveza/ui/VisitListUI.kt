/*
 * Shows a paged list of visitors with pull-to-refresh and load-more. The offset field links the
 * two halves: loadPage sets it before each request, and the observer reads it to choose which
 * refresh-layout indicator to finish and what to pass to the adapter. A bar is shown only to users
 * whose vipLevel is not above 0. Its button opens the recharge dialog, and the bar is hidden when
 * a successful VIP purchase arrives on the event bus.
 */
package app.cylatix.syveza.ui

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.BaseTitleUI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.vm.VisitListVM
import app.cylatix.syveza.util.AppNavigator
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.sweet.R
import app.ui.binding.SbLookWornBinding
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.ViewedLogBean
import visitor.VisitListAdapter
import adapter.BaseBindingAdapter
import ext.setOnEnduringClickListener
import app.ui.binding.UserItemBinding

/**
 * 访客列表
 */
class VisitListUI : BaseTitleUI<SbLookWornBinding>() {
    private val viewModel: VisitListVM by viewModels()
    private lateinit var mVisitListAdapter: VisitListAdapter
    /**
     * Start index of the latest request; the observer assumes each response belongs to this
     * offset.
     */
    private var offset = 0

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        // An offset of 0 means a refresh, so the refresh indicator is closed, otherwise the
        // load-more one; when hasMore is false or the data is missing, the no-more-data state is
        // used and further load-more stops.
        viewModel.visitListLiveData.observe(this) {
            if (it.isSuccess) {
                if (offset == 0) {
                    if (it.data?.hasMore == true) {
                        viewBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        viewBinding.smartRefreshLayout.finishRefreshWithNoMoreData()
                    }
                } else {
                    if (it.data?.hasMore == true) {
                        viewBinding.smartRefreshLayout.finishLoadMore()
                    } else {
                        viewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                val list = it.data?.list?.toMutableList()
                // The second argument is true only for the first page, for example after a
                // refresh, and false after loading from offset 20.
                mVisitListAdapter.updateData(list, offset == 0)
            } else {
                // On failure the indicators finish without the no-more-data state, so the user can
                // pull again, and the error message is shown.
                if (offset == 0) {
                    viewBinding.smartRefreshLayout.finishRefresh()
                } else {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                }
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun resetList() {
        super.resetList()
        // Reloads from offset 0.
        loadPage()
    }


    private fun loadPage(isRefresh: Boolean = true) {
        offset = if (isRefresh) {
            0
        } else {
            // Load more starts after the items already shown; for example, 20 items give offset
            // 20, and a null list falls back to 0.
            mVisitListAdapter.data?.size ?: 0
        }
        viewModel.loadVisitList(offset)
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        setTitleText(getString(R.string.visitors))
        initBackButton()
        // A vipLevel above 0 hides the clSbLookWorn bar; any other value shows it.
        if (MyApplication.currentUser.vipLevel > 0) {
            viewBinding.clSbLookWorn.visibility = View.GONE
        } else {
            viewBinding.clSbLookWorn.visibility = View.VISIBLE
        }
        // Inflated without a parent and handed to the adapter as its empty view.
        val emptyView = layoutInflater.inflate(R.layout.empty_no_list, null)
        mVisitListAdapter = VisitListAdapter().setEmptyView(emptyView) as VisitListAdapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = mVisitListAdapter
        mVisitListAdapter.setOnItemClickListener(object :
            BaseBindingAdapter.OnItemClickListener<UserItemBinding, ViewedLogBean.DataBean.ListBean> {
            override fun onItemClick(
                view: View,
                data: ViewedLogBean.DataBean.ListBean,
                position: Int,
                binding: UserItemBinding
            ) {
                AppNavigator.openUserProfile(
                    this@VisitListUI,
                    data.user?.id.toString()
                )
            }
        })
        viewBinding.smartRefreshLayout.setOnRefreshListener {
            loadPage()
        }
        viewBinding.smartRefreshLayout.setOnLoadMoreListener {
            loadPage(false)
        }
        viewBinding.btnConfirm.setOnEnduringClickListener { view ->
            RechargeDialogHelper.show(this, supportFragmentManager, "from=visitor")
        }

        LiveDataBus.with("vip_buy_success", Boolean::class.java)
            .observe(this) {
                // A false value changes nothing; the bar is hidden only on a successful purchase
                // while it is showing.
                if (it) {
                    if (viewBinding.clSbLookWorn.visibility == View.VISIBLE) {
                        viewBinding.clSbLookWorn.visibility = View.GONE
                    }
                }
            }
    }
}
