/*
 * Holds one page of institutions: the page counters as strings and a list of entries carrying
 * display text, distance, coordinates as strings and an array of tags.
 */
package com.symerex.bayinteacher.module.learnsound.model;

import java.util.List;

public class SchoolModel {

    public String pageIndex;
    public String pageTotal;
    public List<SchoolInstitutionListModel> organizaList;

    /**
     * An inner class, so each entry needs an enclosing SchoolModel instance.
     */
    public class SchoolInstitutionListModel {
        public String image ;
        public String tag_name ;
        public String merchants_name ;
        public String distance;
        public String store_id;
        public String address;
        public String latitude;
        public String longitude;
        public String[] tag;
    }
}
