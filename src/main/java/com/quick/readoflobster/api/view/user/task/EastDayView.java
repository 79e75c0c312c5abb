/*
 * The only callback takes an Object, so any type compiles, and an implementer needs a cast to use
 * more than the methods of Object.
 */
package com.quick.readoflobster.api.view.user.task;

public interface EastDayView {
    void showEastDayProfit(Object result);
}
