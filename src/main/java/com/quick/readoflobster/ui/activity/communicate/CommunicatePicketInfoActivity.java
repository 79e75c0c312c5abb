/*
 * Shows one status line for a red packet passed in through start. The packet travels as a
 * Serializable intent extra, and setupViews reads it back and picks the text from its status.
 */
package com.quick.readoflobster.ui.activity.communicate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.CommunicateLogsResp;
import com.quick.readoflobster.ui.base.BaseActivity;

/**
 * The red-packet card just opened in a chat with the user (id): whether it was taken, had already
 * been taken, or has expired.
 */
public class CommunicatePicketInfoActivity extends BaseActivity {

    public static void start(Context context, CommunicateLogsResp.ListBean.PicketBean picket, int id) {
        Intent intent = new Intent(context, CommunicatePicketInfoActivity.class);
        // putExtra with a Serializable value carries the bean inside the intent, so PicketBean has
        // to remain Serializable for getSerializableExtra to return it.
        intent.putExtra("picket", picket);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_communicate_picket_info;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar((Toolbar) findViewById(R.id.toolbar), "红包详情");
        CommunicateLogsResp.ListBean.PicketBean picket =
                (CommunicateLogsResp.ListBean.PicketBean) getIntent().getSerializableExtra("picket");
        // A missing extra gives a null status, which falls through to the last branch.
        String status = picket == null ? null : picket.getStatus();
        TextView tvStatus = findViewById(R.id.tv_status);
        if ("opened".equals(status)) {
            tvStatus.setText("红包已领取");
        } else if ("expired".equals(status)) {
            tvStatus.setText("红包已过期");
        } else {
            tvStatus.setText("红包已拆开");
        }
    }
}
