/*
 * Entry screen for the chat feature: one button opens pChatRoom on top of it, and the back key or
 * the home button finishes it, returning to whatever screen started it.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class pChat extends AppCompatActivity {

    /**
     * Only finishes the activity; onBackPressed routes through it, so the back key and bntBackHome
     * end this screen the same way.
     */
    private void topChuDe() {
        finish();
    }

    @Override
    public void onBackPressed() {
        topChuDe();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_chat);

        Button bntinchatroom = findViewById(R.id.bntinchatroom);
        bntinchatroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(pChat.this, pChatRoom.class);
                startActivity(intent);
            }
        });


        Button bntBackHome = findViewById(R.id.bntBackHome);
        bntBackHome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
