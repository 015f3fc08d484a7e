/*
 * Recursive region node in which each entry may nest city and district lists of the same type.
 */
package com.zalratix.nest.lib.bean

data class PolicyCityResult(
    var id :Long,
    var name :String,
    var city_list :ArrayList<PolicyCityResult>?,
    var district_list :ArrayList<PolicyCityResult>?)
