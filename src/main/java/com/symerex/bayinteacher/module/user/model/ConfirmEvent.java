/*
 * An empty class whose type alone carries meaning to whoever receives it.
 */
package com.symerex.bayinteacher.module.user.model;

public class ConfirmEvent {
}
