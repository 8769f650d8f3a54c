package com.symerex.bayinteacher.module.user.model;

/**
 * @description： 更改用户信息广播，通知其他页面修改状态
 */
public class ModifyInfoEvent {
}
