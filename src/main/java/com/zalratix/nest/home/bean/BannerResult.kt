/*
 * Wraps a mutable list of BannerBean entries as one result.
 */
package com.zalratix.nest.home.bean

class BannerResult(var list: ArrayList<BannerBean>
)
