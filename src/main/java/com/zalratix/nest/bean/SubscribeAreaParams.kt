/*
 * Bundles an integer max, a list of ProvinceBean entries and an optional list of selected strings.
 */
package com.zalratix.nest.bean

import java.util.ArrayList

class SubscribeAreaParams(var max: Int,var data: ArrayList<ProvinceBean>,var selected:ArrayList<String>?)
