/*
 * Holds a single p2pChatId string as a one-field wrapper object.
 */
package com.zalratix.nest.mine.bean

class SingleChatParam (
     var p2pChatId: String
)
