/*
 * Like EastDayView, its only callback takes an Object, so the compiler does not check the type of
 * the result.
 */
package com.quick.readoflobster.api.view.user.task;

public interface TodayLookView {
    void showTodayLookProfit(Object result);
}
