package com.zalratix.nest.base

import androidx.appcompat.app.AppCompatActivity

/**
 * BaseActivity 的父类: 应用所有页面(含推送点开的页面)的 AppCompatActivity
 */
abstract class BasePushActivity : AppCompatActivity()
