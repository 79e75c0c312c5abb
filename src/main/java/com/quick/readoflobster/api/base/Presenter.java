package com.quick.readoflobster.api.base;

/**
 *   presenter 层都需要遵守的协议
 * @param <V>  表示请求过程中的列表显示的view部分  一个presenter类只负责对一个V层View做相应的处理
 */
public interface Presenter<V> {

    /**
     *   关联 View层
     * @param view v层接口
     */
    public void  attachView(V view);

    /**
     *  解除关联
     */
    public void  detachView();

}
