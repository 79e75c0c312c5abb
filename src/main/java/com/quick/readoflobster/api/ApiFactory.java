/*
 * Hands out cached Retrofit service proxies for the app's remote interfaces. Each getter builds
 * its proxy on the first call from ContentRetrofitManager or UserRetrofitManager and keeps it in a
 * static field. Later calls return that same object, for example getArticleAPI() twice gives one
 * instance unless reset ran in between. reset nulls every cached field so the next getter builds a
 * fresh proxy. This matters once the managers themselves have been reset with a new server URL.
 */
package com.quick.readoflobster.api;

import com.quick.readoflobster.api.remote.AppVersionAPI;
import com.quick.readoflobster.api.remote.ArticleAPI;
import com.quick.readoflobster.api.remote.CashAPI;
import com.quick.readoflobster.api.remote.CategoryAPI;
import com.quick.readoflobster.api.remote.CollectionAPI;
import com.quick.readoflobster.api.remote.CommentAPI;
import com.quick.readoflobster.api.remote.CommonAPI;
import com.quick.readoflobster.api.remote.CommunicateAPI;
import com.quick.readoflobster.api.remote.InitServerHostAPI;
import com.quick.readoflobster.api.remote.InviteAPI;
import com.quick.readoflobster.api.remote.LikeAPI;
import com.quick.readoflobster.api.remote.MessageAPI;
import com.quick.readoflobster.api.remote.PostUserHistoryAPI;
import com.quick.readoflobster.api.remote.ProfitAPI;
import com.quick.readoflobster.api.remote.QuestionAPI;
import com.quick.readoflobster.api.remote.RecommendAPI;
import com.quick.readoflobster.api.remote.ReplyAPI;
import com.quick.readoflobster.api.remote.SignAPI;
import com.quick.readoflobster.api.remote.TaskAPI;
import com.quick.readoflobster.api.remote.UserAPI;
import com.quick.readoflobster.api.remote.ouath.OauthServiceApi;

public class ApiFactory {

    /**
     * One shared lock for every getter. The creation call runs inside it, while the null check
     * before it runs outside.
     */
    private static final Object monitor = new Object();

    private static InitServerHostAPI initServerHost = null;

    private static CommonAPI commonAPI = null;

    private static AppVersionAPI appVersionAPI = null;
    private static CategoryAPI appCategoryAPI = null;
    private static ArticleAPI appArticleAPI = null;
    private static RecommendAPI recommendAPI = null;
    private static LikeAPI likeAPI = null;
    private static CommentAPI commentAPI = null;
    private static ReplyAPI replyAPI = null;
    private static CollectionAPI collectionAPI = null;
    private static PostUserHistoryAPI postUserHistoryAPI = null;
    private static UserAPI userAPI = null;
    private static InviteAPI inviteAPI = null;
    private static CashAPI cashAPI = null;
    private static QuestionAPI questionAPI = null;
    private static ProfitAPI profitAPI = null;
    private static MessageAPI messageAPI = null;
    private static SignAPI signAPI = null;
    private static TaskAPI taskAPI = null;
    private static CommunicateAPI communicateAPI = null;
    private static OauthServiceApi oauthServiceApi = null;


    /**
     * Built from the content Retrofit, whose base URL is USER_API_SERVER.
     */
    public static InitServerHostAPI getInitApi() {
        if (initServerHost == null) {
            synchronized (monitor) {
                initServerHost = ContentRetrofitManager.getInstance().create(InitServerHostAPI.class);
            }
        }
        return initServerHost;
    }

    /**
     * The version, category, article, recommend, like, comment, reply and collection getters below
     * all use ContentRetrofitManager.
     */
    public static AppVersionAPI getAppVersionAPI() {
        if (appVersionAPI == null) {
            synchronized (monitor) {
                appVersionAPI = ContentRetrofitManager.getInstance().create(AppVersionAPI.class);
            }
        }
        return appVersionAPI;
    }

    public static CategoryAPI getAppCategoryAPI() {
        if (appCategoryAPI == null) {
            synchronized (monitor) {
                appCategoryAPI = ContentRetrofitManager.getInstance().create(CategoryAPI.class);
            }
        }
        return appCategoryAPI;
    }

    /**
     * The proxy stays tied to whatever Retrofit the content manager held when it was first built.
     */
    public static ArticleAPI getArticleAPI() {
        if (appArticleAPI == null) {
            synchronized (monitor) {
                appArticleAPI = ContentRetrofitManager.getInstance().create(ArticleAPI.class);
            }
        }
        return appArticleAPI;
    }

    public static RecommendAPI getRecommendAPI() {
        if (recommendAPI == null) {
            synchronized (monitor) {
                recommendAPI = ContentRetrofitManager.getInstance().create(RecommendAPI.class);
            }
        }
        return recommendAPI;
    }

    /**
     * Returns the LikeAPI proxy cached in likeAPI, created from the content Retrofit.
     */
    public static LikeAPI getPostLikeAPI() {
        if (likeAPI == null) {
            synchronized (monitor) {
                likeAPI = ContentRetrofitManager.getInstance().create(LikeAPI.class);
            }
        }
        return likeAPI;
    }

    public static CommentAPI getCommentAPI() {
        if (commentAPI == null) {
            synchronized (monitor) {
                commentAPI = ContentRetrofitManager.getInstance().create(CommentAPI.class);
            }
        }
        return commentAPI;
    }

    public static ReplyAPI getReplyAPI() {
        if (replyAPI == null) {
            synchronized (monitor) {
                replyAPI = ContentRetrofitManager.getInstance().create(ReplyAPI.class);
            }
        }
        return replyAPI;
    }

    /**
     * Last content-side getter in this group; the post user history getter further down also uses
     * the content manager.
     */
    public static CollectionAPI getCollectionAPI() {
        if (collectionAPI == null) {
            synchronized (monitor) {
                collectionAPI = ContentRetrofitManager.getInstance().create(CollectionAPI.class);
            }
        }
        return collectionAPI;
    }

    /**
     * From here on the getters use UserRetrofitManager.getInstance(), whose client has
     * AddCookiesInterceptor but not ReceivedCookiesInterceptor.
     */
    public static UserAPI getUserAPI() {
        if (userAPI == null) {
            synchronized (monitor) {
                userAPI = UserRetrofitManager.getInstance().create(UserAPI.class);
            }
        }
        return userAPI;
    }

    /**
     * CommonAPI's field is declared next to initServerHost, but like UserAPI it is built from the
     * user Retrofit.
     */
    public static CommonAPI getCommonAPI() {
        if (commonAPI == null) {
            synchronized (monitor) {
                commonAPI = UserRetrofitManager.getInstance().create(CommonAPI.class);
            }
        }
        return commonAPI;
    }

    public static InviteAPI getInviteAPI() {
        if (inviteAPI == null) {
            synchronized (monitor) {
                inviteAPI = UserRetrofitManager.getInstance().create(InviteAPI.class);
            }
        }
        return inviteAPI;
    }

    /**
     * Same pattern: the user Retrofit creates the CashAPI proxy once, and the static field keeps
     * it until reset.
     */
    public static CashAPI getCashAPI() {
        if (cashAPI == null) {
            synchronized (monitor) {
                cashAPI = UserRetrofitManager.getInstance().create(CashAPI.class);
            }
        }
        return cashAPI;
    }

    public static QuestionAPI getQuestionAPI() {
        if (questionAPI == null) {
            synchronized (monitor) {
                questionAPI = UserRetrofitManager.getInstance().create(QuestionAPI.class);
            }
        }
        return questionAPI;
    }

    /**
     * Although it sits among the user-side getters, this one is built from ContentRetrofitManager,
     * like the content interfaces above.
     */
    public static PostUserHistoryAPI getPostUserHistoryAPI() {
        if (postUserHistoryAPI == null) {
            synchronized (monitor) {
                postUserHistoryAPI = ContentRetrofitManager.getInstance().create(PostUserHistoryAPI.class);
            }
        }
        return postUserHistoryAPI;
    }

    public static ProfitAPI getProfitAPI() {
        if (profitAPI == null) {
            synchronized (monitor) {
                profitAPI = UserRetrofitManager.getInstance().create(ProfitAPI.class);
            }
        }
        return profitAPI;
    }

    public static MessageAPI getMessageAPI() {
        if (messageAPI == null) {
            synchronized (monitor) {
                messageAPI = UserRetrofitManager.getInstance().create(MessageAPI.class);
            }
        }
        return messageAPI;
    }

    /**
     * SignAPI and the task, communicate and OAuth getters after it also come from the user
     * Retrofit.
     */
    public static SignAPI getSignAPI() {
        if (signAPI == null) {
            synchronized (monitor) {
                signAPI = UserRetrofitManager.getInstance().create(SignAPI.class);
            }
        }
        return signAPI;
    }

    public static TaskAPI getTaskAPI() {
        if (taskAPI == null) {
            synchronized (monitor) {
                taskAPI = UserRetrofitManager.getInstance().create(TaskAPI.class);
            }
        }
        return taskAPI;
    }

    public static CommunicateAPI getCommunicateAPI() {
        if (communicateAPI == null) {
            synchronized (monitor) {
                communicateAPI = UserRetrofitManager.getInstance().create(CommunicateAPI.class);
            }
        }
        return communicateAPI;
    }

    /**
     * The OAuth service interface follows the same pattern on the user Retrofit.
     */
    public static OauthServiceApi getOauthAPI() {
        if (oauthServiceApi == null) {
            synchronized (monitor) {
                oauthServiceApi = UserRetrofitManager.getInstance().create(OauthServiceApi.class);
            }
        }
        return oauthServiceApi;
    }


    /**
     * Clears all twenty-one cached proxies, one per field above. It does not reset the Retrofit
     * managers. When the base URL changes, reset them too before the next getter call, or new
     * proxies come from the old Retrofit.
     */
    public static void reset() {
        initServerHost = null;
        appVersionAPI = null;
        appCategoryAPI = null;
        appArticleAPI = null;
        recommendAPI = null;
        likeAPI = null;
        commentAPI = null;
        replyAPI = null;
        collectionAPI = null;
        userAPI = null;
        commonAPI = null;
        inviteAPI = null;
        cashAPI = null;
        questionAPI = null;
        postUserHistoryAPI = null;
        profitAPI = null;
        messageAPI = null;
        signAPI = null;
        taskAPI = null;
        communicateAPI = null;
        oauthServiceApi = null;
    }
}
