/*
 * Handles the result of SVGA parsing. A parsed animation is wrapped in an SVGADrawable, set on the
 * screen's videoCallSvga view and started. A parse error leaves that view unchanged.
 */
package app.cylatix.syveza.ui

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaLoadCallback(private val ui: PersonalInfoUI) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        ui.viewBinding.videoCallSvga.setImageDrawable(drawable)
        ui.viewBinding.videoCallSvga.startAnimation()
    }

    override fun onError() {
        // do nothing
    }
}
