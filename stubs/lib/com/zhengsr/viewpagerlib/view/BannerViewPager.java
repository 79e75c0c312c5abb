/*
 * Stand-in for viewpagerlib's BannerViewPager (the library is not served by any registry): a
 * ViewPager whose pages are the layout given, each filled by the listener with its data, and
 * whose indicator follows the page shown.
 */
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;

import java.util.List;

/**
 * Inflates the given layout once per data item and keeps the indicator on the page shown; unlike
 * viewpagerlib's BannerViewPager, which can turn pages on a timer and wrap around, this pager
 * neither plays by itself nor loops.
 */
public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public <T> void setPageListener(final PageBean bean, final int layoutId, final PageHelperListener<T> listener) {
        final List<T> datas = (List<T>) bean.datas;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas == null ? 0 : datas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
                listener.getItemView(view, datas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (bean.indicator != null) {
            bean.indicator.setPage(0, datas == null ? 0 : datas.size());
            addOnPageChangeListener(new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    bean.indicator.setPage(position, datas.size());
                }
            });
        }
    }
}
