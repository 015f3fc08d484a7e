/*
 * Wraps the selected area strings in one mutable list as the parameter for a subscription area
 * update.
 */
package com.zalratix.nest.bean

import java.util.ArrayList

class UpdateSubscribeAreaParams(var selected: ArrayList<String>)
