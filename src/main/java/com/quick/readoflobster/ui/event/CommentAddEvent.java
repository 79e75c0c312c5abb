package com.quick.readoflobster.ui.event;

import com.quick.readoflobster.bean.bubble.ListBean;

/**
 * Posted when a comment or reply was added: to what (type, id), whether it is a comment or a
 * reply, the new comment count and the comment itself.
 */
public class CommentAddEvent {

    private String type;
    private String id;
    private String commentOrReply;
    private int commentNun;
    private ListBean listBean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentOrReply() {
        return commentOrReply;
    }

    public void setCommentOrReply(String commentOrReply) {
        this.commentOrReply = commentOrReply;
    }

    public int getCommentNun() {
        return commentNun;
    }

    public void setCommentNun(int commentNun) {
        this.commentNun = commentNun;
    }

    public ListBean getListBean() {
        return listBean;
    }

    public void setListBean(ListBean listBean) {
        this.listBean = listBean;
    }
}
