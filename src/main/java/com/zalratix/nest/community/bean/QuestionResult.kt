package com.zalratix.nest.community.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 问题详情（v1/app/question/detail），编辑问题时带给 AskQuestionActivity
 */
@Parcelize
class QuestionResult(
    var id: Long,
    var title: String,
    var content: String,
    var elements: ArrayList<Element>
) : Parcelable {

    /** 问题所属的分类 */
    @Parcelize
    class Element(var id: Long, var name: String) : Parcelable
}
