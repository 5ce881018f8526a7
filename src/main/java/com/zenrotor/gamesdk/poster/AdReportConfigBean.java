/*
 * Immutable holder for four ad-report settings, each final and set once by the constructor.
 */
package com.zenrotor.gamesdk.poster;

/**
 * 广告统计参数，来自 AndroidManifest.xml 的 adreport_* meta-data
 */
public class AdReportConfigBean {

    private final String type;
    private final String aid;
    private final String appname;
    private final String channel;

    /**
     * Arguments are stored as given, null included, with no checks.
     */
    public AdReportConfigBean(String type, String aid, String appname, String channel) {
        this.type = type;
        this.aid = aid;
        this.appname = appname;
        this.channel = channel;
    }

    public String getType() {
        return type;
    }

    public String getAid() {
        return aid;
    }

    public String getAppname() {
        return appname;
    }

    public String getChannel() {
        return channel;
    }

}
