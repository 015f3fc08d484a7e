package com.zalratix.nest.bean

/**
 * h5 预览文件(previewFile)的参数
 */
class FileParams(var url: String?, var fileName: String?)
