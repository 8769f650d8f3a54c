/*
 * An empty marker event with no fields; only its type carries meaning to whoever receives it.
 */
package com.symerex.bayinteacher.module.index.model;

//首页更新未读消息数量调
public class UnReadMsgEvent {

    public UnReadMsgEvent() {
    }
}
