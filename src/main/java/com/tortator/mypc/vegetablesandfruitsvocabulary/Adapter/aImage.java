/*
 * Binds vocabulary words to grid cells that show only the word's picture. Each bind sizes the cell
 * to a square a quarter of the screen width. It then maps GetCodeImage() to a drawable id by
 * reflection on R.drawable and sets it directly, without Picasso.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cTuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class aImage extends BaseAdapter {
    private final LayoutInflater mInflater;
    private List<cTuVung> mItems = new ArrayList<>();
    private Context context;

    public aImage(Context context, List<cTuVung> items) {
        if (context != null) {
            this.context = context;
        }
        mInflater = LayoutInflater.from(this.context);
        // A null list keeps the empty list, so the grid has no cells.
        if (items != null) {
            this.mItems = items;
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public cTuVung getItem(int position) {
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
            view = mInflater.inflate(R.layout.dong_chu_de_image, parent, false);
            view.setTag(R.id.picture, view.findViewById(R.id.picture));
        }

        picture = (ImageView) view.getTag(R.id.picture);
        // On a 1080 px wide screen each square is 270 px per side.
        int IW = Resources.getSystem().getDisplayMetrics().widthPixels /4;
        picture.getLayoutParams().height = IW;
        picture.getLayoutParams().width = IW;
        picture.requestLayout();

        cTuVung Item = getItem(position);
        // A null entry returns the cell after it is sized, with no image set for this position.
        if(Item==null) return view;
        try {
            // An image code with no matching R.drawable field throws NoSuchFieldException, which
            // is printed and leaves the picture as it was.
            Field idField = R.drawable.class.getField(Item.GetCodeImage() );
            int resourceId = idField.getInt(null);
            picture.setImageResource(resourceId);
        }catch (NoSuchFieldException | IllegalAccessException e){
            e.printStackTrace();
        }

        return view;
    }
}
