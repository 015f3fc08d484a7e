package com.zalratix.nest.lib

private const val FROMPAGE_PARAM = "fromPage"
private const val TYPE_PARAM = "type"
