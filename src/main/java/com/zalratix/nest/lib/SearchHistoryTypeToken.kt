/*
 * Keeps the generic type LinkedList<String> so Gson can deserialize such lists.
 */
package com.zalratix.nest.lib

import com.google.gson.reflect.TypeToken
import java.util.LinkedList

class SearchHistoryTypeToken : TypeToken<LinkedList<String>>() {
}
