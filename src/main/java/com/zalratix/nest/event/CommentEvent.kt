/*
 * Declares an empty event class, so its instances carry no data.
 */
package com.zalratix.nest.event

class CommentEvent {
}
