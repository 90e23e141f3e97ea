/*
 * Fills each VIP banner page from its bean: the icon goes into the image view and the two tips
 * into the two text views. Every page, including one bound with a null bean, opens the recharge
 * dialog on the host WalletUI. The host also supplies the fragment manager for that dialog.
 */
package app.cylatix.syveza.ui

import android.widget.ImageView
import android.widget.TextView

import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.sweet.R

import com.syveza.app.mvp.bean.VipBannerBean

import ext.setOnEnduringClickListener as singleClick

import banner.BannerViewHolder
import banner.BaseBannerAdapter

import image.ImageLoader

class VipBannerAdapter(
    mDatas: List<VipBannerBean>?,
    private val ui: WalletUI
) : BaseBannerAdapter<VipBannerBean>(mDatas) {
    override fun onBindView(holder: BannerViewHolder?, data: VipBannerBean?, position: Int, size: Int) {
        val ivHeader: ImageView? = holder?.itemView?.findViewById(R.id.q_)
        val textView1: TextView? = holder?.itemView?.findViewById(R.id.a_l)
        val textView2: TextView? = holder?.itemView?.findViewById(R.id.a_m)

        data?.let { bannerBean ->
            ImageLoader.loadImage(ivHeader?.context, ivHeader, bannerBean.icon1)
            textView1?.text = bannerBean.tip1
            textView2?.text = bannerBean.tip2
        }
        // The listener is set outside the null check, so an empty page still opens the dialog,
        // tagged with the wallet origin.
        holder?.itemView?.singleClick {
            RechargeDialogHelper.show(ui, ui.supportFragmentManager, "from=walletActivity")
        }
    }
}
