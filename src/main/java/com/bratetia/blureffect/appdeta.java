/*
 * Plain holder for the name, logo address and link of one more-apps entry; each getter returns
 * null until its setter has run.
 */
package com.bratetia.blureffect;

/**
 * One entry of the more-apps list.
 */
public class appdeta {
    private String appname;
    private String logo;
    private String applink;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getApplink() {
        return applink;
    }

    public void setApplink(String applink) {
        this.applink = applink;
    }
}
