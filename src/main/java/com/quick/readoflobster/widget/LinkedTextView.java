/*
 * TextView that parses its current text as HTML and replaces the link spans with
 * MyUrlClickableSpan, so a tap opens an in-app screen picked from the link's path instead of
 * following the URL. After the conversion, the view is enabled or disabled by what the visible
 * text contains, and a long press makes the text selectable. initTextView must be called after the
 * raw HTML has been set, because it re-reads getText() and overwrites it.
 */
package com.quick.readoflobster.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quick.readoflobster.ui.activity.article.ArticleDetailActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.AtActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleCommentListActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleCommentReplyListActivity;
import com.quick.readoflobster.ui.activity.video.VideoDetailActivity;

/**
 * 自定义 TextView 加载富文本时 暴露 Url 可设置点击事件
 */

public class LinkedTextView extends AppCompatTextView {

    public LinkedTextView(Context context) {
        super(context);
    }

    public LinkedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initTextView(Context context) {
        setText(getClickableHtml(getText().toString(),context));
        setMovementMethod(LinkMovementMethod.getInstance());
        if (getText().toString().contains("jump://")){
            setEnabled(true);
        }else if (getText().toString().contains("http")||getText().toString().contains("https")){
            setEnabled(false);
        }else {
            setEnabled(true);
        }
        // Returning false leaves the long press unconsumed, so normal long-press handling
        // continues after the text is made selectable.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((TextView)v).setTextIsSelectable(true);
                return false;
            }
        });
    }
    /**
     * Wraps the parsed HTML in a mutable builder so the link spans can be swapped in place; the
     * builder is returned with the other HTML formatting kept.
     */
    private CharSequence getClickableHtml(String html,Context context) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(1, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span,context);
        }
        return clickableHtmlBuilder;
    }

    private  void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan,Context context) {
        // Range and flags are read before removeSpan, because a span no longer attached to the
        // builder has no start or end; the new span is put back on exactly the same characters
        // with the same flags.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        clickableHtmlBuilder.removeSpan(urlSpan);
        MyUrlClickableSpan myUrlClickableSpan = new MyUrlClickableSpan(urlSpan,context);
        clickableHtmlBuilder.setSpan(myUrlClickableSpan, start, end, flags);
    }

    /**
     * 自定义 ClickableSpan实现超链接点击及链接颜色
     */
    private class MyUrlClickableSpan extends ClickableSpan {
        /**
         * The original URL span is kept only to read its URL when the link is tapped.
         */
        private URLSpan mUrlSpan;
        private Context mContext;
        MyUrlClickableSpan( URLSpan span,Context context) {
            mUrlSpan = span;
            mContext = context;
        }

        @Override
        public void onClick(View view) {
            // The last path segment, and for most targets the one before it, become the screen
            // arguments. For example, ".../post-comment/A/B" splits so that B is the last element
            // and A the second-to-last. The order of checks matters because the first match wins:
            // "bubble-comment" and "post-comment" must be tested before "bubble" and "post", which
            // they contain, and any URL containing "user" goes to AtActivity first. A URL matching
            // none of these does nothing.
            String url = mUrlSpan.getURL();
            String[] split = url.split("/");
            if (url.contains("user")){
                AtActivity.start(mContext,split[split.length-1],"designation");
            }else if (url.contains("bubble-comment")){
                BubbleCommentReplyListActivity.start(mContext,split[split.length-1],split[split.length-2],"bubble",null);
            }else if (url.contains("post-comment")){
                BubbleCommentReplyListActivity.start(mContext,split[split.length-1],split[split.length-2],"article",null);
            }else if (url.contains("post")){
                ArticleDetailActivity.start(mContext,split[split.length-1],split[split.length-2]);
            }else if (url.contains("video")){
                VideoDetailActivity.start(mContext,split[split.length-1],split[split.length-2]);
            }else if(url.contains("bubble")){
                BubbleCommentListActivity.start(mContext,split[split.length-1],"bubble");
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Links are drawn in a fixed opaque color with no underline.
            ds.setColor(Color.argb(0xff, 12,0x0a, 0xca));
            ds.setUnderlineText(false);
        }
    }
}
