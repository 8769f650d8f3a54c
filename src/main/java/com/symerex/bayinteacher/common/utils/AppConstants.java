package com.symerex.bayinteacher.common.utils;

/**
 * Storage keys, request codes and type values shared across the app.
 */
public class AppConstants {

    // Preference keys of the signed-in user
    public static String userNameKey = "user_name";
    public static String UserNameKey = userNameKey;
    public static String userHeadKey = "user_head";
    public static String userPhoneKey = "user_phone";
    public static String userIdKey = "user_id";
    public static String sessionIdKey = "session_id";

    // Preference keys of the student information form
    public static String titleKey = "student_title";
    public static String ageNumKey = "student_age_num";
    public static String sexIdKey = "student_sex_id";
    public static String telephoneKey = "student_telephone";
    public static String noteTextKey = "student_note_text";
    public static String basicStudyIdKey = "student_basic_study_id";

    // Preference keys of the last known position
    public static String latitudeKey = "latitue";
    public static String longitudeKey = "longitude";
    public static String addressKey = "address";

    // Preference keys of the notification switches
    public static String notifySysKey = "notify_sys";
    public static String notifyDealKey = "notify_deal";
    public static String notifySchoolKey = "notify_school";

    // Type values sent with collect and list requests
    public static String typeOne = "1";
    public static String typeTwo = "2";
    public static String typeThree = "3";
    public static String typeFour = "4";
    public static int typeCode22 = 22;
    public static int typeCode23 = 23;

    // Banner/protocol codes
    public static String codeNine = "9";
    public static String codeEleven = "11";
    public static String codeElevenAlt = "11";

    // OSS upload; the key pair and security token are filled from the server's reply
    public static String ossAccessKeyId = "";
    public static String ossAccessKeySecret = "";
    public static String ossSecurityToken = "";
    public static String ossEndpoint = "http://oss.example/";
    public static String ossRoleUrl = "https://role.example/index/index/oss";
    public static String ossBucketName = "bayin";
    public static String videoUploadPath = "video/";
    public static String introVideoSuffix = "_intro.mp4";
    public static String skillVideoSuffix = "_skill.mp4";

    // Signature values of the upload-credential request
    public static String appName = "bayinteacher";
    public static String defaultPin = "upload";
    public static String defaultSecret = "";
}
