/*
 * Connects UserInfoActivity's annotated fields to the views in its layout and routes clicks from
 * seven rows to the activity's onClick; unbind undoes both. The one-argument constructor searches
 * the activity's window decor view, while the two-argument one accepts any root. Each required
 * lookup throws when an id is missing or has the wrong type, and the quoted description names the
 * field or method in that error. The clickable views are also kept in this class's own fields, so
 * unbind can detach their listeners even for the two rows that have no field in the activity.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and then used as the marker that bindings are gone.
   */
  private UserInfoActivity target;

  /**
   * Kept only so unbind can remove the click listeners; nick and pic rows have no matching
   * activity field.
   */
  private View pwdItemView;
  private View wechatItemView;
  private View phoneItemView;
  private View alipayItemView;
  private View realNameItemView;
  private View nickItemView;
  private View picItemView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view is the window's root, so any id in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.nickname_text = Utils.findRequiredViewAsType(source, R.id.nickname_text, "field 'nickname_text'", TextView.class);
    target.pic_img = Utils.findRequiredViewAsType(source, R.id.pic_img, "field 'pic_img'", ImageView.class);
    target.wechat_text = Utils.findRequiredViewAsType(source, R.id.wechat_text, "field 'wechat_text'", TextView.class);
    target.wechat_arrow_img = Utils.findRequiredViewAsType(source, R.id.wechat_arrow_img, "field 'wechat_arrow_img'", ImageView.class);
    target.pwd_text = Utils.findRequiredViewAsType(source, R.id.pwd_text, "field 'pwd_text'", TextView.class);
    // The same view is kept untyped for the listener and cast to LinearLayout for the activity
    // field, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.pwd_item, "field 'pwd_item' and method 'onClick'");
    target.pwd_item = Utils.castView(view, R.id.pwd_item, "field 'pwd_item'", LinearLayout.class);
    pwdItemView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to onClick,
    // which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_item, "field 'wechat_item' and method 'onClick'");
    target.wechat_item = Utils.castView(view, R.id.wechat_item, "field 'wechat_item'", LinearLayout.class);
    wechatItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_item, "field 'phone_item' and method 'onClick'");
    target.phone_item = Utils.castView(view, R.id.phone_item, "field 'phone_item'", LinearLayout.class);
    phoneItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phone_text = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phone_text'", TextView.class);
    target.phone_arrow_img = Utils.findRequiredViewAsType(source, R.id.phone_arrow_img, "field 'phone_arrow_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alipay_item, "field 'alipay_item' and method 'onClick'");
    target.alipay_item = Utils.castView(view, R.id.alipay_item, "field 'alipay_item'", LinearLayout.class);
    alipayItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.alipay_text = Utils.findRequiredViewAsType(source, R.id.alipay_text, "field 'alipay_text'", TextView.class);
    target.alipay_arrow_img = Utils.findRequiredViewAsType(source, R.id.alipay_arrow_img, "field 'alipay_arrow_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_real_name, "field 'mLLRealName' and method 'onClick'");
    target.mLLRealName = Utils.castView(view, R.id.ll_real_name, "field 'mLLRealName'", LinearLayout.class);
    realNameItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_realName, "field 'mTvRealName'", TextView.class);
    // Only a listener is attached here, because the activity declares no field for this row.
    view = Utils.findRequiredView(source, R.id.nick_item, "method 'onClick'");
    nickItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_item, "method 'onClick'");
    picItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local and nulled first, so a second unbind call reaches the
    // IllegalStateException instead of clearing twice.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of a layout that is going away.
    target.toolbar = null;
    target.nickname_text = null;
    target.pic_img = null;
    target.wechat_text = null;
    target.wechat_arrow_img = null;
    target.pwd_text = null;
    target.pwd_item = null;
    target.wechat_item = null;
    target.phone_item = null;
    target.phone_text = null;
    target.phone_arrow_img = null;
    target.alipay_item = null;
    target.alipay_text = null;
    target.alipay_arrow_img = null;
    target.mLLRealName = null;
    target.mTvRealName = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener classes.
    pwdItemView.setOnClickListener(null);
    pwdItemView = null;
    wechatItemView.setOnClickListener(null);
    wechatItemView = null;
    phoneItemView.setOnClickListener(null);
    phoneItemView = null;
    alipayItemView.setOnClickListener(null);
    alipayItemView = null;
    realNameItemView.setOnClickListener(null);
    realNameItemView = null;
    nickItemView.setOnClickListener(null);
    nickItemView = null;
    picItemView.setOnClickListener(null);
    picItemView = null;
  }
}
