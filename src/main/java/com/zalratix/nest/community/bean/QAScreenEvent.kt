package com.zalratix.nest.community.bean

import com.zalratix.nest.lib.bean.ConditionBean

/**
 * 问答筛选改变：选中的分类，通知各问答列表重新加载
 */
class QAScreenEvent(val list: ArrayList<ConditionBean>)
