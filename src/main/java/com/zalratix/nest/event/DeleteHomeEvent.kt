/*
 * Carries a deletion's type string, list position, id and operation type, along with comment and
 * vote counts. The companion lists integer codes per content kind, covering 0 and 3 through 17.
 */
package com.zalratix.nest.event

class DeleteHomeEvent(var type: String, var position: Int, var id: Long, var operationType: Int, var commentNum: Int, var voteNum: Int) {

    companion object {

        var moment = 0
        var patent = 3
        var bid = 4
        var project = 5
        var company = 6
        var policy = 7
        var policyExplain = 8
        var leaderSpeech = 9
        var reference = 10
        var trade = 11
        var technolog = 13
        var question = 14
        var answer = 15

        var article = 12
        var standard = 16
        var special = 17
    }
}
