/*
 * Stand-in for com.youth.banner (not served): the style and indicator-gravity values Banner
 * takes. Callers pass 0 (no indicator) and 5/6/7 (left/center/right) as literals too.
 */
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
