package com.quick.readoflobster.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * String checks and splits the screens use.
 */
public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Splits a comma-separated list of picture URLs into img_1, img_2, ...; null when there is
     * none.
     */
    public static Map<String, String> toImage(String thumbs) {
        if (TextUtils.isEmpty(thumbs)) {
            return null;
        }
        Map<String, String> images = new HashMap<>();
        String[] parts = thumbs.split(",");
        for (int i = 0; i < parts.length; i++) {
            images.put("img_" + (i + 1), parts[i].trim());
        }
        return images;
    }

    /**
     * The city name a location fix gives, without its "市" suffix; the district when the city is
     * empty.
     */
    public static String extractLocation(String city, String district) {
        String name = TextUtils.isEmpty(city) ? district : city;
        if (name != null && name.endsWith("市")) {
            name = name.substring(0, name.length() - 1);
        }
        return name;
    }
}
