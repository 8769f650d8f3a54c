/*
 * Event object carrying one address list; the constructor stores it in a public field that
 * receivers read directly.
 */
package com.symerex.bayinteacher.module.school.model;

import com.symerex.bayinteacher.module.user.model.AddressModel;

public class AddressRefreshEvent {
    public AddressModel.AddressList addressModel;

    public AddressRefreshEvent(AddressModel.AddressList addressModel) {
        this.addressModel = addressModel;
    }
}
