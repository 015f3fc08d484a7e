/*
 * Full-screen player activity built in code: a VideoView centred on black, with a title strip on
 * top that closes the page when tapped. onCreate fixes the orientation from the "orientation"
 * extra and attaches a MediaController. It then plays the source chosen by videoSource, or only
 * shows a toast when there is none. position carries the playback point from onPause to onResume
 * and goes back to 0 when playback completes.
 */
package com.zalratix.nest.aliyunpalyer

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.zalratix.nest.base.Const
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils

/**
 * 全屏视频播放页，用系统的 VideoView 播放(阿里云播放器 SDK 不可得)。
 * 本地视频由 startAliyunPlayerSkinActivityWithLocalVideo 传入路径；点播视频以 Const.VIDEO_ID / Const.VIDEO_AUTH 传入，
 * 点播凭证要阿里云 SDK 才能换成播放地址，这里只在 VIDEO_ID 本身就是地址时能播放。
 * orientation 为 true 时横屏，title 显示在顶部。
 */
class AliyunPlayerSkinActivity : AppCompatActivity() {

    private lateinit var videoView: VideoView
    /**
     * Playback point in milliseconds; 0 means there is nothing to resume.
     */
    private var position = 0

    companion object {
        const val LOCAL_VIDEO_PATH = "local_video_path"

        @JvmStatic
        fun startAliyunPlayerSkinActivityWithLocalVideo(context: Context, path: String?, isHorizontal: Boolean) {
            val intent = Intent(context, AliyunPlayerSkinActivity::class.java)
            intent.putExtra(LOCAL_VIDEO_PATH, path)
            intent.putExtra("orientation", isHorizontal)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any value other than true, including a missing extra, locks the screen to portrait.
        requestedOrientation = if (intent.getBooleanExtra("orientation", false)) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        videoView = VideoView(this)
        root.addView(videoView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val titleView = TextView(this)
        titleView.setTextColor(Color.WHITE)
        titleView.setPadding(32, 32, 32, 32)
        titleView.text = intent.getStringExtra("title")
        titleView.setOnClickListener { finish() }
        root.addView(titleView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        setContentView(root)

        val controller = MediaController(this)
        controller.setAnchorView(videoView)
        videoView.setMediaController(controller)
        // The reset stops a later onResume from seeking back to the end of a finished video.
        videoView.setOnCompletionListener { position = 0 }
        videoView.setOnErrorListener { _, what, extra ->
            LogUtils.e("视频播放出错 what = $what extra = $extra")
            ToastUtils.show_middle(this, "视频播放失败", Toast.LENGTH_SHORT)
            // Returning true marks the error as handled, so VideoView does not show its own error
            // dialog on top of the toast.
            true
        }

        val source = videoSource()
        if (source == null) {
            ToastUtils.show_middle(this, "视频暂时无法播放", Toast.LENGTH_SHORT)
        } else {
            videoView.setVideoPath(source)
            videoView.start()
        }
    }

    private fun videoSource(): String? {
        val local = intent.getStringExtra(LOCAL_VIDEO_PATH)
        // An empty local path counts as missing.
        if (!TextUtils.isEmpty(local)) return local
        val videoId = intent.getStringExtra(Const.VIDEO_ID)
        // "http…" and "/sdcard/…" are both accepted as paths, while a bare id such as "abc123"
        // gives null. VIDEO_AUTH is not read at all.
        if (videoId != null && (videoId.startsWith("http") || videoId.startsWith("/"))) return videoId
        return null
    }

    override fun onPause() {
        super.onPause()
        // The point is saved only while playing; a video already paused keeps the earlier position
        // value.
        if (videoView.isPlaying) {
            position = videoView.currentPosition
            videoView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // On the first onResume after onCreate, position is 0, so this branch is skipped and the
        // start() call in onCreate stands.
        if (position > 0) {
            videoView.seekTo(position)
            videoView.start()
        }
    }

    override fun onDestroy() {
        // Playback is stopped before super.onDestroy so the player is released while the view
        // still exists.
        videoView.stopPlayback()
        super.onDestroy()
    }
}
