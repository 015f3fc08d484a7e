package com.zalratix.nest.lib.bean

/*筛选三级城市数据*/
class CityTagBean(var tag:String,var list:ArrayList<ConditionBean>) {
}
