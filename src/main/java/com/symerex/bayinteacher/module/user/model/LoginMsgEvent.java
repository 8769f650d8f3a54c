package com.symerex.bayinteacher.module.user.model;

/**
 * @description： 跳转登录页面之后的消息广播
 */
public class LoginMsgEvent {
}
