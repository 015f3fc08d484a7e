/*
 * Wraps the chosen FieldScreenBean entries in one mutable list as the parameter for a subscription
 * domain update.
 */
package com.zalratix.nest.bean

import com.zalratix.nest.home.bean.FieldScreenBean

import java.util.ArrayList

class UpdateSubscribeDomainParams(var selected: ArrayList<FieldScreenBean>)
