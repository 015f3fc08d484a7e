/*
 * Gson type token that keeps the LinkedList<String> element type when parsing.
 */
package com.zalratix.nest.home

import com.google.gson.reflect.TypeToken

import java.util.LinkedList

class SearchActivityGetSearchHistoryTypeClosure internal constructor() : TypeToken<LinkedList<String>>() {
}
