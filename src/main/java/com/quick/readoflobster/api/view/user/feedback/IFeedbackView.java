/*
 * Callbacks report the result of sending a text or image message, each paired with the
 * QuesitionMessage it concerns, and deliver a question list with a count.
 */
package com.quick.readoflobster.api.view.user.feedback;

import com.quick.readoflobster.api.response.AddQuesitionResp;
import com.quick.readoflobster.api.response.QuesitionMessageResp;
import com.quick.readoflobster.bean.QuesitionMessage;

public interface IFeedbackView {
    void showSendTextMessage(AddQuesitionResp resp, QuesitionMessage message);

    void showSendImageMessage(AddQuesitionResp resp, QuesitionMessage message);

    void showQuestionList(QuesitionMessageResp resp, int count);

    /**
     * The error callbacks carry the QuesitionMessage but no response object.
     */
    void showSendTextMessageError(QuesitionMessage message);

    void showSendImageMessageError(QuesitionMessage message);
}
