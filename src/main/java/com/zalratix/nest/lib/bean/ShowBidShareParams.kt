/*
 * Carries one immutable boolean flag and has no other state.
 */
package com.zalratix.nest.lib.bean

class ShowBidShareParams(val isShow:Boolean) {
}
