/*
 * Content record kept with LitePal, holding five strings: title, content, desString, showCount and
 * image. The no-argument constructor sets every field to an empty string, so a fresh instance has
 * no null fields until a setter or the full constructor passes one.
 */
package com.pelnemex.clock.alarm.entity;

import org.litepal.crud.LitePalSupport;

public final class ChuandaEntity extends LitePalSupport {
    private String title;
    private String content;
    private String desString;
    /**
     * showCount is held as a String, so no numeric check or arithmetic happens here and callers
     * get back the exact stored text.
     */
    private String showCount;
    private String image;

    public ChuandaEntity() {
        this("", "", "", "", "");
    }

    /**
     * Arguments map to fields in order; since all are Strings, a swapped pair still compiles.
     */
    public ChuandaEntity(String title, String content, String desString, String showCount, String image) {
        this.title = title;
        this.content = content;
        this.desString = desString;
        this.showCount = showCount;
        this.image = image;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getDesString() {
        return this.desString;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getShowCount() {
        return this.showCount;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setContent(String content) {
            this.content = content;
    }

    public final void setDesString(String desString) {
            this.desString = desString;
    }

    public final void setImage(String image) {
            this.image = image;
    }

    public final void setShowCount(String showCount) {
            this.showCount = showCount;
    }

    public final void setTitle(String title) {
            this.title = title;
    }
}
