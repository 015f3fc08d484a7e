/*
 * Wraps one HotSearchBean instance, stored in the property named list.
 */
package com.zalratix.nest.home.bean

class HotSearchResult(var list: HotSearchBean)
