/*
 * An empty subclass of the support library FileProvider, so it inherits all behavior unchanged.
 */
package com.symerex.bayinteacher.common.utils;

import android.support.v4.content.FileProvider;

public class BayinFileProvider extends FileProvider {
}
