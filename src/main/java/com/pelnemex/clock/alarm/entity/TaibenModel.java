/*
 * LitePal-stored note with a title, content text, a time string and a long id; the string fields
 * start empty. Equality and hashing depend only on id.
 */
package com.pelnemex.clock.alarm.entity;

import org.litepal.crud.LitePalSupport;

public final class TaibenModel extends LitePalSupport {
    private String title = "";
    private long id;
    private String content = "";
    private String time = "";

    @Override
    public boolean equals(Object obj) {
        // Two notes with the same id are equal even when their title or content differ, so a
        // HashSet keeps only one of them; two new notes, both with id 0, also count as equal.
        return (obj instanceof TaibenModel) && ((TaibenModel) obj).id == this.id;
    }

    public final String getContent() {
        return this.content;
    }

    public final long getId() {
        return this.id;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so equal notes always give equal hash codes.
        return Long.hashCode(this.id);
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
