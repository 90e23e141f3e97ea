/*
 * Base bottom dialog for the coin and VIP sales: subclasses fill adapter through load and buy
 * through buy, which delegates to GooglePay. The result is reported once, in onDismiss, from the
 * paid flag. A dialog that hands over to another PayDialog passes its onResult on and reports
 * nothing, so only the last dialog of a chain reports.
 */
package app.cylatix.syveza.pay

import android.content.DialogInterface
import android.view.Gravity
import app.cylatix.sweet.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import com.syveza.app.mvp.bean.RechargeBean
import androidx.viewbinding.ViewBinding
import network.HttpClient
import utils.JsonUtils
import utils.ToastUtil
import y5.BaseDialog

/**
 * A dialog that sells the server's products through Google Play. When it ends it tells whether a
 * verified purchase was made: to onResult if set, else on "recharge_dialog_result".
 */
abstract class PayDialog<B : ViewBinding> : BaseDialog<B>() {

    var onResult: ((Boolean) -> Unit)? = null

    protected val adapter = RechargeProductAdapter()

    protected val from: String
        get() = arguments?.getString("from").orEmpty()

    private var paid = false

    private var handedOver = false

    override val gravity: Int
        get() = Gravity.BOTTOM

    protected fun load(url: String, show: (RechargeBean.DataBean) -> Unit) {
        HttpClient.instance().url(url)
            .success { json ->
                val data = JsonUtils.fromJson(json, RechargeBean::class.java)?.data
                // A null view means the dialog's view is gone, so a late reply is dropped.
                if (data != null && view != null) show(data)
            }
            .error { _, msg -> ToastUtil.show(context, msg) }
            .build()
            .execute()
    }

    protected fun buy(item: RechargeBean.RechargeItemBean, onPaid: () -> Unit = {}) {
        GooglePay.buy(requireActivity(), item, from) { ok, _ ->
            ToastUtil.show(context, if (ok) R.string.a6e else R.string.a6b)
            // isAdded keeps a reply that arrives after the dialog closed from setting state or
            // dismissing again.
            if (ok && isAdded) {
                // Set before dismiss, because onDismiss reads it to report the result.
                paid = true
                onPaid()
                dismiss()
            }
        }
    }

    /** Closes this dialog and lets [next] carry on the sale and report its end. */
    protected fun handOver(next: PayDialog<*>) {
        next.onResult = onResult
        handedOver = true
        next.show(parentFragmentManager, null)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (handedOver) return
        // With no onResult the result goes on the bus instead, e.g. false when the user just
        // closed the dialog.
        onResult?.invoke(paid)
            ?: LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java)
                .setValue(RechargeDialogResultEntity(paid))
    }
}
