/*
 * An event that carries a single keywords string, which its constructor sets.
 */
package com.symerex.bayinteacher.module.index.model;

public class SearchEvent {

    public String keywords;

    public SearchEvent(String keywords) {
        this.keywords = keywords;
    }
}
