/*
 * Plain holder of a parent id, a child id and a count.
 */
package com.zalratix.nest.event

class CommentNewEvent(var parentId: Long, var childId: Long, var num: Int)
