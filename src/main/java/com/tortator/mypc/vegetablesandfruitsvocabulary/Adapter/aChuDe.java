/*
 * Binds a list of cNhomTu topic entries to grid rows that each show a picture and a name. getView
 * inflates dong_chu_de only when no row is recycled and caches its two child views as tags. On
 * every bind it sizes the picture from the screen width, then turns the entry's DrawableId text
 * into a drawable id by reflection before Picasso loads it.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cNhomTu;
import com.tortator.mypc.vegetablesandfruitsvocabulary.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class aChuDe extends BaseAdapter {
    private final LayoutInflater mInflater;
    private List<cNhomTu> mItems = new ArrayList<>();
    private Context context;

    public aChuDe(Context context,List<cNhomTu> items) {
        if (context != null) {
            this.context = context;
        }
        mInflater = LayoutInflater.from(this.context);
        // A null list keeps the empty list, so getCount returns 0 and no rows are built.
        if (items != null) {
            this.mItems = items;
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public cNhomTu getItem(int position) {
        return  mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ImageView picture;
        TextView name;

        if (view == null) {
            view = mInflater.inflate(R.layout.dong_chu_de, parent, false);
            // Each child view is stored as a tag under its own id, so later binds of a recycled
            // row skip findViewById.
            view.setTag(R.id.picture, view.findViewById(R.id.picture));
            view.setTag(R.id.txtTenNTV, view.findViewById(R.id.txtTenNTV));
        }

        picture = (ImageView) view.getTag(R.id.picture);
        // The width is half the device's pixel width and the height is 60 px more, so a 1080 px
        // screen gives a 540 by 600 picture.
        int IW = Resources.getSystem().getDisplayMetrics().widthPixels / 2;
        picture.getLayoutParams().height = IW + 60;
        picture.getLayoutParams().width = IW;
        picture.requestLayout();

        cNhomTu Items = getItem(position);
        try {
            // getField finds the static R.drawable field named by DrawableId and getInt(null)
            // reads its resource id; a name with no such field is printed and no new image is
            // loaded.
            Field idField = R.drawable.class.getField(Items.DrawableId);
            int resourceId = idField.getInt(null);
            Picasso.with(context).load(resourceId).into(picture);
        }catch (NoSuchFieldException | IllegalAccessException e){
            e.printStackTrace();
        }

        name = (TextView) view.getTag(R.id.txtTenNTV);
        name.setText(Items.Name);
        return view;
    }
}
