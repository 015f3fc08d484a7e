/*
 * Mutable holder for a post being composed; each field starts null or zero and is filled in one at
 * a time.
 */
package com.zalratix.nest.home.bean

import java.util.ArrayList

class PublishDraft {


    var circle_name: String? = null
    var circle_id: Long = 0
    var content: String? = null
    var img_url: String? = null

    var link_url: String? = null
    var link_title: String? = null
    var link_img_url: String? = null
    /**
     * Stays null until assigned and is kept apart from the single img_url.
     */
    var imgList: ArrayList<String>? = null
    var type: Int = 0

}
