/*
 * Video record persisted with LitePal, holding play count, title, image and path strings, all
 * empty by default.
 */
package com.pelnemex.clock.alarm.entity;

import org.litepal.crud.LitePalSupport;

public final class VideoEntity extends LitePalSupport {
    /**
     * The play count is kept as text, so whatever format the source gives is stored unchanged and
     * no count math is done here.
     */
    private String playCount;
    private String title;
    private String image;
    private String path;

    public VideoEntity() {
        this("", "", "", "");
    }

    /**
     * The parameter order is playCount, title, image, path; since all are Strings, swapped
     * arguments still compile and land in the wrong fields.
     */
    public VideoEntity(String playCount, String title, String image, String path) {
        this.playCount = playCount;
        this.title = title;
        this.image = image;
        this.path = path;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getPlayCount() {
        return this.playCount;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setImage(String image) {
            this.image = image;
    }

    public final void setPath(String path) {
            this.path = path;
    }

    public final void setPlayCount(String playCount) {
            this.playCount = playCount;
    }

    public final void setTitle(String title) {
            this.title = title;
    }
}
