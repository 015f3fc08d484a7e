/*
 * Wraps a list of provinces returned together as one area result.
 */
package com.zalratix.nest.bean

import java.util.ArrayList

class AreaResult(val list: ArrayList<ProvinceBean>)
