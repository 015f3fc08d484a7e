/*
 * Result carrying two string lists, one of nations and one of cities.
 */
package com.zalratix.nest.lib.bean

class CountryResult(var nations:ArrayList<String>,var cities :ArrayList<String>) {
}
