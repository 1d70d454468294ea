/*
 * Shows a grid of other-app images, each loaded by Picasso from the item's UrlAnh into a square
 * half the screen width wide. Rows are inflated from dong_more_app only when none is recycled, and
 * later binds reuse the cached picture view.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cMoreApp;
import com.tortator.mypc.vegetablesandfruitsvocabulary.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class aMoreApp extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<cMoreApp> mItems;
    private Context context;

    public aMoreApp(Context context, List<cMoreApp> items) {
        if (context != null) {
            this.context = context;
        }
        mInflater = LayoutInflater.from(this.context);
        // The list is stored as given, so getCount needs it to be non-null.
        this.mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public cMoreApp getItem(int position) {
        return  mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ImageView picture;

        if (view == null) {
            view = mInflater.inflate(R.layout.dong_more_app, parent, false);
            view.setTag(R.id.picture, view.findViewById(R.id.picture));

        }

        picture = (ImageView) view.getTag(R.id.picture);
        // A 1080 px wide screen gives a 540 by 540 image.
        int IW = Resources.getSystem().getDisplayMetrics().widthPixels / 2;
        picture.getLayoutParams().height = IW ;
        picture.getLayoutParams().width = IW;
        picture.requestLayout();

        cMoreApp Items = getItem(position);
        Picasso.with(context).load(Items.UrlAnh).into(picture);
        return view;
    }
}
