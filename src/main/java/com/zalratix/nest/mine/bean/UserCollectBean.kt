/*
 * Pairs an item id string with an Int type code.
 */
package com.zalratix.nest.mine.bean

class UserCollectBean(
     var id: String,
     var type: Int
)
