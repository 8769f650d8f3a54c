/*
 * Broadcast receiver that, on each broadcast it receives, creates a WeChat API handle and
 * registers the app id with WeChat.
 */
package com.symerex.bayinteacher.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <p>Description: 微信appId 注册类</p>
 */
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        // A new handle is created on every broadcast, and nothing is kept between calls.
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

}
