package com.zalratix.nest.home.data

import com.zalratix.nest.home.bean.LeftTopicBean

/**
 * 话题分类（v1/app/topic/class）
 */
class TopicClassResult(val classes: ArrayList<LeftTopicBean>)
