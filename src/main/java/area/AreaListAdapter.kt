/*
 * A chip is marked when its areaId equals selectedAreaId: its label is set selected and its icon
 * shown.
 */
package area

import adapter.BaseBindingAdapter
import android.view.View
import app.cylatix.syveza.entity.AreaListEntity
import app.ui.binding.SelectedLabelBinding

/** The area chips of the Popular page; the selected one is marked. */
class AreaListAdapter : BaseBindingAdapter<SelectedLabelBinding, AreaListEntity>() {
    /**
     * Setting this does not rebind, so rows already shown keep their mark until the list is
     * refreshed. At 0, no chip is marked unless an area has id 0.
     */
    var selectedAreaId = 0

    fun replaceItems(list: MutableList<AreaListEntity>?) = setData(list)

    override fun onBind(binding: SelectedLabelBinding, data: AreaListEntity, position: Int) {
        val selected = data.areaId == selectedAreaId
        binding.tvSelectedLabel.text = data.name
        binding.tvSelectedLabel.isSelected = selected
        binding.ivSelectedLabel.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }
}
