/*
 * Serializable topic holding a label and an id. Inserted as text, it becomes the label between #
 * marks, for example "#AI#".
 */
package com.zalratix.nest.home.bean

import com.zalratix.nest.mentions.edit.listener.InsertData
import java.io.Serializable

/**
 * 选中的话题：插入发布内容时显示为 #label#
 */
class Tag(var label: String, var id: String) : Serializable, InsertData {

    override fun charSequence(): CharSequence = "#$label#"
}
