/*
 * Feeds a ViewPager with one zoomable PhotoView page per PostAlbums entry, loading each entry's
 * resource URL through Glide. Pages are built once per position in instantiateItem and kept in a
 * SparseArray. Paging back to a position re-adds the same view instead of inflating and loading
 * again, because destroyItem only detaches the view from the pager.
 */
package com.quick.readoflobster.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.model.PostAlbums;
import com.quick.readoflobster.widget.GlideApp;

import java.util.List;

public class AlbumDetailAdapter extends PagerAdapter {

    private Context mContext;
    private List<PostAlbums> mList;
    private SparseArray<View> cacheView;

    public AlbumDetailAdapter(Context context,List<PostAlbums> list){
        this.mContext = context;
        this.mList = list;
        // The list must be non-null, since its size sets the cache capacity here and getCount
        // returns it.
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
            String url = mList.get(position).getResource();
            // An empty URL, or one with no dot, gets no load, though its blank page is still
            // cached. The type is the text after the last dot, so "a/b.GIF" gives "GIF" and loads
            // as an animated GIF; any other ending loads as a bitmap.
            if(!TextUtils.isEmpty(url) && url.contains(".")){
                String fileType = url.substring(url.lastIndexOf(".") + 1,url.length());
                if("gif".equalsIgnoreCase(fileType)){
                    GlideApp.with(mContext).asGif().load(url).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mPhotoView);
                }else {
                    GlideApp.with(mContext).asBitmap().load(url).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mPhotoView);
                }
            }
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
