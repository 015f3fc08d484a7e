/*
 * Image URL, which may be null, with integer width and height.
 */
package com.zalratix.nest.home.bean

data class ImageBean (var imageUrl: String?, var width: Int, var height: Int)
