/*
 * Groups a video id, width, height and source string into one mutable holder that applies no
 * checks to them.
 */
package com.zalratix.nest.bean

class VideoParams(var videoId: String, var width: Int, var height: Int, var source: String)
