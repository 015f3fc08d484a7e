/*
 * Names a question by id together with a type string.
 */
package com.zalratix.nest.lib.bean

class UpdateQuestionParams(val id: Long, val type: String)
