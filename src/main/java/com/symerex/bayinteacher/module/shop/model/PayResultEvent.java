package com.symerex.bayinteacher.module.shop.model;

/**
 * Carries no data; tells the order screens that the payment flow has ended.
 */
public class PayResultEvent {
}
