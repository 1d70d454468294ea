/*
 * Main topic screen: it shows the word groups in a grid and links to the app's other screens.
 * onCreate binds the shared Globals application object and creates the Firebase database once with
 * disk persistence. It loads the groups through myTool when needed, and GetNghias attaches a
 * listener per group that fills its meanings asynchronously from the path <language code>/<group
 * code>. Tapping a grid cell stores the chosen group in globals and opens pTuVung. Most buttons
 * pass through the globals.isSwitchChuDe one-shot gate, which onResume re-arms.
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
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter.aChuDe;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cNhomTu;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.myTool;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Dialog.Dia_Exit;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Dialog.Dia_Setting;
import com.tortator.mypc.vegetablesandfruitsvocabulary.QuangCao.QuangCao;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

public class pChuDe extends AppCompatActivity {
    /**
     * Application-wide state cast from getApplicationContext: database, language code, loaded
     * groups, selected group and navigation flags shared with other screens.
     */
    private Globals globals;

    private void topMuaQC() {
        Intent intent = new Intent(this, pMuaQC.class);
        startActivity(intent);
    }

    private void topChat() {
        Intent intent = new Intent(this, pChat.class);
        startActivity(intent);
    }

    private void topMoreApp() {
        Intent intent = new Intent(this, pMoreApp.class);
        startActivity(intent);
    }

    private void topNgonNgu() {
        Intent intent = new Intent(this, pNgonNgu.class);
        // FLAG_ACTIVITY_NO_HISTORY keeps pNgonNgu off the back stack once the user leaves it.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    private void topImage() {
        Intent i = new Intent(this, pImage.class);
        // Uses the same "Chu_De" extra key as topTuVung, but always with this fixed topic value.
        i.putExtra("Chu_De", "fruits0vocabulary");
        startActivity(i);
    }

    private void topTuVung(String chuDe) {
        Intent t = new Intent(this, pTuVung.class);
        t.putExtra("Chu_De", chuDe);
        startActivity(t);
    }

    private void topSearch() {
        // A failure to start pSearch is swallowed with no message to the user.
        try {
            Intent intent = new Intent(this, pSearch.class);
            startActivity(intent);
        } catch (Exception ex) {
        }
    }

    // Call Dialog Exit App
    @Override
    public void onBackPressed() {
        // The back key shows the exit dialog instead of finishing directly.
        Dia_Exit dialog_Exit = new Dia_Exit();
        dialog_Exit.showDialog(this);
    }

    private void Share() {
        // Cung cấp thông tin về intent (hành động của chúng ta)

        try {
            // The shared text becomes "Free Apps to Learn <tenngonngu> Faster!" followed by a
            // blank line and link_app, and the chooser asks for a target app each time.
            String app_Add_Name = this.getResources().getString(R.string.tenngonngu);
            String app_Name = this.getString(R.string.app_name);
            String app_link = this.getString(R.string.link_app);

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // Cung cấp Tiêu đề
            share.putExtra(Intent.EXTRA_SUBJECT, app_Name);
            // Cung cấp Mô tả
            String shareMessage = "Free Apps to Learn " + app_Add_Name + " Faster!\n\n";
            //Thêm đường kết Link vào ứng dụng:
            shareMessage = shareMessage + app_link;
            share.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // Gọi lệnh Share
            startActivity(Intent.createChooser(share, "choose one"));
        } catch (Exception ex) {
        }
    }

    @RequiresApi(api = 21)
    private void rateIntentForUrl() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // Không có ứng dụng nào mở được liên kết market://
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } catch (Exception e) {
        }
    }

    public void Remove_Buy_InApp_Button() {
        QuangCao quangCao = new QuangCao(this);
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        if (quangCao.is_Buy_InApp) {
            ImageButton btn = findViewById(R.id.imageButtonMuaQuangCao);
            btn.setVisibility(View.GONE);
        }
    }

    public void GetNghias() {
        // A non-null meanings list on the first group is taken to mean all groups were already
        // requested, so nothing is fetched again.
        if (globals.NhomTus == null) return;
        if (globals.NhomTus.size() == 0) return;
        if (globals.NhomTus.get(0).GetNgias() != null) return;

        try {
            // Cleared before fetching, so onCreate reloads groups on a later create only while
            // NhomTus is null.
            globals.isLoadNghias = false;
            for (final cNhomTu nt : globals.NhomTus) {
                try {
                    // addValueEventListener stays attached and fires on the first load and on
                    // every later change at that path, each time replacing the group's meanings.
                    globals.database.getReference().child(globals.CodeNgonNgu).
                            child(nt.Code).addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            try {
                                // If the node's value is not a list, the cast throws, the
                                // exception is swallowed, and the group's meanings stay as they
                                // were.
                                List<String> td = (List<String>) dataSnapshot.getValue();
                                nt.SetNgias(td);

                            } catch (Exception e) {
                            }
                        }

                        // Cancellation is ignored, leaving that group's meanings unset.
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                        }
                    });
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_chu_de);
        globals = ((Globals) getApplicationContext());
        FirebaseApp.initializeApp(this);
        // The instance is kept in globals for the whole process. setPersistenceEnabled must be
        // called before the instance is otherwise used, so it runs only when the instance is first
        // created.
        if (globals.database == null) {
            globals.database = FirebaseDatabase.getInstance(globals.GetUrlFireBase());
            globals.database.setPersistenceEnabled(true);
        }

        final myTool tool = new myTool(this);
        // Read again on every create, so GetNghias fetches under the currently selected language.
        globals.CodeNgonNgu = tool.GetCodeNgonNgu();

        //#01. Nếu chưa có dữ liệu thì lấy
        if (globals.isLoadNghias || globals.NhomTus == null) {
            // The group list is rebuilt when none is loaded or when isLoadNghias is still set, and
            // GetNghias then clears that flag.
            globals.NhomTus = tool.GetNhomTus();
            GetNghias();
        }

        //Draw layouts:
        GridView gridview = findViewById(R.id.gridview);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Grid positions index globals.NhomTus, the same list given to aChuDe. A null
                // NhomTu acts as a gate: the first tap stores the group and opens pTuVung, and
                // further taps are ignored until onResume clears it.
                String chuDe = globals.NhomTus.get(position).Code;
                if (globals.NhomTu == null) {
                    globals.NhomTu = globals.NhomTus.get(position);
                    topTuVung(chuDe);
                }
            }
        });

        aChuDe adapter = new aChuDe(this, globals.NhomTus);
        gridview.setAdapter(adapter);


        ImageButton imgSetting = findViewById(R.id.imgSetting);
        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dia_Setting dia = new Dia_Setting();
                dia.showDialog(pChuDe.this);
            }
        });

        ImageButton bnt = findViewById(R.id.bntChonNgonNgu);
        bnt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Changing language needs a network connection, and the isSwitchChuDe gate
                // prevents a double tap from opening pNgonNgu twice.
                if (tool.isNetworkAvailable()) {
                    if (globals.isSwitchChuDe) {
                        globals.isSwitchChuDe = false;
                        topNgonNgu();
                    }
                } else {
                    Toast toast = Toast.makeText(getBaseContext(), "Must connect to the network to change the language!", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });

        ImageButton bntShare = findViewById(R.id.imgbntShare);
        bntShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (globals.isSwitchChuDe) {
                    globals.isSwitchChuDe = false;
                    Share();
                }
            }
        });


        ImageButton btnrate = findViewById(R.id.imgbntRate);
        btnrate.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = 21)
            public void onClick(View v) {
                if (globals.isSwitchChuDe) {
                    globals.isSwitchChuDe = false;
                    rateIntentForUrl();
                }
            }
        });

        ImageButton bntmuaqc = findViewById(R.id.imageButtonMuaQuangCao);
        bntmuaqc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (globals.isSwitchChuDe) {
                    globals.isSwitchChuDe = false;
                    topMuaQC();
                }
            }
        });


        final Button bntChuChuyen = findViewById(R.id.bntHome);
        bntChuChuyen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Kiểm tra kết nối mạng
                if (tool.isNetworkAvailable()) {
                    // Disabled before navigating so it cannot be pressed again; onResume
                    // re-enables it.
                    bntChuChuyen.setEnabled(false);
                    if (globals.isSwitchChuDe) {
                        globals.isSwitchChuDe = false;
                        topChat();
                    }
                } else {
                    Toast toast = Toast.makeText(getBaseContext(), "Must connect to the network to change the language!", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });

        final Button bntSearch = findViewById(R.id.bntSearch);
        bntSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (globals.isSwitchChuDe) {
                    globals.isSwitchChuDe = false;
                    topSearch();
                }
            }
        });


        final Button bntSearch2 = findViewById(R.id.bntSearch2);
        bntSearch2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (globals.isSwitchChuDe) {
                    globals.isSwitchChuDe = false;
                    topImage();
                }
            }
        });


        final Button bntMoreApp = findViewById(R.id.button5);
        bntMoreApp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (globals.isSwitchChuDe) {
                    globals.isSwitchChuDe = false;
                    topMoreApp();
                }
            }
        });


        ///Hide button InApp
        Remove_Buy_InApp_Button();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the disabling done when the chat screen was opened.
        Button bntChuChuyen = findViewById(R.id.bntHome);
        bntChuChuyen.setEnabled(true);
        // isSwitchChuDe is a one-shot gate. The first button press clears it so that a fast double
        // tap opens only one screen, and each return to this screen re-arms it.
        globals.isSwitchChuDe = true;
        // Clears the selected group so the grid accepts a new tap after returning from pTuVung.
        globals.NhomTu = null;

    }
}
