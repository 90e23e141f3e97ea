/*
 * Opens PrivatePictureActivity through AppNavigator at the second of two pictures and checks that
 * page's locked state. The page's views are read with LockedStateBinding from the item view that
 * the ViewPager2's inner RecyclerView holds at that position.
 */
package com.syveza.app.mvp.ui.activity

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.util.AppNavigator
import app.ui.binding.LockedStateBinding
import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.bean.PrivatePictureBean.PrivatePicture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.ServerTest

class PrivatePictureActivityTest : ServerTest() {

    @Test
    fun showsALockedPictureLocked() {
        val pictures = PrivatePictureBean(
            listOf(PrivatePicture(1, "http://localhost/p/1.jpg", true), PrivatePicture(2, "http://localhost/p/2.jpg", false))
        )
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The last argument, 1, is the start position, which currentItem confirms below.
        AppNavigator.openPrivatePicture(host, pictures, 7L, 1)
        val activity = Robolectric.buildActivity(PrivatePictureActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val pager = activity.binding.vpPrivatePicture
        assertEquals(1, pager.currentItem)
        // ViewPager2 keeps its pages in a RecyclerView, its first child.
        val pages = pager.getChildAt(0) as RecyclerView
        idleUntil("page") { pages.findViewHolderForAdapterPosition(1) != null }
        val page = LockedStateBinding.bind(pages.findViewHolderForAdapterPosition(1)!!.itemView)
        // The locked layout and lock icon are visible, the image and unlocked layout are gone, and
        // no image drawable is set.
        assertEquals(View.VISIBLE, page.clLocked.visibility)
        assertEquals(View.VISIBLE, page.ivLock.visibility)
        assertEquals(View.GONE, page.imageView.visibility)
        assertEquals(View.GONE, page.clUnlocked.visibility)
        assertNull(page.imageView.drawable)
    }
}
