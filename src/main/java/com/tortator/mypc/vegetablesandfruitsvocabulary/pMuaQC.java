/*
 * Offers a purchase to remove ads through the anjlab BillingProcessor, with this activity acting
 * as its billing handler. onCreate creates the processor, fills four message buttons with texts in
 * the current language read from a JSON raw resource, and wires the buy and back buttons. Buy
 * starts a purchase for the product id from QuangCao. A completed purchase shows a toast and
 * closes the screen, and any billing error shows a toast.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.myTool;
import com.tortator.mypc.vegetablesandfruitsvocabulary.QuangCao.QuangCao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pMuaQC extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    private BillingProcessor bp;
    private QuangCao quangCao;

    /**
     * Reads the muaquangcao raw resource line by line and appends a line break after each line, so
     * non-empty text always ends with one.
     */
    private static String readText(Context context ) throws IOException {

        InputStream is = context.getResources().openRawResource(R.raw.muaquangcao);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        while (( line = reader.readLine()) != null ) {
            sb.append(line);
            sb.append("\n");
        }
        return sb.toString();
    }

    public void MuaQC(){
        bp.purchase(pMuaQC.this, quangCao.Get_Code_ProductId());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_mua_qc);
        quangCao=new QuangCao(this);
        // The processor is created from the value of quangCao.Get_Code_InApp() and must exist
        // before MuaQC is called from the buy button.
        bp = new BillingProcessor(this, quangCao.Get_Code_InApp(), this);

        final Button bntThongBao1=findViewById(R.id.bntThongBao1);
        final Button bntThongBao2=findViewById(R.id.bntThongBao2);
        final Button bntThongBao3=findViewById(R.id.bntThongBao3);
        final Button bntThongBao4=findViewById(R.id.bntThongBao4);

        Button bntBuyNow=findViewById(R.id.bntBuyNow);
        Button bntBack=findViewById(R.id.bntBackHome);

        myTool tool = new myTool(this);
        String lang= tool.GetCodeNgonNgu();

        List<String> data= new ArrayList<>();
        try {
            String strJson=readText(this);
            JSONArray jsonArray=new JSONArray(strJson);
            // Each array element is an object keyed by language code, and the entry for lang is
            // collected in order; an element without that key throws, the loop stops, and the
            // entries gathered so far stay in data.
            for (int i=0; i<jsonArray.length(); i++) {
                JSONObject object=jsonArray.getJSONObject(i);
                data.add(object.getString(lang));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        try {
            // The buttons take entries 1, 0, 4 and 3 in that order; with fewer than five entries,
            // data.get(4) throws after the first two buttons are set, and the last two keep their
            // layout text.
            bntThongBao1.setText(data.get(1));
            bntThongBao2.setText(data.get(0));
            bntThongBao3.setText(data.get(4));
            bntThongBao4.setText(data.get(3));
        }catch (Exception ex){}

        bntBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MuaQC();
            }
        });

        bntBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        // This handler stores nothing itself; it only shows a toast and closes the screen.
        Toast.makeText(this,"Remove ads success!",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // The same toast appears for every errorCode.
        Toast.makeText(this,"Up! something wong!",Toast.LENGTH_SHORT).show();
    }
}
