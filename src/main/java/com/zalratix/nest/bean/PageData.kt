/*
 * Pairs an integer page type with optional PageParam parameters.
 */
package com.zalratix.nest.bean

import com.zalratix.nest.base.PageParam

class PageData(var type: Int,var params : PageParam?)
