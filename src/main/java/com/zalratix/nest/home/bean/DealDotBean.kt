/*
 * Holds one read flag, with no parcel or equality support.
 */
package com.zalratix.nest.home.bean

class DealDotBean(
    val is_read :Boolean
)
