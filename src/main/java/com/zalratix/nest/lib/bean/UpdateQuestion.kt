/*
 * Couples an action string with the question parameters it applies to.
 */
package com.zalratix.nest.lib.bean

class UpdateQuestion(var action: String, var params: UpdateQuestionParams)
