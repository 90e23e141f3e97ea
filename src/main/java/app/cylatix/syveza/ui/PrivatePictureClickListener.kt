/*
 * Receives item clicks on private picture rows that use LockedStateBinding. The onItemClick body
 * is empty, so a click changes nothing on screen.
 */
package app.cylatix.syveza.ui

import android.view.View

import adapter.BaseBindingAdapter

import com.syveza.app.mvp.bean.PrivatePictureBean

import app.ui.binding.LockedStateBinding

class PrivatePictureClickListener :
    BaseBindingAdapter.OnItemClickListener<LockedStateBinding, PrivatePictureBean.PrivatePicture> {
    override fun onItemClick(
        view: View,
        data: PrivatePictureBean.PrivatePicture,
        position: Int,
        binding: LockedStateBinding
    ) {

    }
}
