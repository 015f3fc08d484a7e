/*
 * Wraps the list of SearchBean entries as a single result object.
 */
package com.zalratix.nest.login.bean

import java.util.ArrayList

class SearchResult (
    var list:ArrayList<SearchBean>
)
