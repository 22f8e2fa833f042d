/*
 * Tests switches, which parses a comma-separated config line into six numbers, a lowercased
 * network name and a placement, or all zeros and empty strings when the line is malformed.
 */
package com.obmetra.flag.wallpaper.worldflagdulalwallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class switchestest {

    @Test
    public void parsesEightFields() {
        // Spaces around numbers are trimmed and "Ad Mob" becomes "admob". The ninth field is
        // ignored, and a divisor of 0 is read as 1.
        switches line = new switches(" 1, 3000 ,5,3,0,6,Ad Mob,game#place,ignored");
        assertEquals(1, line.startDelay);
        assertEquals(3000, line.interval);
        assertEquals(5, line.limit);
        assertEquals(3, line.threshold);
        assertEquals(1, line.divisor);
        assertEquals(6, line.expiry);
        assertEquals("admob", line.network);
        assertEquals("game#place", line.placement);
    }

    @Test
    public void malformedLinesGiveZeros() {
        // Each line has a single fault: only seven fields, text in the interval or threshold, a
        // decimal divisor, or an empty expiry. Every one leaves all fields at zero, the divisor
        // included.
        for (String text : new String[] {"1,2,3,4,5,6,admob", "1,x,3,4,5,6,admob,place",
                "1,2,3,x,5,6,admob,place", "1,2,3,4,5.5,6,admob,place", "1,2,3,4,5,,admob,place"}) {
            switches line = new switches(text);
            assertEquals(text, 0, line.startDelay + line.interval + line.limit + line.threshold + line.divisor + line.expiry);
            assertEquals("", line.network + line.placement);
        }
    }
}
