/*
 * A builder: set the radius and sampling, load a bitmap, then call into to blur it on the calling
 * thread. The blur is a box blur written in plain Kotlin over the pixel array. into does nothing
 * when no bitmap was loaded.
 */
package ia

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

/** Blurs a bitmap into an image view: shrunk by the sampling, then averaged over the radius, then shown scaled up. */
class BlurHelper private constructor() {
    private var radius = 10
    private var sampling = 1
    private var bitmap: Bitmap? = null

    /**
     * Values below 1 become 1.
     */
    fun radius(radius: Int) = apply { this.radius = radius.coerceAtLeast(1) }

    fun sampling(sampling: Int) = apply { this.sampling = sampling.coerceAtLeast(1) }

    fun load(bitmap: Bitmap?) = apply { this.bitmap = bitmap }

    fun into(view: ImageView) {
        val source = bitmap ?: return
        // Example: 400×300 with sampling 4 becomes 100×75. Each side is at least 1 pixel.
        val small = Bitmap.createScaledBitmap(
            source, (source.width / sampling).coerceAtLeast(1), (source.height / sampling).coerceAtLeast(1), true
        )
        // The radius is scaled to the small bitmap: radius 10 with sampling 4 gives 2 by integer
        // division, and never less than 1.
        view.setImageBitmap(boxBlur(small, (radius / sampling).coerceAtLeast(1)))
    }

    private fun boxBlur(bitmap: Bitmap, r: Int): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val src = IntArray(w * h).also { bitmap.getPixels(it, 0, w, 0, 0, w, h) }
        val out = IntArray(w * h)
        // Each output pixel averages every pixel in the (2r+1)-wide square around it, clipped at
        // the edges. n counts only the pixels inside, so edge pixels average fewer. The cost is
        // about w·h·(2r+1)² reads.
        for (y in 0 until h) for (x in 0 until w) {
            var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
            for (yy in maxOf(0, y - r)..minOf(h - 1, y + r)) for (xx in maxOf(0, x - r)..minOf(w - 1, x + r)) {
                val p = src[yy * w + xx]
                // ushr takes alpha without sign extension; the other channels are masked to 0–255.
                a += p ushr 24; red += p shr 16 and 0xFF; g += p shr 8 and 0xFF; b += p and 0xFF; n++
            }
            // The channel averages are packed back into one ARGB int.
            out[y * w + x] = (a / n shl 24) or (red / n shl 16) or (g / n shl 8) or (b / n)
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888)
    }

    companion object {
        @JvmStatic
        fun with(context: Context): BlurHelper = BlurHelper()
    }
}
