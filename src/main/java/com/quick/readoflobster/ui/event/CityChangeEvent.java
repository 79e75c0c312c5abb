package com.quick.readoflobster.ui.event;

/**
 * Posted when the user picked another city for the local feed.
 */
public class CityChangeEvent {

    private final String city;

    public CityChangeEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
