/*
 * Session details handed to the view's rendSessionInfo when getSessionInfo succeeds.
 */
package com.zalratix.nest.gpt.bean

data class SessionInfoResult(val clearMessageId:Int,
                             val createdAt :String,
                             val id:Int,
                             val messageCount:Int,
                             val messageNewDate:String,
                             val name:String
)
