/*
 * Shared by the rounded views: installs an outline provider with a fixed corner radius and turns
 * on clipping to that outline.
 */
package com.base.common.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the view to rounded corners of 8dp. */
internal fun View.clipToRoundCorners() {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The 8dp radius is turned into pixels by the display density, so a density of 3 gives
            // corners of 24 pixels.
            outline.setRoundRect(0, 0, view.width, view.height, 8 * view.resources.displayMetrics.density)
        }
    }
    clipToOutline = true
}
