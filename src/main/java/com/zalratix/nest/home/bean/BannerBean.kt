/*
 * Holds one banner entry: id, link, image URL, a source code from 0 to 2, and the source id and
 * name.
 */
package com.zalratix.nest.home.bean

class BannerBean(var id: Long,
                 var link: String,
                 var img_url: String,
                 /**
                  * - 0：自己
                  *           - 1：app内部
                  *            - 2: 外部
                  */
                 var source: Int,
                 /**
                  * 视频id
                  */
                 var source_id: String,
                 /**
                  * 视频名称
                  */
                 var name: String
)
