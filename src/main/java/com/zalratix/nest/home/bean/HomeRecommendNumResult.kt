package com.zalratix.nest.home.bean

/** 首页推荐数量 */
class HomeRecommendNumResult(var total: Int)
