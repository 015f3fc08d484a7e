/*
 * Runs the search screen's multi-category search and the actions users take on its results, such
 * as votes, shares, collects, friend requests, video authorisation and company subscriptions. The
 * search response goes to one list: eleven private add* helpers are called in a fixed order, and
 * each appends a header, its item rows, an optional footer and a divider, so the view receives one
 * flat list of typed rows. Each action builds a small JSON body with Gson, enqueues it on the app
 * service, and reports back through the view's callbacks. Every view call goes through view?, so a
 * response that arrives while view is null does nothing.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.home.bean.ArticleBean
import com.zalratix.nest.home.bean.ClearSubscribeBean
import com.zalratix.nest.home.bean.DealBean
import com.zalratix.nest.home.bean.LingoBean
import com.zalratix.nest.home.bean.MomentBean
import com.zalratix.nest.home.bean.SearchMultipleCustom
import com.zalratix.nest.home.bean.SearchMultipleResult
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.UserBean
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.view.ISearchMultipleFragmentView
import com.zalratix.nest.lib.bean.Company
import com.zalratix.nest.lib.bean.QABean
import com.zalratix.nest.lib.bean.SubCompanyParam
import com.zalratix.nest.lib.bean.UpdateCompanyParam
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

/**
 * Holds no state of its own. All requests are asynchronous, and their results reach the screen
 * only through the ISearchMultipleFragmentView handed to the base presenter.
 */
class SearchMultipleFragmentPresenter(view: ISearchMultipleFragmentView) : AppBasePresenter<ISearchMultipleFragmentView>(view) {

    /**
     * A null key returns without showing loading or sending a request. Otherwise the query always
     * goes out with type "0" and page "1", so only the first page is ever fetched here.
     */
    fun search(key: String?) {
        val map = HashMap<String, String>()
        key?.let {
            view?.showLoading()
            map["type"] = "0"
            map["query"] = it
            map["page"] = "1"
            // The request is enqueued rather than executed, so search returns at once and the list
            // is built later in succeeded.
            getAppService().searchMultiple(map).enqueue(object : LoginHttpCallBack<SearchMultipleResult>() {
                override fun succeeded(result: BaseResult<SearchMultipleResult>) {
                    view?.dismissLoading()
                    // A failed business result shows the server message and then the empty view. A
                    // null result also shows the empty view. A non-null result whose lists are all
                    // null or empty still reaches rendView, with an empty list.
                    if (result.isSuccessed) {
                        val list: ArrayList<SearchMultipleCustom> = ArrayList()
                        if (result.result != null) {
                            // The call order fixes the section order on screen: users, companies,
                            // patents, technology, bidding, proposals, deals, moments, articles,
                            // QA, then columns. Reordering these calls reorders the sections.
                            addUser(result, list)
                            addCompany(result, list)
                            addPatent(result, list)
                            addTechnolog(result, list)
                            addbidding(result, list)
                            addProposal(result, list)
                            addDeal(result, list)
                            addMoment(result, list)
                            addArticle(result, list)
                            addQa(result, list)
                            addColumn(result, list)
                            view?.rendView(list)
                        } else {
                            view?.showEmptyView()
                        }
                    } else {
                        view?.showToast(result.message)
                        view?.showEmptyView()
                    }
                }

                // Transport failure marks the load as failed before dismissing the loading
                // indicator. No toast is shown.
                override fun failed(errorcode: String) {
                    view?.loadFail()
                    view?.dismissLoading()
                }
            })
        }
    }

    /**
     * Builds the user section: header, one person row per user, a footer only when there are at
     * least 3 users, then a divider. Unlike every other section, user rows get no smallDivide
     * between them. For example, 2 users give 4 rows (header, person, person, divider) and 3 users
     * give 6.
     */
    private fun addUser(result: BaseResult<SearchMultipleResult>, list: ArrayList<SearchMultipleCustom>) {
        var user = result.result.user
        // A null or empty user list adds nothing, not even a header or divider, so the section
        // disappears entirely.
        if (user?.isNotEmpty() == true) {
            var header = SearchMultipleCustom()
            header.type = SearchMultipleCustom.personHeader
            list.add(header)
            var size = user!!.size
            for (i in 0 until size) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.person
                bean.data = user!!.get(i)
                list.add(bean)
            }
            // The footer threshold of 3 is the same in every section helper here.
            if (user!!.size >= 3) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.personFooter
                list.add(bean)
            }
            var divider = SearchMultipleCustom()
            divider.type = SearchMultipleCustom.divider
            list.add(divider)
        }
    }

    /**
     * Builds the moment section. A smallDivide goes between consecutive items but not after the
     * last one. For n moments the rows are 2 + (2n − 1), plus 1 when n ≥ 3. For example, 3 moments
     * give header, m, small, m, small, m, footer, divider = 8 rows.
     */
    private fun addMoment(result: BaseResult<SearchMultipleResult>, list: ArrayList<SearchMultipleCustom>) {
        var moment = result.result.moment
        if (moment?.isNotEmpty() == true) {
            var header = SearchMultipleCustom()
            header.type = SearchMultipleCustom.momentHeader
            list.add(header)
            var size = moment!!.size
            for (i in 0 until size) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.moment
                bean.data = moment!!.get(i)
                list.add(bean)
                // Comparing against size − 1 skips the divider after the last item, so the section
                // divider directly follows the final row or the footer.
                if (i != moment!!.size - 1) {
                    var small = SearchMultipleCustom()
                    small.type = SearchMultipleCustom.smallDivide
                    list.add(small)
                }
            }
            if (moment!!.size >= 3) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.momentFooter
                list.add(bean)
            }
            var divider = SearchMultipleCustom()
            divider.type = SearchMultipleCustom.divider
            list.add(divider)
        }
    }

    /**
     * Same layout as the moment section, using the article row types. One article gives 3 rows
     * (header, article, divider), and 2 articles give 5.
     */
    private fun addArticle(result: BaseResult<SearchMultipleResult>, list: ArrayList<SearchMultipleCustom>) {
        var article = result.result.article
        if (article?.isNotEmpty() == true) {
            var header = SearchMultipleCustom()
            header.type = SearchMultipleCustom.articleHeader
            list.add(header)
            var size = article!!.size
            for (i in 0 until size) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.article
                bean.data = article!!.get(i)
                list.add(bean)
                if (i != article!!.size - 1) {
                    var small = SearchMultipleCustom()
                    small.type = SearchMultipleCustom.smallDivide
                    list.add(small)
                }
            }
            if (article!!.size >= 3) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.articleFooter
                list.add(bean)
            }
            var divider = SearchMultipleCustom()
            divider.type = SearchMultipleCustom.divider
            list.add(divider)
        }
    }

    /**
     * Deals use the trade row types (tradeHeader, trade, tradeFooter). The layout is the same as
     * the moment section, with smallDivide only between items.
     */
    private fun addDeal(result: BaseResult<SearchMultipleResult>, list: ArrayList<SearchMultipleCustom>) {
        var deal = result.result.deal
        if (deal?.isNotEmpty() == true) {
            var header = SearchMultipleCustom()
            header.type = SearchMultipleCustom.tradeHeader
            list.add(header)
            var size = deal!!.size
            for (i in 0 until size) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.trade
                bean.data = deal!!.get(i)
                list.add(bean)
                if (i != deal!!.size - 1) {
                    var small = SearchMultipleCustom()
                    small.type = SearchMultipleCustom.smallDivide
                    list.add(small)
                }
            }
            if (deal!!.size >= 3) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.tradeFooter
                list.add(bean)
            }
            var divider = SearchMultipleCustom()
            divider.type = SearchMultipleCustom.divider
            list.add(divider)
        }
    }

    /**
     * Patent section with the same header/items/smallDivide/footer/divider layout. An empty or
     * null patent list contributes no rows.
     */
    private fun addPatent(result: BaseResult<SearchMultipleResult>, list: ArrayList<SearchMultipleCustom>) {
        var patent = result.result.patent
        if (patent?.isNotEmpty() == true) {
            var header = SearchMultipleCustom()
            header.type = SearchMultipleCustom.patentHeader
            list.add(header)
            var size = patent!!.size
            for (i in 0 until size) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.patent
                bean.data = patent!!.get(i)
                list.add(bean)
                if (i != patent!!.size - 1) {
                    var small = SearchMultipleCustom()
                    small.type = SearchMultipleCustom.smallDivide
                    list.add(small)
                }
            }
            if (patent!!.size >= 3) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.patentFooter
                list.add(bean)
            }
            var divider = SearchMultipleCustom()
            divider.type = SearchMultipleCustom.divider
            list.add(divider)
        }
    }

    /**
     * Technology section. Its footer row type is the constant technologyFooder, and the layout is
     * otherwise the same as the other sections with small dividers.
     */
    private fun addTechnolog(result: BaseResult<SearchMultipleResult>, list: ArrayList<SearchMultipleCustom>) {
        var technology = result.result.technology
        if (technology?.isNotEmpty() == true) {
            var header = SearchMultipleCustom()
            header.type = SearchMultipleCustom.technologyHeader
            list.add(header)
            var size = technology!!.size
            for (i in 0 until size) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.technology
                bean.data = technology!!.get(i)
                list.add(bean)
                if (i != technology!!.size - 1) {
                    var small = SearchMultipleCustom()
                    small.type = SearchMultipleCustom.smallDivide
                    list.add(small)
                }
            }
            if (technology!!.size >= 3) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.technologyFooder
                list.add(bean)
            }
            var divider = SearchMultipleCustom()
            divider.type = SearchMultipleCustom.divider
            list.add(divider)
        }
    }

    /**
     * The bidding list is rendered with the bid row types (bidHeader, bid, bidFooter), in the same
     * layout as the other sections with small dividers.
     */
    private fun addbidding(result: BaseResult<SearchMultipleResult>, list: ArrayList<SearchMultipleCustom>) {
        var bidding = result.result.bidding
        if (bidding?.isNotEmpty() == true) {
            var header = SearchMultipleCustom()
            header.type = SearchMultipleCustom.bidHeader
            list.add(header)
            var size = bidding!!.size
            for (i in 0 until size) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.bid
                bean.data = bidding!!.get(i)
                list.add(bean)
                if (i != bidding!!.size - 1) {
                    var small = SearchMultipleCustom()
                    small.type = SearchMultipleCustom.smallDivide
                    list.add(small)
                }
            }
            if (bidding!!.size >= 3) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.bidFooter
                list.add(bean)
            }
            var divider = SearchMultipleCustom()
            divider.type = SearchMultipleCustom.divider
            list.add(divider)
        }
    }

    /**
     * The proposal list is rendered with the project row types. Its footer is projectFooder, added
     * only for 3 or more proposals.
     */
    private fun addProposal(result: BaseResult<SearchMultipleResult>, list: ArrayList<SearchMultipleCustom>) {
        var proposal = result.result.proposal
        if (proposal?.isNotEmpty() == true) {
            var header = SearchMultipleCustom()
            header.type = SearchMultipleCustom.projectHeader
            list.add(header)
            var size = proposal!!.size
            for (i in 0 until size) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.project
                bean.data = proposal!!.get(i)
                list.add(bean)
                if (i != proposal!!.size - 1) {
                    var small = SearchMultipleCustom()
                    small.type = SearchMultipleCustom.smallDivide
                    list.add(small)
                }
            }
            if (proposal!!.size >= 3) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.projectFooder
                list.add(bean)
            }
            var divider = SearchMultipleCustom()
            divider.type = SearchMultipleCustom.divider
            list.add(divider)
        }
    }

    /**
     * The company list is rendered with the enterprise row types. With 4 companies this gives
     * header, 4 enterprise rows, 3 smallDivides, footer and divider, which is 10 rows.
     */
    private fun addCompany(result: BaseResult<SearchMultipleResult>, list: ArrayList<SearchMultipleCustom>) {
        var company = result.result.company
        if (company?.isNotEmpty() == true) {
            var header = SearchMultipleCustom()
            header.type = SearchMultipleCustom.enterpriseHeader
            list.add(header)
            var size = company!!.size
            for (i in 0 until size) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.enterprise
                bean.data = company!!.get(i)
                list.add(bean)
                if (i != company!!.size - 1) {
                    var small = SearchMultipleCustom()
                    small.type = SearchMultipleCustom.smallDivide
                    list.add(small)
                }
            }
            if (company!!.size >= 3) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.enterpriseFooter
                list.add(bean)
            }
            var divider = SearchMultipleCustom()
            divider.type = SearchMultipleCustom.divider
            list.add(divider)
        }
    }

    /**
     * The question list becomes the QA section (QAHeader, QA, QAFooder), with smallDivide between
     * questions.
     */
    private fun addQa(result: BaseResult<SearchMultipleResult>, list: ArrayList<SearchMultipleCustom>) {
        var question = result.result.question
        if (question?.isNotEmpty() == true) {
            var header = SearchMultipleCustom()
            header.type = SearchMultipleCustom.QAHeader
            list.add(header)
            var size = question!!.size
            for (i in 0 until size) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.QA
                bean.data = question!!.get(i)
                list.add(bean)
                if (i != question!!.size - 1) {
                    var small = SearchMultipleCustom()
                    small.type = SearchMultipleCustom.smallDivide
                    list.add(small)
                }
            }
            if (question!!.size >= 3) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.QAFooder
                list.add(bean)
            }
            var divider = SearchMultipleCustom()
            divider.type = SearchMultipleCustom.divider
            list.add(divider)
        }
    }

    /**
     * Column section, appended last. Its trailing divider is therefore the final row of the list
     * whenever columns are present.
     */
    private fun addColumn(result: BaseResult<SearchMultipleResult>, list: ArrayList<SearchMultipleCustom>) {
        var column = result.result.column
        if (column?.isNotEmpty() == true) {
            var header = SearchMultipleCustom()
            header.type = SearchMultipleCustom.columnHeader
            list.add(header)
            var size = column!!.size
            for (i in 0 until size) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.column
                bean.data = column!!.get(i)
                list.add(bean)
                if (i != column!!.size - 1) {
                    var small = SearchMultipleCustom()
                    small.type = SearchMultipleCustom.smallDivide
                    list.add(small)
                }
            }
            if (column!!.size >= 3) {
                var bean = SearchMultipleCustom()
                bean.type = SearchMultipleCustom.columnFooder
                list.add(bean)
            }
            var divider = SearchMultipleCustom()
            divider.type = SearchMultipleCustom.divider
            list.add(divider)
        }
    }

    /**
     * Shares a deal by raw id, sending {"id": id}. Only a successful result reaches the view, via
     * shareSuccess with the same id. A business error and a transport failure are both ignored
     * silently. No loading indicator is shown.
     */
    fun tradeShare(id: Long) {
        val map = HashMap<String, Any>()
        map["id"] = id
        // The map is serialised with Gson, and the JSON string is then wrapped as a UTF-8 JSON
        // request body. Every action method below builds its body the same way.
        var stringJson = Gson().toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), stringJson)
        getAppService().tradeShare(requestBody).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun succeeded(result: BaseResult<ShareResult>) {
                if (result.isSuccessed) {
                    view?.shareSuccess(id, result.result)
                }
            }

            override fun failed(errorcode: String) {}
        })
    }

    /**
     * Votes on an article by its id. On success the view gets the returned vote data together with
     * the original item and its list position, so it can update that one row. A business error
     * shows either a fixed toast for code "20004" or the server message.
     */
    fun voteArticle(item: ArticleBean, position: Int) {
        val map = HashMap<String, Any>()
        map["id"] = item.id
        var stringJson = Gson().toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), stringJson)
        getAppService().voteArticle(requestBody).enqueue(object : LoginHttpCallBack<VoteBean>() {
            override fun succeeded(result: BaseResult<VoteBean>) {
                // dismissLoading runs on every outcome, although this method itself never calls
                // showLoading.
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.voteArticleSuccess(result.result, item, position)
                } else {
                    //20004 内容已删除
                    if (result.code == "20004") {
                        view?.showToast("内容已删除")
                    } else {
                        view?.showToast(result.message)
                    }
                }
            }

            override fun failed(errorcode: String) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * Same flow as voteArticle, but against the moment vote endpoint, passing voteMomentSuccess
     * the vote data, the MomentBean and its position.
     */
    fun voteMoment(item: MomentBean, position: Int) {
        val map = HashMap<String, Any>()
        map["id"] = item.id
        var stringJson = Gson().toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), stringJson)
        getAppService().voteMoment(requestBody).enqueue(object : LoginHttpCallBack<VoteBean>() {
            override fun succeeded(result: BaseResult<VoteBean>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.voteMomentSuccess(result.result, item, position)
                } else {
                    //20004 内容已删除
                    if (result.code == "20004") {
                        view?.showToast("内容已删除")
                    } else {
                        view?.showToast(result.message)
                    }
                }
            }

            override fun failed(errorcode: String) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * Votes on a lingo item. Unlike the article and moment votes, it shows loading first, and its
     * result type is Any, so only the success flag is used. The view gets back just the item and
     * position, with no server data.
     */
    fun votelingo(item: LingoBean, position: Int) {
        val map = HashMap<String, Any>()
        LogUtils.e("点赞id = " + item.id)
        map["id"] = item.id
        var stringJson = Gson().toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), stringJson)
        view?.showLoading()
        getAppService().voteLingo(requestBody).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.voteLingoSuccess(item, position)
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * Sends both id and type to the uninterest endpoint. On success only the list position is
     * passed back, so the view must already know which row to remove or change.
     */
    fun uninterest(id: Long, position: Int, type: Long) {
        val map = HashMap<String, Any>()
        map["id"] = id
        map["type"] = type
        var stringJson = Gson().toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), stringJson)
        view?.showLoading()
        getAppService().uninterest(requestBody).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.uninterestSuccess(position)
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * Sends a friend request for the user's id. On success a fixed confirmation toast is shown
     * before addFriendSuccess. Codes "20121" and "20122" open the bottom dialog with modes 1 and 2
     * instead of a toast. Any other error shows the server message, and a transport failure does
     * nothing.
     */
    fun addFriend(item: UserBean, position: Int) {
        val map = HashMap<String, Any>()
        map["id"] = item.id
        var stringJson = Gson().toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), stringJson)
        getAppService().sendFriendRequest(requestBody).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                if (result.isSuccessed) {
                    view?.showToast("好友请求发送成功")
                    view?.addFriendSuccess(item, position)
                } else {
                    if (result.code == "20121") {
                        view?.showBottomDialog(1)
                    } else if (result.code == "20122") {
                        view?.showBottomDialog(2)
                    } else {
                        view?.showToast(result.message)
                    }
                }
            }

            override fun failed(errorcode: String) {}
        })
    }

    /**
     * Overload of tradeShare that takes the DealBean. It differs from the id version only in
     * showing the server message on a business error. It still sends just item.id.
     */
    fun tradeShare(item: DealBean) {
        val map = HashMap<String, Any>()
        map["id"] = item.id
        var stringJson = Gson().toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), stringJson)
        getAppService().tradeShare(requestBody).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun succeeded(result: BaseResult<ShareResult>) {
                if (result.isSuccessed) {
                    view?.shareSuccess(item.id, result.result)
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String) {}
        })
    }

    /**
     * Collects a deal through its own trade collect endpoint, sending only the id. The returned
     * CollectedBean goes to the view with the item and position. A transport failure is silent.
     */
    fun tradeCollect(item: DealBean, position: Int) {
        val map = HashMap<String, Any>()
        map["id"] = item.id
        var stringJson = Gson().toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), stringJson)
        getAppService().tradeCollect(requestBody).enqueue(object : LoginHttpCallBack<CollectedBean>() {
            override fun succeeded(result: BaseResult<CollectedBean>) {
                if (result.isSuccessed) {
                    view?.collectSuccess(result.result, item, position)
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String) {}
        })
    }

    //获取视频授权
    fun getVideoAuth(videoId: String?, title: String, mIsHorizontalScreen: Boolean) {
        // Loading is shown before the map is built. A null videoId sends the request with an empty
        // map, and that same null is still passed back to videoAuthSuccess along with the title
        // and orientation flag. A business error shows a fixed toast, and both callbacks dismiss
        // loading.
        view?.showLoading()
        val map = HashMap<String, String>()
        videoId?.let {  map["video_id"] = videoId }

        getAppService().getVideoAuth(map).enqueue(object : LoginHttpCallBack<VideoAuthBean>() {
            override fun succeeded(result: BaseResult<VideoAuthBean>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.videoAuthSuccess(result.result, videoId, title, mIsHorizontalScreen)
                } else {
                    view?.showToast("获取视频失败")
                }
            }

            override fun failed(errorcode: String) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * Uses the generic collect endpoint, which needs a type discriminator alongside the id.
     * tradeCollect, by contrast, calls a dedicated endpoint with the id alone. As in the votes,
     * code "20004" gets a fixed toast.
     */
    fun collectQa(item: QABean, position: Int) {
        val map = HashMap<String, Any>()
        map["id"] = item.id
        map["type"] = 6L //问答:6
        val stringJson = Gson().toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), stringJson)
        getAppService().collect(requestBody).enqueue(object : LoginHttpCallBack<CollectedBean>() {
            override fun succeeded(result: BaseResult<CollectedBean>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.collectQaSuccess(result.result, item, position)
                } else {
                    //20004 内容已删除
                    if (result.code == "20004") {
                        view?.showToast("内容已删除")
                    } else {
                        view?.showToast(result.message)
                    }
                }
            }

            override fun failed(errorcode: String) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * Subscribes or unsubscribes a company using the body from SubCompanyParam(id, type). The name
     * and logo are used only if the server answers "20128". isSub is not sent to the server; it is
     * passed back unchanged to subscribeSuccess.
     */
    fun subscribeCompany(id: Long, type: Int, position: Int, name: String, logo: String, isSub: Boolean) {
        view?.showLoading()
        var param = SubCompanyParam(id, type)
        var stringJson = Gson().toJson(param)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), stringJson)
        getAppService().subscribeCompany(requestBody).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.subscribeSuccess(position, type, id, isSub)
                } else {
                    // Code "20128" sends nothing further. Instead, an UpdateCompanyParam with
                    // action "add" and a single Company is built, and the view shows a
                    // configuration dialog with it.
                    if (result.code == "20128") {
                        // Company takes an Int id, so toInt keeps only the low 32 bits of the Long
                        // id. An id above Int.MAX_VALUE would therefore wrap to a different
                        // number.
                        var company = Company(id.toInt(), name, type, logo)
                        var companyList = ArrayList<Company>()
                        companyList.add(company)
                        var param = UpdateCompanyParam("add", companyList)
                        view?.showConfigDialog(param)
                    } else if (result.code == "20130") {
                        var bean = ClearSubscribeBean(0, false)
                        EventBus.getDefault().post(bean)
                        view?.subscribeSuccess(position, type, id, isSub)
                    } else {
                        // Every other business error shows the server message, and a transport
                        // failure only dismisses loading.
                        view?.showToast(result.message)
                    }
                }
            }

            override fun failed(errorcode: String) {
                view?.dismissLoading()
            }
        })
    }
}
