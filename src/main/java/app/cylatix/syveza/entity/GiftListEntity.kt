/*
 * Holds the gift catalogue; both lists start empty rather than null.
 */
package app.cylatix.syveza.entity

import com.syveza.app.mvp.bean.GiftBean

/** The gifts one can send, and the few of them the gift bar offers. */
class GiftListEntity {
    var list: MutableList<GiftBean> = mutableListOf()
    var recommendList: List<GiftBean> = emptyList()
}
