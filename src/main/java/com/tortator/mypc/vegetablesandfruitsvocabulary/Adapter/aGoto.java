/*
 * Shows a list of integers as jump-to labels, printing each value times twenty followed by " +".
 * Rows reuse convertView and inflate dong_goto only when none is passed.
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

import com.tortator.mypc.vegetablesandfruitsvocabulary.R;

import java.util.List;

public class aGoto extends ArrayAdapter<Integer>{
    public aGoto(Context context, int textViewResourceId, List<Integer> items) {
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
            // With no parent given, the layout's root ignores its XML layout params, which the
            // lint suppression above accepts.
            v = vi.inflate(R.layout.dong_goto, null);

        }
        TextView listCount = v.findViewById(R.id.textView4);
        int p = getItem(position);
        // The item is multiplied by 20, so an item of 3 shows "60 +".
        listCount.setText((p * 20) + " +");

        return v;
    }
}
