/*
 * One selectable hour slot with selected and invalid flags.
 */
package com.symerex.bayinteacher.module.share.model;

public class ChooseTimeModel {

    public int hour;
    public boolean select;
    public boolean invalid;
}
