/*
 * Serializable holder for a single thumb string, used as the image of order goods.
 */
package com.symerex.bayinteacher.module.school.model;

import java.io.Serializable;

public class ImageModel implements Serializable{
    public String thumb;
}
