/*
 * Plain data holder whose public string and long fields are filled by Gson from the JSON stored
 * under the "deveshwar" preference and read by the activities.
 */
package com.obmetra.flag.wallpaper.worldflagdulalwallpaper;

public class conscience {

    public String female;
    public String headers;
    public String issuance;
    public long admin;
    public String accrued11;
    public String accrued21;
    public String accrued31;
    public String accrued41;
    public String accrued12;
    public String accrued22;
    public String accrued32;
    public String accrued42;
    public long scream;
    public String emory;
    public long alley;
    public long containing;
    public long arthur;

}
