package com.zalratix.nest.lib.bean

//评论里面邀请回答部分删除
class CommentMainpartDelete(val questionId:Long,val answerId:Long, val type:Int, val num:Int) {

}
