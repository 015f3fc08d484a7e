/*
 * Mutable holder pairing a File with upload credential fields, image height, width and a type
 * string; strings start empty, numbers start at zero, and the file starts null.
 */
package com.zalratix.nest.home.bean

import java.io.File

class AliyunUploadParam {
    var file: File?= null
    var accessid: String ?= ""
    var dir: String ?= ""
    var expire = 0
    var host: String = ""
    var policy: String = ""
    var signature: String = ""
    var img_url: String = ""
    var height = 0
    var width = 0
    var type : String = ""
}
