/*
 * Extends BaseResult with one PostReply named reply, stored and returned unchanged and null until
 * set.
 */
package com.quick.readoflobster.api.response;

import com.quick.readoflobster.api.response.model.PostReply;

public class PostReplyAddResp extends BaseResult {
    private PostReply reply;

    public PostReply getReply() {
        return reply;
    }

    public void setReply(PostReply reply) {
        this.reply = reply;
    }
}
