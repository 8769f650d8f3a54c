/*
 * Stand-in for com.youth.banner (not served): told which image of a Banner was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
