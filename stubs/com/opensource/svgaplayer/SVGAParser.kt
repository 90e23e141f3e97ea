// Stand-in for the SVGA animation parser (a renderer, not served by the registries): reads the
// animation file from the app's assets and hands it over on the main thread; a missing file is an error.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper

class SVGAParser(context: Context) {
    private val context = context.applicationContext ?: context

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)

        fun onError()
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        val entity = try {
            context.assets.open(name).use { SVGAVideoEntity(it.readBytes()) }
        } catch (e: Exception) {
            null
        }
        Handler(Looper.getMainLooper()).post {
            if (entity != null) callback?.onComplete(entity) else callback?.onError()
        }
    }
}
