package com.zalratix.nest.home.bean

/**
 * 视频播放凭证（v1/common/resource/video/auth），交给阿里云播放器
 */
class VideoAuthBean(var play_auth: String)
