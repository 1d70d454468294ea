/*
 * Lists language choices, each row showing a cNgonNgu's Name and NameEn in two text views. Rows
 * reuse convertView and inflate dong_ngon_ngu only when none is passed.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cNgonNgu;
import com.tortator.mypc.vegetablesandfruitsvocabulary.R;

import java.util.List;

public class aNgonNgu extends ArrayAdapter<cNgonNgu>{

    public aNgonNgu(Context context, int textViewResourceId, List<cNgonNgu> items) {
        super(context, textViewResourceId, items);
    }
    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View v = convertView;

        if (v == null) {

            LayoutInflater vi;
            vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.dong_ngon_ngu, null);

        }

        TextView tt1 =  v.findViewById(R.id.txtName);
        TextView tt2 =  v.findViewById(R.id.txtNameEn);
        cNgonNgu si = getItem(position);
        // A null entry leaves whatever text the recycled row already had.
        if (si != null) {
            tt1.setText(si.Name);
            tt2.setText(si.NameEn);
        }

        return v;
    }
}
