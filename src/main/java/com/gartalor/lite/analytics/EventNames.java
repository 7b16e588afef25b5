/*
 * Gathers the event-name strings used to tag analytics events, grouped by screen, plus one shared
 * key for common click totals.
 */
package com.gartalor.lite.analytics;

/**
 * Every member is a compile-time constant, so changing a value means rebuilding the code that uses
 * it.
 */
public class EventNames {

    /**
     * 首页推荐位
     */
    //1.首页banner位点击
    public static final String homeBannerClick = "D1001_home_banner_click";

    //2.首页banner位上报
    public static final String homeBannerReport = "D1001_home_banner_report";

    //3.首页腰线点击
    public static final String homeWaistLineClick = "D1001_home_waist_line_click";

    //4.首页浮窗点击
    public static final String homeFloatingAdClick = "D1001_home_floating_ad_click";

    //5.首页弹窗点击
    public static final String homePopwindowClick = "D1001_home_popwindow_click";


    /**
     * H5页
     */
    public static final String annualReportPage = "D1002_h5_annual_report_page";

    public static final String annualReportShare = "D1002_h5_annual_repor_share";

    /*
     * 公共点击汇总名称标识
     */
    public static final String commonAdType = "common_ad_type";
}
