// Stand-in for the SVGA animation player's parsed animation (see SVGAParser.kt): the file's name and bytes.
package com.opensource.svgaplayer

class SVGAVideoEntity(val name: String, val bytes: ByteArray)
