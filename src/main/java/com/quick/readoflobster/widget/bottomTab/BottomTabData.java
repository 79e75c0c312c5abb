/*
 * Supplies the bottom tab bar's content: parallel static arrays of icons and titles, and the list
 * of fragments, each in two variants chosen by AppContext.APP_UP. When APP_UP is 1 the bar has
 * three tabs, otherwise four. getFragments and getTabView branch on the same flag, so the tab at
 * index i matches fragment i.
 */
package com.quick.readoflobster.widget.bottomTab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.ui.fragment.HomeFragment;
import com.quick.readoflobster.ui.fragment.InviteFragment;
import com.quick.readoflobster.ui.fragment.MyFragment1;
import com.quick.readoflobster.ui.fragment.WithdrawFragment;

/**
 * BottomTabData 底部tab 数据资源
 */
public class BottomTabData {

    /**
     * Normal and pressed icon arrays are parallel: entry i in each belongs to the tab at position
     * i.
     */
    public static final int[] mTabRes = new int[]{R.mipmap.ic_home, R.mipmap.ic_video, R.mipmap.ic_dynamic, R.mipmap.ic_my};
    public static final int[] mTabResPressed = new int[]{R.mipmap.ic_home_selected,R.mipmap.ic_video_selected, R.mipmap.ic_dynamic_select, R.mipmap.ic_my_selected};

    /**
     * Three-tab variants for APP_UP equal to 1, with the four-tab arrays' second entry left out.
     */
    public static final int[] mTabRes_up = new int[]{R.mipmap.ic_home, R.mipmap.ic_dynamic, R.mipmap.ic_my};
    public static final int[] mTabResPressed_up = new int[]{R.mipmap.ic_home_selected, R.mipmap.ic_dynamic_select, R.mipmap.ic_my_selected};

    private static final String[] mTabTitle = new String[]{"转发", "邀请", "提现", "我的"};
    private static final String[] mTabTitle_up = new String[]{"转发", "提现", "我的"};

    public static Fragment[] getFragments(){
        Fragment fragments[] = null;

        // Each call creates new fragment instances through newInstance.
        if (AppContext.APP_UP == 1) {
            fragments = new Fragment[] { HomeFragment.newInstance(),
                    WithdrawFragment.newInstance(),
                    MyFragment1.newInstance() };
        }else{
            fragments = new Fragment[] { HomeFragment.newInstance(),
                    InviteFragment.newInstance(),
                    WithdrawFragment.newInstance(),
                    MyFragment1.newInstance() };
        }
        return fragments;
    }

    /**
     * idx must be 0..2 when APP_UP is 1 and 0..3 otherwise, or the array lookups throw
     * ArrayIndexOutOfBoundsException.
     */
    public static View getTabView(Context context, int idx) {
        // With a null parent the view is not attached here; the caller places it in the tab bar.
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_tab_content, null);


        ImageView tabImg = (ImageView) view.findViewById(R.id.tab_content_img);
        TextView tabText = (TextView) view.findViewById(R.id.tab_content_text);

        if (AppContext.APP_UP == 1) {
            tabImg.setImageResource(BottomTabData.mTabRes_up[idx]);

            tabText.setText(mTabTitle_up[idx]);
        } else {
            tabImg.setImageResource(BottomTabData.mTabRes[idx]);

            tabText.setText(mTabTitle[idx]);
        }

        return view;
    }
}
