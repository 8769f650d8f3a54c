/*
 * Starts the app's screens. Each static method builds an explicit Intent for one target Activity
 * and starts it from the caller's Context, and any values passed on travel as extras under fixed
 * string keys. The class keeps no state of its own. The only outside state it reads is the
 * UserSession saved region, which decides whether the two question-community entry points open
 * their screen or send the user to login in a new task. Methods that start for a result or
 * override the transition need an Activity. One takes an Activity as its parameter; the others
 * cast the Context, which throws ClassCastException for any other Context.
 */
package com.symerex.bayinteacher.common.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.main.view.activity.AddressSearchActivity;
import com.symerex.bayinteacher.main.view.activity.BigImagesActivity;
import com.symerex.bayinteacher.main.view.activity.MainActivity;
import com.symerex.bayinteacher.module.community.model.QuestionListModel;
import com.symerex.bayinteacher.module.community.view.activity.PutQuestionActivity;
import com.symerex.bayinteacher.module.community.view.activity.QuestionCommunityActivity;
import com.symerex.bayinteacher.module.community.view.activity.QuestionDetailActivity;
import com.symerex.bayinteacher.module.community.view.activity.QuestionListActivity;
import com.symerex.bayinteacher.module.community.view.activity.RankActivity;
import com.symerex.bayinteacher.module.community.view.activity.SpecialCourseListActivity;
import com.symerex.bayinteacher.module.course.view.activity.CourseNewListActivity;
import com.symerex.bayinteacher.module.course.view.activity.VideoDetailActivity;
import com.symerex.bayinteacher.module.curriculum.view.activity.ApplyRetreatActivity;
import com.symerex.bayinteacher.module.curriculum.view.activity.ApplySuccessActivity;
import com.symerex.bayinteacher.module.curriculum.view.activity.CurriculumDetailsActivity;
import com.symerex.bayinteacher.module.curriculum.view.activity.TeacherSubscribeActivity;
import com.symerex.bayinteacher.module.curriculum.view.activity.TeacherTimeConfirmActivity;
import com.symerex.bayinteacher.module.curriculum.view.activity.TimeSubscribeActivity;
import com.symerex.bayinteacher.module.index.model.IndexCmsModel;
import com.symerex.bayinteacher.module.index.model.NewsMsgModel;
import com.symerex.bayinteacher.module.index.view.activity.CmsDetailActivity;
import com.symerex.bayinteacher.module.index.view.activity.InBuildingActivity;
import com.symerex.bayinteacher.module.index.view.activity.MsgDetailActivity;
import com.symerex.bayinteacher.module.index.view.activity.NewMsgActivity;
import com.symerex.bayinteacher.module.index.view.activity.WebUrlActivity;
import com.symerex.bayinteacher.module.index.view.activity.WebUrlTitleActivity;
import com.symerex.bayinteacher.module.index.view.activity.WorkplaceDateilsActivity;
import com.symerex.bayinteacher.module.learnsound.view.activity.LearnSoundListActivity;
import com.symerex.bayinteacher.module.learnsound.view.activity.SchoolDetailsActivity;
import com.symerex.bayinteacher.module.musical.view.activity.DiaryDetailActivity;
import com.symerex.bayinteacher.module.musical.view.activity.MusicalShoppingMallActivity;
import com.symerex.bayinteacher.module.order.view.activity.BudgetDetailsActivity;
import com.symerex.bayinteacher.module.order.view.activity.SchoolOrderStatusActivity;
import com.symerex.bayinteacher.module.order.view.activity.ShareInstrumentOrderStatusActivity;
import com.symerex.bayinteacher.module.school.view.activity.DetailSchoolActivity;
import com.symerex.bayinteacher.module.school.view.activity.PutCommentActivity;
import com.symerex.bayinteacher.module.school.view.activity.SchollListActivity;
import com.symerex.bayinteacher.module.school.view.activity.SchoolSearchActivity;
import com.symerex.bayinteacher.module.share.view.activity.ShareHouseDetailActivity;
import com.symerex.bayinteacher.module.share.view.activity.ShareHouseListActivity;
import com.symerex.bayinteacher.module.share.view.activity.ShareHouseOrderCommitActivity;
import com.symerex.bayinteacher.module.share.view.activity.ShareInstrumentListActivity;
import com.symerex.bayinteacher.module.shop.model.StudentInformationModel;
import com.symerex.bayinteacher.module.shop.view.activity.PayActivity;
import com.symerex.bayinteacher.module.shop.view.activity.SchoolOrderCommitActivity;
import com.symerex.bayinteacher.module.shop.view.activity.SchoolPayActivity;
import com.symerex.bayinteacher.module.shop.view.activity.ShopDetailActivity;
import com.symerex.bayinteacher.module.shop.view.activity.ShopListActivity;
import com.symerex.bayinteacher.module.shop.view.activity.ShopOrderCommitActivity;
import com.symerex.bayinteacher.module.shop.view.activity.ShopStoreDetailActivity;
import com.symerex.bayinteacher.module.user.model.AddressModel;
import com.symerex.bayinteacher.module.user.view.activity.AboutProteclActivity;
import com.symerex.bayinteacher.module.user.view.activity.AboutUsActivity;
import com.symerex.bayinteacher.module.user.view.activity.AddAddressActivity;
import com.symerex.bayinteacher.module.user.view.activity.AddressListActivity;
import com.symerex.bayinteacher.module.user.view.activity.AuthActivity;
import com.symerex.bayinteacher.module.user.view.activity.BudgetListActivity;
import com.symerex.bayinteacher.module.user.view.activity.CourseSubscribeActivity;
import com.symerex.bayinteacher.module.user.view.activity.DeliveryListActivity;
import com.symerex.bayinteacher.module.user.view.activity.EditAddressActivity;
import com.symerex.bayinteacher.module.user.view.activity.EditPhoneActivty;
import com.symerex.bayinteacher.module.user.view.activity.FinishInfoActivity;
import com.symerex.bayinteacher.module.user.view.activity.FootPrintActivity;
import com.symerex.bayinteacher.module.user.view.activity.LoginActivity;
import com.symerex.bayinteacher.module.user.view.activity.MineNewsActivity;
import com.symerex.bayinteacher.module.user.view.activity.ModifyPayPwdActivity;
import com.symerex.bayinteacher.module.user.view.activity.MyCollectionActivity;
import com.symerex.bayinteacher.module.user.view.activity.MyCourseListActivity;
import com.symerex.bayinteacher.module.user.view.activity.MyVideoActivity;
import com.symerex.bayinteacher.module.user.view.activity.PaySettingActivity;
import com.symerex.bayinteacher.module.user.view.activity.RechargeActivity;
import com.symerex.bayinteacher.module.user.view.activity.ResetPwdActivity;
import com.symerex.bayinteacher.module.user.view.activity.RetrievePwdActivity;
import com.symerex.bayinteacher.module.user.view.activity.SchoolCommitActivity;
import com.symerex.bayinteacher.module.user.view.activity.SetModifyPay1Activity;
import com.symerex.bayinteacher.module.user.view.activity.SetModifyPay2Activity;
import com.symerex.bayinteacher.module.user.view.activity.SettingActivity;
import com.symerex.bayinteacher.module.user.view.activity.WithdrawalActivity;
import com.symerex.bayinteacher.module.user.view.activity.startUserUpdateActivity;

import java.util.ArrayList;

/**
 * Holds only static launch methods, so it is never instantiated and nothing is remembered between
 * calls; every call builds a fresh Intent.
 */
public class Navigator {

    /**
     * Starts with no extras and no flags, so the screen joins the caller's task like an ordinary
     * start and needs an Activity context on Android versions that require NEW_TASK for other
     * contexts.
     */
    public static void launchMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void launchUserUpdate(Context context) {
        Intent intent = new Intent(context, startUserUpdateActivity.class);
        context.startActivity(intent);
    }

    /**
     * The tab goes in as an int extra, so the receiving screen must read it with getIntExtra;
     * reading it as another type would return that getter's default instead.
     */
    public static void launchMineNews(Context context, int tab) {
        Intent intent = new Intent(context, MineNewsActivity.class);
        intent.putExtra("tab", tab);
        // setFlags replaces the flag set on this fresh Intent with FLAG_ACTIVITY_NEW_TASK, which
        // lets callers start this screen from a Context that is not an Activity, such as an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Precondition: context must be an Activity, because the transition override below casts it.
     * Any other Context throws ClassCastException, and that happens after startActivity has
     * already run, so the screen opens while the caller still sees the exception.
     */
    public static void launchBigImages(Context context, ArrayList<String> uriList, int pos) {
        Intent intent = new Intent(context, BigImagesActivity.class);
        // An ArrayList<String> matches the Serializable putExtra overload, so the whole list
        // travels as one extra beside the start index.
        intent.putExtra("image_urls", uriList);
        intent.putExtra("image_index", pos);
        // overridePendingTransition only takes effect when called right after startActivity, so
        // these two steps must stay in this order; the fade animations replace the default
        // transition for this one start only.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_alph_in, R.anim.activity_alph_out);
    }

    /**
     * The model travels as a single extra, so IndexCmsModel must stay Parcelable or Serializable
     * for this putExtra call to compile.
     */
    public static void launchCmsDetail(Context context, IndexCmsModel model) {
        Intent intent = new Intent(context, CmsDetailActivity.class);
        intent.putExtra("cms", model);
        context.startActivity(intent);
    }

    public static void launchSetting(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * The phone string may be null; a null String extra is stored as is and getStringExtra on the
     * receiving side then returns null, the same as when the key is absent.
     */
    public static void launchLogin(Context context, String phone) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    /**
     * addFlags keeps any other flags and adds FLAG_ACTIVITY_NEW_TASK, so this works from any
     * Context; launchPutQuestion and launchQuestionCommunity fall back to it when the saved region
     * is empty.
     */
    public static void launchLoginNewTask(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Both values go on together as String extras, so the reset screen gets the phone and the code
     * from one Intent and needs no other state to pair them.
     */
    public static void launchResetPwd(Context context, String phone, String code) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    /**
     * Fixes the int "type" extra at 1 and adds custom_id and logType. launchRetrievePwdByType
     * opens the same screen with a caller-chosen type and neither string, so there getStringExtra
     * returns null for those two keys.
     */
    public static void launchRetrievePwd(Context context, String custom_id, String logType) {
        Intent intent = new Intent(context, RetrievePwdActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("custom_id", custom_id);
        intent.putExtra("logType", logType);
        context.startActivity(intent);
    }

    public static void launchFinishInfo(Context context) {
        Intent intent = new Intent(context, FinishInfoActivity.class);
        context.startActivity(intent);
    }

    public static void launchAuth(Context context) {
        Intent intent = new Intent(context, AuthActivity.class);
        context.startActivity(intent);
    }

    /**
     * The type travels as an int extra; the caller chooses the value and nothing here checks its
     * range.
     */
    public static void launchSchoolCommit(Context context, int type) {
        Intent intent = new Intent(context, SchoolCommitActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Only the int "type" extra is sent, so a caller passing 1 here differs from launchRetrievePwd
     * only in lacking custom_id and logType.
     */
    public static void launchRetrievePwdByType(Context context, int type) {
        Intent intent = new Intent(context, RetrievePwdActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void launchEditPhone(Context context) {
        Intent intent = new Intent(context, EditPhoneActivty.class);
        context.startActivity(intent);
    }

    /**
     * Sends only the boolean needSelect flag. The select variant below also sends selectId;
     * started from here, that key is absent and getStringExtra returns null for it.
     */
    public static void launchAddressList(Context context, boolean needSelect) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("needSelect", needSelect);
        context.startActivity(intent);
    }

    /**
     * Same screen and flag as launchAddressList, plus selectId as a String extra.
     */
    public static void launchAddressListSelect(Context context, boolean needSelect, String selectId) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("needSelect", needSelect);
        intent.putExtra("selectId", selectId);
        context.startActivity(intent);
    }

    /**
     * The flag goes in as a boolean extra and must be read with getBooleanExtra; a missing key
     * there yields the caller-supplied default.
     */
    public static void launchAddAddress(Context context, boolean isdefault) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("isdefault", isdefault);
        context.startActivity(intent);
    }

    /**
     * The address entry travels as a single extra, so AddressModel.AddressList must stay
     * Parcelable or Serializable for this putExtra call to compile.
     */
    public static void launchEditAddress(Context context, AddressModel.AddressList address) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    public static void launchAboutUs(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    public static void launchMyVideo(Context context) {
        Intent intent = new Intent(context, MyVideoActivity.class);
        context.startActivity(intent);
    }

    public static void launchMyCourseList(Context context) {
        Intent intent = new Intent(context, MyCourseListActivity.class);
        context.startActivity(intent);
    }

    public static void launchMyCollection(Context context) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        context.startActivity(intent);
    }

    public static void launchAboutProtocol(Context context) {
        Intent intent = new Intent(context, AboutProteclActivity.class);
        context.startActivity(intent);
    }

    /**
     * Carries both title and url. noOpWithFourStrings calls this with an empty title, so this
     * screen must cope with "" as its title.
     */
    public static void launchWebUrlTitle(Context context, String title, String url) {
        Intent intent = new Intent(context, WebUrlTitleActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Same kind of page as launchWebUrlTitle but sends only the url; on this screen the "title"
     * key is absent.
     */
    public static void launchWebUrl(Context context, String url) {
        Intent intent = new Intent(context, WebUrlActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Three String extras go to the details page together; any of them may be null, which the
     * receiver then reads back as null.
     */
    public static void launchWorkplaceDetails(Context context, String title, String url, String id) {
        Intent intent = new Intent(context, WorkplaceDateilsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * The argument goes under the "type" key here, while launchSchoolList puts its argument under
     * "searchText".
     */
    public static void launchSchoolSearch(Context context, String type) {
        Intent intent = new Intent(context, SchoolSearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The argument reaches the list under "searchText", the same key that the shop, share-house,
     * share-instrument and learn-sound list launchers use for their search text.
     */
    public static void launchSchoolList(Context context, String type) {
        Intent intent = new Intent(context, SchollListActivity.class);
        intent.putExtra("searchText", type);
        context.startActivity(intent);
    }

    /**
     * Takes an Activity directly, so no cast is needed. The chosen result comes back to that
     * Activity's onActivityResult with request code 1001. The PayActivity and SchoolPayActivity
     * launches use the same code, so an Activity that starts more than one of them cannot tell the
     * results apart by request code alone.
     */
    public static void launchAddressSearchForResult(Activity context) {
        Intent intent = new Intent(context, AddressSearchActivity.class);
        context.startActivityForResult(intent, 1001);
    }

    /**
     * Sends only the id; launchDetailSchoolPos opens the same screen and also sends pos as a
     * String, which is absent when started from here.
     */
    public static void launchDetailSchool(Context context, String school_id) {
        Intent intent = new Intent(context, DetailSchoolActivity.class);
        intent.putExtra("id", school_id);
        context.startActivity(intent);
    }

    /**
     * pos is a String extra, not an int, so the receiver must read it with getStringExtra.
     */
    public static void launchDetailSchoolPos(Context context, String school_id, String pos) {
        Intent intent = new Intent(context, DetailSchoolActivity.class);
        intent.putExtra("pos", pos);
        intent.putExtra("id", school_id);
        context.startActivity(intent);
    }

    public static void launchCurriculumDetails(Context context, String id) {
        Intent intent = new Intent(context, CurriculumDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * The order id goes under "id" and the type under "shopType", both as String extras.
     */
    public static void launchSchoolOrderCommit(Context context, String instrumentOrderId, String type) {
        Intent intent = new Intent(context, SchoolOrderCommitActivity.class);
        intent.putExtra("id", instrumentOrderId);
        intent.putExtra("shopType", type);
        context.startActivity(intent);
    }

    /**
     * Four String extras go together to the comment screen: the product id plus the seller's name
     * and picture and the goods title.
     */
    public static void launchPutComment(Context context, String Id, String sellerName, String sellerImg, String title) {
        Intent intent = new Intent(context, PutCommentActivity.class);
        intent.putExtra("product_id", Id);
        intent.putExtra("sellerName", sellerName);
        intent.putExtra("sellerImg", sellerImg);
        intent.putExtra("goodsName", title);
        context.startActivity(intent);
    }

    public static void launchCourseNewList(Context context, String schoolId) {
        Intent intent = new Intent(context, CourseNewListActivity.class);
        context.startActivity(intent);
    }

    public static void launchNewMsg(Context context) {
        Intent intent = new Intent(context, NewMsgActivity.class);
        context.startActivity(intent);
    }

    /**
     * Also reached from noOpWithFourStrings when a tile has a course id but no link.
     */
    public static void launchVideoDetail(Context context, String id) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Search text may be empty or null; it is passed through unchanged under the shared searchText
     * key.
     */
    public static void launchShopList(Context context, String searchText) {
        Intent intent = new Intent(context, ShopListActivity.class);
        intent.putExtra("searchText", searchText);
        context.startActivity(intent);
    }

    public static void launchShopDetail(Context context, String id) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Mixes extra types: type as int, the record string as String and the continue-rent flag as
     * boolean. The receiver must read each with the matching getter or get that getter's default.
     */
    public static void launchShopOrderCommit(Context context, int type, String recMap, boolean instrumentContinueRent) {
        Intent intent = new Intent(context, ShopOrderCommitActivity.class);
        intent.putExtra("rec_id", recMap);
        intent.putExtra("type", type);
        intent.putExtra("instrumentContinueRent", instrumentContinueRent);
        context.startActivity(intent);
    }

    /**
     * The cart id argument reaches the store screen under the plain "id" key.
     */
    public static void launchShopStoreDetail(Context context, String cart_id) {
        Intent intent = new Intent(context, ShopStoreDetailActivity.class);
        intent.putExtra("id", cart_id);
        context.startActivity(intent);
    }

    /**
     * Precondition: context must be an Activity, or the cast throws ClassCastException before
     * anything starts. The result returns to that Activity's onActivityResult with request code
     * 1001.
     */
    public static void launchPayForResult(Context context, String id) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("id", id);
        ((Activity) context).startActivityForResult(intent, 1001);
    }

    /**
     * Same screen and request code as launchPayForResult but with no extras, so
     * getStringExtra("id") there returns null.
     */
    public static void launchPayForResultNoId(Context context) {
        Intent intent = new Intent(context, PayActivity.class);
        ((Activity) context).startActivityForResult(intent, 1001);
    }

    /**
     * Starts for a result with code 1001 and needs an Activity, like launchPayForResult. The info
     * object travels as a single extra, so StudentInformationModel must stay Parcelable or
     * Serializable for this call to compile.
     */
    public static void launchSchoolPayWithInfo(Context context, String id, String pay_type, String rent_type,StudentInformationModel info) {
        Intent intent = new Intent(context, SchoolPayActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("num", pay_type);
        intent.putExtra("type", rent_type);
        intent.putExtra("info", info);
        ((Activity) context).startActivityForResult(intent, 1001);
    }
    /**
     * Same as launchSchoolPayWithInfo without the "info" extra, which is then absent on the
     * receiving side.
     */
    public static void launchSchoolPay(Context context, String id, String pay_type, String rent_type) {
        Intent intent = new Intent(context, SchoolPayActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("num", pay_type);
        intent.putExtra("type", rent_type);
        ((Activity) context).startActivityForResult(intent, 1001);
    }

    /**
     * The search text is passed through unchanged under the shared searchText key.
     */
    public static void launchShareHouseList(Context context, String searchText) {
        Intent intent = new Intent(context, ShareHouseListActivity.class);
        intent.putExtra("searchText", searchText);
        context.startActivity(intent);
    }

    public static void launchShareHouseDetail(Context context, String id) {
        Intent intent = new Intent(context, ShareHouseDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void launchShareInstrumentList(Context context, String searchText) {
        Intent intent = new Intent(context, ShareInstrumentListActivity.class);
        intent.putExtra("searchText", searchText);
        context.startActivity(intent);
    }

    /**
     * The record string goes under "rec_id", the same key launchShopOrderCommit uses for its
     * record string.
     */
    public static void launchShareHouseOrderCommit(Context context, String recMap) {
        Intent intent = new Intent(context, ShareHouseOrderCommitActivity.class);
        intent.putExtra("rec_id", recMap);
        context.startActivity(intent);
    }

    /**
     * The order id goes under "order_id", the same key launchSchoolOrderStatus uses, though each
     * opens a different status screen.
     */
    public static void launchShareInstrumentOrderStatus(Context context, String orderid) {
        Intent intent = new Intent(context, ShareInstrumentOrderStatusActivity.class);
        intent.putExtra("order_id", orderid);
        context.startActivity(intent);
    }

    public static void launchSchoolOrderStatus(Context context, String orderid) {
        Intent intent = new Intent(context, SchoolOrderStatusActivity.class);
        intent.putExtra("order_id", orderid);
        context.startActivity(intent);
    }

    public static void launchRank(Context context) {
        Intent intent = new Intent(context, RankActivity.class);
        context.startActivity(intent);
    }

    public static void launchQuestionList(Context context) {
        Intent intent = new Intent(context, QuestionListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Gate: reads the saved region from the UserSession singleton. When StringUtils.isEmpty
     * reports it empty, the login screen opens in a new task and the question screen is not
     * started. The caller gets no return value telling which of the two happened.
     */
    public static void launchPutQuestion(Context context) {
        if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
            launchLoginNewTask(context);
        } else {
            Intent intent = new Intent(context, PutQuestionActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Same region gate as launchPutQuestion. The question id is a long extra, so the receiver must
     * read it with getLongExtra; getIntExtra on a long value returns its default.
     */
    public static void launchQuestionCommunity(Context context, long id, String title, String content) {
        if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
            launchLoginNewTask(context);
        } else {
            Intent intent = new Intent(context, QuestionCommunityActivity.class);
            intent.putExtra("questionId", id);
            intent.putExtra("title", title);
            intent.putExtra("content", content);
            context.startActivity(intent);
        }
    }

    /**
     * The whole list item travels as one extra, so QuestionListModel must stay Parcelable or
     * Serializable for this putExtra call to compile.
     */
    public static void launchQuestionDetail(Context context, QuestionListModel model) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    /**
     * The school id goes under "schoolId", a different key from the plain "id" that the school
     * detail launchers use.
     */
    public static void launchSpecialCourseList(Context context, String schoolId) {
        Intent intent = new Intent(context, SpecialCourseListActivity.class);
        intent.putExtra("schoolId", schoolId);
        context.startActivity(intent);
    }

    /**
     * The search text is passed through unchanged under the shared searchText key.
     */
    public static void launchLearnSoundList(Context context, String searchText) {
        Intent intent = new Intent(context, LearnSoundListActivity.class);
        intent.putExtra("searchText", searchText);
        context.startActivity(intent);
    }

    public static void launchSchoolDetails(Context context, String id) {
        Intent intent = new Intent(context, SchoolDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void launchMusicalShoppingMall(Context context) {
        Intent intent = new Intent(context, MusicalShoppingMallActivity.class);
        context.startActivity(intent);
    }

    /**
     * The id reaches the diary screen under the "artcile_id" key exactly as spelled here, so the
     * receiver must use that same string.
     */
    public static void launchDiaryDetail(Context context, String id) {
        Intent intent = new Intent(context, DiaryDetailActivity.class);
        intent.putExtra("artcile_id", id);
        context.startActivity(intent);
    }

    public static void launchFootPrint(Context context) {
        Intent intent = new Intent(context, FootPrintActivity.class);
        context.startActivity(intent);
    }

    public static void launchDeliveryList(Context context) {
        Intent intent = new Intent(context, DeliveryListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The message entry travels as one extra, so NewsMsgModel.DataBean must stay Parcelable or
     * Serializable for this putExtra call to compile.
     */
    public static void launchMsgDetail(Context context, NewsMsgModel.DataBean dataBean) {
        Intent intent = new Intent(context, MsgDetailActivity.class);
        intent.putExtra("dataBean", dataBean);
        context.startActivity(intent);
    }

    /**
     * Both ids go as String extras. launchTimeSubscribe uses the same "id" and "order_id" keys and
     * adds teacher_id.
     */
    public static void launchTeacherSubscribe(Context context, String id, String order_id) {
        Intent intent = new Intent(context, TeacherSubscribeActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }

    public static void launchTimeSubscribe(Context context, String id, String teacher_id, String order_id) {
        Intent intent = new Intent(context, TimeSubscribeActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("teacher_id", teacher_id);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }

    /**
     * The String argument reaches the recharge screen under the "info" key.
     */
    public static void launchRecharge(Context context, String yue) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("info", yue);
        context.startActivity(intent);
    }


    public static void launchPaySetting(Context context) {
        Intent intent = new Intent(context, PaySettingActivity.class);
        context.startActivity(intent);
    }

    public static void launchModifyPayPwd(Context context) {
        Intent intent = new Intent(context, ModifyPayPwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * This is the first of two steps: the original password goes to SetModifyPay1Activity as a
     * String extra under "originalPwd".
     */
    public static void launchSetModifyPay1(Context context, String yuanpwd) {
        Intent intent = new Intent(context, SetModifyPay1Activity.class);
        intent.putExtra("originalPwd", yuanpwd);
        context.startActivity(intent);
    }

    /**
     * This is the second step: it sends the same "originalPwd" key together with the new password
     * under "newPwd", so both values arrive in one Intent.
     */
    public static void launchSetModifyPay2(Context context, String yuanpwd, String newpwd) {
        Intent intent = new Intent(context, SetModifyPay2Activity.class);
        intent.putExtra("originalPwd", yuanpwd);
        intent.putExtra("newPwd", newpwd);
        context.startActivity(intent);
    }

    public static void launchBudgetList(Context context) {
        Intent intent = new Intent(context, BudgetListActivity.class);
        context.startActivity(intent);
    }

    public static void launchApplyRetreat(Context context, String order_id, String type) {
        Intent intent = new Intent(context, ApplyRetreatActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void launchApplyRetreatWithLesson(Context context, String type, String lesson_id, String amount, String rentPrice) {
        Intent intent = new Intent(context, ApplyRetreatActivity.class);
        intent.putExtra("lesson_id", lesson_id);
        intent.putExtra("appointment_id", amount);
        intent.putExtra("time_id", rentPrice);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void launchApplySuccess(Context context, String url) {
        Intent intent = new Intent(context, ApplySuccessActivity.class);
        intent.putExtra("type", url);
        context.startActivity(intent);
    }

    public static void launchWithdrawal(Context context) {
        Intent intent = new Intent(context, WithdrawalActivity.class);
        context.startActivity(intent);
    }

    public static void launchCourseSubscribe(Context context, String order_id, String lessonid) {
        Intent intent = new Intent(context, CourseSubscribeActivity.class);
        intent.putExtra("id", order_id);
        intent.putExtra("order_id", lessonid);
        context.startActivity(intent);
    }

    public static void launchBudgetDetails(Context context, String id, String status) {
        Intent intent = new Intent(context, BudgetDetailsActivity.class);
        intent.putExtra("id_fds", id);
        intent.putExtra("id", status);
        context.startActivity(intent);
    }

    public static void launchTeacherTimeConfirm(Context context, String id, String week, String time, String shopType) {
        Intent intent = new Intent(context, TeacherTimeConfirmActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("teacher_id", week);
        intent.putExtra("time_id", time);
        intent.putExtra("order_id", shopType);
        context.startActivity(intent);
    }

    /**
     * Opens what a course tile or banner names (picture, link, school id, course id): its page when
     * it has a link, else the course video when it has a course id, else the "敬请期待" screen.
     */
    public static void noOpWithFourStrings(Context context, String thumb, String url, String schoolId, String courseId) {
        // The link is checked first, so a tile with both a link and a course id opens the web
        // page. For example, url "x" with courseId "7" opens launchWebUrlTitle with an empty title
        // and never reaches the video branch.
        if (StringUtils.isNotEmpty(url)) {
            launchWebUrlTitle(context, "", url);
        } else if (StringUtils.isNotEmpty(courseId)) {
            // This branch is reached only when the url is empty. For example, url "" with courseId
            // "7" opens VideoDetailActivity with "7" as its id extra.
            launchVideoDetail(context, courseId);
        } else {
            // The fallback when both the link and the course id are empty: the placeholder screen
            // starts with no extras and no flags.
            context.startActivity(new Intent(context, InBuildingActivity.class));
        }
    }

    /**
     * A shared instrument's goods id: no screen of the app shows one, so this opens the app's
     * "敬请期待" screen.
     */
    public static void noOpWithOneString(Context context, String id) {
        context.startActivity(new Intent(context, InBuildingActivity.class));
    }


}
