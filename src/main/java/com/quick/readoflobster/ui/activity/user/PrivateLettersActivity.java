package com.quick.readoflobster.ui.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.PrivateLettersPresenter;
import com.quick.readoflobster.api.view.user.PrivateLettersView;
import com.quick.readoflobster.bean.bubble.MessageListResp;
import com.quick.readoflobster.ui.adapter.user.message.MessageAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;

/**
 * The user's private letters (opened from a push message), page by page.
 */
public class PrivateLettersActivity extends BaseMvpActivity<PrivateLettersPresenter> implements PrivateLettersView {

    private MessageAdapter adapter;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected PrivateLettersPresenter createPresenter() {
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
        presenter.getMessageList(page);
    }

    @Override
    public void showMessageList(MessageListResp resp) {
        if (!resp.isSuccess() || resp.getList() == null) {
            adapter.loadMoreEnd(true);
            return;
        }
        adapter.addData(resp.getList());
        if (resp.isMore()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
