package com.zalratix.nest.community.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 回答详情（v1/app/question/answer/detail），编辑回答时带给 AnswerActivity
 */
@Parcelize
class AskResult(
    var id: Long,
    var title: String,
    var content: String
) : Parcelable
