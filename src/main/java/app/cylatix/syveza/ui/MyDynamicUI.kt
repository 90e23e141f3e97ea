/*
 * Shows one user's posts in a pull-to-refresh list that loads page by page. initView reads the
 * user id from the intent, then wires the adapter, the row actions and the refresh and load-more
 * listeners. initData starts the first load. Each load stores its offset in a field before asking
 * the view model. The observer reads that field to decide how to end the spinner and how to update
 * rows, so every response is read against the latest request.
 */
package app.cylatix.syveza.ui

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.BaseTitleUI
import app.cylatix.syveza.mvvm.vm.MyDynamicVM
import app.cylatix.sweet.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import app.ui.binding.RefreshListBinding4
import dynamic.DynamicRowActions
import dynamic.HomeDynamicAdapter

class MyDynamicUI : BaseTitleUI<RefreshListBinding4>() {

    private val viewModel: MyDynamicVM by viewModels()
    private lateinit var mHomeDynamicAdapter: HomeDynamicAdapter

    /**
     * 查看某个用户的id
     */
    private var userId = 0L
    /**
     * Written by loadList before each request and read by the observer; 0 marks a first-page load.
     */
    private var offset = 0
    override fun initView() {
        super.initView()

        BarUtils.setStatusBarLightMode(this, false)
        setTitleText(getString(R.string.a5h))
        initBackButton()
        // A missing extra leaves userId at 0.
        userId = intent.getLongExtra("key_id", 0L)

        val empty = layoutInflater.inflate(R.layout.ra, null)
        mHomeDynamicAdapter = HomeDynamicAdapter().apply {
            setEmptyView(empty)
        }
        // The adapter flag is set once here, while the row actions get a lambda that checks isSelf
        // again on each call.
        mHomeDynamicAdapter.isSelf = isSelf()
        DynamicRowActions(this, this, viewModel, mHomeDynamicAdapter, viewBinding.recyclerView) { isSelf() }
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
        // Example: with 20 rows shown, load-more asks for offset 20; with no rows, load-more falls
        // back to 0 and is handled as a refresh.
        offset = if (isRefresh || mHomeDynamicAdapter.data.isNullOrEmpty()) 0 else mHomeDynamicAdapter.data.size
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

        viewModel.dynamicListData.observe(this) { response ->
            if (response.isSuccess) {
                // The offset set by the last request decides which refresh-layout call ends the
                // spinner. When the server reports no more pages, the NoMoreData variant is called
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
                // The second argument tells the adapter whether the rows belong to a first-page
                // load.
                mHomeDynamicAdapter.updateList(response.data?.list, offset == 0)
            } else {
                // On failure the plain finish call is used, so load-more stays enabled for another
                // try.
                if (offset == 0) {
                    viewBinding.smartRefreshLayout.finishRefresh()
                } else {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                }
                ToastUtils.showShort(response.msg)
            }
        }
    }
}
