/*
 * Binds SettingsActivity's annotated view fields and routes clicks to its onClick, using
 * ButterKnife's internal helpers. The constructor looks up each view by id in the given root: it
 * stores it in the activity field, and for clickable ids also keeps it locally and adds a
 * debounced listener that forwards to onClick. Every id in the activity's @OnClick list gets
 * exactly one listener here. unbind reverses all of this: it nulls the activity's fields and
 * removes the listeners, and can run only once.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound or unbound flag: unbind sets it to null and refuses to run again.
   */
  private SettingsActivity target;

  /**
   * Clickable views are kept in these fields only so that unbind can remove their listeners later.
   * Views with only a click handler and no activity field, such as nick_item, still need one.
   */
  private View cacheView;

  private View pwdItemView;

  private View wechatItemView;

  private View phoneItemView;

  private View alipayItemView;

  private View realNameView;

  private View ownInviteItemView;

  private View nickItemView;

  private View userinfoItemView;

  private View contactItemView;

  private View myItemView;

  private View protocolItemView;

  private View checkItemView;

  private View ownSingItemView;

  private View itemGenderView;

  private View sizeTextView;

  private View exitView;

  /**
   * Searches the whole window's decor view, so the activity's layout must already be set or every
   * required lookup fails.
   */
  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'version'", TextView.class);
    // tv_cache is both a field and a click source, so it is found once, cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_cache, "field 'cache' and method 'onClick'");
    target.cache = Utils.castView(view, R.id.tv_cache, "field 'cache'", TextView.class);
    cacheView = view;
    // The debounced listener drops a second tap that arrives right after the first. onClick then
    // picks the action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nickname_text = Utils.findRequiredViewAsType(source, R.id.nickname_text, "field 'nickname_text'", TextView.class);
    target.wechat_text = Utils.findRequiredViewAsType(source, R.id.wechat_text, "field 'wechat_text'", TextView.class);
    target.wechat_arrow_img = Utils.findRequiredViewAsType(source, R.id.wechat_arrow_img, "field 'wechat_arrow_img'", ImageView.class);
    target.pwd_text = Utils.findRequiredViewAsType(source, R.id.pwd_text, "field 'pwd_text'", TextView.class);
    // pwd_item gets the same field-plus-listener treatment; its click opens the password screen
    // with pwdEmpty.
    view = Utils.findRequiredView(source, R.id.pwd_item, "field 'pwd_item' and method 'onClick'");
    target.pwd_item = Utils.castView(view, R.id.pwd_item, "field 'pwd_item'", LinearLayout.class);
    pwdItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // showUserInfo disables wechat_item once WeChat is bound, so this listener then no longer
    // fires.
    view = Utils.findRequiredView(source, R.id.wechat_item, "field 'wechat_item' and method 'onClick'");
    target.wechat_item = Utils.castView(view, R.id.wechat_item, "field 'wechat_item'", LinearLayout.class);
    wechatItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // phone_item is likewise disabled by showUserInfo when a phone number is present.
    view = Utils.findRequiredView(source, R.id.phone_item, "field 'phone_item' and method 'onClick'");
    target.phone_item = Utils.castView(view, R.id.phone_item, "field 'phone_item'", LinearLayout.class);
    phoneItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain labels and arrows get only a field and no listener.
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
    // The real-name row binds to mLLRealName and also opens RealNameActivity on click.
    view = Utils.findRequiredView(source, R.id.ll_real_name, "field 'mLLRealName' and method 'onClick'");
    target.mLLRealName = Utils.castView(view, R.id.ll_real_name, "field 'mLLRealName'", LinearLayout.class);
    realNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_realName, "field 'mTvRealName'", TextView.class);
    target.ownSign = Utils.findRequiredViewAsType(source, R.id.own_sign, "field 'ownSign'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvIsComPlete = Utils.findRequiredViewAsType(source, R.id.tv_iscomplete, "field 'tvIsComPlete'", TextView.class);
    target.tvSkxx = Utils.findRequiredViewAsType(source, R.id.tv_skxx, "field 'tvSkxx'", TextView.class);
    // ownInviteItem is the row that showTaskCompleted enables or disables.
    view = Utils.findRequiredView(source, R.id.own_invite_item, "field 'ownInviteItem' and method 'onClick'");
    target.ownInviteItem = Utils.castView(view, R.id.own_invite_item, "field 'ownInviteItem'", LinearLayout.class);
    ownInviteItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // scroll must be bound before setupViews, which scrolls it when the "scroll" extra is set.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // From here on, ids have a click handler but no activity field, so only the local view
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.nick_item, "method 'onClick'");
    nickItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // userinfo_item opens UserInfoActivity.
    view = Utils.findRequiredView(source, R.id.userinfo_item, "method 'onClick'");
    userinfoItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_item, "method 'onClick'");
    contactItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_item, "method 'onClick'");
    myItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // protocol_item opens the agreement page in WebViewActivity.
    view = Utils.findRequiredView(source, R.id.protocol_item, "method 'onClick'");
    protocolItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_item, "method 'onClick'");
    checkItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.own_sing_item, "method 'onClick'");
    ownSingItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // item_gender opens the gender choice dialog.
    view = Utils.findRequiredView(source, R.id.item_gender, "method 'onClick'");
    itemGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_size_text, "method 'onClick'");
    sizeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_exit opens the logout confirmation; this is the last listener, and every one added above
    // is removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor. After this call all bound fields in the activity are null, so code
   * reaching them later gets null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Reading the target before nulling it lets a second call be detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 23 fields set by the constructor, so the activity holds no references to views
    // from the old layout.
    target.toolbar = null;
    target.version = null;
    target.cache = null;
    target.nickname_text = null;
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
    target.ownSign = null;
    target.tvGender = null;
    target.tvIsComPlete = null;
    target.tvSkxx = null;
    target.ownInviteItem = null;
    target.scroll = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // onClick on the activity.
    cacheView.setOnClickListener(null);
    cacheView = null;
    pwdItemView.setOnClickListener(null);
    pwdItemView = null;
    wechatItemView.setOnClickListener(null);
    wechatItemView = null;
    phoneItemView.setOnClickListener(null);
    phoneItemView = null;
    alipayItemView.setOnClickListener(null);
    alipayItemView = null;
    realNameView.setOnClickListener(null);
    realNameView = null;
    ownInviteItemView.setOnClickListener(null);
    ownInviteItemView = null;
    nickItemView.setOnClickListener(null);
    nickItemView = null;
    userinfoItemView.setOnClickListener(null);
    userinfoItemView = null;
    contactItemView.setOnClickListener(null);
    contactItemView = null;
    myItemView.setOnClickListener(null);
    myItemView = null;
    protocolItemView.setOnClickListener(null);
    protocolItemView = null;
    checkItemView.setOnClickListener(null);
    checkItemView = null;
    ownSingItemView.setOnClickListener(null);
    ownSingItemView = null;
    itemGenderView.setOnClickListener(null);
    itemGenderView = null;
    sizeTextView.setOnClickListener(null);
    sizeTextView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
