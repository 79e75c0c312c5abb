package com.quick.readoflobster.greendao.entity;

/**
 * The city the user picked for the local feed. CityPickerActivity always saves it under id 1.
 */
public class CityConfig {

    private Long id;

    private String city;

    public CityConfig(Long id, String city) {
        this.id = id;
        this.city = city;
    }

    public CityConfig() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
