/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method pairs a verb with a path
 * relative to the client's base URL, and Retrofit builds the request from the annotated parameters
 * and parses the reply into BaseModel, which wraps either a typed model or a raw fastjson
 * JSONObject or JSONArray. Methods marked @FormUrlEncoded send their @Field arguments as a form
 * body, and GET methods append their @Query arguments to the URL. Paths that start with "?url="
 * resolve as query-only references, so they reach the base path with the route carried in the url
 * parameter. Several methods share one route and differ only in the fields they send or the model
 * that parses the reply. With an RxJava 2 call adapter, nothing goes out until an Observable is
 * subscribed, and each subscription sends its own request.
 */
package com.symerex.bayinteacher.common.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.common.model.BaseModel;
import com.symerex.bayinteacher.common.model.UpdateModel;
import com.symerex.bayinteacher.common.model.UserModel;
import com.symerex.bayinteacher.module.community.model.AuthSchoolTabModel;
import com.symerex.bayinteacher.module.community.model.QuestionCommunityModel;
import com.symerex.bayinteacher.module.community.model.RankClassModel;
import com.symerex.bayinteacher.module.community.model.SpecialCourseModel;
import com.symerex.bayinteacher.module.course.model.CourserListModel;
import com.symerex.bayinteacher.module.curriculum.model.AppointmentConfirmInfo;
import com.symerex.bayinteacher.module.curriculum.model.CourseOverview;
import com.symerex.bayinteacher.module.curriculum.model.LessonDetail;
import com.symerex.bayinteacher.module.index.model.IndexCmsModel;
import com.symerex.bayinteacher.module.index.model.IndexLimitModel;
import com.symerex.bayinteacher.module.index.model.IndexListCmsModel;
import com.symerex.bayinteacher.module.index.model.IndexModel;
import com.symerex.bayinteacher.module.index.model.NewsMsgModel;
import com.symerex.bayinteacher.module.index.model.ShareModel;
import com.symerex.bayinteacher.module.index.model.UserSchoolModel;
import com.symerex.bayinteacher.module.index.model.WorkplaceModel;
import com.symerex.bayinteacher.module.learnsound.model.LearnSoundModel;
import com.symerex.bayinteacher.module.musical.goods.ArticleDetailModel;
import com.symerex.bayinteacher.module.musical.goods.ArticleListModel;
import com.symerex.bayinteacher.module.musical.goods.CategoryDetailModel;
import com.symerex.bayinteacher.module.musical.goods.OrderListModel2;
import com.symerex.bayinteacher.module.musical.goods.ProductPageModel;
import com.symerex.bayinteacher.module.order.model.BalanceModel;
import com.symerex.bayinteacher.module.order.model.LogisticsModel;
import com.symerex.bayinteacher.module.order.model.SchoolOrderDetailModel;
import com.symerex.bayinteacher.module.school.model.CommentListModel;
import com.symerex.bayinteacher.module.school.model.CoursOriginList;
import com.symerex.bayinteacher.module.school.model.ListSchoolCourseModel;
import com.symerex.bayinteacher.module.school.model.MiddleSchoolDetailModel;
import com.symerex.bayinteacher.module.school.model.OrderModel;
import com.symerex.bayinteacher.module.school.model.SchoolCourseDetailModel;
import com.symerex.bayinteacher.module.school.model.SchoolCourseListModel;
import com.symerex.bayinteacher.module.school.model.SchoolListModel;
import com.symerex.bayinteacher.module.school.model.SchoolLocModel;
import com.symerex.bayinteacher.module.school.model.SchoolOrderModel;
import com.symerex.bayinteacher.module.share.model.ShareHouseDetailModel;
import com.symerex.bayinteacher.module.share.model.ShareHouseGoodsModel;
import com.symerex.bayinteacher.module.share.model.ShareHouseListModel;
import com.symerex.bayinteacher.module.share.model.ShareInstrumentListModel;
import com.symerex.bayinteacher.module.shop.model.DiscountModel;
import com.symerex.bayinteacher.module.shop.model.IndexCartModel;
import com.symerex.bayinteacher.module.shop.model.OrderListModel;
import com.symerex.bayinteacher.module.shop.model.PayInfoModel;
import com.symerex.bayinteacher.module.shop.model.ShopDetailModel;
import com.symerex.bayinteacher.module.shop.model.ShopStoreModel;
import com.symerex.bayinteacher.module.user.model.AddressModel;
import com.symerex.bayinteacher.module.user.model.AuthModel;
import com.symerex.bayinteacher.module.user.model.AuthSchoolModel;
import com.symerex.bayinteacher.module.user.model.BudgetModel;
import com.symerex.bayinteacher.module.user.model.CollectModel;
import com.symerex.bayinteacher.module.user.model.CourseSubModel;
import com.symerex.bayinteacher.module.user.model.DeliveryModel;
import com.symerex.bayinteacher.module.user.model.MineLevelModel;
import com.symerex.bayinteacher.module.user.model.MyNewsModel;
import com.symerex.bayinteacher.module.user.model.SignModel;
import com.symerex.bayinteacher.module.user.model.TaskModel;
import com.symerex.bayinteacher.module.user.model.UserMoenyModel;
import com.symerex.bayinteacher.module.user.model.YinfuModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ren.yale.android.retrofitcachelibrx2.anno.Cache;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 说明:  业务相关接口
 */
public interface ApiService {

    // ========== 登录注册相关 ==========

    @FormUrlEncoded
    @POST("?url=user/signup")
    Observable<BaseModel<UserModel>> signUp(@Field("name") String name,
            @Field("captcha") String captcha,
            @Field("password") String password,
            @Field("repassword") String repassword);

    // 绑定手机号
    @FormUrlEncoded
    @POST("customer/login/bindingphone")
    Observable<BaseModel<UserModel>> bindPhone(@Field("phone") String phone,
            @Field("smscode") String smscode,
            @Field("type") String type,
            @Field("customer_id") String customerId,
            @Field("verify") String verify);

    // ========== 首页相关 ==========

    @GET("apiteacher/index/reversion")
    Observable<BaseModel<UpdateModel>> getAppVersion();

    /**
     * Takes no parameters, so every call sends the same GET, and the reply is parsed into
     * IndexModel.
     */
    @GET("apiteacher/index/index")
    Observable<BaseModel<IndexModel>> getIndex();

    /**
     * page is a primitive int, so it is always written into the query string, for example page=1.
     * Unlike String queries, it cannot be dropped by passing null.
     */
    @GET("customer/info/musicalnote")
    Observable<BaseModel<YinfuModel>> getMusicalNotes(@Query("page") int page);

    /**
     * Form POST routed through the url query parameter. page is an int and always sent, while
     * seller_id, type and count are Strings that Retrofit leaves out when null. For example, page
     * 2 with count null sends seller_id, type and pagination[page]=2 only.
     */
    @FormUrlEncoded
    @POST("?url=merchant/middleschool/video_list")
    Observable<BaseModel<List<MiddleSchoolDetailModel.Course>>> getMiddleSchoolVideos(@Field("seller_id") String sellerId, @Field("type") String type, @Field("pagination[page]") int page
            , @Field("pagination[count]") String count);

    /**
     * 课后服务列表
     */
    @POST("api/Lesson/index")
    @FormUrlEncoded
    Observable<BaseModel<UserSchoolModel>> getSchoolLessonList(@Field("isList") int isList,
                                                      @Field("fenyePage") int fenyePage,
                                                      @Field("filter_institutiontype_id") int filter_institutiontype_id,
                                                      @Field("filter_is_hot") int filter_is_hot,
                                                      @Field("img_fields") String img_fields,
                                                      @Field("filter_is_used") String filter_is_used,
                                                      @Field("limit") String limit);

    /**
     * 校外精品实体列表
     */
    @POST("api/institution/index")
    @FormUrlEncoded
    Observable<BaseModel<IndexListCmsModel>> getInstitutionList(@Field("isList") int isList,
                                                       @Field("fenyePage") int fenyePage,
                                                       @Field("img_fields") String img_fields,
                                                       @Field("filter_institutiontype_id") int filter_institutiontype_id,
                                                       @Field("filter_title") String filter_title,
                                                       @Field("filter_is_used") String filter_is_used);

    /**
     * 校外精品筛选后调用
     */
    @POST("api/institution/index")
    @FormUrlEncoded
    Observable<BaseModel<IndexListCmsModel>> getInstitutionFilteredList(@Field("isList") int isList,
                                                               @Field("fenyePage") int fenyePage,
                                                               @Field("img_fields") String img_fields,
                                                               @Field("filter_institutiontype_id") int filter_institutiontype_id,
                                                               @Field("filter_title") String filter_title,
                                                               @Field("filter_major_id") String filter_major_id,
                                                               @Field("filter_edustage_id") String filter_edustage_id,
                                                               @Field("filter_is_used") String filter_is_used);

    /**
     * 校园课程列表
     */
    @POST("api/Lesson/index")
    @FormUrlEncoded
    Observable<BaseModel<ListSchoolCourseModel>> getSchoolCourseList(@Field("isList") int isList,
                                                            @Field("fenyePage") int fenyePage,
                                                            @Field("limit") String limit,
                                                            @Field("img_fields") String img_fields,
                                                            @Field("id_fields") String id_fields,
                                                            @Field("filter_title") String filter_title,
                                                            @Field("filter_is_used") String filter_is_used);

    /**
     * Looks up one online lesson by id. If id is null, Retrofit omits that field and the form body
     * has no entries.
     */
    @FormUrlEncoded
    @POST("api/Lessononline/detail")
    Observable<BaseModel<SchoolCourseDetailModel>> getOnlineSchoolCourseDetail(@Field("id") String id);

    /**
     * Paged by fenyePage, which as an int is always in the body. The reply uses CourserListModel,
     * the same model getXuefuOnlineCourses returns.
     */
    @FormUrlEncoded
    @POST("api/Lessononline/onlinelist")
    Observable<BaseModel<CourserListModel>> getOnlineCourses(@Field("fenyePage") int fenyePage);

    /**
     * The reply is a raw JSONObject with no model behind it, so callers pick values out by key and
     * get nothing typed.
     */
    @FormUrlEncoded
    @POST("api/Banners/getEditor")
    Observable<BaseModel<JSONObject>> getBannerEditor(@Field("banner_id") String banner_id);

    /**
     * Each *_fields argument is its own form field, and any passed as null is dropped from the
     * body. For example, passing null for editor_fields sends only filter_id, id_fields,
     * ids_fields and imgs_fields.
     */
    @FormUrlEncoded
    @POST("api/Lesson/indexteacherimg")
    Observable<BaseModel<SchoolCourseListModel>> getTeacherImages(
            @Field("filter_id") String filter_id
            ,@Field("id_fields") String id_fields
            ,@Field("ids_fields") String ids_fields
            ,@Field("imgs_fields") String imgs_fields
            ,@Field("editor_fields") String editor_fields);

    /**
     * Same api/Lesson/index route as getSchoolLessonList and getSchoolCourseList, narrowed here by
     * filter_institution_id. limit and the institution id are ints and always sent, so 0 goes out
     * as a real value rather than being left out.
     */
    @FormUrlEncoded
    @POST("api/Lesson/index")
    Observable<BaseModel<ListSchoolCourseModel>> getLessonListByInstitution(@Field("isList") int isList,
                                                                   @Field("fenyePage") int fenyePage,
                                                                   @Field("limit") int limit,
                                                                   @Field("filter_institution_id") int filter_institution_id,
                                                                   @Field("ids_fields") String ids_fields,
                                                                   @Field("img_fields") String img_fields,
                                                                   @Field("filter_is_used") String filter_is_used);

    /**
     * Also posts to api/institution/index, but with filter_id and no isList or fenyePage fields.
     * It reads the reply as SchoolListModel rather than the list models that other callers of this
     * route use.
     */
    @FormUrlEncoded
    @POST("api/institution/index")
    Observable<BaseModel<SchoolListModel>> getInstitutionDetail(@Field("filter_id") String filter_id,
                                                       @Field("imgs_fields") String imgs_fields,
                                                       @Field("img_fields") String img_fields,
                                                       @Field("editor_fields") String editor_fields);

    /**
     * The coordinates are doubles, which Retrofit writes with String.valueOf, so 121.5 goes out as
     * longitude=121.5. A missing location cannot be left out, only sent as a number such as 0.0.
     */
    @GET("cms/institution/middleschoolmain")
    Observable<BaseModel<MiddleSchoolDetailModel>> getMiddleSchoolMain(@Query("store_id") String store_id ,
                                                              @Query("longitude") double longitude,
                                                              @Query("latitude") double latitude);

    /**
     * store_id is an int query here, while getMiddleSchoolMain sends a parameter of the same name
     * from a String.
     */
    @GET("cms/institution/videolist")
    Observable<BaseModel<LearnSoundModel>> getVideoList(@Query("store_id") int store_id);

    /**
     * order_status is a String and is dropped from the URL when null, which returns the list
     * unfiltered by that parameter; page is always added.
     */
    @GET("customer/order/index")
    Observable<BaseModel<OrderListModel>> getOrderList(@Query("order_status") String order_status, @Query("page") int page);

    /**
     * The token goes in explicitly as the access-token query parameter, as it does in
     * collectArticle. The article id and type are ints, so both are always present.
     */
    @GET("cms/article/fabulous")
    Observable<BaseModel<Object>> toggleArticleFabulous(@Query("access-token") String token, @Query("article_id") int articleId, @Query("type") int type);

    @POST("?url=goods/course_origin")
    Observable<BaseModel<List<CoursOriginList>>> getCourseOrigins();

    /**
     * type and page are ints and always sent. keywords and count are dropped when null, so a call
     * without keywords still carries type and the page number.
     */
    @FormUrlEncoded
    @POST("?url=home/activity_buy")
    Observable<BaseModel<List<IndexLimitModel>>> getActivityBuyList(@Field("type") int type, @Field("keywords") String keywords,
            @Field("pagination[page]") int page, @Field("pagination[count]") String count);

    /**
     * goods_id is a String and is left out when null. The comments come back as a raw JSONObject
     * rather than a model.
     */
    @FormUrlEncoded
    @POST("?url=goods/comments")
    Observable<BaseModel<JSONObject>> getGoodsComments(@Field("goods_id") String goodsId, @Field("pagination[page]") int page
            , @Field("pagination[count]") String count);


    // ========== 登录注册相关 ==========

    @FormUrlEncoded
    @POST("my/login/getsms")
    Observable<BaseModel<Object>> sendSmsCode(@Field("smstype") String smstype, @Field("telephone") String telephone);

    /**
     * 搜索共享琴房
     *
     */
    @FormUrlEncoded
    @POST("?url=seller/search_shareqinfang")
    Observable<BaseModel<List<ShareHouseListModel>>> searchShareHouses(
            @Field("type") String type,
            @Field("keywords") String keywords,
            @Field("location[longitude]") double longitude,
            @Field("location[latitude]") double latitude,
            @Field("order_by") String order_by,
            @Field("start_day") String start_day,
            @Field("end_day") String end_day,
            @Field("start_price") String start_price,
            @Field("end_price") String end_price,
            @Field("pagination[page]") int page,
            @Field("pagination[count]") String count);

    /**
     * 个人信息提交
     *
     */
    @FormUrlEncoded
    @POST("?url=users/school")
    Observable<BaseModel<Object>> submitSchoolInfo(@Field("session_id") String sessionId,
                                          @Field("code") String code,
                                          @Field("grade") int grade,
                                          @Field("classes") int classes,
                                          @Field("name") String name,
                                          @Field("submit") int submit);


    /**
     * Posts to article/list_ext with the same four fields as getNewsListByType, so the two methods
     * build identical requests and parse the same List<MyNewsModel>.
     */
    @FormUrlEncoded
    @POST("?url=article/list_ext")
    Observable<BaseModel<List<MyNewsModel>>> getMyNewsList(@Field("session_id") String sessionId, @Field("type") String type, @Field("pagination[page]") int page, @Field("pagination[count]")String count);

    // ========== 登录注册相关 ==========

    @FormUrlEncoded
    @POST("my/login/smslogin")
    Observable<BaseModel<UserModel>> loginBySms(
            @Field("telephone") String telephone,
            @Field("code") String code,
            @Field("type") String type
    );


    /**
     * Unlike searchShareHouses, this sends no location fields. grade and the two price bounds are
     * Strings, so an unset bound can be passed as null and is left out of the form.
     */
    @FormUrlEncoded
    @POST("?url=seller/search_shareinstrument")
    Observable<BaseModel<List<ShareInstrumentListModel>>> searchShareInstruments(
            @Field("type") String type,
            @Field("keywords") String keywords,
            @Field("order_by") String order_by,
            @Field("grade") String grade,
            @Field("start_price") String start_price,
            @Field("end_price") String end_price,
            @Field("pagination[page]") int page,
            @Field("pagination[count]") String count);


    // ========== 校园课程购买 ==========

    @FormUrlEncoded
    @POST("api/order/buy")
    Observable<BaseModel<OrderModel>> buyCourse(
            @Field("goods_id") String goodsId,
            @Field("goods_num") String goodsNum,
            @Field("goods_type") String goodsType,
            @Field("title") String title,
            @Field("sex_id") String sexId,
            @Field("xuexijichu_id") String xuexijichuId,
            @Field("telephone") String telephone,
            @Field("age_num") String ageNum,
            @Field("note_texta") String noteTexta);

    // ========== 我的 - 地址管理 ==========

    @FormUrlEncoded
    @POST("customer/address/save")
    Observable<BaseModel<Object>> saveAddress(@FieldMap Map<String, String> params);


    // ========== 个人中心 ==========

    @GET("my/userinfo/teacherinfo")
    Observable<BaseModel<UserModel>> getTeacherInfo();

    // ========== 我的 ==========

    @FormUrlEncoded
    @POST("api/order/mylesson")
    Observable<BaseModel<OrderListModel2>> getMyLessonOrders(@Field("page") int page);

    /**
     * page is a String here but an int in getMyLessonOrders, yet both replies parse into
     * OrderListModel2. A null page sends an empty form.
     */
    @FormUrlEncoded
    @POST("api/order/myorder")
    Observable<BaseModel<OrderListModel2>> getMyOrders(@Field("page") String page);

    /**
     * GET for a single order by order_id, parsed into the same OrderListModel2 used by the two
     * list calls above.
     */
    @GET("customer/order/view")
    Observable<BaseModel<OrderListModel2>> getOrderDetail(@Query("order_id") String orderId);

    /**
     * Posts order_id as a form field and parses SchoolOrderDetailModel, not the shop-side
     * OrderListModel2 that getOrderDetail returns for the same key name.
     */
    @FormUrlEncoded
    @POST("api/order/detail")
    Observable<BaseModel<SchoolOrderDetailModel>> getSchoolOrderDetail(@Field("order_id") String orderId);

    /**
     * 校园精品实体列表
     *
     */
    @FormUrlEncoded
    @POST("api/institution/index")
    Observable<BaseModel<UserSchoolModel>> getSchoolInstitutionList(@Field("isList") int isList,
                                                           @Field("fenyePage") int fenyePage,
                                                           @Field("filter_institutiontype_id") int filter_institutiontype_id,
                                                           @Field("filter_is_hot") int filter_is_hot,
                                                           @Field("img_fields") String img_fields,
                                                           @Field("filter_is_used") String filter_is_used,
                                                           @Field("limit") String limit);

    // ========== 预约流程 ==========

    /**
     * 获取预约首页
     *
     */
    @FormUrlEncoded
    @POST("api/appointment/appointmentIndex")
    Observable<BaseModel<CourseSubModel>> getAppointmentIndex(@Field("lesson_id") int lessonId, @Field("order_id") String orderId);

    // 认证列表
    @FormUrlEncoded
    @POST("?url=user/authentication_list")
    Observable<BaseModel<AuthModel>> getAuthList(@Field("session_id") String sessionId);

    /**
     * Sends session_id and authenticator. The reply is typed Object, so callers read no payload
     * fields through this call.
     */
    @FormUrlEncoded
    @POST("?url=user/certification")
    Observable<BaseModel<Object>> submitCertification(@Field("session_id") String sessionId, @Field("authenticator") String authenticator);

    // 共享琴房商家数据
    @FormUrlEncoded
    @POST("?url=merchant/home/dataqinfang")
    Observable<BaseModel<ShareHouseDetailModel>> getQinfangMerchantData(@Field("seller_id") String sellerId,
                                                               @Field("location[longitude]") double longitude,
                                                               @Field("location[latitude]") double latitude);

    /**
     * cat_id is a String, dropped when null, and page is an int. The reply reuses
     * IndexListCmsModel, which the institution list calls also use.
     */
    @GET("cms/article/articlelist")
    Observable<BaseModel<IndexListCmsModel>> getArticleList(@Query("cat_id") String catId, @Query("page") int page);

    /**
     * Same request shape as toggleArticleFabulous: an explicit access-token query plus an int
     * article id and type on a GET.
     */
    @GET("cms/article/collect")
    Observable<BaseModel<Object>> collectArticle(@Query("access-token") String token, @Query("article_id") int articleId, @Query("type") int type);

    // 提交订单流程
    @FormUrlEncoded
    @POST("?url=flow/done")
    Observable<BaseModel<OrderModel>> submitOrderFlow(@Field("token") String token, @Field("rec_id") int rec_id, @Field("address_id") String address_id);

    /**
     * Same three fields as submitOrderFlow, but rec_id is a String here and an int there, so only
     * this variant can omit it by passing null. Both return OrderModel.
     */
    @FormUrlEncoded
    @POST("?url=flow/done_shareqinfang")
    Observable<BaseModel<OrderModel>> submitQinfangOrderFlow(@Field("token") String token, @Field("rec_id") String rec_id, @Field("address_id") String address_id);


    // ========== 登录注册相关 ==========

    @FormUrlEncoded
    @POST("customer/login/account")
    Observable<BaseModel<UserModel>> loginByAccount(@Field("phone") String phone, @Field("password") String password);

    // 我的消息
    @FormUrlEncoded
    @POST("?url=article/list_ext")
    Observable<BaseModel<List<MyNewsModel>>> getNewsListByType(@Field("session_id") String sessionId, @Field("type") String type, @Field("pagination[page]") int page, @Field("pagination[count]")String count);

    /**
     * Signs in with openid, type and access_token, and returns a raw JSONObject rather than the
     * UserModel that the other login calls parse.
     */
    @FormUrlEncoded
    @POST("customer/login/thirdlogin")
    Observable<BaseModel<JSONObject>> loginByThirdParty(@Field("openid") String openid, @Field("type") String type, @Field("access_token") String accessToken);

    /**
     * Sends the new password twice, together with the SMS code. Nothing in this interface checks
     * that password and repassword match.
     */
    @FormUrlEncoded
    @POST("customer/forgot/getresetpassword")
    Observable<BaseModel<Object>> resetPassword(@Field("phone") String phone, @Field("password") String password, @Field("repassword") String repassword, @Field("smscode") String smscode);

    /**
     * No parameters; the whole address list arrives as one AddressModel.
     */
    @GET("customer/address/index")
    Observable<BaseModel<AddressModel>> getAddressList();

    /**
     * articleId is an int query and the reply is IndexCmsModel. getArticleDetail is a different
     * route that takes a String id and parses ArticleDetailModel.
     */
    @GET("cms/article/articlepage")
    Observable<BaseModel<IndexCmsModel>> getArticleDetailPage(@Query("article_id") int articleId);

    /**
     * 我的收藏
     *
     */
    @FormUrlEncoded
    @POST("api/lessoncollect/collectlessons")
    Observable<BaseModel<CollectModel>> getCollectedLessons(@Field("fenyePage") int fenyePage,
                                                   @Field("lessoncollecttype_id") String lessoncollecttype_id);

    /**
     * Level data is requested by session_id alone and parsed into MineLevelModel.
     */
    @FormUrlEncoded
    @POST("?url=user/mylv")
    Observable<BaseModel<MineLevelModel>> getMineLevel(@Field("session_id") String sessionId);


    /**
     * qty is an int, so a quantity is always sent, for example qty=1. The cart response stays a
     * raw JSONObject.
     */
    @FormUrlEncoded
    @POST("checkout/cart/add")
    Observable<BaseModel<JSONObject>> addToCart(@Field("product_id") String productId, @Field("qty") int qty);


    /**
     * Posts only phone and smscode. The reply is typed Object, so no payload is parsed.
     */
    @FormUrlEncoded
    @POST("customer/forgot/smscheck")
    Observable<BaseModel<Object>> checkSmsCode(@Field("phone") String phone, @Field("smscode") String smscode);

    /**
     * Takes phone, SMS code and the new password in one call. Unlike resetPassword, it has no
     * repeat-password field.
     */
    @FormUrlEncoded
    @POST("customer/info/chagepassword")
    Observable<BaseModel<Object>> changePassword(@Field("phone") String phone, @Field("smscode") String smscode, @Field("password") String password);

    /**
     * Moves the account to a new phone number: the SMS code sent to that number and the login
     * password.
     */
    @FormUrlEncoded
    @POST("customer/info/changephone")
    Observable<BaseModel<Object>> modifyPhone(@Field("phone") String phone, @Field("smscode") String smscode, @Field("password") String password);

    /**
     * Builds the same request as addProductReviewAgain. The Java parameter is named content, but
     * the field on the wire is review_content.
     */
    @FormUrlEncoded
    @POST("catalog/reviewproduct/addreview")
    Observable<BaseModel<JSONObject>> addProductReview(@Field("id") String id, @Field("selectStar") String selectStar, @Field("review_content") String content, @Field("type") String type);


    /**
     * 取消预约
     *
     */
    @FormUrlEncoded
    @POST("api/appointment/cancelAppointment")
    Observable<BaseModel<JSONObject>> cancelAppointment(@Field("lesson_id") String lesson_id,
                                                @Field("appointment_id") String appointment_id,
                                                @Field("time_id") String time_id,
                                                @Field("appointcanceltype_ids") String appointcanceltype_ids,
                                                @Field("cancel_content") String cancel_content);

    // 当前通知
    @FormUrlEncoded
    @POST("apiteacher/Messages/listSingle")
    Observable<BaseModel<NewsMsgModel>> listSingleMessages(@Field("fenyePage") String page);

    // 设置已读取
    @FormUrlEncoded
    @POST("apiteacher/Messages/setread")
    Observable<BaseModel<JSONObject>> setMessageRead(@Field("messages_id") String messages_id);

    /**
     * fenyePage is a String here, so a null page leaves the field out and the form body is empty.
     */
    @FormUrlEncoded
    @POST("apiteacher/userinfo/deliver")
    Observable<BaseModel<DeliveryModel>> getDeliveries(@Field("fenyePage") String page);

    // 职位详情
    @FormUrlEncoded
    @POST("apiteacher/index/detail")
    Observable<BaseModel<WorkplaceModel>> getWorkplaceDetail(@Field("id") String id);

    // 向机构投递简历
    @FormUrlEncoded
    @POST("apiteacher/resume/deliver")
    Observable<BaseModel<JSONObject>> deliverResume(@Field("insitution_id") String insitution_id);


    /**
     * Shares the users/school route with submitSchoolInfo, but sends only session_id and code and
     * parses the reply as AuthSchoolModel instead of Object.
     */
    @FormUrlEncoded
    @POST("?url=users/school")
    Observable<BaseModel<AuthSchoolModel>> getAuthSchool(@Field("session_id") String sessionId, @Field("code") String code);


    /**
     * Paired with cancelQinfangCollect. Both send token, type and store_id, and they differ only
     * in the route they post to.
     */
    @FormUrlEncoded
    @POST("?url=user/collect/create_shareqinfang")
    Observable<BaseModel<JSONObject>> createQinfangCollect(@Field("token") String token, @Field("type") String type, @Field("store_id") String storeId);

    /**
     * Mirrors createQinfangCollect on the cancel route, with the same three String fields, each
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("?url=user/collect/cancel_shareqinfang")
    Observable<BaseModel<JSONObject>> cancelQinfangCollect(@Field("token") String token, @Field("type") String type, @Field("store_id") String storeId);

    // 商品重新评价
    @FormUrlEncoded
    @POST("catalog/reviewproduct/addreview")
    Observable<BaseModel<JSONObject>> addProductReviewAgain(@Field("id") String id, @Field("selectStar") String selectStar, @Field("review_content") String review_content, @Field("type") String type);


    // 确认预约信息
    @FormUrlEncoded
    @POST("api/appointment/confirmAppointment")
    Observable<BaseModel<JSONObject>> confirmAppointment(
            @Field("lesson_id") String lesson_id ,
            @Field("teacher_id") String teacher_id,
            @Field("time_id") String time_id ,
            @Field("institution_id") String institution_id ,
            @Field("order_id") String order_id);

    //获取老师详情
    @POST("apiteacher/teacher/detail")
    Observable<BaseModel<JSONObject>> getTeacherDetail();

    /**
     * GET where fenyePage is an int that is always in the query, and status is a String that is
     * omitted when null.
     */
    @GET("my/userinfo/usercoupon")
    Observable<BaseModel<DiscountModel>> getUserCoupons(@Query("fenyePage") int fenyePage, @Query("status") String status);

    /**
     * Requested by session_id alone; the reply is parsed as a list of TaskModel.
     */
    @FormUrlEncoded
    @POST("?url=user/task_advance")
    Observable<BaseModel<List<TaskModel>>> getTaskAdvance(@Field("session_id") String sessionId);

    // 修改昵称
    @FormUrlEncoded
    @POST("my/userinfo/useredit")
    Observable<BaseModel<UserModel>> updateNickname(@Field("token") String token, @Field("nickname") String nickname);

    /**
     * session_id, school_id and count are Strings that are left out when null, while page is an
     * int and always sent.
     */
    @FormUrlEncoded
    @POST("?url=user/special_course")
    Observable<BaseModel<List<SpecialCourseModel>>> getSpecialCourses(@Field("session_id") String sessionId, @Field("school_id") String schoolId, @Field("pagination[page]") int page, @Field("pagination[count]") String count);


    // 删除
 @FormUrlEncoded
    @POST("apiteacher/userinfo/delete")
    Observable<BaseModel<JSONObject>> deleteUserInfo(@Field("type") String type);

    // 视频示范
    @FormUrlEncoded
    @POST("apiteacher/userinfo/addvideo")
    Observable<BaseModel<JSONObject>> addShowVideo(@Field("show_video") String show_video);
    @POST("apiteacher/userinfo/userVideo")
    Observable<BaseModel<JSONObject>> getUserVideos();

    // 确认收货
    @FormUrlEncoded
    @POST("order/index/orderconfirm")
    Observable<BaseModel<JSONObject>> confirmOrder(@Field("increment_id") String incrementId);

    // 技能展示视频
    @FormUrlEncoded
    @POST("apiteacher/userinfo/addvideo")
    Observable<BaseModel<JSONObject>> addSkillVideo(@Field("skill_video") String skill_video);

    /**
     * Empty-body POST whose reply is parsed with LearnSoundModel, the same model getVideoList
     * uses.
     */
    @POST("api/institution/union")
    Observable<BaseModel<LearnSoundModel>> getInstitutionUnion();

    /**
     * Removes an address by address_id on the customer route. setDefaultAddress instead goes
     * through the url parameter and also sends a token.
     */
    @FormUrlEncoded
    @POST("customer/address/remove")
    Observable<BaseModel<Object>> removeAddress(@Field("address_id") String addressId);

    /**
     * Sends an explicit token field alongside address_id; the reply is typed Object.
     */
    @FormUrlEncoded
    @POST("?url=address/setDefault")
    Observable<BaseModel<Object>> setDefaultAddress(@Field("token") String token, @Field("address_id") String addressId);

    /**
     * Three String fields, each left out of the form when null.
     */
    @FormUrlEncoded
    @POST("?url=user/question")
    Observable<BaseModel<Object>> submitQuestion(@Field("question_id") String questionId, @Field("question_log_id") String questionLogId, @Field("content") String content);

    /**
     * Store home data, returned as a raw JSONObject with no model.
     */
    @GET("store/index/index")
    Observable<BaseModel<JSONObject>> getStoreIndex();

    /**
     * Requested by session_id alone and parsed into AuthSchoolTabModel.
     */
    @FormUrlEncoded
    @POST("?url=user/school_main")
    Observable<BaseModel<AuthSchoolTabModel>> getSchoolMain(@Field("session_id") String sessionId);

    /**
     * Requested by session_id alone and parsed into RankClassModel.
     */
    @FormUrlEncoded
    @POST("?url=user/school_top")
    Observable<BaseModel<RankClassModel>> getSchoolTop(@Field("session_id") String sessionId);

    /**
     * month is a String field, sent exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST("?url=user/sign/list")
    Observable<BaseModel<List<SignModel>>> getSignList(@Field("session_id") String sessionId, @Field("month") String month);

    /**
     * Lists one seller's goods of the given type as ShareHouseGoodsModel entries.
     */
    @FormUrlEncoded
    @POST("?url=merchant/goods/list_qinfang")
    Observable<BaseModel<List<ShareHouseGoodsModel>>> getQinfangGoodsList(@Field("type") String type, @Field("seller_id") String sellerId);

    /**
     * Token, question id and comment text go out in one form post; the reply is typed Object.
     */
    @FormUrlEncoded
    @POST("?url=question/comment/create")
    Observable<BaseModel<Object>> createQuestionComment(@Field("token") String token, @Field("question_id") String questionId, @Field("comment") String comment);

    /**
     * Empty-body POST; the cart arrives as IndexCartModel.
     */
    @POST("checkout/cart/index")
    Observable<BaseModel<IndexCartModel>> getCartIndex();

    /**
     * All three queries are Strings, including page, so each is dropped from the URL when null.
     */
    @GET("catalog/reviewproduct/lists")
    Observable<BaseModel<CommentListModel>> getReviewLists(@Query("id") String id, @Query("type") String type, @Query("page") String page);

    /**
     * 优惠券列表
     */
    @GET("checkout/cart/couponlist")
    Observable<BaseModel<List<DiscountModel.CouponList>>> getCouponList();

    /**
     * Cancels by increment_id, the same key confirmOrder and getPayInfoByCart use. removeOrder and
     * getOrderDetail use order_id instead.
     */
    @FormUrlEncoded
    @POST("order/index/ordercancel")
    Observable<BaseModel<JSONObject>> cancelOrder(@Field("increment_id") String incrementId);

    /**
     * goodsId is an int query. The share data parses into ShareModel, as in the other share calls
     * except shareInstrument.
     */
    @GET("cms/organiza/sharegoods")
    Observable<BaseModel<ShareModel>> shareGoods(@Query("goods_id") int goodsId);

    /**
     * GET with no parameters, on the same path that setPayPasswordWithCheck posts form fields to.
     */
    @GET("my/userinfo/setpaypwassword")
    Observable<BaseModel<JSONObject>> setPayPassword();

    /**
     * Returns the same CourserListModel as getOnlineCourses, with institution_id added alongside
     * the int fenyePage.
     */
    @FormUrlEncoded
    @POST("api/Lessononline/xuefuonline")
    Observable<BaseModel<CourserListModel>> getXuefuOnlineCourses(@Field("fenyePage") int fenyePage, @Field("institution_id") String institutionId);

    /**
     * Sends the token and comment id only; the reply is typed Object.
     */
    @FormUrlEncoded
    @POST("?url=question/comment/like")
    Observable<BaseModel<Object>> likeQuestionComment(@Field("token") String token, @Field("comment_id") String commentId);

    /**
     * Requested by session_id alone; the reply is typed Object, so nothing is parsed from it.
     */
    @FormUrlEncoded
    @POST("?url=user/share_task")
    Observable<BaseModel<Object>> getShareTask(@Field("session_id") String sessionId);


    /**
     * Empty-body POST; the balance parses into UserMoenyModel.
     */
    @POST("api/balance/balance")
    Observable<BaseModel<UserMoenyModel>> getBalance();

    /**
     * All four fields are Strings, number included, so the amount goes out exactly as the caller
     * formats it, for example "10.00" rather than a number.
     */
    @FormUrlEncoded
    @POST("api/balance/touser")
    Observable<BaseModel<JSONObject>> transferBalanceToUser(@Field("number") String number, @Field("paycompany_id") String paycompanyId,
                                          @Field("title") String title, @Field("re_name") String reName);

    /**
     * page_view is an int and always sent with the lesson id, for example id=5&page_view=1.
     */
    @FormUrlEncoded
    @POST("api/Lessononline/pageview")
    Observable<BaseModel<JSONObject>> recordPageView(@Field("id") String id, @Field("page_view") int pageView);



    /**
     * Removes by order_id, whereas cancelOrder and confirmOrder send increment_id.
     */
    @FormUrlEncoded
    @POST("order/index/orderremove")
    Observable<BaseModel<JSONObject>> removeOrder(@Field("order_id") String orderId);

    /**
     * Sends the token and question_log_id; the reply is typed Object.
     */
    @FormUrlEncoded
    @POST("?url=question/user/end")
    Observable<BaseModel<Object>> endQuestionUser(@Field("token") String token, @Field("question_log_id") String questionLogId);

    /**
     * Top-up with number and paycompany as Strings. transferBalanceToUser names its payment field
     * paycompany_id instead.
     */
    @FormUrlEncoded
    @POST("api/balance/topuporder")
    Observable<BaseModel<JSONObject>> topUpOrder(@Field("token") String token, @Field("number") String number, @Field("paycompany") String paycompany);

    /**
     * Posts to the same useredit route as updateNickname, sending avatar_img in place of nickname,
     * and both parse UserModel.
     */
    @FormUrlEncoded
    @POST("my/userinfo/useredit")
    Observable<BaseModel<UserModel>> updateAvatar(@Field("token") String token, @Field("avatar_img") String avatarUrl);



    /**
     * Tracking data for one order_id, parsed into LogisticsModel.
     */
    @GET("customer/order/orderkuaidi")
    Observable<BaseModel<LogisticsModel>> getLogistics(@Query("order_id") String orderId);

    /**
     * Sends an explicit token, the question id and the pagination fields; the reply is a raw
     * JSONObject.
     */
    @FormUrlEncoded
    @POST("?url=question/comment/list")
    Observable<BaseModel<JSONObject>> getQuestionComments(@Field("token") String token, @Field("question_id") String questionId, @Field("pagination[page]") int page, @Field("pagination[count]") String count);

    /**
     * Only pagination fields: page is always sent, and count is dropped when null.
     */
    @FormUrlEncoded
    @POST("?url=question/index/list")
    Observable<BaseModel<JSONObject>> getQuestionList(@Field("pagination[page]") int page, @Field("pagination[count]") String count);

    /**
     * Sends title and content with no token field.
     */
    @FormUrlEncoded
    @POST("?url=question/index/add")
    Observable<BaseModel<JSONObject>> addQuestion(@Field("title") String title, @Field("content") String content);

    /**
     * cat_id, content and phone are Strings, each omitted when null.
     */
    @FormUrlEncoded
    @POST("api/refundment/message")
    Observable<BaseModel<Object>> sendRefundMessage(@Field("cat_id") String catId, @Field("content") String content, @Field("phone") String phone);

    /**
     * The feedback type, content and contact are all sent as Strings.
     */
    @FormUrlEncoded
    @POST("my/userinfo/feedback")
    Observable<BaseModel<Object>> submitFeedback(@Field("type") String type, @Field("content") String content, @Field("contact") String contact);

    /**
     * The Java parameter id is sent under the field name coupon_id.
     */
    @FormUrlEncoded
    @POST("my/userinfo/couponadd")
    Observable<BaseModel<JSONObject>> addCoupon(@Field("coupon_id") String id);

    /**
     * page is a String query and is dropped when null.
     */
    @GET("store/index/articlelist")
    Observable<BaseModel<ArticleListModel>> getMusicalArticleList(@Query("page") String page);

    /**
     * Likes by article_id on the store route. toggleArticleFabulous covers the cms route with an
     * int id and an explicit token.
     */
    @FormUrlEncoded
    @POST("store/index/articlelike")
    Observable<BaseModel<JSONObject>> likeArticle(@Field("article_id") String articleId);

    /**
     * Paired with isLessonCollected: the same two fields posted to a different route.
     */
    @FormUrlEncoded
    @POST("api/lessoncollect/set")
    Observable<BaseModel<JSONObject>> setLessonCollect(@Field("lesson_id") String lessonId, @Field("lessoncollecttype_id") String lessoncollecttypeId);

    /**
     * The Java parameter categoryId goes out as the category query.
     */
    @GET("store/category/index")
    Observable<BaseModel<ProductPageModel>> getStoreCategory(@Query("category") String categoryId);

    /**
     * Same two fields as setLessonCollect; the reply is a raw JSONObject.
     */
    @FormUrlEncoded
    @POST("api/lessoncollect/iscollect")
    Observable<BaseModel<JSONObject>> isLessonCollected(@Field("lesson_id") String lessonId, @Field("lessoncollecttype_id") String lessoncollecttypeId);

    /**
     * Single product_id query; the reply parses into ShopDetailModel.
     */
    @GET("store/product/detail")
    Observable<BaseModel<ShopDetailModel>> getShopDetail(@Query("product_id") String productId);



    /**
     * Same api/balancelog/index route as getBudgetLogs, but sends filter_id and id_fields and
     * parses BalanceModel instead of BudgetModel.
     */
    @FormUrlEncoded
    @POST("api/balancelog/index")
    Observable<BaseModel<BalanceModel>> getBalanceLog(@Field("filter_id") String filterId, @Field("id_fields") String idFields);

    /**
     * The Base64 text goes in a form field named img_str, so form encoding escapes characters such
     * as + and / on the wire, and the body grows with the image size.
     */
    @FormUrlEncoded
    @POST("apiteacher/teacher/imagesUploadBase64")
    Observable<BaseModel<JSONObject>> uploadBase64Image(@Field("img_str") String base64);

    /**
     * The id is a String query under the name article_id.
     */
    @GET("store/index/articledetail")
    Observable<BaseModel<ArticleDetailModel>> getArticleDetail(@Query("article_id") String id);

    /**
     * Sends product_id only; the reply is typed Object.
     */
    @FormUrlEncoded
    @POST("catalog/product/favorite")
    Observable<BaseModel<Object>> favoriteProduct(@Field("product_id") String productId);

    // 接收用户选择的优惠券ID，返回计算后的总价
    // 参数说明：
    // - couponuser_id：用户选择的优惠券ID
    // - total_price：订单原始总价
    @FormUrlEncoded
    @POST("api/Order/disposeCouponuser")
    Observable<BaseModel<JSONObject>> disposeCouponUser(@Field("couponuser_id") String couponuserId,
                                                @Field("total_price") String totalPrice);

    /**
     * Sends the review id only; the reply is typed Object.
     */
    @FormUrlEncoded
    @POST("catalog/reviewproduct/like")
    Observable<BaseModel<Object>> likeProductReview(@Field("id") String id);

    /**
     * store_id is a String here, while shareOrganiza and shareInstitution take an int of the same
     * name.
     */
    @GET("store/index/info")
    Observable<BaseModel<ShopStoreModel>> getShopStoreInfo(@Query("store_id") String storeId);

    /**
     * up_type and item_id are Strings and each is omitted when null.
     */
    @FormUrlEncoded
    @POST("checkout/cart/updateinfo")
    Observable<BaseModel<Object>> updateCartInfo(@Field("up_type") String upType, @Field("item_id") String itemId);

    /**
     * Single address_id field posted to the cart route.
     */
    @FormUrlEncoded
    @POST("checkout/cart/updateaddress")
    Observable<BaseModel<Object>> updateCartAddress(@Field("address_id") String addressId);

    /**
     * Same api/order/buy route as buyCourse, but sends only the three goods fields. The personal
     * fields that buyCourse adds are absent here, not sent empty.
     */
    @FormUrlEncoded
    @POST("api/order/buy")
    Observable<BaseModel<OrderModel>> buyOrderWithType(@Field("goods_id") String goodsId, @Field("goods_num") String goodsNum, @Field("goods_type") String goodsType);

    /**
     * Same three fields as buyOrderWithType, posted to api/cart/add and parsed as SchoolOrderModel
     * instead of OrderModel.
     */
    @FormUrlEncoded
    @POST("api/cart/add")
    Observable<BaseModel<SchoolOrderModel>> addSchoolCart(@Field("goods_id") String goodsId, @Field("goods_num") String goodsNum, @Field("goods_type") String goodsType);

    /**
     * submit, beizhu1 and beizhu2 are Strings, so any left null are dropped from the form.
     */
    @FormUrlEncoded
    @POST("api/refundment/refund")
    Observable<BaseModel<JSONObject>> refundOrder(@Field("order_id") String orderId, @Field("submit") String submit, @Field("beizhu1") String beizhu1, @Field("beizhu2") String beizhu2);

    // 支付接口，传入优惠券ID字段
    // 参数说明：
    // - payment_method：支付方式
    // - order_id：订单ID
    // - couponuser_id：要使用的优惠券ID
    @FormUrlEncoded
    @POST("api/order/pay")
    Observable<BaseModel<JSONObject>> payOrder(@Field("payment_method") String paymentMethod,
                                       @Field("order_id") String orderId,
                                       @Field("couponuser_id") String couponuserId);

    /**
     * Takes increment_id and parses the payment data into PayInfoModel.
     */
    @FormUrlEncoded
    @POST("order/index/orderbycart")
    Observable<BaseModel<PayInfoModel>> getPayInfoByCart(@Field("increment_id") String incrementId);

    // 商品购买参数
    @FormUrlEncoded
    @POST("?url=cart/createqinfang")
    Observable<BaseModel<JSONObject>> createQinfangCart(@Field("token") String token, @Field("goods_id") String goodsId, @Field("number") String number, @Field("seller_id") String sellerId, @Field("reservation") String reservation, @Field("time") String time);

    //获取预约流程确认页面之前的数据
    @GET("api/appointment/confirmAppointment")
    Observable<BaseModel<AppointmentConfirmInfo>> getConfirmAppointment(@Query("lesson_id") String lessonId,
                                                   @Query("teacher_id") String teacherId,
                                                   @Query("time_id") String timeId,
                                                       @Query("order_id") String orderId);

    /**
     * categoryId goes out as the category query, with page as a String.
     */
    @GET("store/search/category")
    Observable<BaseModel<CategoryDetailModel>> searchStoreCategory(@Query("category") String categoryId, @Query("page") String page);

    /**
     * Sends three String fields. paypassword and repaypassword are both posted, and nothing here
     * checks that they match.
     */
    @FormUrlEncoded
    @POST("my/userinfo/setpaypwassword")
    Observable<BaseModel<JSONObject>> setPayPasswordWithCheck(@Field("ispaypassword") String isPayPassword, @Field("paypassword") String payPassword, @Field("repaypassword") String repayPassword);

    /**
     * Store search by store_id, with page as a String.
     */
    @GET("store/search/store")
    Observable<BaseModel<CategoryDetailModel>> searchStore(@Query("store_id") String storeId, @Query("page") String page);

    /**
     * Only ispaypassword goes out; the reply is a raw JSONObject.
     */
    @FormUrlEncoded
    @POST("my/userinfo/checkPassword")
    Observable<BaseModel<JSONObject>> checkPayPassword(@Field("ispaypassword") String isPayPassword);

    /**
     * isList and fenyePage are Strings here, where the other list routes take ints, so either can
     * be left out by passing null.
     */
    @FormUrlEncoded
    @POST("api/balancelog/index")
    Observable<BaseModel<BudgetModel>> getBudgetLogs(@Field("isList") String isList, @Field("fenyePage") String fenyePage, @Field("filter_logtype_id") String filterLogtypeId);

    /**
     * Sends only the token; the reply is a raw JSONObject.
     */
    @FormUrlEncoded
    @POST("?url=question/index/hot")
    Observable<BaseModel<JSONObject>> getHotQuestions(@Field("token") String token);

    /**
     * keyword and page are both String queries, dropped when null.
     */
    @GET("store/search/keyword")
    Observable<BaseModel<CategoryDetailModel>> searchStoreKeyword(@Query("keyword") String keyword, @Query("page") String page);

    /**
     * Posts lesson_id and parses LessonDetail, the same model getTeacherTimes returns.
     */
    @FormUrlEncoded
    @POST("api/appointment/getLessonTeachers")
    Observable<BaseModel<LessonDetail>> getLessonTeachers(@Field("lesson_id") String lessonId);

    /**
     * ymd is passed as a String, and this interface imposes no date format on it.
     */
    @FormUrlEncoded
    @POST("api/appointment/getTeacherTimes")
    Observable<BaseModel<LessonDetail>> getTeacherTimes(@Field("lesson_id") String lessonId,
                                               @Field("teacher_id") String teacherId,
                                               @Field("ymd") String ymd);


    /**
     * Sends question_id only and parses QuestionCommunityModel.
     */
    @FormUrlEncoded
    @POST("?url=question/user/log")
    Observable<BaseModel<QuestionCommunityModel>> getQuestionUserLog(@Field("question_id") String questionId);

    /**
     * Share lookup by a String type and id, returning ShareModel.
     */
    @GET("store/index/share")
    Observable<BaseModel<ShareModel>> getShare(@Query("type") String type, @Query("id") String id);

    /**
     * Sends the token only; the reply is a raw JSONObject.
     */
    @FormUrlEncoded
    @POST("?url=question/user/detail")
    Observable<BaseModel<JSONObject>> getQuestionUserDetail(@Field("token") String token);

    /**
     * Sends token and order_id to api/order/delete, a different route from removeOrder.
     */
    @FormUrlEncoded
    @POST("api/order/delete")
    Observable<BaseModel<Object>> deleteOrder(@Field("token") String token, @Field("order_id") String orderId);

    /**
     * store_id is an int query; the reply uses the common ShareModel.
     */
    @GET("cms/organiza/shareorganiza")
    Observable<BaseModel<ShareModel>> shareOrganiza(@Query("store_id") int storeId);

    /**
     * Same request shape as shareOrganiza on the institution route.
     */
    @GET("cms/institution/shareinstitution")
    Observable<BaseModel<ShareModel>> shareInstitution(@Query("store_id") int storeId);

    /**
     * 乐器 分享
     */
    @GET("?url=article/shareinstrument")
    Observable<BaseModel<JSONArray>> shareInstrument();

    /**
     * article_id is an int query; the reply uses ShareModel.
     */
    @GET("cms/article/share")
    Observable<BaseModel<ShareModel>> shareArticle(@Query("article_id") int articleId);

    @Cache(time =7,timeUnit = TimeUnit.DAYS)
    @GET("customer/address/changecountry")
    Observable<BaseModel<JSONObject>> getAddressCountry(@Query("country") String id);

    /**
     * No parameters; the reply is parsed as a list of SchoolLocModel.
     */
    @GET("cms/organiza/map")
    Observable<BaseModel<List<SchoolLocModel>>> getSchoolMap();

    /**
     * Same seven-day cache setting as getAddressCountry, requested by the state query.
     */
    @Cache(time =7,timeUnit = TimeUnit.DAYS)
    @GET("customer/address/changestate")
    Observable<BaseModel<JSONObject>> getStateAddress(@Query("state") String id);

    /**
     * Same seven-day cache setting, requested by the city query.
     */
    @Cache(time =7,timeUnit = TimeUnit.DAYS)
    @GET("customer/address/changecity")
    Observable<BaseModel<JSONObject>> getCityAddress(@Query("city") String id);

    @POST("?url=user/school_skip")
    Observable<BaseModel<JSONObject>> skipSchool();

    /**
     * 独家推荐：Tab标签 老师搜索+课程搜索
     */
    @FormUrlEncoded
    @POST("api/lesson/union")
    Observable<BaseModel<CourseOverview>> searchLessonUnion(@Field("param_lessons_filter_title") String searchKeyword);

}
