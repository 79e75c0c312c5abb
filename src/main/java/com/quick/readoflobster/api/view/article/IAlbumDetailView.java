/*
 * Callbacks for an album detail screen: the photo post data, like and unlike results, a favourite
 * result, and two profit results.
 */
package com.quick.readoflobster.api.view.article;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.PostData;
import com.quick.readoflobster.api.response.task.ProfitResult;

public interface IAlbumDetailView {
    void onGetPhotoListSuccess(PostData reqData);

    void showArticleZan(BaseResult baseResult);

    void showArticleCancelZan(BaseResult baseResult);

    void onStartFavorSuccess(BaseResult baseResult);

    /**
     * showReadProfit and showProfit take the same type, so only the method called tells the two
     * apart.
     */
    void showReadProfit(ProfitResult baseResult);

    void showProfit(ProfitResult profitResult);
}
