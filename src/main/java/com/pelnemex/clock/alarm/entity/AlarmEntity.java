/*
 * Alarm row stored through LitePal, holding an hour, a minute and an integer flag. The no-argument
 * constructor gives a 0:00 alarm with flag 0.
 */
package com.pelnemex.clock.alarm.entity;

import org.litepal.crud.LitePalSupport;

public final class AlarmEntity extends LitePalSupport {
    private int hour;

    private int minute;

    private int alarmFlag;

    public AlarmEntity() {
        this(0, 0, 0);
    }

    /**
     * Values are stored as given, with no range check, so an hour of 25 or a minute of -1 would be
     * kept.
     */
    public AlarmEntity(int hour, int minute, int alarmFlag) {
        this.hour = hour;
        this.minute = minute;
        this.alarmFlag = alarmFlag;
    }

    public final int getAlarmFlag() {
        return this.alarmFlag;
    }

    public final int getHour() {
        return this.hour;
    }

    public final int getMinute() {
        return this.minute;
    }

    public final void setAlarmFlag(int alarmFlag) {
        this.alarmFlag = alarmFlag;
    }

    public final void setHour(int hour) {
        this.hour = hour;
    }

    public final void setMinute(int minute) {
        this.minute = minute;
    }
}
