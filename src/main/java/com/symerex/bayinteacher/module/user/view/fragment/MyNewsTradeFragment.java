package com.symerex.bayinteacher.module.user.view.fragment;

/**
 *  我的消息   交易通知: the school notices list for the "trade" message type.
 */
public class MyNewsTradeFragment extends MyNewsSchoolFragment {

    @Override
    protected String newsType() {
        return "trade";
    }
}
