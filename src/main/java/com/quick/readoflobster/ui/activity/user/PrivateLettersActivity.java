/*
 * Two presenters work side by side. The base class's PrivateLettersPresenter fetches pages of
 * letters into MessageAdapter. A second MessagePresenter, created in the same createPresenter
 * call, reports the letters opened and clears them. The page counter starts at 1 and only grows,
 * and each list reply decides whether the adapter keeps offering more. This class detaches the
 * second presenter itself in onDestroy.
 */
package com.quick.readoflobster.ui.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.PrivateLettersPresenter;
import com.quick.readoflobster.api.presenter.user.message.MessagePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.PrivateLettersView;
import com.quick.readoflobster.api.view.user.message.IMessageView;
import com.quick.readoflobster.bean.bubble.MessageListResp;
import com.quick.readoflobster.ui.adapter.user.message.MessageAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.utils.ToastUtil;

/**
 * The user's private letters (opened from a push message), page by page. Opening the screen marks
 * them seen, and the toolbar's 清空 clears them (MessagePresenter).
 */
public class PrivateLettersActivity extends BaseMvpActivity<PrivateLettersPresenter> implements PrivateLettersView, IMessageView {

    private MessageAdapter adapter;
    /**
     * Next page to request. It starts at 1 and is pre-incremented on each load-more, so the first
     * scroll to the end asks for page 2.
     */
    private int page = 1;
    private MessagePresenter messagePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected PrivateLettersPresenter createPresenter() {
        messagePresenter = new MessagePresenter(this);
        return new PrivateLettersPresenter(this);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar((Toolbar) findViewById(R.id.toolbar), "私信");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.getMessageList(++page);
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        // The first page is requested once here, and the letters are reported opened straight
        // after, without waiting for the list reply.
        presenter.getMessageList(page);
        messagePresenter.openMessage();
    }

    @Override
    public void showMessageList(MessageListResp resp) {
        // A failed reply or a missing list ends paging with the end view hidden
        // (loadMoreEnd(true)), so no further load-more is triggered.
        if (!resp.isSuccess() || resp.getList() == null) {
            adapter.loadMoreEnd(true);
            return;
        }
        // Pages are appended, never replaced. For example, page 1 with 20 letters and then page 2
        // with 5 gives 25 rows, and isMore false on page 2 ends loading with the end view shown.
        adapter.addData(resp.getList());
        if (resp.isMore()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showMessageList(com.quick.readoflobster.api.response.MessageListResp resp) {
    }

    @Override
    public void showMessageListError() {
    }

    @Override
    public void showOpen(BaseResult result) {
    }

    @Override
    public void showClearMessage(BaseResult result) {
        if (result.isSuccess()) {
            // Passing null as the new data empties the list, and this happens only after the
            // server reports the clear as successful.
            adapter.setNewData(null);
            ToastUtil.success(this, result.getMsg(), true).show();
        } else {
            ToastUtil.warning(this, result.getMsg()).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history_menu, menu);
        // Reuses the history menu and retitles its icon item, so here R.id.icon is the clear
        // action handled in onOptionsItemSelected.
        menu.findItem(R.id.icon).setTitle("清空");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.icon) {
            messagePresenter.clearMessage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        messagePresenter.detachView();
    }
}
