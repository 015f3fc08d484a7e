/*
 * Holds the detail data for one post and turns its tilde-joined image field into lists of image
 * URLs. getPreImageList builds on getHomeList, taking each entry it returns and removing the query
 * part.
 */
package com.zalratix.nest.home.bean

data class LingoDetailResult(
    var `comment_num`: Int,
    val `content`: String,
    val `created_at`: String,
    val `id`: Long,
    val `img_url`: String, // jpg~png
    val `link_img_url`: String,
    val `link_title`: String,
    val `link_url`: String,
    val `nickname`: String,
    val `topic_id`: String,
    val `circle_img_url`: String,
    val `circle_name`: String,
    val `circle_id`: Long,
    val `user_id`: Long,
    var `vote_num`: Int,
    val `user_avatar`: String,
    val `is_verify`: Boolean,
    val `is_follow`: Boolean,
    val `company`: String?,
    val `user_name`: String,
    val `is_collect`: Boolean,
    var `is_self_release`: Boolean = false,
    var `is_owner_release`: Boolean = false,
    var `is_owner`: Boolean = false,
    val `is_vote`: Boolean,
    val `source_link`: String,
    val `source_name`: String,
    val `title`: String?,
    val `is_deletable`: Boolean,
    var `verify_type`: Int,
    val `user_title`: String,
    val `is_real`: Boolean,
    val `id_type`: Int,
    var video: VideoBean?,
    var count: Int,
    var topics: ArrayList<NewTopicBean>?,

    var companies: CompanyNewBean,
    var full_url: String,
    var forward: ForwardBean?
) {

    /**
     * Splits img_url on every "~" and copies the pieces into a new mutable list, so "a.jpg~b.png"
     * gives ["a.jpg", "b.png"].
     */
    fun getHomeList(): ArrayList<String> {

        val items = img_url.split("~")
        var list = arrayListOf<String>()
        for (i in items.indices) {
            list.add(items[i])
        }
        return list
    }

    /**
     * Keeps only the text before the first "?" in each image entry, so "a.jpg?w=100~b.png" becomes
     * ["a.jpg", "b.png"], with the order kept.
     */
    fun getPreImageList(): ArrayList<String> {
        var list = arrayListOf<String>()
        val dataList = getHomeList()
        for (i in dataList.indices) {
            val items = dataList[i].split("?")
            if (items.size > 0) {
                list.add(items[0])
            }
        }
        return list
    }
}
