package com.quick.readoflobster.api.base;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of every presenter: holds its view, runs each request on the io scheduler and delivers the
 * result on the main thread. detachView drops the view; a request already made (such as the
 * take-back report a screen sends as it closes) still reaches the server, and what answers after
 * the detach is dropped.
 */
public class BasePresenter<V> implements Presenter<V> {

    public V mView;

    public BasePresenter(V view) {
        attachView(view);
    }

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    public <T> void addSubscription(Observable<T> observable, Subscriber<? super T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> mView != null)
                .onErrorResumeNext(error -> mView == null ? Observable.<T>empty() : Observable.<T>error(error))
                .subscribe(subscriber);
    }
}
