/*
 * Three distinct int codes for the locating, success and failed states, held as plain constants
 * rather than an enum.
 */
package com.quick.readoflobster.bean;

public class LocateState {
    public static final int LOCATING = 111;
    public static final int SUCCESS = 888;
    public static final int FAILED = 666;
}
