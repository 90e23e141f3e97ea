// Stand-in for a parsed SVGA animation (see SVGAParser.kt): the bytes of the file.
package com.opensource.svgaplayer

class SVGAVideoEntity(val data: ByteArray)
