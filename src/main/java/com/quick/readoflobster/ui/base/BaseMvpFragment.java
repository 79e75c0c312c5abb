package com.quick.readoflobster.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.base.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A tab or page with a presenter: inflates getLayoutId, binds its views through its _ViewBinding,
 * creates the presenter, then hands over to setupViews. The presenter is detached with the view.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {

    protected P presenter;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void setupViews(View view, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        setupViews(view, savedInstanceState);
        return view;
    }

    /** Makes toolbar its activity's action bar, with title. */
    protected void initToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
    }

    /** The "no more" row a list shows after its last page. */
    protected View getNotMoreDataView() {
        return getLayoutInflater().inflate(R.layout.footer_notmore_view, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
