/*
 * Mutable holder for an item id, a type string and an integer entity type; it has no behaviour.
 */
package com.zalratix.nest.home.bean

class AddFeedBackParam(var item_id: Long, var type: String, var entity_type: Int) {
}
