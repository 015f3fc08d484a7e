/*
 * Inflates its view binding and sets it as the content view, with no other behaviour.
 */
package com.zalratix.nest.lib

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalratix.nest.databinding.ActivityDangerousWastenBinding

class DangerousWastenActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before setContentView; as a lateinit property, reading it earlier
     * throws.
     */
    private lateinit var binding: ActivityDangerousWastenBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDangerousWastenBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

}
