/*
 * Declares one private type string and nothing else.
 */
package com.quick.readoflobster.ui.event;

public class ClickEvent {
    private String type;
}
