/*
 * Inflates the panel when constructed and fills it in onCreate. GiftView gets the list with no
 * kept selection and the first gift picked, and the balance shows the gold string as passed. Send
 * reads the checked count and GiftView's selectGiftId at the moment of the tap. Recharge opens
 * RechargeDialogHelper with type 1 and a from=giftDialog tag.
 */
package com.syveza.app.mvp.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.cylatix.syveza.util.RechargeDialogHelper
import app.ui.binding.GiftPanelBinding
import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.bean.GiftListBean

/**
 * The gift panel at the bottom of the screen: the gifts, how many to send (1, 11, 33 or 77), the coin
 * balance and the way to recharge. Send hands the count and the picked gift's id (-1 if none) to the
 * listener, with the way it is paid (0: coins).
 */
class GiftSendDialog(
    private val activity: FragmentActivity,
    private val giftList: GiftListBean?,
    /** A gift to offer first; no caller passes one, the first gift is picked. */
    selectedGift: GiftBean?,
    private val gold: String
) : Dialog(activity) {
    /**
     * Created with the dialog, so setGold works even before onCreate has run.
     */
    private val binding = GiftPanelBinding.inflate(layoutInflater)
    /**
     * A no-op until a listener is set, so Send does nothing before then.
     */
    private var onGiftPicked: (Int, Int, Int) -> Unit = { _, _, _ -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        // keepSelection false and selectFirst true: the first gift is picked every time the panel
        // is created.
        binding.gvIM.setGiftList(false, true, giftList?.data?.list)
        binding.tvYueXiaBalance.text = gold
        // The pay way is always 0 here.
        binding.btnSendGift.setOnClickListener { onGiftPicked(count(), binding.gvIM.selectGiftId, 0) }
        binding.llGiftRecharge.setOnClickListener {
            RechargeDialogHelper.show(activity, activity.supportFragmentManager, 1, "from=giftDialog")
        }
    }

    /**
     * The first checked option in this order wins; with none of 11, 33 or 77 checked, the count is
     * 1.
     */
    private fun count(): Int = when {
        binding.rbtnGift11.isChecked -> 11
        binding.rbtnGift33.isChecked -> 33
        binding.rbtnGift77.isChecked -> 77
        else -> 1
    }

    /** Shows the balance after it changed. */
    fun setGold(gold: Long) {
        binding.tvYueXiaBalance.text = gold.toString()
    }

    /** The listener of Send: (count, gift id or -1, pay way). */
    fun setOnGiftPickedListener(listener: (Int, Int, Int) -> Unit) {
        onGiftPicked = listener
    }
}
