/*
 * Holds a question's community log, which loadCommunity receives already typed, with msg as its
 * message entries.
 */
package com.symerex.bayinteacher.module.community.model;

import java.util.List;

public class QuestionCommunityModel {

    public String describe;
    public String title;
    public String question_log_id;
    public List<QuestionMsgModel> msg;
}
