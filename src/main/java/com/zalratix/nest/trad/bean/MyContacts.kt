package com.zalratix.nest.trad.bean

//手机通讯录里的一个联系人
class MyContacts(var name: String, var phone: String)
