/*
 * Response shape with public code and msg fields and a nested Obj holding privContent; instance
 * fields start as 0 or null.
 */
package com.pelnemex.clock.alarm.entity;

public class PolicyModel {

    public int code;
    public String msg;
    public Obj obj;
    public static final int SUCCESSCODE = 200;
    public static final int ERRORCODE = 0;
    public static final int USEREXISTCODE = 1;

    public static class Obj {
        public String privContent;
    }
}
