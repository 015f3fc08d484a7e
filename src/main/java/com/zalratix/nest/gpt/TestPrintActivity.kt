/*
 * Shows a typewriter effect. Each button tap starts a coroutine in lifecycleScope that reveals the
 * text one character every 30 ms.
 */
package com.zalratix.nest.gpt

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zalratix.nest.R
import com.sylabex.base.utils.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TestPrintActivity : AppCompatActivity() {
    /**
     * Holds the position of the next character and keeps it between taps and calls.
     */
    var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_print)
        val textView: TextView = findViewById(R.id.text)
        val button: Button = findViewById(R.id.start)
        button.setOnClickListener {
            lifecycleScope.launch {
                print2(textView,"Hello, World!",{

                })
            }
        }
    }


    suspend fun print2(textView: TextView, text: String, finish: () -> Unit) {
        // For "Hello, World!" the loop runs 13 times, about 390 ms, and leaves index at 13.
        while (index < text.length) {
            delay(30) // 每30ms打印一个字符
            // take(index + 1) shows the first index + 1 characters.
            textView.text = text.take(index + 1) // 逐字增加显示
            index++
        }
        // Only text ending in "(end)" resets index to 0 and runs finish.
        if (text.endsWith("(end)")) {
            LogUtils.d("======= 结束打印 。。。。。。")
            index = 0
            finish()
        }
    }

}
