package com.zalratix.nest.home.bean

/**
 * ************************************
 *
 * @func  阿里云视频
 * ************************************
 */
data class AliyunVideoBean(
        val upload_auth: String,
        val upload_address: String,
        val video_id: String
) {
}
