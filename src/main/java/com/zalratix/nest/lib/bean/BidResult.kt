/*
 * Paged bid list with total and domains; error flags whether to show an error.
 */
package com.zalratix.nest.lib.bean

import com.zalratix.nest.home.BidBean
import com.zalratix.nest.home.bean.FieldBean

data class BidResult(var page_size:Int,var total:Int,var list:ArrayList<BidBean>,var domains:ArrayList<FieldBean>){
    var error:Boolean = false//判断是否提示错误信息
}
