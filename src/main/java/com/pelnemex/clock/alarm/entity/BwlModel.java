/*
 * Memo record persisted with LitePal, holding a date string and a content string, both empty by
 * default.
 */
package com.pelnemex.clock.alarm.entity;

import org.litepal.crud.LitePalSupport;

public final class BwlModel extends LitePalSupport {
    private String date;

    private String content;

    public BwlModel() {
        this("", "");
    }

    /**
     * Both strings are stored as given, with no parsing or null check, so date keeps whatever
     * format the caller passes.
     */
    public BwlModel(String date, String content) {
            this.date = date;
            this.content = content;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setContent(String content) {
            this.content = content;
    }

    public final void setDate(String date) {
            this.date = date;
    }
}
