/*
 * Lists other apps from tool.GetMoreApps in a grid through the aMoreApp adapter, and opens an
 * app's UrlApp with a view intent when its cell is tapped. The same list backs both the adapter
 * and the click handler, so a tapped position maps straight to its entry. Back and the home button
 * both close the screen.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter.aMoreApp;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cMoreApp;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.myTool;

import java.util.List;

public class pMoreApp extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_more_app);
        myTool tool = new myTool(this);
        final List<cMoreApp> list = tool.GetMoreApps();

        final GridView gridview = findViewById(R.id.gridview);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                cMoreApp moreApp = list.get(position);
                // If no installed app can handle the link, the ActivityNotFoundException is
                // swallowed and nothing happens.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(moreApp.UrlApp)));
                } catch (ActivityNotFoundException ex) {
                }
            }
        });
        aMoreApp amoreapp = new aMoreApp(this, list);
        gridview.setAdapter(amoreapp);

        Button b = findViewById(R.id.bntBackHome);
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
