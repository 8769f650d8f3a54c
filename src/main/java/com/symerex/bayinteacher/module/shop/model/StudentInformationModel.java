/*
 * Serializable holder of six string fields about the student, each set by the constructor in
 * parameter order; nothing is checked, so nulls and any text are stored as given.
 */
package com.symerex.bayinteacher.module.shop.model;

import java.io.Serializable;

/**
 * The student a course is bought for.
 */
public class StudentInformationModel implements Serializable {
    public String title;
    public String age_num;
    public String sex_id;
    public String xuexijichu_id;
    public String telephone;
    public String note_texta;

    public StudentInformationModel(String title, String age_num, String sex_id, String xuexijichu_id, String telephone, String note_texta) {
        this.title = title;
        this.age_num = age_num;
        this.sex_id = sex_id;
        this.xuexijichu_id = xuexijichu_id;
        this.telephone = telephone;
        this.note_texta = note_texta;
    }
}
