/*
 * Binds a BubbleView to BasePresenter without adding any requests of its own, so only what the
 * base class offers is available.
 */
package com.quick.readoflobster.api.presenter.user.task.bubble;

import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.view.user.task.bubble.BubbleView;

public class BubblePresenter extends BasePresenter<BubbleView> {

    public BubblePresenter(BubbleView view) {
        super(view);
    }

}
