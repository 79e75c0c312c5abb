/*
 * Fills item_user_menu rows from MenuItem data: name, tips text and icon, an optional gap above
 * the row, and a number badge shown only for positive counts.
 */
package com.quick.readoflobster.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.MenuItem;

import java.util.List;

public class UserMenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
    private Context mContext;

    public UserMenuAdapter(Context mContext, List<MenuItem> list) {
        super(R.layout.item_user_menu, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {

        helper.setText(R.id.iv_name, item.getName())
                .setText(R.id.iv_tips, item.getTips());

        Glide.with(mContext).load(item.getIcon())
                .into((ImageView) helper.getView(R.id.iv_icon));

        // In BaseViewHolder, setGone(id, true) makes the view visible. So gap_view shows only when
        // add_gap is set, and line is made visible in both branches.
        if (item.isAdd_gap()) {
            helper.setGone(R.id.gap_view, true)
                    .setGone(R.id.line, true);
        } else {
            helper.setGone(R.id.gap_view, false)
                    .setGone(R.id.line, true);
        }
        // A count of 5 shows "5". A count of 0 or less hides the badge, and it is hidden
        // explicitly so a recycled row does not keep an old number.
        if (item.getNum() > 0) {
            helper.setText(R.id.tv_num, item.getNum() + "");
            helper.getView(R.id.tv_num).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_num).setVisibility(View.GONE);
        }

    }
}
