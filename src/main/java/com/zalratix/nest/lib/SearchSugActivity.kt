package com.zalratix.nest.lib

const val fromListSug = "fromListSug"
