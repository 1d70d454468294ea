// Stand-in for the FirebaseUI list adapter (not served by any registry here): a BaseAdapter fed by a query listener.
package com.firebase.ui.database;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public abstract class FirebaseListAdapter<T> extends BaseAdapter {
    private final Activity activity;
    private final int modelLayout;
    private final List<T> items = new ArrayList<>();

    public FirebaseListAdapter(Activity activity, Class<T> modelClass, int modelLayout, Query query) {
        this.activity = activity;
        this.modelLayout = modelLayout;
        query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                items.clear();
                for (DataSnapshot child : dataSnapshot.getChildren()) items.add(child.getValue(modelClass));
                notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as id in this stub; FirebaseUI uses the hash code of the item's key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(modelLayout, parent, false);
        populateView(v, getItem(position), position);
        return v;
    }

    protected abstract void populateView(View v, T model, int position);
}
