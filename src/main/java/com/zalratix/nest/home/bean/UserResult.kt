/*
 * Holds a user profile in mutable properties: contact and job fields, verification flags and
 * types, visit, article, moment and comment counts, privacy and pay flags, and an industry list.
 */
package com.zalratix.nest.home.bean

import java.util.ArrayList

/**
 * industry is the only nullable property.
 */
class UserResult(
    var name: String,
    var phone: String,
    var avatar: String,
    var company: String,
    var title: String,
    var is_verify: Boolean,
    var is_work_verify: Boolean,
    var friend_num: Int,
    var user_influence: String,
    var visit_num: Int,
    var is_education_verify: Boolean,
    var verify_type: Int,
    var id_type: Int,
    var user_type: Int,
    var id_type_name: String,    //证件类型
    var is_name_verify: Boolean,    //实名验证状态
    var plus_visit_num: Int,
    var is_favorite: Boolean,
    var user_id: String,
    var is_privacy:Boolean,
    var is_pay:Boolean,
    var article_count:Int,
    var moment_count: Int,
    var comment_count: Int, //密评数量
    var industry: ArrayList<IndustryInfo>?
)
