/*
 * Response holder for a policy-info request, with an integer code, a message and a nested
 * PolicyInfoObjModel. msg and obj start as an empty string and an empty object, so their getters
 * return non-null values until a setter passes null.
 */
package com.pelnemex.clock.alarm.entity;

public final class PolicyInfoModel {
    private int code;
    private String msg = "";
    private PolicyInfoObjModel obj = new PolicyInfoObjModel();

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final PolicyInfoObjModel getObj() {
        return this.obj;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
            this.msg = msg;
    }

    public final void setObj(PolicyInfoObjModel policyInfoObjModel) {
            this.obj = policyInfoObjModel;
    }

    /**
     * The nested object is printed through its own toString, so a fresh instance gives
     * PolicyInfoModel(code=0, msg='', obj=PolicyInfoObjModel(pageUrl='')), and a null obj prints
     * as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PolicyInfoModel(code=");
        sb.append(this.code);
        sb.append(", msg='");
        sb.append(this.msg);
        sb.append("', obj=");
        sb.append(this.obj);
        sb.append(')');
        return sb.toString();
    }
}
