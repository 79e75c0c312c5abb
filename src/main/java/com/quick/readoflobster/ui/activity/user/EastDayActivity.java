/*
 * Loads the partner page at the content server's /partner/eastday path in the shared web screen.
 * Each finished page load asks the presenter for the reading profit, and the reply comes back
 * through showEastDayProfit as an info toast.
 */
package com.quick.readoflobster.ui.activity.user;

import android.content.Context;
import android.content.Intent;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.presenter.user.task.EastDayPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.task.EastDayView;
import com.quick.readoflobster.utils.ToastUtil;

/**
 * The 东方头条 reading task: its page on the app's server; once a page has loaded the reading is
 * reported, and the answer's message is shown.
 */
public class EastDayActivity extends WebViewActivity implements EastDayView {

    /**
     * Built at field initialisation with this activity as its view, so it already exists before
     * any page can finish loading.
     */
    private final EastDayPresenter presenter = new EastDayPresenter(this);

    public static void start(Context context) {
        context.startActivity(new Intent(context, EastDayActivity.class)
                .putExtra("title", "东方头条").putExtra("url", AppContext.CONTENT_API_SERVER + "/partner/eastday"));
    }

    @Override
    protected void onPageLoaded() {
        presenter.getEastDayProfit();
    }

    @Override
    public void showEastDayProfit(Object result) {
        // The reply arrives typed as Object, so anything that is not a BaseResult, or has no
        // message, shows nothing.
        if (result instanceof BaseResult && ((BaseResult) result).getMsg() != null) {
            ToastUtil.info(this, ((BaseResult) result).getMsg()).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
