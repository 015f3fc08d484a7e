/*
 * Pairs a topic class id with its display text.
 */
package com.zalratix.nest.home.bean

class TopicClassBean(
    var id: Long,

    var content: String
) {
}
