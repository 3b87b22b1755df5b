package com.pelnemex.clock.alarm.entity;

public class ApiConfig {
    public static final String baseUrl = System.getProperty("clock.baseUrl", "http://203.0.113.1/m/");
    // baseUrl and pageUrl are settings, so runs and tests can point them at a local server.
    public static final String pageUrl = System.getProperty("clock.pageUrl", "http://203.0.113.10/m/");
    /**
     * Paths have no leading slash, so they join cleanly to baseUrl, which ends in one.
     */
    public static final String getPolicyInfo = "api/getPolicyInfo";
    //查询配置信息
    public static final String queryConfigByKey = "api/queryConfigByKey";
}
