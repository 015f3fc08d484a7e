/*
 * Carries an answer id and count; both flags default to false.
 */
package com.zalratix.nest.lib.bean

class UpdateAnswerParams(
    var id: Long,
    var num: Int,
    var isCollected: Boolean = false,
    var isVote: Boolean = false
)
