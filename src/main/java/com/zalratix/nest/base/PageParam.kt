package com.zalratix.nest.base

import com.zalratix.nest.bean.DomainBean

/**
 * h5 跳转原生文库页面(redirectToPage)时带的筛选条件
 */
class PageParam(
    var elements: ArrayList<DomainBean>?,   //政策文库: 要素
    var domianId: Long,                     //招标库: 领域
    var domainName: String,
    var noticeType: Long,                   //招标库: 公告类型
    var noticeName: String,
    var areaCode: String,                   //招标库: 地区
    var areaName: String
)
