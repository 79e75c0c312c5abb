package com.quick.readoflobster.ui.event;

/**
 * Posted when the selected bottom tab at position is tapped again: its list goes back to the top.
 */
public class DoubleClickEvent {

    private final int position;

    public DoubleClickEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
