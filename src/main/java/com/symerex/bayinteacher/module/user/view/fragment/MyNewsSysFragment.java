package com.symerex.bayinteacher.module.user.view.fragment;

/**
 *  我的消息   系统通知: the school notices list for the "system" message type.
 */
public class MyNewsSysFragment extends MyNewsSchoolFragment {

    @Override
    protected String newsType() {
        return "system";
    }
}
