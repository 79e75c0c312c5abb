package com.quick.readoflobster.widget;

import android.widget.PopupWindow;

/**
 * The pop-up of the cash card screen, dismissed when the screen goes.
 */
public class CashPopup extends PopupWindow {
}
