/*
 * Backs a list whose row 0 is the locate row and whose rows from 1 on are the cities, so a city
 * row maps to index position minus one; updateLocateState changes the locate row's text and tap
 * action, and getLetterPosition lets a letter index jump to a row.
 */
package com.quick.readoflobster.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quick.readoflobster.R;
import com.quick.readoflobster.bean.City;

import java.util.List;
import java.util.Locale;

/**
 * The city picker's list: the located city on top (111 locating, 666 failed, 888 located), then
 * every city in pinyin order.
 */
public class CityListAdapter extends BaseAdapter {

    /** Told when a city or the locate row was tapped. */
    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }

    /**
     * Any state other than these two is shown as a failed locate.
     */
    private static final int LOCATING = 111;
    private static final int SUCCESS = 888;

    private final Context context;
    private final List<City> cities;
    private OnCityClickListener listener;
    private int locateState = LOCATING;
    private String locatedCity;

    public CityListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    public void updateLocateState(int state, String city) {
        this.locateState = state;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    /** The row of the first city whose pinyin starts with letter; 0 for "定位", -1 when none. */
    public int getLetterPosition(String letter) {
        if ("定位".equals(letter)) {
            return 0;
        }
        // Compares with the upper-cased pinyin, so letter must be upper case to match; the index
        // is shifted by one for the locate row, e.g. the first match at index 4 is row 5.
        for (int i = 0; i < cities.size(); i++) {
            String pinyin = cities.get(i).getPinyin();
            if (pinyin != null && pinyin.toUpperCase(Locale.US).startsWith(letter)) {
                return i + 1;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        // One extra row for the locate row, so an empty city list still has a count of 1.
        return cities.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? locatedCity : cities.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old listener, which is why both branches set a new one.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_city, parent, false));
        if (position == 0) {
            view.setText(locateState == LOCATING ? "正在定位..."
                    : locateState == SUCCESS ? "当前定位：" + locatedCity : "定位失败，点击重试");
            view.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after the rows were drawn still
                // receives taps.
                if (listener == null) {
                    return;
                }
                // When located, a tap picks the located city; while locating or after a failure,
                // it asks to locate again.
                if (locateState == SUCCESS) {
                    listener.onCityClick(locatedCity);
                } else {
                    listener.onLocateClick();
                }
            });
        } else {
            final String name = cities.get(position - 1).getName();
            view.setText(name);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCityClick(name);
                }
            });
        }
        return view;
    }
}
