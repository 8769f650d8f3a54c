package com.symerex.bayinteacher.module.shop.model;

/**
 * Result of a payment; errCode 0 means paid.
 */
public class PayEvent {
    public int errCode;

    public PayEvent(int errCode) {
        this.errCode = errCode;
    }
}
