/*
 * Runs a one-to-one chat screen with the user whose id, nickname and portrait arrive as intent
 * extras. setupViews reads the extras, builds a reversed RecyclerView and asks the presenter for
 * page 1 of the chat log. The presenter calls back into the show* methods, which turn each log
 * entry into a typed DialogList row. Taps on a row either open a packet through the presenter,
 * open an image, or open the lucky-bag screen. Sent text, picked images and opened packets are
 * written into the adapter's list directly, with index 0 as the newest row shown at the bottom; an
 * EventBus refresh event reloads from page 1.
 */
package com.quick.readoflobster.ui.activity.communicate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.presenter.communicate.DialogPresenter;
import com.quick.readoflobster.api.response.CommunicateLogsResp;
import com.quick.readoflobster.api.response.CommunicatePickedInfoResp;
import com.quick.readoflobster.api.response.CommunicateTextResp;
import com.quick.readoflobster.api.view.communicate.IDialogView;
import com.quick.readoflobster.bean.DialogList;
import com.quick.readoflobster.bean.ImageItem;
import com.quick.readoflobster.ui.activity.user.setting.ImageGridActivity;
import com.quick.readoflobster.ui.adapter.communicate.DialogAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.ui.event.ImageMultiSelectedEvent;
import com.quick.readoflobster.ui.event.RefreshDataEvent;
import com.quick.readoflobster.utils.FileUtil;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.LoadDataLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's view and also listens to layout changes of the root layout to notice the
 * soft keyboard opening.
 */
public class DialogActivity extends BaseMvpActivity<DialogPresenter> implements IDialogView, View.OnLayoutChangeListener {
    @BindView(R.id.rec)
    RecyclerView rec;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_send)
    Button btSend;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.root_layout)
    LinearLayout activityRootView;
    /**
     * Mirrors whether the llBottom panel is visible; the plus button toggles it and a rising
     * keyboard clears it.
     */
    private boolean llBottomIsShow = false;
    private DialogAdapter adapter;

    private String nickName;
    private String portrait;
    private int id;
    private int redpaperId;
    /**
     * Collects every converted row; it is the list given to the adapter at construction and again
     * whenever the adapter is empty before a local insert.
     */
    private List<DialogList> mData = new ArrayList<>();
    /**
     * Page of the chat log to request, starting at 1; load-more adds one and a refresh event sets
     * it back to 1.
     */
    private int mPage = 1;
    private static final String PACKET = "packet";
    /**
     * Adapter position of the last tapped row, -1 until the first tap; refreshUI rewrites the row
     * at this position.
     */
    private int clickPosition = -1;
    private static final String IMG = "img";
    private static final String TEXT = "text";
    private static final String NICKNAME = "NickName";
    private static final String ID = "Id";
    private static final String PORTRAIT = "Portrait";
    private static final String REDPAPERID = "redPaperId";
    private Subscription subscribe;
    private static final String SYS = "sys";
    private static final String LUCKY_BAG = "lucky_bag";
    private static final String OPENED = "opened";
    private static final String EXPIRED = "expired";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an Activity; the
     * extras are read back in init.
     */
    public static void start(Context context, String nickName, int id, String portrait) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(NICKNAME, nickName);
        intent.putExtra(ID, id);
        intent.putExtra(PORTRAIT, portrait);
        context.startActivity(intent);
    }

    /**
     * Same as the other start but also passes a red packet id; init stores -1 when this extra is
     * absent.
     */
    public static void start(Context context, String nickName, int id, String portrait, int redPaperId) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(NICKNAME, nickName);
        intent.putExtra(ID, id);
        intent.putExtra(PORTRAIT, portrait);
        intent.putExtra(REDPAPERID, redPaperId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog;
    }

    /**
     * Filled in init; keyHeight is one third of the screen height, e.g. 1920 gives 640, and
     * onLayoutChange compares layout shifts against it.
     */
    private int screenHeight = 0;
    private int keyHeight = 0;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // init must come first because the toolbar title uses nickName and the adapter uses
        // portrait.
        init();
        initToolbar(toolbar, nickName);
        initRecycle();
        addEditTextListener();
        // Status 10 shows the loading state until showCommunicateLogs or the error callback
        // replaces it.
        setLoadDataStatus(10); // 加载中
        presenter.getCommunicateLogs(id, mPage);
        // The check avoids registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 拆【拼手气】
     */
    private void openReaPaperData(int id) {
        presenter.openPicket(id);
    }

    private void init() {
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        nickName = getIntent().getStringExtra(NICKNAME);
        portrait = getIntent().getStringExtra(PORTRAIT);
        // -1 stands for an absent extra; the chat partner id is sent with every log, message and
        // upload request.
        id = getIntent().getIntExtra(ID, -1);
        redpaperId = getIntent().getIntExtra(REDPAPERID, -1);
    }

    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // With reverse layout, adapter index 0 is drawn at the bottom, so the newest message
        // belongs at index 0 and older pages are appended at the end.
        linearLayoutManager.setStackFromEnd(true); // 列表再底部开始展示，反转后由上面开始展示
        linearLayoutManager.setReverseLayout(true); // 列表翻转
        rec.setLayoutManager(linearLayoutManager);
        adapter = new DialogAdapter(mData, portrait);
        adapter.openLoadAnimation(); //添加默认的动效
        adapter.setEnableLoadMore(true);
        // Load-more fires when the user scrolls to the far end of the reversed list, which is the
        // top of the screen, so it fetches older messages.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                presenter.getCommunicateLogs(id, mPage);
            }
        }, rec);
        rec.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Saved before dispatching so showOpenPicketResult can later rewrite this row
                // through refreshUI.
                clickPosition = position;
                DialogList data = (DialogList) baseQuickAdapter.getItem(position);
                if (data != null) {
                    // Types 2 and 5 are packets sent and received, 1 and 4 images sent and
                    // received, 7 a locally picked image, 8 and 9 lucky bags; text (0, 3) and
                    // system rows (6) only close the keyboard.
                    if (data.getItemType() == 2 || data.getItemType() == 5) {
                        int viewId = data.getData().getPicket().getId();
                        presenter.openPicket(viewId);
                        // The loading dialog stays up until showOpenPicketResult or
                        // showOpenPicketResultError dismisses it.
                        ToastUtil.showRedPaperLoadingDialog(DialogActivity.this);
                    } else if (data.getItemType() == 1 || data.getItemType() == 7 || data.getItemType() == 4) {
                        String context = data.getData().getContext();
                        // The tapped image view is passed on with the image address so the next
                        // screen can start from that view.
                        ImageView imageView = (ImageView) baseQuickAdapter.getViewByPosition(position, R.id.iv_messagePhoto);
                        BigImageActivity.start(DialogActivity.this, imageView, context);
                    } else if (data.getItemType() == 8 || data.getItemType() == 9) {
                        LuckyBagActivity.start(DialogActivity.this);
                    } else {
                        hideInput(rec);
                    }
                }
            }
        });
    }
    @Override
    public void showCommunicateLogs(CommunicateLogsResp resp) {
        if (resp.isSuccess()) {
            setLoadDataStatus(11); // 加载完成
            // An empty page means no older messages remain, so load-more is turned off and its end
            // view is shown.
            if (resp.getList().isEmpty() || resp.getList().size() == 0) {
                adapter.setEnableLoadMore(false);
                adapter.loadMoreEnd(true);
            } else {
                List<CommunicateLogsResp.ListBean> list = resp.getList();
                List<DialogList> newData = new ArrayList<>();

                for (CommunicateLogsResp.ListBean data : list) {
                    DialogList dialogList = null;
                    if (AppContext.getUserId() == data.getSender()) {    //如果为发送方
                        if (TEXT.equals(data.getType())) {
                            dialogList = new DialogList(0, data);
                        } else if (IMG.equals(data.getType())) {
                            dialogList = new DialogList(1, data);
                        } else if (PACKET.equals(data.getType())) {
                            dialogList = new DialogList(2, data);
                        } else if (SYS.equals(data.getType())) {
                            dialogList = new DialogList(6, data);
                        } else if (LUCKY_BAG.equals(data.getType())) {
                            dialogList = new DialogList(8, data);
                        }
                    } else {                                                //如果为接收方
                        if (TEXT.equals(data.getType())) {
                            dialogList = new DialogList(3, data);
                        } else if (IMG.equals(data.getType())) {
                            dialogList = new DialogList(4, data);
                        } else if (PACKET.equals(data.getType())) {
                            dialogList = new DialogList(5, data);
                        } else if (SYS.equals(data.getType())) {
                            dialogList = new DialogList(6, data);
                        } else if (LUCKY_BAG.equals(data.getType())) {
                            dialogList = new DialogList(9, data);
                        }
                    }
                    newData.add(dialogList);
                    mData.add(dialogList);
                }
                // Page 1 replaces the whole list and jumps to the newest row; later pages are
                // appended after the existing rows. Example: 20 rows shown plus 20 new gives 40 -
                // 20 = 20, the first appended row.
                if (mPage == 1) {
                    adapter.setNewData(newData);
                    rec.scrollToPosition(0);
                } else {
                    adapter.addData(newData);
                    rec.scrollToPosition(adapter.getData().size() - newData.size());
                }
            }
            // Ends the load-more spinner in both the empty and the non-empty case so another load
            // can start.
            adapter.loadMoreComplete();
        } else {
            // Status 13 is the failure state; setLoadDataStatus makes a tap on it retry the
            // current page.
            setLoadDataStatus(13); // 加载失败
        }
    }

    @Override
    public void showCommunicateLogsError() {
        setLoadDataStatus(13); // 加载失败
    }

    @Override
    public void showTextMessageResult(CommunicateTextResp result) {
        if (result.isSuccess()) {
            etMessage.setText("");
            CommunicateLogsResp.ListBean listBean = new CommunicateLogsResp.ListBean();
            listBean.setId(result.getLog().getId());            // ID
            listBean.setContext(result.getLog().getContext());     //文本消息
            listBean.setSender(result.getLog().getSender());
            listBean.setType(result.getLog().getType());
            listBean.setTime(result.getLog().getTime());
            DialogList dialogList = new DialogList(0, listBean);
            // When the adapter is empty, mData is handed to it first and the row is added to
            // mData, so the adapter shows it without a separate insert.
            if (adapter.getData().size() == 0) {
                //添加数据
                adapter.setNewData(mData);
                mData.add(dialogList);
            } else {
                //添加数据并刷新
                adapter.addData(0, dialogList);
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.warning(this, result.getMsg()).show();
        }
    }

    /**
     * 拆【拼手气】
     */
    @Override
    public void showOpenPicketResult(CommunicatePickedInfoResp result) {
        ToastUtil.dismissRedPaperLoadingDialog();
        if (result.isSuccess()) {
            CommunicatePicketInfoActivity.start(DialogActivity.this, result.getPicket(), id);
            if (OPENED.equals(result.getPicket().getStatus()) || EXPIRED.equals(result.getPicket().getStatus())) {
                refreshUI();
            }
        } else {
            ToastUtil.warning(DialogActivity.this, result.getMsg()).show();
        }
    }

    /**
     * Builds a replacement for the row at clickPosition that keeps the id, text, sender, type,
     * time and item type, but whose packet status is OPENED, for both opened and expired results.
     * The new row is inserted at clickPosition, which pushes the old one to clickPosition + 1,
     * where it is then removed. This depends on clickPosition still pointing at the tapped row.
     */
    private void refreshUI() {
        DialogList oldList = adapter.getItem(clickPosition);
        CommunicateLogsResp.ListBean listBean = new CommunicateLogsResp.ListBean();
        listBean.setId(oldList.getData().getPicket().getId());            // ID
        listBean.setContext(oldList.getData().getContext());              //文本消息
        listBean.setSender(oldList.getData().getSender());
        listBean.setType(oldList.getData().getType());
        listBean.setTime(oldList.getData().getTime());

        CommunicateLogsResp.ListBean.PicketBean picketBean = new CommunicateLogsResp.ListBean.PicketBean();
        picketBean.setId(oldList.getData().getPicket().getId());
        picketBean.setStatus(OPENED);
        listBean.setPicket(picketBean);
        DialogList newList = new DialogList(oldList.getItemType(), listBean);

        //添加初始数据
        adapter.addData(clickPosition, newList);
        mData.add(clickPosition, oldList);

        //删除旧数据
        adapter.remove(clickPosition + 1);
        mData.remove(clickPosition + 1);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showOpenPicketResultError() {
        ToastUtil.dismissRedPaperLoadingDialog();
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.sthb, R.id.zshb, R.id.photo, R.id.iv_add, R.id.btn_send, R.id.et_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:   //加号
                // Toggles the extra panel, then hides the keyboard so panel and keyboard are not
                // shown together, and scrolls to the newest row.
                if (llBottomIsShow) {
                    llBottom.setVisibility(View.GONE);
                    llBottomIsShow = false;
                } else {
                    llBottom.setVisibility(View.VISIBLE);
                    llBottomIsShow = true;
                }
                hideInput(view);
                rec.scrollToPosition(0);
                break;
            case R.id.btn_send: //发送
                // Only the trimmed text is checked for emptiness; the untrimmed text is what is
                // sent, and the result arrives in showTextMessageResult.
                if (TextUtils.isEmpty(etMessage.getText().toString().trim())) {
                    ToastUtil.info(this, "请输入要发送内容，再进行发送！").show();
                } else {
                    presenter.sendTextMessage(id, etMessage.getText().toString());
                }
                rec.scrollToPosition(0);
                break;
            case R.id.zshb:
                // The partner id is passed as a string together with the "full" mode and true.
                LuckyBagInfoActivity.start(this, "full", id + "", true);
                break;
            case R.id.sthb:
                PacketCardListActivity.start(this, id + "", true);
                break;
            case R.id.photo:
                // "DialogActivity" is passed as a string tag to the image picker.
                ImageGridActivity.start(this, true, "DialogActivity");
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏键盘
     *
     * @param view 用于获取窗口令牌的视图
     */
    public void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 图片选择事件
     */
    @Subscribe
    public void onImageSelectDialogEvent(ImageMultiSelectedEvent event) {
        // Each picked image is shown at once as type 7 with its local path, then uploaded. The
        // upload callbacks update the row of that image.
        for (ImageItem item : event.getImageItems()) {
            CommunicateLogsResp.ListBean listBean = new CommunicateLogsResp.ListBean();
            listBean.setContext(item.getPath());
            // The partner id is stored as sender, and "img" matches the IMG type string used when
            // logs are loaded.
            listBean.setSender(id);
            listBean.setType("img");
            final DialogList dialogList = new DialogList(7, listBean);
            // Same empty-adapter handling as for sent text, so the first row still appears in an
            // empty chat.
            if (adapter.getData().size() == 0) {
                adapter.setNewData(mData);
                mData.add(dialogList);
            } else {
                adapter.addData(0, dialogList);
            }
            adapter.notifyDataSetChanged();
            // With a null path the row is still shown, but nothing is uploaded.
            if (item.getPath() != null) {
                File file = new File(item.getPath()); // 创建文件
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body = null;
                // Names containing Chinese characters are sent as the file name URL-encoded in
                // UTF-8; if that encoding throws, body stays null.
                if (FileUtil.isContainChinese(item.getName())) {
                    try {
                        body = MultipartBody.Part.createFormData("pic", URLEncoder.encode(file.getName(), "UTF-8"), requestBody);// 用 RequestBody 构建 MultipartBody.Part
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    body = MultipartBody.Part.createFormData("pic", item.getName(), requestBody);// 用 RequestBody 构建 MultipartBody.Part
                }
                // Captures the final dialogList so each callback can find that image's row again
                // through setUploadViewVisibility.
                Observer observer = new Observer<CommunicateTextResp>() {
                    @Override
                    public void onCompleted() {
                        setUploadViewVisibility(dialogList, R.id.progressBar, View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setUploadViewVisibility(dialogList, R.id.progressBar, View.GONE);
                        setUploadViewVisibility(dialogList, R.id.tv_fail, View.VISIBLE);
                    }

                    @Override
                    public void onNext(CommunicateTextResp communicateTextResp) {
                        if (communicateTextResp.isSuccess()) {
                            setUploadViewVisibility(dialogList, R.id.progressBar, View.GONE);
                            setUploadViewVisibility(dialogList, R.id.tv_fail, View.GONE);
                            // Swaps the local path for the server's content, so a later tap on the
                            // row opens the uploaded copy.
                            dialogList.getData().setContext(communicateTextResp.getLog().getContext());
                        } else {
                            setUploadViewVisibility(dialogList, R.id.progressBar, View.GONE);
                            setUploadViewVisibility(dialogList, R.id.tv_fail, View.VISIBLE);
                        }
                    }
                };
                // The request runs on the io scheduler and the observer runs on the main thread,
                // where it may touch views.
                ApiFactory.getCommunicateAPI().sendImgMessage(id, "", body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }
        }
    }

    private void setUploadViewVisibility(DialogList item, int viewId, int visibility) {
        // indexOf gives -1 once the row has left the adapter, and getViewByPosition gives null for
        // a row that is not on screen; in both cases the change is skipped.
        int position = adapter.getData().indexOf(item);
        View view = position < 0 ? null : adapter.getViewByPosition(position, viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    protected DialogPresenter createPresenter() {
        return new DialogPresenter(this);
    }

    /**
     * 给编辑框添加监听
     */
    private void addEditTextListener() {
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    ivAdd.setVisibility(View.VISIBLE);
                    btSend.setVisibility(View.GONE);
                } else {
                    btSend.setVisibility(View.VISIBLE);
                    ivAdd.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    ivAdd.setImageResource(R.drawable.ic_communicate_add);
                } else {
                    ivAdd.setImageResource(R.mipmap.ic_launcher);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the EventBus subscriptions added in setupViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }

    /**
     * Codes used here are 10 loading, 11 done and 13 failed. Each call installs a new click
     * listener that reloads the current mPage, so a tap after a failed load-more retries that
     * page.
     */
    private void setLoadDataStatus(int status) {
        loadDataLayout.setStatus(status);
        loadDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getCommunicateLogs(id, mPage);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added on every resume; onLayoutChange reacts to the keyboard resizing this layout.
        activityRootView.addOnLayoutChangeListener(this);
    }

    /**
     * 监听软键盘的弹起和收起
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A bottom edge that moves up by more than keyHeight counts as the keyboard opening.
        // Example: keyHeight 640 and bottom going from 1800 to 1000 is a shift of 800, so the
        // panel is closed and the list scrolls to the newest row. The zero checks skip layouts
        // with no previous size.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            if (llBottomIsShow) {
                llBottom.setVisibility(View.GONE);
                llBottomIsShow = false;
            }
            rec.scrollToPosition(0);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
        }
    }

    /**
     * 通信刷新
     */
    @Subscribe
    public void onRefreshDataEvent(RefreshDataEvent event) {
        // Resetting to page 1 makes showCommunicateLogs replace the list rather than append to it.
        mPage = 1;
        presenter.getCommunicateLogs(id, mPage);
    }
}
