/*
 * Data class wrapping a mutable list of AliyunPicBean entries, with generated equality and copy.
 */
package com.zalratix.nest.home.bean

data class AliyunBatchPicBean(var list : MutableList<AliyunPicBean>)
