/*
 * Stand-in for viewpagerlib's PageBean (the library is not served by any registry): the data of a
 * banner's pages and the indicator that shows which page is on, made through its Builder.
 */
package com.zhengsr.viewpagerlib.bean;

import com.zhengsr.viewpagerlib.indicator.TextIndicator;

import java.util.List;

public class PageBean {

    public final List<?> datas;
    public final TextIndicator indicator;

    private PageBean(Builder<?> builder) {
        this.datas = builder.datas;
        this.indicator = builder.indicator;
    }

    /** Takes the page data and the indicator; builder() makes the PageBean. */
    public static class Builder<T> {
        private List<T> datas;
        private TextIndicator indicator;

        public Builder<T> setDataObjects(List<T> datas) {
            this.datas = datas;
            return this;
        }

        public Builder<T> setIndicator(TextIndicator indicator) {
            this.indicator = indicator;
            return this;
        }

        public PageBean builder() {
            return new PageBean(this);
        }
    }
}
