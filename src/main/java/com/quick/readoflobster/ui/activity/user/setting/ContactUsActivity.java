/*
 * Contact screen that asks the presenter for contact data on setup. showContach puts the returned
 * WeChat id into wechat_text, and tapping the copy view copies that text to the clipboard.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.setting.ContactUsPresenter;
import com.quick.readoflobster.api.response.ContachResp;
import com.quick.readoflobster.api.view.user.setting.IContactUsView;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.utils.ClipboardUtil;
import com.quick.readoflobster.utils.ToastUtil;

public class ContactUsActivity extends BaseKinedStatusBarActivity<ContactUsPresenter> implements IContactUsView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wechat_text)
    TextView wechat_text;

    public static void start(Context context) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "联系我们");

        // The request is sent after the toolbar is set; wechat_text keeps its layout value until
        // showContach is called.
        presenter.contach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected ContactUsPresenter createPresenter() {
        return new ContactUsPresenter(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showContach(ContachResp contachResp) {
        wechat_text.setText(contachResp.getWechat());
    }

    @OnClick(R.id.copy)
    void account_item_clicker() {
        // Copies whatever wechat_text currently shows, so before the response arrives it copies
        // the layout's initial text. The success toast is shown either way.
        ClipboardUtil.copyText(ContactUsActivity.this, wechat_text.getText());
        ToastUtil.success(ContactUsActivity.this, "复制成功,打开微信添加客服微信吧！", true).show();
    }
}
