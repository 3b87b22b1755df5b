/*
 * Plain holder for one row of the clocks table, as ClockService and ClockAdapter read it. Only the
 * on/off flag can change after construction.
 */
package com.pelnemex.clock.alarm.entity;

/**
 * Description: 闹钟，对应数据库clocks表的一行
 */
public class ClockBean {
    /**
     * The row's primary key, used in the id=? updates.
     */
    private int id;
    //时间 H:mm
    private String time;
    //每天 / 仅一次
    private String repeat;
    //1:开 0:关
    private int isSwitchOn;
    //是 / 否
    private String ifVibrate;
    private String createTime;

    /**
     * There is no equals or hashCode override, so ClockService's map tells beans apart by
     * identity.
     */
    public ClockBean(int id, String time, String repeat, int isSwitchOn, String ifVibrate, String createTime) {
        this.id = id;
        this.time = time;
        this.repeat = repeat;
        this.isSwitchOn = isSwitchOn;
        this.ifVibrate = ifVibrate;
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getRepeat() {
        return repeat;
    }

    public int getIsSwitchOn() {
        return isSwitchOn;
    }

    public void setIsSwitchOn(int isSwitchOn) {
        this.isSwitchOn = isSwitchOn;
    }

    public String getIfVibrate() {
        return ifVibrate;
    }
}
