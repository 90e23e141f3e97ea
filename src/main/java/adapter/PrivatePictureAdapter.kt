/*
 * Switches each cell between the unlocked views and the lock views by unlocked, always setting the
 * platform lock icon. It loads the picture only for unlocked items.
 */
package adapter

import androidx.core.view.isVisible
import app.ui.binding.LockedStateBinding
import com.bumptech.glide.Glide
import com.syveza.app.mvp.bean.PrivatePictureBean
import image.ImageLoader

/** A user's private pictures on their page: the picture once unlocked, else its lock. */
class PrivatePictureAdapter : BaseBindingAdapter<LockedStateBinding, PrivatePictureBean.PrivatePicture>() {
    override fun onBind(binding: LockedStateBinding, data: PrivatePictureBean.PrivatePicture, position: Int) {
        binding.clUnlocked.isVisible = data.unlocked
        binding.imageView.isVisible = data.unlocked
        binding.clLocked.isVisible = !data.unlocked
        binding.ivLock.isVisible = !data.unlocked
        binding.ivLock.setImageResource(android.R.drawable.ic_lock_lock)
        // Clearing a locked row stops any pending load and drops a picture that a recycled row may
        // still show from an unlocked item.
        if (data.unlocked) ImageLoader.loadImage(context, binding.imageView, data.url) else Glide.with(context).clear(binding.imageView)
    }
}
