/*
 * TextView variant that parses its text as HTML and then rebuilds it so that each link becomes a
 * ClickableSpan, which sends taps through dealClick to an in-app screen. Unlike LinkedTextView, it
 * drops every other span from the parsed HTML and draws links in a different fixed color. It also
 * leaves the enabled state and long-press behaviour unchanged.
 */
package com.quick.readoflobster.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import com.quick.readoflobster.ui.activity.article.ArticleDetailActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.AtActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleCommentListActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleCommentReplyListActivity;
import com.quick.readoflobster.ui.activity.video.VideoDetailActivity;

/**
 * 自定义 TextView 加载富文本时 暴露 Url 可设置点击事件
 */

public class LinkedTextView1 extends AppCompatTextView {

    public LinkedTextView1(Context context) {
        super(context);
    }

    public LinkedTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkedTextView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initTextView(final Context context) {
        setText(Html.fromHtml(getText().toString()));
        setMovementMethod(LinkMovementMethod.getInstance());
        // The cast below is guarded so that non-spannable text is left as plain parsed HTML with
        // no click routing.
        CharSequence text = getText();
        if(text instanceof Spannable){
            int end = text.length();
            Spannable sp = (Spannable)getText();
            // The URL spans are collected before clearSpans, since clearing the copy below does
            // not touch the spans of sp, whose ranges are read again in the loop.
            final URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style=new SpannableStringBuilder(text);
            // Removing every span from the copy drops the original URL spans and any bold or other
            // HTML styling, so only the clickable spans added next remain.
            style.clearSpans();//should clear old spans
            for(final URLSpan url : urls){
                // Each clickable span covers exactly the characters of its original link.
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its
                // edges.
                style.setSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                dealClick(context,url.getURL());
                            }
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.argb(0xff, 0xff, 67, 131));
                                ds.setUnderlineText(false);
                            }
                        },sp.getSpanStart(url), sp.getSpanEnd(url),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The rebuilt text replaces the parsed text, and the movement method set earlier makes
            // the new spans respond to taps.
            setText(style);
        }
    }
    /**
     * Uses the same first-match routing as LinkedTextView: more specific path words such as
     * "bubble-comment" and "post-comment" are tested before the shorter "bubble" and "post" they
     * contain, and "user" is checked first of all. In "x/A/B", B is passed as the last segment and
     * A as the second-to-last. A URL that matches none of the words is ignored.
     */
    private void dealClick(Context context, String url) {
            String[] split = url.split("/");
            if (url.contains("user")) {
                   AtActivity.start(context, split[split.length - 1], "designation");
            } else if (url.contains("bubble-comment")) {
                    BubbleCommentReplyListActivity.start(context, split[split.length - 1], split[split.length - 2], "bubble", null);
            } else if (url.contains("post-comment")) {
                  BubbleCommentReplyListActivity.start(context, split[split.length - 1], split[split.length - 2], "article", null);
            } else if (url.contains("post")) {
                   ArticleDetailActivity.start(context, split[split.length - 1], split[split.length - 2]);
            }else if(url.contains("video")){
                   VideoDetailActivity.start(context,split[split.length-1],split[split.length-2]);
            }else if(url.contains("bubble")){
                   BubbleCommentListActivity.start(context,split[split.length-1],"bubble");
            }
    }
}
