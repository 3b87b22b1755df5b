package com.pelnemex.clock.alarm.entity;

public class ApiConfig {
    public static final String baseUrl = "http://203.0.113.1/m/";
    /**
     * Paths have no leading slash, so they join cleanly to baseUrl, which ends in one.
     */
    public static final String getPolicyInfo = "api/getPolicyInfo";
    //查询配置信息
    public static final String queryConfigByKey = "api/queryConfigByKey";
}
