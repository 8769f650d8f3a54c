/*
 * Stand-in for com.umeng.socialize (not served; a share and sign-in service): the platforms the
 * app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
