/*
 * Plain holder of five mutable values; it has no behavior.
 */
package com.zalratix.nest.lib.bean

class QuestionUpdateParams(var type: String, var id: Long, var isCollected: Boolean,
                           var num: Int, var isVote: Boolean) {
}
