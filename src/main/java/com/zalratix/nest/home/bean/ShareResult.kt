/*
 * Holds share texts plus an optional image URL and link URL.
 */
package com.zalratix.nest.home.bean

class ShareResult (
        var share_content: String,
        var content: String,
        var title: String,
        var img_url: String?,
        var link_url: String?
)
