/*
 * Fetches the topic list from the task API and lets the user pick one, returning it to the caller
 * as an activity result. setupViews sets the toolbar, builds the adapter around an empty list,
 * then starts the request. The item click handler builds the result Intent and finishes. No
 * presenter is used; the request goes straight through ApiFactory.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.bean.bubble.TopicResult;
import com.quick.readoflobster.ui.adapter.task.bubble.TopicListAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicListActivity extends BaseMvpActivity {
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    private List<TopicResult> list = new ArrayList<>();
    TopicListAdapter topicListAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(mToolbar, "话题列表");
        initRecy();
        getData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initRecy() {
        recyclerView.setLayoutManager(new LinearLayoutManagerFixed(this));
        // The adapter starts with the empty list; rows appear only after getData's onNext replaces
        // its data.
        topicListAdapter = new TopicListAdapter(list);
        recyclerView.setAdapter(topicListAdapter);
        topicListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The topicId sent back comes from the row position, not from the item, and is a
                // String: the third row (position 2) returns "3".
                intent.putExtra("topicId", "" + (position + 1));
                // Reads the name from the adapter's current data, which holds the list delivered
                // by onNext.
                intent.putExtra("topicName", ((TopicResult) adapter.getData().get(position)).getName());
                // The caller must check for result code 10001; finish then returns control to it.
                setResult(10001, intent);
                finish();
            }
        });
    }

    private void getData() {
        // Fetched on the io scheduler and delivered on the main thread, where the adapter is
        // updated. Each emission replaces the whole list; on error a toast is shown and the list
        // stays empty.
        ApiFactory.getTaskAPI().getTopic().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TopicResult>>() {
                    @Override
                    public void onNext(List<TopicResult> topicResults) {
                        topicListAdapter.setNewData(topicResults);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(TopicListActivity.this, "话题列表加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
