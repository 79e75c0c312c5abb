package com.quick.readoflobster.utils;

/**
 * App-wide helpers.
 */
public class AppUtil {

    /**
     * The User-Agent the platform's HTTP stack sends, which AppContext extends with the channel and
     * the app's name.
     */
    public static String getDefaultUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
