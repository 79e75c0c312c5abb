/*
 * Carries one prepayId string, exposed as a public field.
 */
package com.quick.readoflobster.ui.event;

public class QaWechatPayEvent {

    public String prepayId;

    public QaWechatPayEvent(String prepayId) {
        this.prepayId = prepayId;
    }
}
