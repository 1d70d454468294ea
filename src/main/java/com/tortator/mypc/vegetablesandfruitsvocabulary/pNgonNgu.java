/*
 * Lets the user pick the app language and then go on to the topic screen. Tapping a list row saves
 * that language's code with tantool.WriteNgonNgu and sets globals.isLoadNghias. The confirm button
 * then reads the stored code back in Start and, when one exists, opens pChuDe as the root of a
 * fresh task. Back is ignored, so the confirm button is the only way forward.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter.aNgonNgu;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cNgonNgu;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.myTool;

import java.util.List;

public class pNgonNgu extends AppCompatActivity {
    private myTool tantool;
    private Globals globals;

    /**
     * CLEAR_TASK together with NEW_TASK starts pChuDe in a new task whose older activities are
     * removed, so pressing back there does not return to this screen.
     */
    private void topChuDe(){
        Intent mainIntent = new Intent(this, pChuDe.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
    }

    /**
     * A null code means no language has been saved yet, so the button is re-enabled and the user
     * is prompted instead.
     */
    private void Start(){
        String code = tantool.GetCodeNgonNgu();
        //goto home
        if (code != null) {
            topChuDe();
        } else {
            final ImageButton imageButtonTrangNgonNgu = findViewById(R.id.imageButtonTrangNgonNgu);
            imageButtonTrangNgonNgu.setEnabled(true);
            Toast toast = Toast.makeText(getBaseContext(), "Please Select Your Language!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }
    }
    /**
     * Empty override, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_ngon_ngu);
        ListView listView = findViewById(R.id.listViewNgonNgu);
        tantool=new myTool(this);
        globals = ((Globals) this.getApplicationContext());
        final List<cNgonNgu> ngus = tantool.GetNgonNgus();
        // With no language list, the screen goes straight to the topic screen.
        if (ngus == null) topChuDe();

        aNgonNgu aNgu = new aNgonNgu(this, R.layout.dong_ngon_ngu, ngus);
        listView.setAdapter(aNgu);
        //sự kiện click vào trang ngôn ngữ
        final ImageButton imageButtonTrangNgonNgu = findViewById(R.id.imageButtonTrangNgonNgu);
        imageButtonTrangNgonNgu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button before Start keeps a quick second tap from launching pChuDe
                // twice.
                imageButtonTrangNgonNgu.setEnabled(false);
               Start();
            }
        });

        //sự kiện click show dong_ngon_ngu
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    cNgonNgu ngonNgu = ngus.get(position);
                    // Sets globals.isLoadNghias before the code is stored; any exception from the
                    // lookup or the write shows an Error toast instead of the language name.
                    globals.isLoadNghias=true;
                    tantool.WriteNgonNgu(ngonNgu.Code);
                    Toast toast = Toast.makeText(getBaseContext(), ngonNgu.Name, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
                catch (Exception ex){
                    Toast toast = Toast.makeText(getBaseContext(), "Error" , Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Returning to this screen re-enables the confirm button that a successful tap left
        // disabled.
        super.onResume();
        final ImageButton imageButtonTrangNgonNgu = findViewById(R.id.imageButtonTrangNgonNgu);
        imageButtonTrangNgonNgu.setEnabled(true);
    }
}
