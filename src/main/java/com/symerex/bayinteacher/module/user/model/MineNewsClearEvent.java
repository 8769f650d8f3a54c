package com.symerex.bayinteacher.module.user.model;

/**
 * @description： 清空我的消息
 */
public class MineNewsClearEvent {
}
