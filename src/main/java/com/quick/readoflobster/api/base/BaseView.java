/*
 * Contract through which a view receives its presenter of type T.
 */
package com.quick.readoflobster.api.base;

public interface BaseView<T> {
    void setPresenter(T t);
}
