/*
 * Wraps the chosen SubscribeCategory entries in one mutable list as the parameter for a
 * subscription category update.
 */
package com.zalratix.nest.bean

import java.util.ArrayList

class UpdateSubscribeCategoryParams(var selected: ArrayList<SubscribeCategory>)
