/*
 * Carries no data; its public no-argument constructor does nothing.
 */
package com.quick.readoflobster.ui.event;

public class RefreshDataEvent {

    public RefreshDataEvent() {
    }
}
