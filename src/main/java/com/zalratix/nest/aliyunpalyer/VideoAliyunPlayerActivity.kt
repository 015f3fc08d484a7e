/*
 * Minimal video page: a centred VideoView with a MediaController on a black background. It plays
 * the intent's data string, or the "url" extra when there is no data, and with neither nothing
 * plays. Tapping the background closes the page, and onDestroy stops playback.
 */
package com.zalratix.nest.aliyunpalyer

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

/**
 * 行言详情里的视频页，用系统的 VideoView 播放 intent 给出的视频(data 或 "url")
 */
class VideoAliyunPlayerActivity : AppCompatActivity() {

    private lateinit var videoView: VideoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        root.setOnClickListener { finish() }
        videoView = VideoView(this)
        root.addView(videoView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(root)
        val controller = MediaController(this)
        controller.setAnchorView(videoView)
        videoView.setMediaController(controller)
        // The data URI takes precedence over the "url" extra.
        val source = intent.dataString ?: intent.getStringExtra("url")
        if (source != null) {
            videoView.setVideoPath(source)
            videoView.start()
        }
    }

    override fun onDestroy() {
        // Releases the player before the activity is torn down.
        videoView.stopPlayback()
        super.onDestroy()
    }
}
