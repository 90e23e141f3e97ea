package helper

import android.app.Activity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import engine.SelectorImageEngine
import java.util.ArrayList

/** Full-screen preview of pictures, with PictureSelector. */
object MediaPreviewHelper {
    /** Shows the list from position; language is PictureSelector's language code. */
    @JvmStatic
    fun preview(activity: Activity, list: ArrayList<LocalMedia>, language: Int, position: Int) {
        PictureSelector.create(activity).openPreview()
            .setImageEngine(SelectorImageEngine.createEngine())
            .setLanguage(language)
            .startActivityPreview(position, false, list)
    }
}
