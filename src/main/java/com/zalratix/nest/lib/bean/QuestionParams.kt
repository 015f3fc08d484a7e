/*
 * Bundles a question's title, optional content, element ids and id.
 */
package com.zalratix.nest.lib.bean

class QuestionParams(val title: String, val content: String?, val elements: ArrayList<Long>, val id: Long)
