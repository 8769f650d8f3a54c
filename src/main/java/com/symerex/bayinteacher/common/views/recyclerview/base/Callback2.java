/*
 * Declares a single no-argument callback, run through execute.
 */
package com.symerex.bayinteacher.common.views.recyclerview.base;

public interface Callback2 {
    void execute();
}
