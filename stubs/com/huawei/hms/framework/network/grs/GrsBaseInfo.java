// Stand-in for Huawei HMS GRS (com.huawei.hms:network-grs): the identity of an app when it asks
// the Global Route Service for its server URLs.
package com.huawei.hms.framework.network.grs;

public class GrsBaseInfo {
    private String appName;
    private String serCountry;
    private String regCountry;
    private String issueCountry;
    private String versionName;

    public String getAppName() { return appName; }

    public void setAppName(String appName) { this.appName = appName; }

    public String getSerCountry() { return serCountry; }

    public void setSerCountry(String serCountry) { this.serCountry = serCountry; }

    public String getRegCountry() { return regCountry; }

    public void setRegCountry(String regCountry) { this.regCountry = regCountry; }

    public String getIssueCountry() { return issueCountry; }

    public void setIssueCountry(String issueCountry) { this.issueCountry = issueCountry; }

    public String getVersionName() { return versionName; }

    public void setVersionName(String versionName) { this.versionName = versionName; }
}
