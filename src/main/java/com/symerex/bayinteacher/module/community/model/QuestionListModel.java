/*
 * Holds one question summary parsed by fastjson from a list element. Because it is Serializable it
 * can go through Java serialization, provided its lists hold serializable instances.
 */
package com.symerex.bayinteacher.module.community.model;

import java.io.Serializable;
import java.util.List;

public class QuestionListModel implements Serializable {

    public long question_id;
    public int wacth_number;
    public String title;
    public String describe;
    public int participants;
    public int use_number;
    public List<String> img;
    public List<String> avatar;
    public List<String> avatar_img;
}
