/*
 * Mutable holder of content, media, forward, link and circle fields, filled by assignment after
 * construction.
 */
package com.zalratix.nest.home.bean

class LingoParam {
    var content: String? = null
    var video_id: String? = null
    var img_url: String? = null
    var video_url: String? = null
    /**
     * Numeric fields default to 0, strings to null.
     */
    var forward_id: Long=0
    var forward_type: Int=0
    var link_url: String? = null
    var link_img_url: String? = null
    var link_title: String? = null
    var circle_id: Long = 0
    var circle_name: String? = null

    var imgList:ArrayList<String>? = null

}
