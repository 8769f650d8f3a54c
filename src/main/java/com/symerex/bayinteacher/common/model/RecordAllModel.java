/*
 * Groups a list of browse records under a single time string.
 */
package com.symerex.bayinteacher.common.model;

import java.util.List;

public class RecordAllModel {
    public String time;
    public List<AllBrowseRecordModel> lists;
}
