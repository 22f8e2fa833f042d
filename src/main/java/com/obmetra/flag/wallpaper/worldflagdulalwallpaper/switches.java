/*
 * Parses a comma-separated setting string into six numbers and two strings. Fewer than eight
 * fields or a bad number sets every field to 0 or "".
 */
package com.obmetra.flag.wallpaper.worldflagdulalwallpaper;

public class switches {

    long threshold, interval, limit, startDelay, expiry, divisor;
    String network, placement;


    public switches(String values) {
        // Example: " 1, 2 ,3,4,0,5,Unity, pl 1" gives startDelay 1, interval 2, limit 3, threshold
        // 4, divisor 1, expiry 5, network "unity" and placement "pl1"; fields after the eighth are
        // ignored.
        String[] sarray = values.split(",");
        if (sarray.length > 7) {
            // Spaces are removed anywhere inside a field, not only at the ends. Fields 0 to 2 must
            // parse as long, and so must fields 3 to 5.
            if (isNumeric(sarray[0].replace(" ", "")) && isNumeric(sarray[1].replace(" ", "")) && isNumeric(sarray[2].replace(" ", "")) && isNumeric(sarray[3].replace(" ", "")) && isNumeric(sarray[4].replace(" ", "")) && isNumeric(sarray[5].replace(" ", ""))) {
                startDelay = Long.parseLong(sarray[0].replace(" ", ""));
                interval = Long.parseLong(sarray[1].replace(" ", ""));
                limit = Long.parseLong(sarray[2].replace(" ", ""));
                threshold = Long.parseLong(sarray[3].replace(" ", ""));
                divisor = Long.parseLong(sarray[4].replace(" ", ""));
                // Clamped only on a successful parse; the fallback branches leave divisor at 0.
                if (divisor < 1) {
                    divisor = 1;
                }
                expiry = Long.parseLong(sarray[5].replace(" ", ""));
                network = sarray[6].replace(" ", "").toLowerCase();
                placement = sarray[7].replace(" ", "");
            } else {
                startDelay = 0;
                interval = 0;
                limit = 0;
                threshold = 0;
                divisor = 0;
                expiry = 0;
                network = "";
                placement = "";
            }
        } else {
            startDelay = 0;
            interval = 0;
            limit = 0;
            threshold = 0;
            divisor = 0;
            expiry = 0;
            network = "";
            placement = "";
        }
    }

    /**
     * True when Long.parseLong accepts the text: a sign is allowed, but "", decimals and values
     * beyond the long range give false.
     */
    public boolean isNumeric(String value) {
        boolean isNumeric = true;
        try {
            Long.parseLong(value);
        } catch (NumberFormatException e) {
            isNumeric = false;
        }
        return isNumeric;
    }

}
