/*
 * An empty marker event with no fields. IndexPresenter posts one to the default EventBus after
 * every successful home load.
 */
package com.symerex.bayinteacher.module.index.model;

//首页刷新本类
public class RefreshTabEvent {

    public RefreshTabEvent() {
    }
}
