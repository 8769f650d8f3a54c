/*
 * Carries a single boolean, set in the constructor, to whoever receives it.
 */
package com.symerex.bayinteacher.module.user.model;

/**
 * @description： 签到通知
 */
public class SignEvent{
    public boolean sign;

    public SignEvent(boolean sign) {
        this.sign = sign;
    }
}
