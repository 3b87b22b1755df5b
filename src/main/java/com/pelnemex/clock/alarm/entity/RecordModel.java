/*
 * A LitePal-persisted record of one entry: a date string, the year and month as numbers, start and
 * end times, and remarks. Only the date can be read back through a getter; the other fields are
 * write-only here and reach the database through LitePal.
 */
package com.pelnemex.clock.alarm.entity;

import org.litepal.crud.LitePalSupport;

public final class RecordModel extends LitePalSupport {
    private String date;

    private int year;

    private int month;

    private String startTime;

    private String endTime;

    private String remarks;

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setYear(int year) {
        this.year = year;
    }

    public final void setMonth(int month) {
        this.month = month;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
