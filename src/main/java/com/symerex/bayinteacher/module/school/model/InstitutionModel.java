/*
 * Serializable institution record whose flags, tags, address, coordinates, phone and introductions
 * are all strings.
 */
package com.symerex.bayinteacher.module.school.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InstitutionModel implements Serializable {
    public String id;
    public String title;
    public String is_hot;
    public String is_recomment;
    public String is_verify;
    public String institutiontags;
    public String address;
    /**
     * The JSON key long is a Java keyword, so SerializedName maps it onto longX.
     */
    @SerializedName("long")
    public String longX;
    public String lat;
    public String tel;
    public String insitution_introduce;
    public String honor_introduce;
    public String teaching_content;
}
