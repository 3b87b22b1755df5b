/*
 * A LitePal-persisted record with a single title column, read and written through its getter and
 * setter.
 */
package com.pelnemex.clock.alarm.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One stopwatch lap; title holds the time as mm:ss.
 */
public final class LogModel extends LitePalSupport {
    private String title;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
