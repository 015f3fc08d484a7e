/*
 * Pairs a type and action with optional answer parameters; action defaults to "delete".
 */
package com.zalratix.nest.lib.bean

class UpdateAnswerList(
    var type: String,
    var action: String = "delete",
    var params: UpdateAnswerParams?
)
