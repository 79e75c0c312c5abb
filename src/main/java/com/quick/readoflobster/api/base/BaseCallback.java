/*
 * Base RxJava subscriber for requests: subclasses supply onNext, while completion is ignored and
 * errors are only logged with their message.
 */
package com.quick.readoflobster.api.base;

import android.util.Log;

import rx.Subscriber;

/**
 *  所有observable
 *  onError 在subscribe的时候指定此回调 在回调onNext的过程中 如果出错会回调onError提示出错信息
 */
public   abstract class BaseCallback<T> extends Subscriber<T> {


    public BaseCallback(){

    }

    public void onCompleted() {
        // do nothing
    }

    public void onError(Throwable e) {
        Log.i("请求服务端数据异常", ">>>>>>>>>异常信息为："+e.getMessage());

    }

}
