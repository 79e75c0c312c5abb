/*
 * Renders task-centre rows, turning each TaskData into a row with a title, a reward description, a
 * hot badge, a money badge, a type-specific icon and a done or to-do label. BaseQuickAdapter calls
 * convert for every row it binds, and rows are recycled, so each branch sets both the visible and
 * gone states and both the enabled and disabled states. That way nothing from a row's previous
 * item remains, apart from the icon when a type has no matching case. Icons are local drawables
 * loaded through GlideApp with the Context given at construction.
 */
package com.quick.readoflobster.ui.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.bean.TaskData;
import com.quick.readoflobster.widget.GlideApp;

import java.util.List;

/**
 * @des 任务中心
 */

public class TaskAdapter extends BaseQuickAdapter<TaskData, BaseViewHolder> {
    /**
     * Context passed to GlideApp.with for every icon load; it is set once in the constructor and
     * never replaced.
     */
    private Context mContext;

    public TaskAdapter(Context context, List<TaskData> data) {
        super(R.layout.item_task, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TaskData item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_desc, item.getAward_desc());

        // The hot badge is set explicitly in both directions because a recycled row may still show
        // the badge from a hot task.
        if (item.isHot()) {
            helper.getView(R.id.iv_hot).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_hot).setVisibility(View.GONE);
        }
        // The money badge shows when the reward text contains a plus sign or the phrase 无上限. For
        // example "+100" shows it, while a description with neither hides it. contains is called
        // on getAward_desc directly, so the description must be non-null for every item.
        if (item.getAward_desc().contains("+") || item.getAward_desc().contains("无上限")) {
            helper.getView(R.id.iv_money).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_money).setVisibility(View.GONE);

        }

        // Chooses the icon drawable by task type. The case labels are bare constant names, so
        // getType returns an enum, and it must be non-null because a switch on a null enum throws
        // NullPointerException. A type with no case leaves task_iv untouched, so it keeps whatever
        // image it already held.
        switch (item.getType()) {
            case sign_in: {

                // Every case builds the same request shape: a bitmap load of a local drawable into
                // task_iv, with ic_placeholder_small shown until the drawable is decoded. Only the
                // drawable differs from case to case.
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_signin)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case share: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_share)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case flaunt_income: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_income)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case comment: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_comment)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case intivation: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_friend)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case red_picket: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.hb)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case draw: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_cj)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case bubble: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_xc)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case ad_video: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_video)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            // ad_search, ad_content and appstore_good all reuse the sign-in drawable, the same one
            // as sign_in, so they show the same icon.
            case ad_search: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_signin)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case ad_content: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_signin)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case intivation_code: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_code)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case appstore_good: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_signin)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case first_share: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_firstshare)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case first_sign_in: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_firstsignin)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case first_flaunt_income: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_firstincome)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case lucky_bag: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.fd)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case read: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_read)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case bind_mobile: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_phone)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case witkey_wechat_program: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_xcx)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            case witkey_app: {
                GlideApp.with(mContext)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .load(R.drawable.task_ic_app)
                        .into((ImageView) helper.getView(R.id.task_iv));
                break;
            }
            // Types with no case fall through to here and start no Glide request.
            default:
                break;
        }
        // A finished task disables the title, the description, the whole row view and the status
        // label, and sets the label to 已完成. Only setEnabled is changed here, so how a disabled
        // view looks depends on the layout and its drawables.
        if (item.isFinished()) {
            helper.getView(R.id.tv_title).setEnabled(false);
            helper.getView(R.id.tv_desc).setEnabled(false);
            helper.getView(R.id.item).setEnabled(false);
            helper.getView(R.id.tv_other).setEnabled(false);
            helper.setText(R.id.tv_other, "已完成");
        } else {
            // An unfinished task re-enables the same four views and sets the label to 去完成. All
            // four must be reset here because the recycled row may last have shown a finished
            // task.
            helper.getView(R.id.tv_desc).setEnabled(true);
            helper.getView(R.id.tv_title).setEnabled(true);
            helper.getView(R.id.item).setEnabled(true);
            helper.getView(R.id.tv_other).setEnabled(true);

            helper.setText(R.id.tv_other, "去完成");
        }

    }
}
