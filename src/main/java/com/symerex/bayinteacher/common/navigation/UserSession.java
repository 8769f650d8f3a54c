/*
 * Process-wide session holder for the logged-in user, the auth token, tasks and the last known
 * position. The in-memory user and position are backed by PrefsManager entries. setUser,
 * updateUser and setPosition write them, and getters restore empty fields from those entries the
 * first time they are read. clearUser blanks both the memory and the stored entries. getInstance
 * creates the single instance lazily under a class lock.
 */
package com.symerex.bayinteacher.common.navigation;

import com.symerex.bayinteacher.common.model.PositionEntity;
import com.symerex.bayinteacher.common.model.UserModel;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.PrefsManager;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.module.shop.model.StudentInformationModel;
import com.symerex.bayinteacher.module.user.model.TaskModel;

import java.util.List;

public class UserSession {

    private static UserSession instance;
    private UserModel user = new UserModel();
    private PositionEntity position;
    /**
     * Only held in memory. setUser sets it and clearUser resets it, so a new process reports false
     * until setUser runs again.
     */
    private boolean loggedIn;
    private String token;
    private List<TaskModel> tasks;

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public List<TaskModel> getTasks() {
        return tasks;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The whole check-and-create runs under the class lock, so concurrent first calls still share
     * one instance.
     */
    public static final UserSession getInstance() {
        synchronized (UserSession.class) {
            if (instance == null)
                instance = new UserSession();
            return instance;
        }
    }

    /**
     * Replaces the in-memory user and persists nickname, avatar and phone so the lazy getters
     * below can restore them; the user's login token, when it has one, becomes the stored session id.
     */
    public void setUser(UserModel user) {
        this.user = user;
        loggedIn = true;
        PrefsManager.getInstance().putString(AppConstants.userNameKey, this.user.nickname);
        PrefsManager.getInstance().putString(AppConstants.userHeadKey, this.user.avatar_img);
        PrefsManager.getInstance().putString(AppConstants.userPhoneKey, this.user.telephone);
        PrefsManager.getInstance().putString(AppConstants.sessionIdKey, StringUtils.isNotEmpty(this.user.token) ? this.user.token : PrefsManager.getInstance().getString(AppConstants.sessionIdKey, ""));
    }

    /**
     * Unlike setUser, this does not change loggedIn or the stored session id. It suits profile
     * edits on an existing session.
     */
    public void updateUser(UserModel data) {
        user = data;
        PrefsManager.getInstance().putString(AppConstants.userNameKey, user.nickname);
        PrefsManager.getInstance().putString(AppConstants.userHeadKey, user.avatar_img);
        PrefsManager.getInstance().putString(AppConstants.userPhoneKey, user.telephone);
    }

    public UserModel getUser() {
        return user;
    }

    /**
     * Resets to an empty UserModel and blanks the stored id, name, avatar, phone and session id.
     * It also zeroes the three unread-message counters.
     */
    public void clearUser() {
        user = new UserModel();
        loggedIn = false;
        PrefsManager.getInstance().putString(AppConstants.userIdKey, "");
        PrefsManager.getInstance().putString(AppConstants.userNameKey, "");
        PrefsManager.getInstance().putString(AppConstants.userHeadKey, "");
        PrefsManager.getInstance().putString(AppConstants.userPhoneKey, "");
        PrefsManager.getInstance().putString(AppConstants.sessionIdKey, "");
        PrefsManager.getInstance().putInt("unread_msg_system", 0);
        PrefsManager.getInstance().putInt("unread_msg_trade", 0);
        PrefsManager.getInstance().putInt("unread_msg_school", 0);
    }

    /**
     * These fields are only written to preferences and are not kept on the session object.
     */
    public void saveStudentInfo(StudentInformationModel info) {
        PrefsManager.getInstance().putString(AppConstants.titleKey, info.title);
        PrefsManager.getInstance().putString(AppConstants.ageNumKey, info.age_num);
        PrefsManager.getInstance().putString(AppConstants.sexIdKey, info.sex_id);
        PrefsManager.getInstance().putString(AppConstants.telephoneKey, info.telephone);
        PrefsManager.getInstance().putString(AppConstants.noteTextKey, info.note_texta);
        PrefsManager.getInstance().putString(AppConstants.basicStudyIdKey, info.xuexijichu_id);
    }

    /**
     * Fills an empty avatar from preferences and caches it on the user, so later calls skip the
     * lookup. The nickname and telephone getters below work the same way.
     */
    public String getAvatarImg() {
        if (StringUtils.isEmpty(user.avatar_img)) {
            user.avatar_img = PrefsManager.getInstance().getString(AppConstants.userHeadKey, "");
        }
        return user.avatar_img;
    }

    public String getNickname() {
        if (StringUtils.isEmpty(user.nickname)) {
            user.nickname = PrefsManager.getInstance().getString(AppConstants.userNameKey, "");
        }
        return user.nickname;
    }

    public String getTelephone() {
        if (StringUtils.isEmpty(user.telephone)) {
            user.telephone = PrefsManager.getInstance().getString(AppConstants.userPhoneKey, "");
        }
        return user.telephone;
    }

    public String getPlaceholder() {
        return "";
    }

    /**
     * Returns the stored session id, or "" when none is stored.
     */
    public String getSavedRegion() {
        if (StringUtils.isNotEmpty(PrefsManager.getInstance().getString(AppConstants.sessionIdKey, "")))
            return PrefsManager.getInstance().getString(AppConstants.sessionIdKey, "");
        else
            return "";
    }

    public void setPosition(PositionEntity position) {
        this.position = position;
        // Coordinates are stored as decimal strings, which getPosition parses back with
        // Double.parseDouble.
        PrefsManager.getInstance().putString(AppConstants.latitudeKey, position.latitue + "");
        PrefsManager.getInstance().putString(AppConstants.longitudeKey, position.longitude + "");
        PrefsManager.getInstance().putString(AppConstants.addressKey, position.address);
    }

    public PositionEntity getPosition() {
        // Only the first call with no position in memory reads preferences. After that the cached
        // object is returned, even if preferences change.
        if (position == null) {
            position = new PositionEntity();
            // Missing entries default to "0", so a fresh install yields latitude and longitude 0.0
            // and an empty address.
            String latitude = PrefsManager.getInstance().getString(AppConstants.latitudeKey, "0");
            String longitude = PrefsManager.getInstance().getString(AppConstants.longitudeKey, "0");
            String address = PrefsManager.getInstance().getString(AppConstants.addressKey, "");
            position.latitue = Double.parseDouble(latitude);
            position.longitude = Double.parseDouble(longitude);
            position.address = address;
        }
        return position;
    }
}
