/*
 * Declares no fields, so a receiver learns only that the event was sent.
 */
package com.symerex.bayinteacher.module.school.model;

public class CommentRefreshEvent {
}
