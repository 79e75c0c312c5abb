/*
 * Connects AlipayActivity's annotated fields and handlers to views in its layout. The constructor
 * looks up each required view by id and casts it into the activity field. It attaches a
 * TextWatcher to each of the three text fields that calls textChanger on every change, plus
 * debounced click listeners that call okClicker and okClickerSms. Each view and watcher it
 * attaches is kept so unbind can detach exactly those, clear the activity's fields and drop the
 * target. unbind can run once; a second call throws.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.ClearableEditText;

public class AlipayActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; null marks the binding as already cleared.
     */
    private AlipayActivity target;

    /**
     * Views and watchers are held in pairs so unbind can remove the same watcher instance from the
     * same view.
     */
    private View realnameTextView;
    private TextWatcher realnameTextWatcher;
    private View alipayTextView;
    private TextWatcher alipayTextWatcher;
    private View smsCodeTextView;
    private TextWatcher smsCodeTextWatcher;
    private View okView;
    private View codeView;

    @UiThread
    public AlipayActivity_ViewBinding(AlipayActivity target) {
        // Uses the window's decor view as the search root, so every bound id must already be in
        // the activity's content at this point.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlipayActivity_ViewBinding(final AlipayActivity target, View source) {
        this.target = target;

        // The required lookups throw if the id is absent or the view has the wrong type; the
        // string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        View view;
        // The view is found once and then cast, because it serves both the field and the
        // textChanger handler.
        view = Utils.findRequiredView(source, R.id.alipay_realname_text, "field 'alipay_realname_text' and method 'textChanger'");
        target.alipay_realname_text = Utils.castView(view, R.id.alipay_realname_text, "field 'alipay_realname_text'", ClearableEditText.class);
        realnameTextView = view;
        realnameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every edit, including the setText calls in showProfit, so the button
                // state also follows prefilled values.
                target.textChanger();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(realnameTextWatcher);

        view = Utils.findRequiredView(source, R.id.alipay_text, "field 'alipay_text' and method 'textChanger'");
        target.alipay_text = Utils.castView(view, R.id.alipay_text, "field 'alipay_text'", ClearableEditText.class);
        alipayTextView = view;
        alipayTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.textChanger();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(alipayTextWatcher);

        view = Utils.findRequiredView(source, R.id.alipay_sms_code, "field 'alipay_sms_code' and method 'textChanger'");
        target.alipay_sms_code = Utils.castView(view, R.id.alipay_sms_code, "field 'alipay_sms_code'", ClearableEditText.class);
        smsCodeTextView = view;
        smsCodeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.textChanger();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(smsCodeTextWatcher);

        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'okClicker'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
        okView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one tap calls okClicker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.okClicker();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'okClickerSms'");
        target.mBtnCode = Utils.castView(view, R.id.btn_code, "field 'mBtnCode'", Button.class);
        codeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.okClickerSms();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlipayActivity target = this.target;
        // Guards against a double unbind: target is nulled right after, so a second call finds
        // null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the activity's view fields so they no longer hold the views after unbinding.
        target.toolbar = null;
        target.alipay_realname_text = null;
        target.alipay_text = null;
        target.alipay_sms_code = null;
        target.btnOk = null;
        target.mBtnCode = null;

        ((TextView) realnameTextView).removeTextChangedListener(realnameTextWatcher);
        realnameTextWatcher = null;
        realnameTextView = null;
        ((TextView) alipayTextView).removeTextChangedListener(alipayTextWatcher);
        alipayTextWatcher = null;
        alipayTextView = null;
        ((TextView) smsCodeTextView).removeTextChangedListener(smsCodeTextWatcher);
        smsCodeTextWatcher = null;
        smsCodeTextView = null;

        // Clearing the click listeners releases the anonymous listeners, which hold target.
        okView.setOnClickListener(null);
        okView = null;
        codeView.setOnClickListener(null);
        codeView = null;
    }
}
