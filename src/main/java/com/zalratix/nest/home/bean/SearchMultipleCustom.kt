/*
 * Wraps one row of a mixed search result list so a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library can choose a layout per row. getItemType returns the type
 * field, which callers set to one of the companion constants, and data carries that row's payload.
 */
package com.zalratix.nest.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class SearchMultipleCustom:MultiItemEntity {

    /**
     * Defaults to 0, which equals personHeader, so a row whose type is never set is shown as a
     * person header.
     */
    var type:Int = 0
    /**
     * Untyped payload whose real class depends on type, so readers must cast it.
     */
    var data:Any? = null

    override fun getItemType(): Int {
        return type
    }

    /**
     * Most sections use consecutive header, item and footer numbers, such as lingo 3, 4 and 5.
     * Only divider (24) and smallDivide (25) stand alone, and column takes 35 to 37.
     */
    companion object {
        val personHeader = 0
        val person = 1
        val personFooter = 2
        val lingoHeader = 3
        val lingo = 4
        val lingoFooter = 5
        val momentHeader = 6
        val moment = 7
        val momentFooter = 8
        val articleHeader = 9
        val article = 10
        val articleFooter = 11
        val tradeHeader = 12
        val trade = 13
        val tradeFooter = 14
        val enterpriseHeader = 15
        val enterprise = 16
        val enterpriseFooter = 17
        val patentHeader = 18
        val patent = 19
        val patentFooter = 20
        val bidHeader = 21
        val bid = 22
        val bidFooter = 23
        val divider = 24
        val smallDivide = 25
        val projectHeader = 26
        val project = 27
        val projectFooder = 28
        val technologyHeader = 29
        val technology = 30
        val technologyFooder = 31
        val QAHeader = 32
        val QA = 33
        val QAFooder = 34

        val columnHeader = 35
        val column = 36
        val columnFooder = 37

    }
}
