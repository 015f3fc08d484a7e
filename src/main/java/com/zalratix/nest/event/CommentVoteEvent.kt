/*
 * Plain holder pairing an id with a vote flag.
 */
package com.zalratix.nest.event

class CommentVoteEvent(var id: Long, var isVote: Boolean)
