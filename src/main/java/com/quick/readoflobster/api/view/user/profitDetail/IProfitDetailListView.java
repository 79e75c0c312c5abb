/*
 * Declares one callback, which hands the implementer a List of ProfitDetail model entries.
 */
package com.quick.readoflobster.api.view.user.profitDetail;

import com.quick.readoflobster.api.response.model.ProfitDetail;

import java.util.List;

public interface IProfitDetailListView {
    void showList(List<ProfitDetail> list);
}
