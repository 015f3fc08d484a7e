package com.zalratix.nest.gpt.bean

//会话列表(v1/chat/session/list)的一项：即一个对话
typealias SessionListData = ChatResult
