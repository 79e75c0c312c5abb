/*
 * Drives a feedback conversation: it loads pages of earlier questions and sends new text or image
 * messages, each tagged with AppContext.getUuid(). The send methods return the original
 * QuesitionMessage to the view in both the success and error callbacks. This lets the view update
 * that same message object.
 */
package com.quick.readoflobster.api.presenter.user.feedback;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.AddQuesitionResp;
import com.quick.readoflobster.api.response.QuesitionMessageResp;
import com.quick.readoflobster.api.view.user.feedback.IFeedbackView;
import com.quick.readoflobster.bean.QuesitionMessage;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackPresenter extends BasePresenter<IFeedbackView>{
    public FeedbackPresenter(IFeedbackView view) {
        super(view);
    }

    /**
     * The type argument is not sent to the server. It is captured and passed back with the
     * response, so the view can tell calls apart by the value it supplied.
     */
    public void getQuestionList(int page, final int type){
        addSubscription(ApiFactory.getQuestionAPI().list(AppContext.getUuid(), page), new BaseCallback<QuesitionMessageResp>() {
            @Override
            public void onNext(QuesitionMessageResp resp) {
                mView.showQuestionList(resp, type);
            }
        });
    }

    /**
     * The message text is read from message.getMessage().getContext() and sent as the question
     * body.
     */
    public void sendTextMessage(final QuesitionMessage message){

        addSubscription(ApiFactory.getQuestionAPI().add(AppContext.getUuid(), message.getMessage().getContext()), new BaseCallback<AddQuesitionResp>() {
            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, then the view is told which message failed.
                super.onError(e);
                mView.showSendTextMessageError(message);
            }

            @Override
            public void onNext(AddQuesitionResp addQuesitionResp) {
                mView.showSendTextMessage(addQuesitionResp, message);
            }
        });
    }

    public void sendImageMessage(final QuesitionMessage message){
        // For image messages, the same context field is treated as a local file path.
        final File file = new File(message.getMessage().getContext());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The upload is sent as a form-data part named pic, using the file's own name as the
        // filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("pic", file.getName(), requestBody);
        addSubscription(ApiFactory.getQuestionAPI().upimg(AppContext.getUuid(), body), new BaseCallback<AddQuesitionResp>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showSendImageMessageError(message);
            }

            @Override
            public void onNext(AddQuesitionResp addQuesitionResp) {
                mView.showSendImageMessage(addQuesitionResp,message);
            }
        });
    }
}
