/*
 * Bundles an image file for upload with a type string and its width and height.
 */
package com.zalratix.nest.home.bean

import java.io.File

class UploadPicParam(
        var type:String,
        var file: File,
        var width:Int,
        var height:Int) {

}
