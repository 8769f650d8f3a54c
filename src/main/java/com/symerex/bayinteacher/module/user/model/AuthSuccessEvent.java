package com.symerex.bayinteacher.module.user.model;

/**
 * @description： 认证提交之后,返回的通知消息.
 */
public class AuthSuccessEvent {
}
