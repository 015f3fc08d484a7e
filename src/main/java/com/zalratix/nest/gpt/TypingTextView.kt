/*
 * Reveals text one character every 30 ms, keeping the reveal position in index across calls, so
 * index resets and finish runs only after text ending in (end) is fully shown.
 */
package com.zalratix.nest.gpt

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sylabex.base.utils.LogUtils
import kotlinx.coroutines.delay

class TypingTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    suspend fun startTypingAnimation(text:String, finish : () -> Unit) {
        // Resumes from the stored index, so with index 3 and a five-character text only two more
        // characters appear, taking about 60 ms.
        while (index < text.length) {
            delay(30)
            setText(text.take(index + 1))
            index++
        }
        // 文本以 (end) 结尾时表示内容已完整，重置并回调
        if(text.endsWith("(end)")) {
            LogUtils.d("======= 结束打印 。。。。。。")
            index = 0
            finish()
        }
    }

    var index = 0
}
