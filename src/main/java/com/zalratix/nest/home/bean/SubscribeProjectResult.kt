/*
 * Holds one page of subscribed proposals, with a flag for whether a subscription exists and the
 * page size.
 */
package com.zalratix.nest.home.bean

import com.zalratix.nest.lib.bean.ProposalBean

import java.util.ArrayList

class SubscribeProjectResult(
    var has_subscription: Boolean,
    var page_size: Int,
    var list: ArrayList<ProposalBean>
) {
}
