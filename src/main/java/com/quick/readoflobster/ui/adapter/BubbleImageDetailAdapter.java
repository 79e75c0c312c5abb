/*
 * Shows a list of image URLs as zoomable pages in a ViewPager, each loaded as a bitmap through
 * Glide with no GIF check. As in the album adapter, a page is built once per position, cached in a
 * SparseArray and re-added on later visits, while destroyItem only detaches it. Tapping a photo
 * closes the viewer by calling onBackPressed on the host activity.
 */
package com.quick.readoflobster.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.quick.readoflobster.R;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleImageDetailActivity;
import com.quick.readoflobster.widget.GlideApp;

import java.util.List;

public class BubbleImageDetailAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mList;
    private SparseArray<View> cacheView;

    public BubbleImageDetailAdapter(Context context, List<String> list){
        this.mContext = context;
        this.mList = list;
        // The list must be non-null; its size sets the initial cache capacity.
        this.cacheView = new SparseArray<>(list.size());
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = cacheView.get(position);
        if(view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_album_photo,null);
            PhotoView mPhotoView = view.findViewById(R.id.pv_container);
            GlideApp.with(mContext).asBitmap().load(mList.get(position)).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mPhotoView);

            // The context must be a BubbleImageDetailActivity, since the tap handler casts it to
            // that type. The listener is attached once, when the page is first built.
            mPhotoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BubbleImageDetailActivity)mContext).onBackPressed();
                }
            });

            cacheView.put(position,view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
