/*
 * A single stateless function that copies a config bean's unlockGoldPrice into the
 * application-wide MyApplication.unlockGoldPrice.
 */
package app.cylatix.syveza.ui

import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PrivatePictureConfigBean

internal object UnlockPriceSetter : (PrivatePictureConfigBean) -> Unit {
    override fun invoke(bean: PrivatePictureConfigBean) {
        MyApplication.unlockGoldPrice = bean.unlockGoldPrice
    }
}
