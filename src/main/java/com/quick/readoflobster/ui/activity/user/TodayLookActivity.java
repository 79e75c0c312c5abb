/*
 * Loads the partner page at the content server's /partner/todaylook path in the shared web screen.
 * Every finished page load asks the presenter for the reading profit, and the answer returns
 * through showTodayLookProfit as an info toast.
 */
package com.quick.readoflobster.ui.activity.user;

import android.content.Context;
import android.content.Intent;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.presenter.user.task.TodayLookPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.task.TodayLookView;
import com.quick.readoflobster.utils.ToastUtil;

/**
 * The 今日看点 reading task: its page on the app's server; once a page has loaded the reading is
 * reported, and the answer's message is shown.
 */
public class TodayLookActivity extends WebViewActivity implements TodayLookView {

    /**
     * Created with the field, with this activity as its view, so it is ready before the first page
     * load finishes.
     */
    private final TodayLookPresenter presenter = new TodayLookPresenter(this);

    public static void start(Context context) {
        context.startActivity(new Intent(context, TodayLookActivity.class)
                .putExtra("title", "今日看点").putExtra("url", AppContext.CONTENT_API_SERVER + "/partner/todaylook"));
    }

    @Override
    protected void onPageLoaded() {
        presenter.getTodayLookProfit();
    }

    @Override
    public void showTodayLookProfit(Object result) {
        // The answer is typed as Object, so only a BaseResult that carries a message produces a
        // toast; anything else is dropped.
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
