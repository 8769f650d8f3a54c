package com.symerex.bayinteacher.module.shop.model;

/**
 * Carries no data; posted when an order has changed (created, paid, cancelled, deleted, received,
 * commented).
 */
public class OrderStatusEvent {
}
