/*
 * Holder for a file's bytes plus access id, key, expiry, policy and signature; every field starts
 * null.
 */
package com.zalratix.nest.home.bean

class AliyunPicParam {
    var file : ByteArray ?= null
    var OSSAccessKeyId : String ?= null
    var key : String ?= null
    var expire : Int ?= null
    var policy : String ?= null
    var Signature: String ?= null

}
