package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.AppUtils;

/**
 * 关于我们: opened from the settings screen's About row (Navigator.launchAboutUs). Shows the app's
 * name and version and leads to the user agreement (Navigator.launchAboutProtocol).
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about_us);
        initTitleBar("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("V" + AppUtils.getVersionName(this));
        findViewById(R.id.ll_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.launchAboutProtocol(context);
            }
        });
    }
}
