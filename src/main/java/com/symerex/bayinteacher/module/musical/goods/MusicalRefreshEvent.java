/*
 * Empty marker posted on EventBus after loadHome has cached fresh home data.
 */
package com.symerex.bayinteacher.module.musical.goods;

public class MusicalRefreshEvent {
}
