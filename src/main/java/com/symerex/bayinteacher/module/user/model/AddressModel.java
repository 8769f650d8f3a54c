/*
 * Holds a list of address records, each a flat set of public string fields for name, contact,
 * street, region codes and names, coordinates and a default flag, with no logic of its own.
 */
package com.symerex.bayinteacher.module.user.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressModel implements Serializable {
    public List<AddressList> addressList = new ArrayList<>();
    /**
     * Inner, not static, so each AddressList can only be created through an enclosing AddressModel
     * instance; both implement Serializable, so the outer list and its entries can be serialized
     * together. Every field, including ids, coordinates and is_default, is a String that callers
     * must parse.
     */
    public class AddressList implements Serializable {
        public String first_name;
        public String last_name;
        public String company;
        public String address_id;
        public String countryName;
        public String stateName;
        public String customer_id;
        public String fax;
        public String country;
        public String street2;
        public String state;
        public String zip;
        public String telephone;
        public String email;
        public String street1;
        public String latitude;
        public String ec_user_id;
        public String created_at;
        public String updated_at;
        public String address;
        public String longitude;
        public String is_default;
        public String city;
        public String district;
    }
}
