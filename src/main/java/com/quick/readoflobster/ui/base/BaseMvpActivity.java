package com.quick.readoflobster.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quick.readoflobster.api.base.BasePresenter;

/**
 * A screen with a presenter: createPresenter runs before the views are set up, and the presenter
 * is detached (its requests cancelled) when the screen is destroyed.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P presenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
