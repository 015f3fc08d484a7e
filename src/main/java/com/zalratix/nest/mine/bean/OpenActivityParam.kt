package com.zalratix.nest.mine.bean

//H5 打开新页面(openNewPage)的参数
class OpenActivityParam(var url: String)
