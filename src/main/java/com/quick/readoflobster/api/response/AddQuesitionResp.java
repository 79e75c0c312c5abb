/*
 * Extends BaseResult with one QuesitionMessageResp.Message named question; the accessors store and
 * return the same reference, and it stays null until set.
 */
package com.quick.readoflobster.api.response;

public class AddQuesitionResp  extends BaseResult{
    /**
     * 添加问答返回数据
     */
    private static final long serialVersionUID = -8810654727820807968L;
    private QuesitionMessageResp.Message question;

    public QuesitionMessageResp.Message getQuestion() {
        return question;
    }

    public void setQuestion(QuesitionMessageResp.Message question) {
        this.question = question;
    }
}
