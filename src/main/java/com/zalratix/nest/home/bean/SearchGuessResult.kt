/*
 * Wraps a read-only reference to a list of SearchGuessBean entries.
 */
package com.zalratix.nest.home.bean

class SearchGuessResult(val list: ArrayList<SearchGuessBean>)
