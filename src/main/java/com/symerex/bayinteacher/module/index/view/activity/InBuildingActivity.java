/*
 * Placeholder screen that shows a fixed layout with a fixed title and has no other behaviour.
 */
package com.symerex.bayinteacher.module.index.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;

public class InBuildingActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_inbuilding);
        initTitleBar("敬请期待");
    }
}
