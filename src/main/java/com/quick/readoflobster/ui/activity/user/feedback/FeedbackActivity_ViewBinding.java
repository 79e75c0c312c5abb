/*
 * Fills FeedbackActivity's five view fields from a root view and routes clicks on the add-picture
 * and send views to addPicClick and sendClick. unbind reverses all of this. The one-argument
 * constructor uses the window's decor view as the root. Required lookups throw when an id is
 * missing or the view has the wrong type, and the message names the field. The two clickable views
 * are also kept here, because unbind clears the activity's fields before it removes their
 * listeners.
 */
package com.quick.readoflobster.ui.activity.user.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * Held so unbind can remove the add-picture listener after target.mAddPicView is set to null.
     */
    private View addPicView;
    private View sendView;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.edt_question, "field 'mQuestionView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'mAddPicView' and method 'addPicClick'");
        target.mAddPicView = Utils.castView(view, R.id.iv_add_pic, "field 'mAddPicView'", ImageView.class);
        addPicView = view;
        // The debouncing listener drops a second tap that comes before the first is handled, so
        // the picker or permission request is not started twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addPicClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mSendView' and method 'sendClick'");
        target.mSendView = Utils.castView(view, R.id.btn_send, "field 'mSendView'", Button.class);
        sendView = view;
        // Same debouncing for send, so a quick double tap does not call submitText twice for the
        // same text.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // Unbinding is single-use; calling it again after the target is cleared throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mRecyclerView = null;
        target.mQuestionView = null;
        target.mAddPicView = null;
        target.mSendView = null;

        // Listeners are removed through the stored views, since the matching activity fields were
        // nulled just above.
        addPicView.setOnClickListener(null);
        addPicView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
