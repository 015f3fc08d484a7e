/*
 * Feeds a mutable list of FriendsRequestBean into the library's multi-item adapter, which picks
 * each row's layout from the item's type.
 */
package com.zalratix.nest.trad.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.trad.bean.FriendsRequestBean

class FriendRequestAdapter(data: MutableList<FriendsRequestBean>) :
    BaseMultiItemQuickAdapter<FriendsRequestBean, BaseViewHolder>(data) {

    override fun convert(helper: BaseViewHolder, item: FriendsRequestBean) {

    }

}
