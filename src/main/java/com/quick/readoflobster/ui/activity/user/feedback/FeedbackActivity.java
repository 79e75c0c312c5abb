/*
 * Runs a support chat screen: messages come from a presenter page by page and are shown in a
 * RecyclerView whose adapter is built on the first response. Stopping a scroll at the top asks for
 * the next page, and each later page is put in front of the list. An empty first page is replaced
 * by one service-side text taken from the response's msg. Sent text and picked images are shown at
 * once with loading status, handed to the presenter, and set to normal when it reports success.
 * Picked images arrive as EventBus events, so the activity registers in setupViews and unregisters
 * in onDestroy.
 */
package com.quick.readoflobster.ui.activity.user.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.feedback.FeedbackPresenter;
import com.quick.readoflobster.api.response.AddQuesitionResp;
import com.quick.readoflobster.api.response.QuesitionMessageResp;
import com.quick.readoflobster.api.view.user.feedback.IFeedbackView;
import com.quick.readoflobster.bean.ImageItem;
import com.quick.readoflobster.bean.QuesitionMessage;
import com.quick.readoflobster.ui.activity.ImagePreviewActivity;
import com.quick.readoflobster.ui.activity.user.setting.ImageGridActivity;
import com.quick.readoflobster.ui.adapter.user.feedback.MessageAdapter;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.ui.event.ImageSingleSelectedEvent;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class FeedbackActivity extends BaseKinedStatusBarActivity<FeedbackPresenter> implements IFeedbackView {
    /**
     * Timestamp pattern for locally created messages: month-day plus 24-hour time, with no year.
     */
    private static final String MMddHHmm = "MM-dd HH:mm";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_question)
    EditText mQuestionView;
    @BindView(R.id.iv_add_pic)
    ImageView mAddPicView;
    @BindView(R.id.btn_send)
    Button mSendView;
    private LinearLayoutManager mLinearLayoutManager;
    private MessageAdapter mAdapter;
    /**
     * Page index passed to the presenter; it is 0 for the first load and is incremented before
     * each request for older messages.
     */
    private int mPage = 0;
    /**
     * Initial list given to the adapter; the first non-empty page is also copied into it.
     */
    private List<QuesitionMessage> mData = new ArrayList<>();
    /**
     * Set false once a page comes back with fewer than 10 messages, which stops further requests
     * from the top of the list.
     */
    private boolean isLoad = true;
    private String mUserAvatar;
    private String mServiceAvatar;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "在线反馈");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManagerFixed(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requests only fire when scrolling has stopped and the first visible row is
                // position 0, so one fling to the top triggers one request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (position == 0 && isLoad) {
                        // Incremented before the request so the presenter asks for the next page;
                        // after the first load, mPage goes from 0 to 1.
                        mPage++;
                        loadMessages(2);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The first load uses refreshType 1 while mPage is still 0.
        loadMessages(1);
    }

    private void loadMessages(final int refreshType) {
        // refreshType is passed through and handed back in showQuestionList, which uses it to
        // choose between replacing and prepending.
        presenter.getQuestionList(mPage, refreshType);
    }

    @Override
    public void showQuestionList(QuesitionMessageResp resp, final int refreshType) {
        mUserAvatar = resp.getUser_pic();
        mServiceAvatar = resp.getCs_img();
        // The adapter is built once, so it receives the avatar URLs from the first response only.
        if (mAdapter == null) {
            mAdapter = new MessageAdapter(this, mData, mUserAvatar, mServiceAvatar);
            mRecyclerView.setAdapter(mAdapter);
        }

        List<QuesitionMessage> list = processResponse(resp);
        // The size is kept so the view can scroll by that many rows after prepending.
        int load = list.size();
        mAdapter.openLoadAnimation();
        // 1: first load, otherwise loading older messages
        if (refreshType == 1) {
            if (list.size() == 0) {
                mAdapter.setEnableLoadMore(false);
            } else {
                mData.addAll(list);
                mAdapter.setNewData(list);
                mAdapter.setEnableLoadMore(true);
            }
            // A first load always resets the page counter to 0.
            mPage = 0;
        } else {
            if (list.size() == 0) {
                isLoad = false;
                mAdapter.loadMoreEnd(true);
            } else {
                // A short page is treated as the last one; for example, 7 messages are still
                // prepended, but isLoad becomes false.
                if (list.size() < 10) {
                    isLoad = false;
                }
                mAdapter.loadMoreEnd(false);
                // Inserted at index 0 so older messages appear above the ones already shown.
                mAdapter.addData(0, list);
            }
            mAdapter.loadMoreComplete();
        }
        if (mPage > 0 && list != null) {
            // After prepending n rows, scrolling to position n keeps the row that was on top still
            // on top; for example, 10 prepended rows means a scroll to position 10.
            recyclerviewScrollToPosition(load);
        }
        if (mPage == 0 && (list == null || list.size() == 0)) {
            // On an empty first page a local service text (item type 1) is built from
            // resp.getMsg(), marked replied and normal, and added at position 0 because the list
            // size is 0.
            QuesitionMessage message = createMessage(resp.getMsg(), "text");
            QuesitionMessageResp.Message msg = message.getMessage();
            msg.setReplied(true);
            msg.setReplied_users(0L);
            msg.setStatusNormal();
            message.setMessage(msg);
            message.setItemType(1);
            mAdapter.addData(list.size(), message);
            recyclerviewScrollToPosition(list.size());
        }

        // Set again on every response; only user images (type 2) react, opening a preview of the
        // message's context.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QuesitionMessage obj = (QuesitionMessage) adapter.getItem(position);
                switch (obj.itemType) {
                    case 2:
                        String context = obj.getMessage().getContext();
                        ImagePreviewActivity.start(FeedbackActivity.this, context);
                        break;
                }
            }
        });
    }

    // item types: 0 user text, 1 service text, 2 user image, 3 service image
    private List<QuesitionMessage> processResponse(QuesitionMessageResp resp) {
        // A null or empty server list yields an empty result; otherwise each entry maps to one of
        // the four item types by isMe and isText.
        List<QuesitionMessage> list = new ArrayList<>();
        List<QuesitionMessageResp.Message> originList = resp.getList();
        if (originList != null && !originList.isEmpty()) {
            for (QuesitionMessageResp.Message i : originList) {
                QuesitionMessage obj;
                if (i.isMe()) {
                    if (i.isText()) {
                        obj = new QuesitionMessage(0, i);
                    } else {
                        obj = new QuesitionMessage(2, i);
                    }
                } else {
                    if (i.isText()) {
                        obj = new QuesitionMessage(1, i);
                    } else {
                        obj = new QuesitionMessage(3, i);
                    }
                }
                list.add(obj);
            }
        }
        return list;
    }

    private void submitText() {
        String content = mQuestionView.getText().toString();
        // Whitespace-only input is ignored and the field keeps its text.
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        closeKeyboard();
        mQuestionView.setText("");
        QuesitionMessage message = createMessage(content, "text");
        message.setItemType(0);
        if (mAdapter != null) {
            // The message is shown with loading status and scrolled into view before the request
            // starts, so the user sees it at once.
            mAdapter.addData(message);
            recyclerviewScrollToPosition(mAdapter.getItemCount() - 1);
        }
        sendTextMessage(message);
    }

    private void sendTextMessage(QuesitionMessage message) {
        presenter.sendTextMessage(message);
    }

    @Override
    public void showSendTextMessage(AddQuesitionResp resp, QuesitionMessage message) {
        message.message.setStatusNormal();
        // The row is found by the same object that was added earlier; if the adapter is missing or
        // the message is not found, only the object's status changes.
        int position = mAdapter == null ? -1 : mAdapter.getPosition(message);
        if (position != -1) {
            mAdapter.setData(position, message);
        }
    }

    @Override
    public void showSendTextMessageError(QuesitionMessage message) {

    }

    private void submitImage(ImageItem item) {
        String context = item.getPath();
        QuesitionMessage message = createMessage(context, "img");
        message.setItemType(2);
        if (mAdapter != null) {
            mAdapter.addData(message);
            recyclerviewScrollToPosition(mAdapter.getItemCount() - 1);
        }
        sendImageMessage(message);
    }

    private void sendImageMessage(QuesitionMessage message) {
        presenter.sendImageMessage(message);
    }

    @Override
    public void showSendImageMessage(AddQuesitionResp response, QuesitionMessage message) {
        message.message.setStatusNormal();
        int position = mAdapter == null ? -1 : mAdapter.getPosition(message);
        if (position != -1) {
            mAdapter.setData(position, message);
            // The local file path in the message is replaced by the context the server returned
            // for the question.
            message.message.setContext(response.getQuestion().getContext());
        }
    }

    @Override
    public void showSendImageMessageError(QuesitionMessage message) {

    }

    @Subscribe
    public void onEvent(ImageSingleSelectedEvent event) {
        // The type tag matches the one passed to ImageGridActivity.start, so selections made for
        // other screens are ignored.
        if ("FeedbackActivity".equals(event.getType())) {
            submitImage(event.getImageItem());
        }
    }

    private void recyclerviewScrollToPosition(int pos) {
        mLinearLayoutManager.scrollToPositionWithOffset(pos, 0);
    }

    @SuppressLint("SimpleDateFormat")
    public QuesitionMessage createMessage(String context, String type) {
        QuesitionMessageResp.Message message = new QuesitionMessageResp.Message();
        message.setContext(context);
        // The time comes from the device clock at the moment the message is created.
        message.setTime(new SimpleDateFormat(MMddHHmm).format(Calendar.getInstance().getTime()));
        message.setType(type);
        // Every locally created message starts in loading status; the success callbacks switch it
        // to normal.
        message.setStatusLoading();
        QuesitionMessage obj = new QuesitionMessage(message);
        return obj;
    }

    @OnClick(R.id.iv_add_pic)
    public void addPicClick() {
        // From API 23 on, storage read access is requested at runtime, and the picker opens only
        // when it is granted; denying it does nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            RxPermissions rxPermissions = new RxPermissions(FeedbackActivity.this);
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                ImageGridActivity.start(FeedbackActivity.this, false, "FeedbackActivity");
                            }
                        }
                    });
        } else {
            // Below API 23 no runtime request is made, so the picker opens directly.
            ImageGridActivity.start(FeedbackActivity.this, false, "FeedbackActivity");
        }
    }

    @OnClick(R.id.btn_send)
    public void sendClick() {
        submitText();
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops a destroyed activity from receiving image-selection events.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
