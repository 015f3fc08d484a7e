/*
 * Groups an integer position, a mutable list of strings and an optional url string.
 */
package com.zalratix.nest.bean

import java.util.ArrayList

class PictureParams(var position: Int, var list: ArrayList<String>, var url:String?)
