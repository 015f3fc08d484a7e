package com.zalratix.nest.net

/**
 * Codes run from 11 to 13; keep each new type value distinct.
 */
class ReportConfig {
    companion object {
        //11.工程问答 12.回答 13.回答中评论
        const val QA = 11
        const val Answer = 12
        const val AnswerComment = 13  //回复评论

    }
}
