/*
 * Shows a paged list of profit-detail entries for one detail type and type group, both read from
 * the fragment's arguments. setupViews reads the arguments, shows or hides the toolbar, and
 * requests page 0 through the presenter when a stored user id is non-zero. It then builds the
 * adapter, whose load-more callback advances mPage and requests the next page. Each returned page
 * arrives in showList, which appends the entries and marks the end of the list with a footer.
 * mPage is the state shared between load-more triggers and loadDetails.
 */
package com.quick.readoflobster.ui.activity.user.profitDetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.profitDetail.ProfitDetailListPresenter;
import com.quick.readoflobster.api.response.model.ProfitDetail;
import com.quick.readoflobster.api.view.user.profitDetail.IProfitDetailListView;
import com.quick.readoflobster.ui.adapter.user.profitDetail.ProfitDetailListAdapter;
import com.quick.readoflobster.ui.base.BaseMvpFragment;
import com.quick.readoflobster.utils.PreferenceUtils;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;

import java.util.List;

public class ProfitDetaiListFragment extends BaseMvpFragment<ProfitDetailListPresenter> implements IProfitDetailListView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private ProfitDetailListAdapter adapter;

    public int detail_type;
    public int typeGroupId = 0;

    private int mPage = 0;

    /**
     * Packs the title, type and group id under the keys "title", "type" and "groupId", which
     * setupViews reads back. The Bundle size hint of 3 matches these three entries.
     */
    public static ProfitDetaiListFragment newInstance(String title, int profit_detail_type, int typeGroupId) {
        ProfitDetaiListFragment newFragment = new ProfitDetaiListFragment();
        Bundle bundle = new Bundle(3);
        bundle.putString("title", title);
        bundle.putInt("type", profit_detail_type);
        bundle.putInt("groupId", typeGroupId);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void setupViews(View view, @Nullable Bundle savedInstanceState) {

        String title = null;
        Bundle mArguments = getArguments();
        // Without arguments, the title stays null and the toolbar is hidden, while detail_type and
        // typeGroupId keep their field values (0 on a new instance).
        if (mArguments != null) {
            title = mArguments.getString("title");
            detail_type = mArguments.getInt("type");
            typeGroupId = mArguments.getInt("groupId");
        }

        // isEmpty covers both null and "", so a missing title hides the toolbar instead of showing
        // a blank one.
        if (TextUtils.isEmpty(title)) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            initToolbar(toolbar, title);
        }

        // showList uses adapter, which is only assigned below. A result must not arrive before
        // setupViews returns. The new adapter starts empty, so paging starts at page 0.
        mPage = 0;
        setupData();

        recycler_view.setLayoutManager(new LinearLayoutManagerFixed(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new ProfitDetailListAdapter();
        adapter.openLoadAnimation();
        adapter.setEnableLoadMore(true);
        // The listener is tied to recycler_view so the adapter can detect scrolling near the end.
        // Each trigger increments mPage before requesting, so after page 0 the first trigger asks
        // for page 1.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage = mPage + 1;
                loadDetails();
            }
        }, recycler_view);
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profit_detail_list;
    }

    protected void setupData() {
        // 0 is the default for "no stored user". With no stored id nothing is requested and the
        // list stays empty.
        int USER_ID = PreferenceUtils.getPrefInt(getActivity(), "fishapp_u_s_e_r_i_d", 0);
        if (USER_ID != 0) {
            loadDetails();
        }
    }

    private void loadDetails() {
        presenter.getList(detail_type, typeGroupId, mPage);
    }

    @Override
    public void showList(List<ProfitDetail> profitDetails) {
        // A null or empty page means there is no more data: the end footer is shown and load-more
        // is ended with true, which in BaseQuickAdapter hides the load-more view.
        if (profitDetails == null || profitDetails.isEmpty()) {
            adapter.setFooterView(getNotMoreDataView());
            adapter.loadMoreEnd(true);
        } else {
            adapter.addData(profitDetails);
            // A page of fewer than 10 entries gets the end footer. For example, 7 entries are
            // appended and the footer is set, but load-more itself is not ended here.
            if (profitDetails.size() < 10) {
                adapter.setFooterView(getNotMoreDataView());
            }
        }
        // Runs in both branches so the adapter leaves its loading state and can trigger the next
        // request.
        adapter.loadMoreComplete();
    }

    @Override
    protected ProfitDetailListPresenter createPresenter() {
        return new ProfitDetailListPresenter(this);
    }

}
