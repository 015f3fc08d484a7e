/*
 * Data class of upload fields: access id, directory, expiry, policy, signature and image URL; only
 * host can be reassigned.
 */
package com.zalratix.nest.home.bean

data class AliyunPicBean(val accessid: String, val dir:String, val expire: Int, var host: String, val policy: String, val signature: String, val img_url : String)
