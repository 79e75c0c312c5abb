/*
 * Search screen that either starts idle, with a two-column grid of hot topics and a list of past
 * searches, or runs a search at once when launched with a searchText extra. The keyboard search
 * action, a hot-topic tap, a history tap and the search button all lead to search(). search()
 * records the text in the history, hides the hot panel, shows the result panel and builds a tab
 * pager whose fragments receive the query. History is kept as one "|"-joined preference string:
 * getPrefUtil splits it and setPrefUtil prepends to it, dropping the fifth entry once five are
 * stored. Hot topics arrive asynchronously through onGetHotSuccess after setupViews asks the
 * presenter for them.
 */
package com.quick.readoflobster.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.App;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.search.SearchPresenter;
import com.quick.readoflobster.api.response.model.PostList;
import com.quick.readoflobster.api.response.model.PostTopicName;
import com.quick.readoflobster.api.view.search.ISearchView;
import com.quick.readoflobster.ui.adapter.search.SearchFragmentAdapter;
import com.quick.readoflobster.ui.adapter.search.SearchHistoryAdapter;
import com.quick.readoflobster.ui.adapter.search.SearchHotAdapter;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.utils.PreferenceUtils;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.GridLayoutManagerFixed;
import com.quick.readoflobster.widget.HorizontalDividerItemDecoration;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseKinedStatusBarActivity<SearchPresenter> implements ISearchView {

    /**
     * fl_hotList holds the idle hot and history panel and fl_searchList the result pager; search()
     * and the text watcher switch between them so one is visible.
     */
    @BindView(R.id.fl_hotList)
    FrameLayout flHotList;
    @BindView(R.id.fl_searchList)
    FrameLayout flSearchList;
    @BindView(R.id.hotRecView)
    RecyclerView mHotRecView;
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    /**
     * The query input: search() reads its text, and hot or history taps write into it before
     * searching.
     */
    @BindView(R.id.tv_article_search)
    EditText mTvSearch;
    @BindView(R.id.tv_search)
    TextView mSearch;
    /**
     * initSearchHistory makes this visible only when stored history is non-empty.
     */
    @BindView(R.id.ll_searchHistory)
    LinearLayout llSearchHistory;
    @BindView(R.id.searchHistoryRecView)
    RecyclerView mSearchHistoryRecView;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Preference key under which the whole history string is stored.
     */
    private static String key = "search";
    private SearchHotAdapter mHotAdapter;
    /**
     * One tab title per entry; setupTabs and SearchFragmentAdapter both take this array, so the
     * pager's pages follow its length.
     */
    private static String[] tabArr = {"综合"};
    private List<PostTopicName> hotList = new ArrayList<>();
    /**
     * Overwritten from the launch intent and may become null when the extra is absent, which
     * TextUtils.isEmpty treats as empty.
     */
    private String searchText = "";

    /**
     * Opens the idle screen with no preset query.
     */
    public static void start(Context context) {

        Intent intent = new Intent(context, SearchActivity.class);

        context.startActivity(intent);
    }

    /**
     * Opens the screen with a query that setupViews runs straight away, skipping the hot list and
     * history setup.
     */
    public static void start(Context context, String searchText) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("searchText", searchText);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if (getIntent() != null) {
            searchText = getIntent().getStringExtra("searchText");
        }
        // A preset query bypasses init(), so on that path the text watcher and keyboard action
        // listener are never attached, no history is shown and mHotAdapter stays null.
        if (TextUtils.isEmpty(searchText)) {
            init();
            initSearchHistory();
            mHotRecView.setLayoutManager(new GridLayoutManagerFixed(this, 2));
            mHotAdapter = new SearchHotAdapter(hotList);
            mHotRecView.setAdapter(mHotAdapter);
            mHotRecView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                    .color(ContextCompat.getColor(this, R.color.article_item_pressed_bg_color))
                    .build());
            // A hot tap copies the topic name into the input and searches through the same path as
            // a typed query.
            mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PostTopicName hotBean = (PostTopicName) adapter.getItem(position);
                    if (hotBean != null) {

                        mTvSearch.setText(hotBean.getName());
                        search();
                    }

                }
            });
            // The reply comes back through onGetHotSuccess, which fills mHotAdapter.
            presenter.getHotList();
        } else {
            search(searchText);
        }

    }

    /**
     * Gives the input focus with a visible cursor, then hooks typing and the keyboard search key.
     */
    private void init() {
        mTvSearch.setFocusable(true);
        mTvSearch.setFocusableInTouchMode(true);
        mTvSearch.requestFocus();
        mTvSearch.setCursorVisible(true);
        mTvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any text hides the cursor; clearing the input brings the hot panel back and hides
            // the results, leaving the pager as it was.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mTvSearch.setCursorVisible(false);
                } else {
                    flHotList.setVisibility(View.VISIBLE);
                    flSearchList.setVisibility(View.GONE);
                }
            }
        });
        mTvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false for other actions leaves
                // them to default handling. Whitespace-only input is rejected here with a prompt
                // toast through trim(), while search() itself checks only for empty text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mTvSearch.getText().toString().trim())) {
                        ToastUtil.info(SearchActivity.this, "请输入您想搜索的内容", true).show();
                        return true;
                    }
                    closeKeyboard();
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the history list once, when the screen is set up; later searches are saved to
     * preferences but are not added to this list.
     */
    private void initSearchHistory() {
        List<String> searchHistoryList = getPrefUtil();
        if (searchHistoryList != null && !searchHistoryList.isEmpty()) {
            llSearchHistory.setVisibility(View.VISIBLE);
            mSearchHistoryRecView.setLayoutManager(new LinearLayoutManagerFixed(this));
            SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(searchHistoryList);
            historyAdapter.setNewData(searchHistoryList);
            mSearchHistoryRecView.setAdapter(historyAdapter);
            mSearchHistoryRecView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                    .color(ContextCompat.getColor(this, R.color.article_item_pressed_bg_color))
                    .build());
            historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A history tap fills the input and clicks the search button, which routes
                    // through onClick to search().
                    String historyText = (String) adapter.getItem(position);
                    mTvSearch.setText(historyText);
                    mSearch.performClick();
                }
            });
        }
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }


    /**
     * Handles the three ids wired in SearchActivity_ViewBinding; tapping the input re-shows the
     * cursor that the text watcher hid and opens the keyboard.
     */
    @OnClick({R.id.back_btn, R.id.tv_article_search, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                closeKeyboard();
                finish();
                break;
            case R.id.tv_article_search:
                mTvSearch.setCursorVisible(true);
                showKeyboard(mTvSearch);
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    /**
     * Reads the input, stops with a warning toast on empty text, then saves the text, switches
     * panels and rebuilds the tabs for it.
     */
    private void search() {
        closeKeyboard();
        String text = mTvSearch.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.warning(this, "请输入搜索内容", true).show();
            return;
        }
        // History is saved before the results load, so a search that later returns nothing is
        // still remembered.
        setPrefUtil(text);
        flHotList.setVisibility(View.GONE);
        flSearchList.setVisibility(View.VISIBLE);
        setupTabs(text);
    }

    /**
     * Variant for a preset query: it writes the text into the input instead of reading it, and has
     * no empty check because setupViews calls it only with non-empty text.
     */
    private void search(String text) {
        closeKeyboard();
        setPrefUtil(text);
        mTvSearch.setText(text);
        flHotList.setVisibility(View.GONE);
        flSearchList.setVisibility(View.VISIBLE);
        setupTabs(text);

    }

    /**
     * Each call adds tabs again and builds a new adapter carrying the query; setupWithViewPager
     * then rebuilds the tab strip from that adapter.
     */
    private void setupTabs(String searchText) {
        for (String title : tabArr) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        SearchFragmentAdapter viewPagerAdapter = new SearchFragmentAdapter(getSupportFragmentManager(), tabArr, searchText);
        viewPager.setAdapter(viewPagerAdapter);
        tabs.setupWithViewPager(viewPager);
    }


    @Override
    public void onGetHotSuccess(List<PostTopicName> topicNameList) {
        // A null or empty reply leaves the current hot list in place.
        if (topicNameList != null && !topicNameList.isEmpty()) {
            mHotAdapter.setNewData(topicNameList);
        }
    }

    @Override
    public void onSearchSuccess(PostList postList) {

    }

    @Override
    public void onSearchPsot(String search) {

    }

    // History is stored as one "|"-separated preference string, newest first
    private List<String> getPrefUtil() {
        // Returns null, not an empty list, when nothing is stored. One trailing "|" is dropped
        // before splitting, so "b|a|" becomes "b|a" and then ["b", "a"], while "a|" becomes "a"
        // and takes the single-item branch. The split result comes from Arrays.asList and has a
        // fixed size.
        String arrayList_String = PreferenceUtils.getPrefString(App.getContext(), key, "");
        List<String> searchHistoryList;
        if (!TextUtils.isEmpty(arrayList_String)) {
            String lastString = arrayList_String.substring(arrayList_String.length() - 1,
                    arrayList_String.length());
            if ("|".equals(lastString)) {
                arrayList_String = arrayList_String.substring(0, arrayList_String.length() - 1);
            }
            if (arrayList_String.contains("|")) {
                searchHistoryList = Arrays.asList(arrayList_String.split("\\|"));
            } else {
                searchHistoryList = new ArrayList<>();
                searchHistoryList.add(0, arrayList_String);
            }
        } else {
            searchHistoryList = null;
        }
        return searchHistoryList;
    }

    /**
     * Strips "|" from the text so it cannot break the separator format, then prepends it unless an
     * entry already matches ignoring case; a repeated search leaves the stored order unchanged.
     */
    private void setPrefUtil(String searchText) {

        if (searchText.contains("|")) {
            searchText = searchText.replace("|", "");
        }
        String arrayList_String = PreferenceUtils.getPrefString(App.getContext(), key, "");
        boolean isExist = false;
        if (!TextUtils.isEmpty(arrayList_String)) {
            String[] array_option = arrayList_String.split("\\|");
            for (String option : array_option) {
                if (option.equalsIgnoreCase(searchText)) {
                    isExist = true;
                    break;
                }
            }
            // With five stored entries, the last occurrence of the fifth entry's text is cut out
            // before prepending. For example, "e|d|c|b|a|" loses "a" and becomes "e|d|c|b||", and
            // saving "f" then stores "f|e|d|c|b||", which splits to five entries because split
            // drops trailing empty strings.
            if (array_option.length == 5) {
                for (int i = 0; i < array_option.length; i++) {
                    if (i == 4) {
                        int index = arrayList_String.lastIndexOf(array_option[4]);
                        arrayList_String = arrayList_String.substring(0, index)
                                + arrayList_String.substring(index + array_option[4].length());
                    }
                }
            }
        }
        // Only a new entry is written, so for a repeated text the five-entry trim above is not
        // saved.
        if (!isExist) {
            PreferenceUtils.setPrefString(App.getContext(), key, searchText + "|" + arrayList_String);
        }
    }


}
