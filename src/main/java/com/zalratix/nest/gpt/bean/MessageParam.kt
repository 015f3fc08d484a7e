/*
 * Query values that getMessageList serializes to JSON when fetching messages.
 */
package com.zalratix.nest.gpt.bean

data class MessageParam(
   val limit:Int,
   val page :Int,
   val searchWord :String,
   val sessionId:Int
)
