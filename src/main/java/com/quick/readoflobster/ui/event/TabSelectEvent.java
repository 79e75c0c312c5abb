package com.quick.readoflobster.ui.event;

/**
 * Posted (sticky) when the bottom tab at position was selected.
 */
public class TabSelectEvent {

    private final int position;

    public TabSelectEvent(int position) {
        this.position = position;
    }
}
