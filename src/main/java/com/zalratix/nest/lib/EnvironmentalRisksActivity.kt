/*
 * Shows the environmental-risks screen by inflating its view binding; the class has no other
 * logic.
 */
package com.zalratix.nest.lib

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalratix.nest.databinding.ActivityEnvironmentalRisksBinding

/**
 * 环保风险
 *
 */
class EnvironmentalRisksActivity : AppCompatActivity() {
    private lateinit var binding: ActivityEnvironmentalRisksBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setContentView, which needs the binding's root view.
        binding = ActivityEnvironmentalRisksBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
