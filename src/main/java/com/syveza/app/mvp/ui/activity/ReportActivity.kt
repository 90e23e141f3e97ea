/*
 * Lets the user report another user with a reason and a text. The reasons are fetched when the
 * screen opens and given to ReasonAdapter, which also holds the user's choice. Submitting posts
 * the user id from key_id, the chosen reason's id and the text. Success shows a toast and closes
 * the screen, while errors only show the message and leave it open.
 */
package com.syveza.app.mvp.ui.activity

import adapter.BaseBindingAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.AppUrls
import app.cylatix.sweet.R
import app.ui.binding.AnonymousPostBinding
import app.ui.binding.SimpleTextBinding
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.bean.ReportReasonBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import network.HttpClient
import utils.JsonUtils
import utils.ToastUtil

/** Reports a user (extra key_id): one of the server's reasons and a text, sent to the server. */
class ReportActivity : BaseActivity<EmptyPresenter>() {
    lateinit var binding: AnonymousPostBinding

    private val reasons = ReasonAdapter()

    override fun createPresenter() = EmptyPresenter()

    override fun createContentView(): View {
        binding = AnonymousPostBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        HttpClient.instance().url(AppUrls.REPORT_REASONS_URL)
            .success { json -> reasons.setData(JsonUtils.fromJson(json, ReportReasonBean::class.java)?.data?.list) }
            .error { _, msg -> ToastUtil.show(this, msg) }
            .build().execute()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.setText(R.string.a39)
        binding.tvSubmit.setText(R.string.report_submit)
        binding.rvAnonReport.layoutManager = LinearLayoutManager(this)
        binding.rvAnonReport.adapter = reasons
    }

    override fun initListener() {
        binding.btnTitleBack.setOnClickListener { finish() }
        binding.tvSubmit.setOnClickListener { submit() }
    }

    private fun submit() {
        HttpClient.instance().url(AppUrls.REPORT_SUBMIT_URL)
            .param("userId", intent.getLongExtra("key_id", 0L))
            .param("reasonId", reasons.selected?.id)
            .param("content", binding.editAnon.text.toString())
            .success {
                ToastUtil.show(this, R.string.report_sent)
                finish()
            }
            .error { _, msg -> ToastUtil.show(this, msg) }
            .build().execute()
    }

    /** The reasons, one a row; a tap picks one. */
    class ReasonAdapter : BaseBindingAdapter<SimpleTextBinding, ReportReasonBean.Reason>() {
        /**
         * Only one reason is held at a time, and a tap on another row replaces it.
         */
        var selected: ReportReasonBean.Reason? = null

        init {
            setOnItemClickListener(object : OnItemClickListener<SimpleTextBinding, ReportReasonBean.Reason> {
                override fun onItemClick(view: View, data: ReportReasonBean.Reason, position: Int, binding: SimpleTextBinding) {
                    selected = data
                    // Every row is rebound, so the previously chosen row loses its check.
                    notifyDataSetChanged()
                }
            })
        }

        override fun onBindData(binding: SimpleTextBinding, data: ReportReasonBean.Reason, position: Int) {
            binding.tvContent.text = data.name
            // Compares with ==, so the row whose Reason equals selected shows as selected.
            binding.root.isSelected = data == selected
            // A checked or unchecked box drawable is placed at the end of the text.
            binding.tvContent.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, if (data == selected) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background, 0
            )
        }
    }
}
