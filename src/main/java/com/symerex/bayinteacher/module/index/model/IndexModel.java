/*
 * Holds the home screen response that IndexPresenter hands to IndexView.showIndex. Its two lists
 * start empty, while banners and the string fields start null.
 */
package com.symerex.bayinteacher.module.index.model;

import com.symerex.bayinteacher.module.school.model.SchoolListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndexModel implements Serializable {

    public List<SchoolListModel> institutions = new ArrayList<>();//推荐院校
    public BannerModel banners; //幻灯剪片
    public String messages;//未读消息
    public List<WorkplaceModel> gg = new ArrayList<>();
    public String reusmeurl;
    public String verifyurl;
}
