// Stand-in for the SVGA animation player's parser (a renderer, not served by the registries): reads
// the animation file from the assets and hands it over as an entity, or reports an error.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.IOException

class SVGAParser(private val context: Context) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)

        fun onError()
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        // Keeps the raw bytes without parsing them, so a readable file that is not valid SVGA
        // still completes here, where the library's parser reports an error.
        val bytes = try {
            context.assets.open(name).use { it.readBytes() }
        } catch (e: IOException) {
            null
        }
        Handler(Looper.getMainLooper()).post {
            if (bytes == null) callback?.onError() else callback?.onComplete(SVGAVideoEntity(name, bytes))
        }
    }
}
