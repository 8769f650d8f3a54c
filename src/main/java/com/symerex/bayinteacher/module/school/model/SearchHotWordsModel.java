/*
 * Holds a single hot word name string and nothing else.
 */
package com.symerex.bayinteacher.module.school.model;

public class SearchHotWordsModel {
    public String hot_words_name;
}
