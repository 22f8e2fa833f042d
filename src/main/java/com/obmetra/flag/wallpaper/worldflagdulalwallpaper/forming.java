/*
 * Pairs a conscience record with a long value, both as public fields.
 */
package com.obmetra.flag.wallpaper.worldflagdulalwallpaper;

public class forming {

    public conscience placing;
    public long edges ;
}
