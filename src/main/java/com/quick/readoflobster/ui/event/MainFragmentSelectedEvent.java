/*
 * Carries a single int position that is fixed when the event is constructed.
 */
package com.quick.readoflobster.ui.event;

public class MainFragmentSelectedEvent {

    private int position;

    public MainFragmentSelectedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
