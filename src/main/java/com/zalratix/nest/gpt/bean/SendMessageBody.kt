package com.zalratix.nest.gpt.bean

/**
 * Gson writes the property names as JSON keys, so the snake_case names are what get sent.
 */
data class SendMessageBody(
    val frequency_penalty:Double,//	number	必须，频率惩罚
    val messages:List<Message>,
    val model:String,//	string	必须，使用的模型
    val presence_penalty:Int,//	number	必须，存在惩罚
    val stream:Boolean,///	boolean	必须，是否流式返回
    val temperature:Double,//	number	必须，温度
    val top_p:Int//	number	必须，top_p 值
)
