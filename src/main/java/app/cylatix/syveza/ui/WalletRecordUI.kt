/*
 * Shows the wallet record list with pull-to-refresh and load-more, paging by an offset. initViews
 * sets up the adapter and routes both refresh-layout gestures to loadRecords, and initData
 * requests the first page. The offset field links request and response: loadRecords sets it before
 * each request, and the walletRecords observer reads it to pick the finish call and tell the
 * adapter whether this is a first page.
 */
package app.cylatix.syveza.ui

import adapter.WalletRecordAdapter
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.BaseTitleUI
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.sweet.R
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import app.ui.binding.RefreshPageBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout

class WalletRecordUI : BaseTitleUI<RefreshPageBinding>() {

    private val viewModel by viewModels<WalletVM>()

    lateinit var mWalletRecordAdapter: WalletRecordAdapter

    /**
     * Zero for a first page or refresh; otherwise the number of records already in the adapter
     * when the request was made.
     */
    var offset = 0

    private fun onRefreshRequested(refreshLayout: RefreshLayout) { loadRecords() }

    private fun onLoadMoreRequested(refreshLayout: RefreshLayout) {
        loadRecords(false)
    }

    // A refresh starts from offset 0; loading more continues after the records already shown.
    fun loadRecords(refresh: Boolean = true) {
        val currentRecordCount = if (refresh) {
            0
        } else {
            // A null data list counts as 0, so that request is then handled as a first page; with
            // 20 records shown, the next request uses offset 20.
            mWalletRecordAdapter.getDataList()?.size ?: 0
        }
        // Set before the request so the observer sees the offset this response belongs to.
        this.offset = currentRecordCount
        viewModel.loadWalletRecords(currentRecordCount)
    }

    override fun initData() {
        super.initData()
        loadRecords()
    }


    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        viewModel.walletRecords.observe(this) { response ->
            if (response.isSuccess) {
                // Offset 0 means the response answers a refresh; without more data the layout is
                // ended in its no-more-data state.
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
                        viewBinding.smartRefreshLayout.finishRefreshWithNoMoreData()
                    }
                }
                val list = response.data?.list?.toMutableList()
                // The second argument is true only for a first-page response.
                mWalletRecordAdapter.setDataList(list, offset == 0)
            } else {
                // On failure the matching refresh or load-more animation is stopped, offset keeps
                // its value and the message is shown as a toast.
                if (offset == 0) {
                    viewBinding.smartRefreshLayout.finishRefresh()
                } else {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                }
                ToastUtils.showShort(response.msg)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        BarUtils.setStatusBarLightMode(this, false)
        setTitleText(getString(R.string.wallet_record_title))
        initBackButton()
        mWalletRecordAdapter = WalletRecordAdapter().withEmptyView(layoutInflater.inflate(R.layout.empty_no_list, null)) as WalletRecordAdapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = mWalletRecordAdapter
        // Both listeners ignore the layout argument apart from passing it on.
        viewBinding.smartRefreshLayout.setOnRefreshListener {
            onRefreshRequested(it)
        }
        viewBinding.smartRefreshLayout.setOnLoadMoreListener { onLoadMoreRequested(it) }
    }
}
