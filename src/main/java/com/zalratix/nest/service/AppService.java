/*
 * Declares the app's HTTP API as a Retrofit interface, with each method binding one server
 * endpoint to a Call whose response is parsed into a BaseResult wrapping a bean type. A Retrofit
 * instance builds the implementation, and a caller runs the returned Call with execute or enqueue,
 * then reads the wrapped payload. Requests carry data in three ways: single or repeated query
 * parameters, whole query maps, and request bodies the caller builds as RequestBody. One method
 * sends a form field. Several endpoints are bound by more than one method that differ only in
 * declared result type or parameters, so the method the caller picks decides how the same response
 * is parsed.
 */
package com.zalratix.nest.service;

import com.zalratix.nest.bean.AddReadResult;
import com.zalratix.nest.bean.AreaResult;
import com.zalratix.nest.bean.CheckUpdateBean;
import com.zalratix.nest.bean.CityProvinceResult;
import com.zalratix.nest.bean.CollectedBean;
import com.zalratix.nest.bean.DailyPatentResult;
import com.zalratix.nest.bean.ProvinceBean;
import com.zalratix.nest.community.bean.AskResult;
import com.zalratix.nest.community.bean.QuestionResult;
import com.zalratix.nest.community.bean.SpecialColumnResult;
import com.zalratix.nest.gpt.bean.ChatResult;
import com.zalratix.nest.gpt.bean.CreateSessionInfo;
import com.zalratix.nest.gpt.bean.MessageListResult;
import com.zalratix.nest.gpt.bean.SessionInfoResult;
import com.zalratix.nest.home.SearchSpecialResult;
import com.zalratix.nest.home.bean.AliyunBatchPicBean;
import com.zalratix.nest.home.bean.AliyunPicBean;
import com.zalratix.nest.home.bean.AliyunVideoBean;
import com.zalratix.nest.home.bean.BannerResult;
import com.zalratix.nest.home.bean.BidStateResult;
import com.zalratix.nest.home.bean.CircleDetailResult;
import com.zalratix.nest.home.bean.CommentBean;
import com.zalratix.nest.home.bean.CommentResult;
import com.zalratix.nest.home.bean.ConditionAreaResult;
import com.zalratix.nest.home.bean.DailyCompanyResult;
import com.zalratix.nest.home.bean.DailyQAResult;
import com.zalratix.nest.home.bean.DailyRecommendResult;
import com.zalratix.nest.home.bean.DealDotBean;
import com.zalratix.nest.home.bean.FieldResult;
import com.zalratix.nest.home.bean.FollowBeanResult;
import com.zalratix.nest.home.bean.FollowUserResult;
import com.zalratix.nest.home.bean.ForwardBean;
import com.zalratix.nest.home.bean.GuessFieldResult;
import com.zalratix.nest.home.bean.HomeChoiceBean;
import com.zalratix.nest.home.bean.HomeRecommendNumResult;
import com.zalratix.nest.home.bean.HotSearchResult;
import com.zalratix.nest.home.bean.IdentityResult;
import com.zalratix.nest.home.bean.JsversionBean;
import com.zalratix.nest.home.bean.LingoDetailResult;
import com.zalratix.nest.home.bean.LingoRecommendResult;
import com.zalratix.nest.home.bean.LinkBean;
import com.zalratix.nest.home.bean.ModuleResult;
import com.zalratix.nest.home.bean.NewTopicResult;
import com.zalratix.nest.home.bean.PublishTalkDataResult;
import com.zalratix.nest.home.bean.RecommendBean;
import com.zalratix.nest.home.bean.RecommendResult;
import com.zalratix.nest.home.bean.ReportWeekBean;
import com.zalratix.nest.home.bean.SearchArticleResult;
import com.zalratix.nest.home.bean.SearchBidResult;
import com.zalratix.nest.home.bean.SearchDealResult;
import com.zalratix.nest.home.bean.SearchDetailResult;
import com.zalratix.nest.home.bean.SearchEnterpriseResult;
import com.zalratix.nest.home.bean.SearchGuessResult;
import com.zalratix.nest.home.bean.SearchLingoResult;
import com.zalratix.nest.home.bean.SearchMomentResult;
import com.zalratix.nest.home.bean.SearchMultipleResult;
import com.zalratix.nest.home.bean.SearchPersonResult;
import com.zalratix.nest.home.bean.SearchTopicResult;
import com.zalratix.nest.home.bean.ShareResult;
import com.zalratix.nest.home.bean.SubscribeProjectResult;
import com.zalratix.nest.home.bean.SubscribeResult;
import com.zalratix.nest.home.bean.SubscribeScreenResult;
import com.zalratix.nest.home.bean.TopicDetailResult;
import com.zalratix.nest.home.bean.TopicMomentResult;
import com.zalratix.nest.home.bean.TopicResult;
import com.zalratix.nest.home.bean.UserResult;
import com.zalratix.nest.home.bean.VideoAuthBean;
import com.zalratix.nest.home.bean.VoteBean;
import com.zalratix.nest.home.data.TopicClassResult;
import com.zalratix.nest.lib.bean.AnserResult;
import com.zalratix.nest.lib.bean.AskQuestionResult;
import com.zalratix.nest.lib.bean.BidResult;
import com.zalratix.nest.lib.bean.ConditionNetResult;
import com.zalratix.nest.lib.bean.ConditionNetTypeResult;
import com.zalratix.nest.lib.bean.ConditionStandardCityNet;
import com.zalratix.nest.lib.bean.CountryResult;
import com.zalratix.nest.lib.bean.DailyPolicyResult;
import com.zalratix.nest.lib.bean.EnterpriseResult;
import com.zalratix.nest.lib.bean.PatentResult;
import com.zalratix.nest.lib.bean.PersonResult;
import com.zalratix.nest.lib.bean.PolicyResult;
import com.zalratix.nest.lib.bean.ProposalResult;
import com.zalratix.nest.lib.bean.QAResult;
import com.zalratix.nest.lib.bean.StandardEffectResult;
import com.zalratix.nest.lib.bean.StandardTypeResult;
import com.zalratix.nest.lib.bean.TechnologResult;
import com.zalratix.nest.lib.bean.ThroughPolicyBean;
import com.zalratix.nest.login.bean.LoginResult;
import com.zalratix.nest.login.bean.RegisterResult;
import com.zalratix.nest.login.bean.SearchResult;
import com.zalratix.nest.login.bean.TradesResult;
import com.zalratix.nest.login.bean.VerifyCodeResult;
import com.zalratix.nest.mine.bean.AccountInfoResult;
import com.zalratix.nest.mine.bean.HistoryNotifyResult;
import com.zalratix.nest.mine.bean.WXBindResult;
import com.zalratix.nest.trad.bean.ConsultResult;
import com.zalratix.nest.trad.bean.FriendShareResult;
import com.zalratix.nest.trad.bean.FriendsRequestResult;
import com.zalratix.nest.trad.bean.FriendsResult;
import com.zalratix.nest.trad.bean.PublishTradResult;
import com.zalratix.nest.trad.bean.SwitchDealResult;
import com.zalratix.nest.trad.bean.TradStatisticsResult;
import com.zalratix.nest.trad.bean.TradeDetailResult;
import com.zalratix.nest.trad.bean.TradeListResult;
import com.sylabex.base.retrofit.logiclayer.BaseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Paths without a leading slash resolve beneath the base URL, which Retrofit requires to end in a
 * slash, while a leading slash resolves from the host root. A returned Call runs only once, so a
 * second execute or enqueue throws IllegalStateException and a retry needs clone(). Primitive int
 * and long parameters are always sent, whereas a null boxed value or a null list leaves its query
 * parameter out.
 */
public interface AppService {
    //发起 邀请
    @GET("v1/app/network/sendmessage")
    Call<BaseResult<Object>> invitation(@QueryMap Map<String, String> phone);

    //投诉/建议
    @POST("v1/app/home/addfeedback")
    Call<BaseResult<Object>> addFeedBack(@Body RequestBody feedBackText);

    /**
     * The call carries no parameters of its own, and the count comes back boxed as Integer inside
     * BaseResult, so unboxing a missing value would throw NullPointerException.
     */
    @GET("v1/user/remainingTimes")
    Call<BaseResult<Integer>> getRemainingTimes();

    //注销账户
    @POST("v1/user/cancel")
    Call<BaseResult<Object>> getCancelAccount();

    //创建会话
    @FormUrlEncoded
    @POST("v1/chat/session/info")
    Call<BaseResult<CreateSessionInfo>> createSession(@Field("name") String name);

    //获取会话详情
    @GET("v1/chat/session/info")
    Call<BaseResult<SessionInfoResult>> getSessionInfo(@Query("id") int id);

    //发消息
    @POST("v1/chat/completions")
    Call<BaseResult<List<ChatResult>>> sendMessage(@Query("sessionId") int sessionId, @Query("reAnswer") int reAnswer, @Body RequestBody question);

    //获取对话列表
    @GET("v1/chat/session/list")
    Call<BaseResult<List<ChatResult>>> getChatList(@Query("type") int type);

    //获取消息列表
    @POST("v1/chat/message/list")
    Call<BaseResult<MessageListResult>> getMessageList(@Body RequestBody map);

    /**
     * A GET whose two int query values are always present, so messageId 42 with likeFlag 1 becomes
     * ?messageId=42&likeFlag=1. The payload is typed Object, so only the BaseResult wrapper
     * carries typed fields.
     */
    @GET("v1/chat/message/like")
    Call<BaseResult<Object>> dealLike(@Query("messageId") int messageId, @Query("likeFlag") int likeFlag);

    //app端js版本接口
    @GET("v1/common/js_update")
    Call<BaseResult<JsversionBean>> checkJsVersion(@Query("type") int terminalType);
    //新热点发布评论
    @POST("v1/app/article/comment/create")
    Call<BaseResult<CommentBean>> createArticleComment(@Body RequestBody commentBody);
    /**
     * Each ArrayList expands into one repeated parameter per element, so provinces [a, b] gives
     * provinces=a&provinces=b. An empty or null list adds nothing and a null query string is
     * omitted, so the server sees no such parameter at all.
     */
    @GET("v1/app/home/proposal/search")
    Call<BaseResult<ProposalResult>> getProposedProjectList(@Query("page") int page,
                                                            @Query("query") String query,
                                                            @Query("provinces") ArrayList<String> provinces,
                                                            @Query("types") ArrayList<Long> types,
                                                            @Query("domains") ArrayList<Long> domains);

    /**
     * Takes no parameters and parses the proposal area selection payload into AreaResult.
     */
    @GET("v1/app/home/proposal/selection/area")
    Call<BaseResult<AreaResult>> getSelectionProvince();

    /**
     * Patent search combines a page number, free text and four repeated list filters. The Long
     * lists are rendered with toString, so public_at [3, 5] gives public_at=3&public_at=5.
     */
    @GET("v1/app/home/patent/search")
    Call<BaseResult<PatentResult>> getPatentList(@Query("page") int page,
                                                 @Query("query") String query,
                                                 @Query("nations") ArrayList<String> nations,
                                                 @Query("keywords") ArrayList<String> keywords,
                                                 @Query("public_at") ArrayList<Long> public_at,
                                                 @Query("legal_status") ArrayList<Long> legal_status);

    /**
     * The Java parameter names differ from the wire names: cities goes out as city, classes as
     * class and effects as effect. Renaming the Java side changes nothing the server sees, but
     * changing the annotation strings does.
     */
    @GET("v1/app/home/policy/standard/search")
    Call<BaseResult<PolicyResult>> getStandardList(@Query("page") int page,
                                                   @Query("query") String query,
                                                   @Query("city") ArrayList<Long> cities,
                                                   @Query("class") ArrayList<Long> classes,
                                                   @Query("effect") ArrayList<Long> effects);

    /**
     * Same GET endpoint and result type as search below, and the whole query string comes from the
     * map. Retrofit rejects a null map, or a null key or value in it, with
     * IllegalArgumentException when the request is built, instead of skipping the entry.
     */
    @GET("v1/search/get")
    Call<BaseResult<SearchDetailResult>> searchPatent(@QueryMap Map<String, String> key);

    /**
     * bannerType is a primitive int, so banner_type is always present, including when it is 0.
     */
    @GET("v1/app/home/banner")
    Call<BaseResult<BannerResult>> getBanner(@Query("banner_type") int bannerType);
    @GET("v1/app/home/module/get")
    Call<BaseResult<ModuleResult>> getModuleConfig();

    /**
     * Identical in endpoint, parameter form and result type to searchPatent, so only the map
     * contents distinguish the two requests.
     */
    @GET("v1/search/get")
    Call<BaseResult<SearchDetailResult>> search(@QueryMap Map<String, String> type);

    /**
     * Both getField and getInterested parse into FieldResult although they call different
     * endpoints, so a change to FieldResult has to suit both responses.
     */
    @GET("v1/app/subscription/industry")
    Call<BaseResult<FieldResult>> getField();

    @GET("v1/common/domains")
    Call<BaseResult<FieldResult>> getInterested();

    //订阅--筛选条件
    @GET("v1/app/subscription/select")
    Call<BaseResult<SubscribeScreenResult>> getSubscribeScreen();

    //订阅--文章筛选条件
    @GET("v1/app/subscription/user/domain")
    Call<BaseResult<SubscribeScreenResult>> getSubscribeArticleScreen();

    //订阅--专利列表--推荐
    @GET("v1/app/home/subscription")
    Call<BaseResult<SubscribeResult>> getSubscribeList(@Query("page") int page,
                                                       @Query("date") String date,
                                                       @Query("industry_ids") ArrayList<Long> industry_ids,
                                                       @Query("company_ids") ArrayList<Long> company_ids,
                                                       @Query("keywords") ArrayList<String> keywords,
                                                       @Query("city_codes") ArrayList<String> city_codes,
                                                       @Query("category_ids") ArrayList<Long> category_ids);

    // 订阅--专利列表--公司
    @GET("v1/app/home/company/search")
    Call<BaseResult<EnterpriseResult>> getCompanyList(@Query("page") int page,
                                                      @Query("is_gov") Boolean is_gov,
                                                      @Query("query") String query,
                                                      @Query("cities") ArrayList<String> cities,
                                                      @Query("domain_ids") ArrayList<Long> domain_ids);

    //登录
    @POST("v1/user/login/sms")
    Call<BaseResult<LoginResult>> verifyLogin(@Body RequestBody verifyCodeBody);

    /**
     * Unlike verifyLogin and the oauth and wechat logins, this types the payload as Object, so no
     * LoginResult fields are parsed from its response.
     */
    @POST("v1/app/user/login")
    Call<BaseResult<Object>> login(@Body RequestBody loginBody);

    /**
     * 检查新版本
     * @return CheckUpdateBean
     */
    @GET("v1/common/app/check_upgrade")
    Call<BaseResult<CheckUpdateBean>> checkVersion(@QueryMap Map<String, String> params);

    @GET("v1/user/login/sms_code")
    Call<BaseResult<VerifyCodeResult>> getVerifyCode(@QueryMap Map<String, String> phone);

    //第三方登录
    @POST("v1/user/login/oauth")
    Call<BaseResult<LoginResult>> oauthLogin(@Body RequestBody loginBody);

    //第三方登录
    @POST("v1/user/login/wx")
    Call<BaseResult<LoginResult>> wechatLogin(@Body RequestBody loginBody);

    /**
     * Reads the same v1/app/mine/read endpoint as getStandardReadList and getTechnologReadList.
     * Only the int type value and the declared result type differ, so the type sent has to match
     * the bean the caller parses into.
     */
    @GET("v1/app/mine/read")
    Call<BaseResult<PatentResult>> getPatentReadList(@Query("page") int page,
                                                     @Query("query") String query,
                                                     @Query("type") int type);

    /**
     * The patent filter-option endpoints here, covering legal status, keywords and public date,
     * all parse into ConditionNetResult and take no parameters.
     */
    @GET("v1/app/home/patent/legal_status")
    Call<BaseResult<ConditionNetResult>> getLegalValidity();

    @GET("v1/app/home/patent/keywords")
    Call<BaseResult<ConditionNetResult>> getPatentKey();

    @GET("v1/app/home/patent/public_date")
    Call<BaseResult<ConditionNetResult>> getPublic();

    /**
     * Bid search with seven repeated list filters, each dropped when null or empty. With page 2, a
     * null query and all lists empty, the request carries only page=2.
     */
    @GET("v1/app/home/bidding/search")
    Call<BaseResult<BidResult>> getBidList(@Query("page") int page,
                                           @Query("query") String query,
                                           @Query("city_codes") ArrayList<String> city_codes,
                                           @Query("notice_type_ids") ArrayList<Long> notice_type_ids,
                                           @Query("domains") ArrayList<Long> domains,
                                           @Query("classes") ArrayList<Long> classes,
                                           @Query("amount_types") ArrayList<Long> amount_types,
                                           @Query("date_types") ArrayList<Long> date_types,
                                           @Query("bidding_type_ids") ArrayList<Long> bidding_type_ids);

    /**
     * City options for bids parse into CityProvinceResult, the same type getSubscriptionCity reads
     * from a different endpoint.
     */
    @GET("v1/common/bidding/area")
    Call<BaseResult<CityProvinceResult>> getBidCity();

    @GET("v1/app/home/bidding/notice_type")
    Call<BaseResult<BidStateResult>> getBidState();

    /**
     * Bid types parse into ConditionNetTypeResult rather than the ConditionNetResult used by the
     * amount and date option endpoints that follow.
     */
    @GET("v1/app/home/bidding/bidding_type")
    Call<BaseResult<ConditionNetTypeResult>> getType();

    @GET("v1/app/home/bidding/amount/type")
    Call<BaseResult<ConditionNetResult>> getMoneyType();

    @GET("v1/app/home/bidding/date/type")
    Call<BaseResult<ConditionNetResult>> getPublishType();

    @GET("v1/app/home/patent/technology/area")
    Call<BaseResult<ConditionAreaResult>> getTechArea();

    /**
     * Policy element options parse into ConditionNetResult. getQuestionType reads a separate
     * question element endpoint into the same type.
     */
    @GET("v1/app/home/policy/element")
    Call<BaseResult<ConditionNetResult>> getQAType();

    /**
     * id is a primitive long, so it is always sent, including 0.
     */
    @GET("v1/app/home/policy/penetrate/count")
    Call<BaseResult<ThroughPolicyBean>> getPenetrateCount(@Query("id") long id);

    /**
     * Overloaded with the next method on the same endpoint. This three-argument form leaves out
     * the type parameter entirely, while the four-argument form always sends it because
     * search_type is a primitive int.
     */
    @GET("v1/app/question/search")
    Call<BaseResult<QAResult>> getQAList(@Query("page") int pageNum,
                                         @Query("query") String requestText,
                                         @Query("elements") ArrayList<Long> type);

    /**
     * Adds type to the query string. The Java name search_type never reaches the wire; only the
     * annotation value does.
     */
    @GET("v1/app/question/search")
    Call<BaseResult<QAResult>> getQAList(@Query("page") int pageNum,
                                         @Query("query") String requestText,
                                         @Query("elements") ArrayList<Long> type,
                                         @Query("type") int search_type);

    /**
     * Same read-history endpoint as getPatentReadList, parsed as PolicyResult, so the type
     * argument selects which kind of record the response holds.
     */
    @GET("v1/app/mine/read")
    Call<BaseResult<PolicyResult>> getStandardReadList(@Query("page") int page,
                                                       @Query("query") String query,
                                                       @Query("type") int type);

    /**
     * The payload is a bare ArrayList of ConditionStandardCityNet instead of a wrapper bean, so
     * callers iterate it directly.
     */
    @GET("v1/app/home/policy/standard/city")
    Call<BaseResult<ArrayList<ConditionStandardCityNet>>> getStandardArea();

    /**
     * Effect and class options for standards each come back as their own result type,
     * StandardEffectResult and StandardTypeResult.
     */
    @GET("v1/app/home/policy/standard/effect")
    Call<BaseResult<StandardEffectResult>> getStandardEffect();

    @GET("v1/app/home/policy/standard/class")
    Call<BaseResult<StandardTypeResult>> getStandardType();

    /**
     * Only an always-present page number is sent, and the column list parses into
     * SpecialColumnResult.
     */
    @GET("v1/app/article/column/list")
    Call<BaseResult<SpecialColumnResult>> getSpecial(@Query("page") int page);

    /**
     * codes go out as repeated String values and elements as repeated Long values. Each list is
     * omitted when empty or null.
     */
    @GET("v1/app/home/patent/technology/search")
    Call<BaseResult<TechnologResult>> getTechnologList(@Query("page") int page,
                                                       @Query("query") String query,
                                                       @Query("codes") ArrayList<String> codes,
                                                       @Query("elements") ArrayList<Long> elements);

    /**
     * Third method on v1/app/mine/read, typed as TechnologResult. The type value sent must
     * correspond to that bean.
     */
    @GET("v1/app/mine/read")
    Call<BaseResult<TechnologResult>> getTechnologReadList(@Query("page") int page,
                                                           @Query("query") String query,
                                                           @Query("type") int type);

    @GET("v1/app/home/choice")
    Call<BaseResult<HomeChoiceBean>> getHeaderChoice();

    //收藏
    @POST("v1/user/favorite")
    Call<BaseResult<CollectedBean>> collect(@Body RequestBody collectBody);

    /**
     * Returns an untyped Object payload, so interpreting its structure is left to the caller.
     */
    @GET("v1/user/portal/domain")
    Call<BaseResult<Object>> getDomain();

    /**
     * Article subscription feed filtered by repeated domains values. With an empty list only page
     * is sent.
     */
    @GET("v1/app/home/subscription/article")
    Call<BaseResult<SearchArticleResult>> subscribeArticle(@Query("page") int page,
                                                           @Query("domains") ArrayList<Long> domains);

    //订阅公司
    @POST("v1/app/subscription/submit/company")
    Call<BaseResult<Object>> subscribeCompany(@Body RequestBody rb);

    //获取账号信息
    @GET("v1/app/mine/settings/accounts")
    Call<BaseResult<AccountInfoResult>> getAccountInfo();

    //通知设置
    @POST("v1/app/mine/settings/privacy/set_notify")
    Call<BaseResult<Object>> setNotify(@Body RequestBody notifyBody);


    /**
     * The free-text value goes out as keyword here, not query as in the other searches. cities
     * carries Strings while industry_ids carries Longs.
     */
    @GET("v1/app/network/search")
    Call<BaseResult<PersonResult>> getPersonList(@Query("page") int pageNum,
                                                 @Query("keyword") String keyword,
                                                 @Query("industry_ids") ArrayList<Long> industry_ids,
                                                 @Query("cities") ArrayList<String> cities);

    //登出
    @POST("v1/user/logout")
    Call<BaseResult<Object>> logout();

    //二次权威接口
    @POST("v1/user/face/callback")
    Call<BaseResult<Object>> authCallBack(@Body RequestBody scrontId);

    //获取提案资讯
    @GET("v1/app/home/proposal/subscription")
    Call<BaseResult<SubscribeProjectResult>> getSubscribeProjectList(@Query("page") int page,
                                                                     @Query("date") String date,
                                                                     @Query("domain_ids") ArrayList<Long> domain_ids,
                                                                     @Query("provinces") ArrayList<String> provinces,
                                                                     @Query("type_ids") ArrayList<Long> type_ids);

    //获取提案筛选条件
    @GET("v1/app/home/proposal/selection")
    Call<BaseResult<SubscribeScreenResult>> getSubscribeProjectScreen();

    //获取国家地区列表
    @GET("v1/common/nations")
    Call<BaseResult<CountryResult>> getCountry();

    //获取省份列表
    @GET("v1/common/province")
    Call<BaseResult<ArrayList<ProvinceBean>>> getProvince();

    //订阅地区
    @GET("v1/app/subscription/area")
    Call<BaseResult<CityProvinceResult>> getSubscriptionCity();

    //获取订阅说明
    @GET("v1/app/subscription/explain")
    Call<BaseResult<String>> getSubscribeExplain(@QueryMap HashMap<String, Integer> map);

    /**
     * Hits the same bidding search endpoint as getBidList but sends no query parameters at all, so
     * page, query and every filter are absent from the request.
     */
    @GET("v1/app/home/bidding/search")
    Call<BaseResult<BidResult>> getDailyTradeData();

    /**
     * Daily endpoints that take type send it as an always-present int. getDailyStandard,
     * getDailyQAData and getDailyOtherData send no parameters.
     */
    @GET("v1/app/home/daily/company")
    Call<BaseResult<DailyCompanyResult>> getDailyCompanyData(@Query("type") int type);

    @GET("v1/app/home/daily/technology")
    Call<BaseResult<DailyPatentResult>> getDailyPatentData(@Query("type") int type);

    @GET("v1/app/home/daily/standard")
    Call<BaseResult<DailyPolicyResult>> getDailyStandard();

    /**
     * Daily policy data reuses PolicyResult, the same type as standard search and standard read
     * history, so a change to that bean affects all three.
     */
    @GET("v1/app/home/daily/policy")
    Call<BaseResult<PolicyResult>> getDailyPolicyData(@Query("type") int type);

    /**
     * Daily bid data parses into BidResult like getBidList and getDailyTradeData, but comes from
     * its own daily endpoint.
     */
    @GET("v1/app/home/daily/bidding")
    Call<BaseResult<BidResult>> getDailyBidData(@Query("type") int type);

    @GET("v1/app/home/daily/question")
    Call<BaseResult<DailyQAResult>> getDailyQAData();

    @GET("v1/app/home/daily/recommend")
    Call<BaseResult<DailyRecommendResult>> getDailyOtherData();

    //推荐接口-关注
    @GET("v1/app/home/recommend/follow")
    Call<BaseResult<FollowUserResult>> getHomeFollow();

    /**
     * The home feed variants from here down to getFollowList take a HashMap of Long values as
     * query parameters. Each entry becomes key=value through toString, so an entry mapped to 1L is
     * sent as key=1, and a null value throws when the request is built.
     */
    @GET("v1/app/home/recommend")
    Call<BaseResult<RecommendResult>> getHomeRecommend(@QueryMap HashMap<String, Long> requestMap);


    /**
     * Same map shape and RecommendResult type as getHomeRecommend. Only the path differs, as for
     * the latest and popular variants that follow.
     */
    @GET("v1/app/home/recommend/choice")
    Call<BaseResult<RecommendResult>> getHomeSelected(@QueryMap HashMap<String, Long> requestMap);

    @GET("v1/app/home/recommend/latest")
    Call<BaseResult<RecommendResult>> getHomeNew(@QueryMap HashMap<String, Long> requestMap);

    @GET("v1/app/home/recommend/popular")
    Call<BaseResult<RecommendResult>> getHomeHot(@QueryMap HashMap<String, Long> requestMap);

    /**
     * The follow feed uses the same Long-valued map but parses into FollowBeanResult instead of
     * RecommendResult.
     */
    @GET("v1/app/home/follow/moment")
    Call<BaseResult<FollowBeanResult>> getFollowList(@QueryMap HashMap<String, Long> requestMap);

    @GET("v1/common/release")
    Call<BaseResult<PublishTalkDataResult>> getPublishTalkData();

    /**
     * The log content travels entirely in the caller-built RequestBody, whose media type the
     * caller sets.
     */
    @POST("v1/common/log/upload")
    Call<BaseResult<Object>> uploadLog(@Body RequestBody requestBody);

    /**
     * The device id is sent only in the caller-built body, and the response payload is left
     * untyped.
     */
    @POST("v1/user/device")
    Call<BaseResult<Object>> setDeviceId(@Body RequestBody requestBody);

    /***
     * 发布朋友圈
     */
    @POST("v1/app/moment/create")
    Call<BaseResult<RecommendBean>> publishMoment(@Body RequestBody rb);

    /***
     * 上传后台的文件--视频
     */
    @POST("v1/common/resource/upload/video")
    Call<BaseResult<AliyunVideoBean>> uploadVideo(@Body RequestBody part);

    /***
     * 上传后台的文件--普通文件
     */
    @GET("v1/common/resource/upload/oss")
    Call<BaseResult<AliyunPicBean>> uploadPic(@QueryMap HashMap<String, String> map);

    /***
     * 上传后台的文件--图片
     */
    @GET("v1/common/resource/upload/batch")
    Call<BaseResult<AliyunBatchPicBean>> uploadPicBatch(@Query("type") ArrayList<String> part);

    //发布交易
    @POST("v1/app/deal/create")
    Call<BaseResult<PublishTradResult>> createDeal(@Body RequestBody map);

    //删除交易
    @HTTP(method = "DELETE",path = "v1/app/deal/delete")
    Call<BaseResult<Object>> deleteDeal(@QueryMap Map<String, Long> id);

    //创建文章/动态评论
    @POST("v1/app/moment/comment/create")
    Call<BaseResult<CommentBean>> createMomentComment(@Body RequestBody commentBody);

    //文章获取子评论
    @GET("v1/app/article/child_comments")
    Call<BaseResult<CommentResult>> getArticleChildComments(@QueryMap Map<String, Long> commentBody);

    //文章获取所有评论
    @GET("v1/app/article/comment/all")
    Call<BaseResult<CommentResult>> getAllArticleComments(@QueryMap Map<String, Long> commentBody);

    //文章删除评论
    @HTTP(method = "DELETE",path ="v1/app/article/comment/delete",hasBody = false)
    Call<BaseResult<Object>> deleteArticleComment(@QueryMap Map<String, Long> id);

    //获取所有评论
    @GET("v1/app/moment/comment/all")
    Call<BaseResult<CommentResult>> getAllMomentComments(@QueryMap Map<String, Long> commentBody);

    //删除评论
    @HTTP(method = "DELETE",path = "v1/app/moment/comment/delete",hasBody = false)
    Call<BaseResult<Object>> deleteMomentComment(@QueryMap Map<String, Long> id);

    //获取子评论
    @GET("v1/app/moment/child_comments")
    Call<BaseResult<CommentResult>> getMomentChildComments(@QueryMap Map<String, Long> commentBody);

    //获取视频
    @GET("v1/common/resource/video/auth")
    Call<BaseResult<VideoAuthBean>> getVideoAuth(@QueryMap Map<String, String> map);

    //获取专栏列表
    @GET("v1/app/topic/list")
    Call<BaseResult<NewTopicResult>> getSpecialTopic(@QueryMap HashMap<String, Long> type);

    //获取行业
    @GET("v1/common/industry")
    Call<BaseResult<TradesResult>> searchTrades();

    //获取身份
    @GET("v1/user/identity")
    Call<BaseResult<IdentityResult>> getUserIdentity();

    //登录获取标签
    @GET("v1/user/industry")
    Call<BaseResult<TradesResult>> loginTrades();

    //验证邀请码
    @POST("v1/user/invite/check_code")
    Call<BaseResult<Object>> verifyInvitationCode(@Body RequestBody verifyCodeBody);

    //注册
    @POST("v1/user/register")
    Call<BaseResult<RegisterResult>> register(@Body RequestBody registerBody);

    //拉取交易
    @GET("v1/app/deal/mine")
    Call<BaseResult<TradeListResult>> getUserDeal(@QueryMap Map<String, Integer> param);

    /**
     * Takes the same Integer-valued map shape as getUserDeal and parses the same TradeListResult.
     * Only the path differs.
     */
    @GET("v1/app/deal/all")
    Call<BaseResult<TradeListResult>> getAllDeal(@QueryMap Map<String, Integer> param);

    //获取交易详情
    @GET("v1/app/deal/detail")
    Call<BaseResult<TradeDetailResult>> getDealDetail(@QueryMap Map<String, Long> id);

    //获取用户信息
    @GET("v1/app/mine/info")
    Call<BaseResult<UserResult>> getUserInfo();

    //获取用户信息
    @GET("v1/app/mine/center/visit")
    Call<BaseResult<UserResult>> getVisitInfo(@QueryMap Map<String, String> map);

    // 发送验证码
    @POST("v1/app/mine/settings/account/send_code")
    Call<BaseResult<String>> getUpdateCode(@Body RequestBody rb);

    // 修改号码
    @POST("v1/app/mine/settings/account/bind_phone")
    Call<BaseResult<Object>> updatePhone(@Body RequestBody rb);

    //绑定微信
    @POST("v1/app/mine/settings/account/bind_wx")
    Call<BaseResult<WXBindResult>> bindWx(@Body RequestBody rb);

    //解绑微信
    @POST("v1/app/mine/settings/account/unbind_wx")
    Call<BaseResult<Object>> unbindWx();

    //未读即刻数量
    @GET("v1/app/notice/unreadcount")
    Call<BaseResult<HomeRecommendNumResult>> getUnreadVisitorNum();

    //首页未读数量
    @GET("v1/app/notice/unreadcount")
    Call<BaseResult<HomeRecommendNumResult>> getHomeRecommendNum();

    //即刻消息列表
    @GET("/v1/app/notice/list")
    Call<BaseResult<HistoryNotifyResult>> getAllHistoryNotify(@QueryMap Map<String, String> map);

    //即刻消息列表
    @GET("/v1/app/notice/list")
    Call<BaseResult<HistoryNotifyResult>> getNewHistoryNotify(@QueryMap Map<String, String> map);

    //获取本周报告列表
    @GET("v1/app/home/report/week")
    Call<BaseResult<ReportWeekBean>> getReportWeek();

    //获取上个月报告列表
    @GET("v1/app/home/report/month")
    Call<BaseResult<ReportWeekBean>> getReportMonth();

    //点赞动态
    @POST("v1/app/moment/vote")
    Call<BaseResult<VoteBean>> voteMoment(@Body RequestBody rb);

    //点赞文章评论
    @POST("v1/app/article/comment/vote")
    Call<BaseResult<VoteBean>> voteArticleComment(@Body RequestBody rb);

    //点赞文章
    @POST("v1/app/article/vote")
    Call<BaseResult<VoteBean>> voteArticle(@Body RequestBody rb);

    //点赞即刻评论,文章评论
    @POST("v1/app/moment/comment/vote")
    Call<BaseResult<VoteBean>> voteMomentComment(@Body RequestBody rb);

    //新热点发布评论
    @POST("v1/app/lingo/comment/create")
    Call<BaseResult<CommentBean>> createLingoComment(@Body RequestBody commentBody);

    //新热点子评论
    @GET("v1/app/lingo/child_comment")
    Call<BaseResult<CommentResult>> getLingoChildComments(@QueryMap Map<String, Long> commentBody);

    //删除文章
    @HTTP(method = "DELETE",path = "v1/app/article/delete")
    Call<BaseResult<Object>> deleteArticle(@QueryMap Map<String, Long> id);

    //新热点删除评论
    @HTTP(method = "DELETE",path = "v1/app/lingo/comment/delete",hasBody = false)
    Call<BaseResult<Object>> deleteLingoComment(@QueryMap Map<String, Long> id);
    //行言详情
    @GET("v1/app/lingo/detail")
    Call<BaseResult<LingoDetailResult>> getLingoDetail(@QueryMap Map<String, Long> id);

    //删除行言
    @HTTP(method = "DELETE",path = "v1/app/lingo/delete",hasBody = false)
    Call<BaseResult<Object>> deleteLingo(@QueryMap Map<String, Long> id);

    //行言热门评论
    @GET("v1/app/lingo/comment/hot")
    Call<BaseResult<CommentResult>> getHotLingoComments(@QueryMap Map<String, Long> commentBody);

    //行言全部评论
    @GET("v1/app/lingo/comment/all")
    Call<BaseResult<CommentResult>> getAllLingoComments(@QueryMap Map<String, Long> commentBody);

    //关注行言
    @POST("v1/app/lingo/follow")
    Call<BaseResult<Object>> followLingo(@Body RequestBody id);

    //删除动态
    @HTTP(method = "DELETE",path = "v1/app/moment/delete",hasBody = false)
    Call<BaseResult<Object>> deleteMoment(@QueryMap Map<String, Long> id);

    //全部订阅列表
    @GET("v1/app/subscription/class")
    Call<BaseResult<ConditionNetResult>> getCategoryType();

    //关注圈子列表
    @GET("v1/app/circle/follow")
    Call<BaseResult<TopicResult>> getFollowCircle(@QueryMap Map<String, Integer> id);

    //全部圈子
    @GET("v1/app/circle/list")
    Call<BaseResult<TopicResult>> getAllCircle(@QueryMap HashMap<String, Integer> id);

    //圈子详情
    @GET("v1/app/circle/detail")
    Call<BaseResult<CircleDetailResult>> getCircleDetail(@QueryMap HashMap<String, Long> id);

    //圈子最新
    @GET("v1/app/circle/lastest")
    Call<BaseResult<RecommendResult>> getCircleLastComment(@QueryMap HashMap<String, Long> id);

    //关注圈子
    @POST("v1/app/circle/follow")
    Call<BaseResult<TopicResult>> followCircle(@Body RequestBody id);

    //话题列表
    @GET("v1/app/topic/class")
    Call<BaseResult<TopicClassResult>> getAllTopic(@QueryMap Map<String, Long> id);

    //话题详情
    @GET("v1/app/topic/detail")
    Call<BaseResult<TopicDetailResult>> getTopicDetail(@QueryMap Map<String, Long> id);

    //话题最新
    @GET("v1/app/topic/moment")
    Call<BaseResult<TopicMomentResult>> getTopicLast(@QueryMap HashMap<String, Long> id);

    //首页添加阅读历史
    @POST("v1/user/read")
    Call<BaseResult<AddReadResult>> setReadState(@Body RequestBody id);

    //资讯详情
    @GET("v1/app/article/detail")
    Call<BaseResult<LingoDetailResult>> getArticleDetail(@QueryMap Map<String, Long> id);

    //获取朋友圈
    @GET("v1/app/moment/detail")
    Call<BaseResult<LingoDetailResult>> getMomentDetail(@QueryMap Map<String, Long> id);

    //搜索资讯
    @GET("v1/search/get")
    Call<BaseResult<SearchArticleResult>> searchArticle(@QueryMap Map<String, String> id);

    //搜索动态
    @GET("v1/search/get")
    Call<BaseResult<SearchMomentResult>> searchMoment(@QueryMap Map<String, String> id);

    //搜索人脉
    @GET("v1/search/get")
    Call<BaseResult<SearchPersonResult>> searchPerson(@QueryMap Map<String, String> id);

    //搜索招标
    @GET("v1/search/get")
    Call<BaseResult<SearchBidResult>> searchBid(@QueryMap Map<String, String> id);

    //搜索交易
    @GET("v1/search/get")
    Call<BaseResult<SearchDealResult>> searchTrade(@QueryMap Map<String, String> id);

    //搜索对话
    @GET("v1/search/get")
    Call<BaseResult<SearchLingoResult>> searchLingo(@QueryMap Map<String, String> id);

    //搜索圈子
    @GET("v1/app/topic/search")
    Call<BaseResult<SearchTopicResult>> searchTopic(@QueryMap Map<String, String> id);

    //搜索公司
    @GET("v1/search/get")
    Call<BaseResult<SearchEnterpriseResult>> searchEnterprise(@QueryMap Map<String, String> id);

    //点赞&取消点赞
    @POST("v1/app/lingo/vote")
    Call<BaseResult<Object>> voteLingo(@Body RequestBody id);

    //点赞&取消点赞
    @POST("v1/app/lingo/comment/vote")
    Call<BaseResult<Object>> voteLingoComment(@Body RequestBody id);

    //搜索
    @GET("v1/search/get")
    Call<BaseResult<SearchMultipleResult>> searchMultiple(@QueryMap Map<String, String> id);

    //搜索专栏
    @GET("v1/search/get")
    Call<BaseResult<SearchSpecialResult>> searchSpecial(@QueryMap Map<String, String> id);

    //圈子话题
    @GET("v1/app/circle/recommend")
    Call<BaseResult<TopicResult>> getHomeTopic();

    //关注公司
    @POST("v1/app/network/follow/company")
    Call<BaseResult<Object>> followCompany(@Body RequestBody id);

    //创建问题
    @POST("v1/app/question/create")
    Call<BaseResult<AskQuestionResult>> createQuestion(@Body RequestBody id);

    //提案类型
    @GET("v1/app/home/proposal/type")
    Call<BaseResult<ConditionNetResult>> getProjectType();

    //提交回答
    @POST("v1/app/question/answer/create")
    Call<BaseResult<AnserResult>> createAnswer(@Body RequestBody id);

    //问题类型
    @GET("v1/app/question/element")
    Call<BaseResult<ConditionNetResult>> getQuestionType();

    /**
     * Company filter options for establishment time and registered capital both parse into
     * ConditionNetResult and take no parameters.
     */
    @GET("v1/app/home/company/establish_time")
    Call<BaseResult<ConditionNetResult>> getEstablishYears();

    /**
     * Registered capital options share their result type with the establishment time options
     * above, so both lists are read the same way.
     */
    @GET("v1/app/home/company/capital")
    Call<BaseResult<ConditionNetResult>> getRegisteredCapital();

    // 搜索公司
    @GET("v1/app/home/company/sug")
    Call<BaseResult<SearchResult>> searchCompanySug(@QueryMap HashMap<String, String> key);

    //搜索人脉
    @GET("v1/app/network/sug")
    Call<BaseResult<SearchResult>> searchPersonSug(@QueryMap HashMap<String, String> key);

    //搜索问题sug
    @GET("v1/app/question/sug")
    Call<BaseResult<SearchResult>> searchQuestionSug(@QueryMap HashMap<String, String> key);

    //搜索专利
    @GET("v1/app/home/patent/sug")
    Call<BaseResult<SearchResult>> searchPatentSug(@QueryMap HashMap<String, String> key);

    //搜索技术
    @GET("v1/app/home/patent/technology/sug")
    Call<BaseResult<SearchResult>> searchTechnologSug(@QueryMap HashMap<String, String> key);

    //搜索标准
    @GET("v1/app/home/policy/standard/sug")
    Call<BaseResult<SearchResult>> searchStandardSug(@QueryMap HashMap<String, String> key);

    //搜索政策
    @GET("v1/app/home/policy/sug")
    Call<BaseResult<SearchResult>> searchPolicySug(@QueryMap HashMap<String, String> key);

    //搜索政策智库
    @GET("v1/app/home/policy/interpret/sug")
    Call<BaseResult<SearchResult>> searchPolicyExplainSug(@QueryMap HashMap<String, String> key);

    //搜索政策资讯
    @GET("v1/app/home/policy/reference/sug")
    Call<BaseResult<SearchResult>> searchPolicyReferenceSug(@QueryMap HashMap<String, String> key);

    //搜索政策领导
    @GET("v1/app/home/policy/speech/sug")
    Call<BaseResult<SearchResult>> searchPolicyLeaderSug(@QueryMap HashMap<String, String> key);

    //搜索建议
    @GET("v1/app/home/proposal/sug")
    Call<BaseResult<SearchResult>> searchProjectSug(@QueryMap HashMap<String, String> key);

    //搜索招标
    @GET("v1/app/home/bidding/sug")
    Call<BaseResult<SearchResult>> searchBidSug(@QueryMap HashMap<String, String> key);

    //搜索联想
    @GET("v1/search/sug")
    Call<BaseResult<SearchResult>> searchSug(@QueryMap HashMap<String, String> key);

    //搜索阅读记录
    @GET("v1/app/mine/read/sug")
    Call<BaseResult<SearchResult>> searchReadSug(@QueryMap HashMap<String, Object> key);

    /**
     * Each share method in this block POSTs a caller-built RequestBody and parses ShareResult,
     * varying only in path.
     */
    @POST("v1/app/article/share")
    Call<BaseResult<ShareResult>> articleShare(@Body RequestBody id);

    @POST("v1/app/article/column/share")
    Call<BaseResult<ShareResult>> specialShare(@Body RequestBody id);

    @POST("v1/app/moment/share")
    Call<BaseResult<ShareResult>> momentShare(@Body RequestBody id);

    @POST("v1/app/lingo/share")
    Call<BaseResult<ShareResult>> lingoShare(@Body RequestBody id);

    @POST("v1/app/home/policy/share")
    Call<BaseResult<ShareResult>> policyShare(@Body RequestBody id);

    @POST("v1/app/home/proposal/share")
    Call<BaseResult<ShareResult>> projectShare(@Body RequestBody id);

    @POST("v1/app/home/patent/share")
    Call<BaseResult<ShareResult>> patentShare(@Body RequestBody id);

    /**
     * The leading slash resolves this path from the host root instead of beneath the base URL
     * path. The two match only when the base URL has no path of its own.
     */
    @POST("/v1/app/home/company/share")
    Call<BaseResult<ShareResult>> companyShare(@Body RequestBody id);

    @POST("v1/app/home/bidding/share")
    Call<BaseResult<ShareResult>> bidShare(@Body RequestBody id);

    @POST("v1/app/home/answer/share")
    Call<BaseResult<ShareResult>> answerShare(@Body RequestBody id);

    /**
     * Same endpoint and result type as tradeShare further down, so the two send identical
     * requests.
     */
    @POST("v1/app/deal/share")
    Call<BaseResult<ShareResult>> shareDeal(@Body RequestBody id);

    /**
     * Shares its endpoint with tradeCollect. This variant keeps the payload as Object, while
     * tradeCollect parses it into CollectedBean.
     */
    @POST("v1/app/deal/collect")
    Call<BaseResult<Object>> collectDeal(@Body RequestBody id);

    @POST("v1/app/deal/collect")
    Call<BaseResult<CollectedBean>> tradeCollect(@Body RequestBody id);

    @POST("v1/app/deal/share")
    Call<BaseResult<ShareResult>> tradeShare(@Body RequestBody id);

    /**
     * Like companyShare, the leading slash makes this path resolve from the host root rather than
     * below the base URL path.
     */
    @POST("/v1/app/circle/share")
    Call<BaseResult<ShareResult>> circleShare(@Body RequestBody id);

    @POST("v1/app/topic/share")
    Call<BaseResult<ShareResult>> topicShare(@Body RequestBody id);

    /**
     * The posted body alone carries what is handled, and only the BaseResult wrapper is typed in
     * the response.
     */
    @POST("v1/app/deal/consult/handle")
    Call<BaseResult<Object>> handleTradeState(@Body RequestBody id);

    @POST("v1/app/home/patent/technology/share")
    Call<BaseResult<ShareResult>> technologShare(@Body RequestBody id);

    /**
     * Posts the caller-built body and parses the response into SwitchDealResult.
     */
    @POST("v1/app/deal/switch")
    Call<BaseResult<SwitchDealResult>> switchDeal(@Body RequestBody id);

    @POST("v1/app/question/share")
    Call<BaseResult<ShareResult>> questionShare(@Body RequestBody id);

    /**
     * Question and answer removal POST an id body, whereas moment, article, lingo and friend
     * removal send DELETE with the id in the query string.
     */
    @POST("v1/app/question/delete")
    Call<BaseResult<Object>> deleteQuestion(@Body RequestBody id);
    /**
     * Answer deletion follows the same POST-with-body form as question deletion and returns an
     * untyped payload.
     */
    @POST("v1/app/question/answer/delete")
    Call<BaseResult<Object>> deleteAnswer(@Body RequestBody id);

    /**
     * The edit responses reuse the create result types, AskQuestionResult here and AnserResult for
     * answers, so the create and edit flows can share parsing.
     */
    @POST("v1/app/question/edit")
    Call<BaseResult<AskQuestionResult>> editQuestion(@Body RequestBody id);

    @POST("v1/app/question/answer/edit")
    Call<BaseResult<AnserResult>> editAnswer(@Body RequestBody id);

    /**
     * id is a primitive long sent as the id query value. Answer detail parses into AskResult and
     * question detail into QuestionResult.
     */
    @GET("v1/app/question/answer/detail")
    Call<BaseResult<AskResult>> getAskDetail(@Query("id") long id);

    @GET("v1/app/question/detail")
    Call<BaseResult<QuestionResult>> getQuestionDetail(@Query("id") long id);

    @POST("v1/user/uninterest")
    Call<BaseResult<Object>> uninterest(@Body RequestBody id);
    /**
     * A POST with no body parameter, so Retrofit sends an empty request body. Only the wrapper is
     * parsed from the response.
     */
    @POST("v1/user/privacy")
    Call<BaseResult<Object>> changeRecommend();
    @POST("v1/app/network/friend/request/send")
    Call<BaseResult<Object>> sendFriendRequest(@Body RequestBody id);
    /**
     * The card is sent through a GET whose map entries become query parameters, so every map value
     * must be non-null.
     */
    @GET("v1/app/chat/send/businesscard")
    Call<BaseResult<Object>> sendCard(@QueryMap Map<String, String> key);
    /**
     * The payload here is a String rather than a bean.
     */
    @POST("v1/app/network/friend/request/handle")
    Call<BaseResult<String>> handleUser(@Body RequestBody id);
    /**
     * Although named as a getter, this POSTs the caller's body. It parses FriendsResult, the same
     * type as the friend list and recommendation endpoints.
     */
    @POST("v1/user/addressbook")
    Call<BaseResult<FriendsResult>> getCheckUserInfo(@Body RequestBody rb);
    /**
     * Cities parse into CountryResult, the type getCountry also uses for nations.
     */
    @GET("v1/common/cities")
    Call<BaseResult<CountryResult>> getCity();
    @POST("v1/app/deal/consult")
    Call<BaseResult<ConsultResult>> getConsult(@Body RequestBody rb);
    /**
     * Forward info is looked up through Long-valued query entries, each rendered with toString.
     */
    @GET("v1/app/moment/forward")
    Call<BaseResult<ForwardBean>> getForwardInfo(@QueryMap HashMap<String, Long> key);
    @POST("v1/app/network/follow/do")
    Call<BaseResult<Object>> followUser(@Body RequestBody id);
    /**
     * Lingo recommendations take Long-valued query entries and parse into LingoRecommendResult.
     */
    @GET("v1/app/home/lingo/recommend")
    Call<BaseResult<LingoRecommendResult>> getHomeLingo(@QueryMap Map<String, Long> key);
    //赞和收藏
    @GET("v1/app/deal/info")
    Call<BaseResult<TradStatisticsResult>> getTradStatisticsInfo();
    //交易红点
    @GET("v1/app/deal/dot")
    Call<BaseResult<DealDotBean>> getDealDot();
    /**
     * Both guess endpoints take Integer-valued query maps whose values are rendered with toString.
     * A null value fails request building.
     */
    @GET("v1/app/subscription/guess")
    Call<BaseResult<GuessFieldResult>> getGuess(@QueryMap HashMap<String, Integer> key);

    @GET("v1/search/guess")
    Call<BaseResult<SearchGuessResult>> getSearchGuess(@QueryMap HashMap<String, Integer> key);

    @GET("")
    Call<BaseResult<HotSearchResult>> getHotSearch();

    /**
     * POST with no body parameter, so an empty body is sent and the share payload comes back as
     * ShareResult.
     */
    @POST("v1/app/network/share")
    Call<BaseResult<ShareResult>> getFriendShareInfo();

    /**
     * Posts the caller's body to the link fetch endpoint and parses LinkBean.
     */
    @POST("v1/common/link/fetch")
    Call<BaseResult<LinkBean>> createLink(@Body RequestBody rb);

    /**
     * A GET with no parameters typed FriendShareResult, separate from the POST-based
     * getFriendShareInfo above.
     */
    @GET("v1/app/network/getlink")
    Call<BaseResult<FriendShareResult>> getFriendMessageShareInfo();

    @GET("v1/app/network/friend/mine")
    Call<BaseResult<FriendsResult>> getFriendsList();

    /**
     * The apply and send friend-request lists each page with an always-present int page and parse
     * into FriendsRequestResult.
     */
    @GET("v1/app/network/friend/getlist/apply")
    Call<BaseResult<FriendsRequestResult>> getApplyFriendsList(@Query("page") int page);

    @GET("v1/app/network/friend/getlist/send")
    Call<BaseResult<FriendsRequestResult>> getSendFriendsList(@Query("page") int page);

    //删除好友
    @HTTP(method = "DELETE",path = "v1/app/network/friend/delete")
    Call<BaseResult<Object>> deleteFriend(@QueryMap Map<String, Long> id);


    /**
     * Recommendations parse into FriendsResult, the same type as the user's own friend list.
     */
    @GET("v1/app/network/recommend")
    Call<BaseResult<FriendsResult>> getFriendsRecommendList();

    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);
}
