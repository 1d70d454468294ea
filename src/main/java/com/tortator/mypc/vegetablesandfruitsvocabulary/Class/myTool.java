package com.tortator.mypc.vegetablesandfruitsvocabulary.Class;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tortator.mypc.vegetablesandfruitsvocabulary.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app's data (JSON in res/raw) and keeps what the user saves in the app's own files:
 * the language code, the noted word indexes of each topic, the proposed translations and the
 * count of learnt words.
 */
public class myTool {
    private final Context context;

    public myTool(Context context) {
        this.context = context;
    }

    //region doc ghi file
    private String DocFile(String name) {
        try (FileInputStream fis = context.openFileInput(name)) {
            return DocHet(fis);
        } catch (IOException e) {
            return null;
        }
    }

    private boolean GhiFile(String name, String text) {
        try (FileOutputStream fos = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            fos.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String DocHet(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = is.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    /**
     * The JSON array in the raw resource of that name, or null when there is none.
     */
    private JSONArray DocJson(String name) {
        try (InputStream is = context.getResources().openRawResource(R.raw.class.getField(name).getInt(null))) {
            return new JSONArray(DocHet(is));
        } catch (NoSuchFieldException | IllegalAccessException | IOException | JSONException e) {
            return null;
        }
    }
    //endregion

    //region du lieu
    public List<cNhomTu> GetNhomTus() {
        List<cNhomTu> list = new ArrayList<>();
        JSONArray array = DocJson("nhomtu");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            cNhomTu nhomTu = new cNhomTu();
            nhomTu.Code = o.optString("Code");
            nhomTu.Name = o.optString("Name");
            nhomTu.DrawableId = o.optString("DrawableId");
            list.add(nhomTu);
        }
        return list;
    }

    /**
     * The words of a topic, each with its position as Index; null when the topic has no data.
     */
    public List<cTuVung> GetTuVungs(String code) {
        if (code == null) return null;
        JSONArray array = DocJson(code);
        if (array == null) return null;
        List<cTuVung> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            list.add(new cTuVung(code, i, o.optString("CO"), o.optString("TE"),
                    o.optString("US"), o.optString("UK"), o.optString("CT")));
        }
        return list;
    }

    /**
     * The positions 0 to size - 1 of the list, in order.
     */
    public List<Integer> GetIndex(List<cTuVung> tuVungs) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; tuVungs != null && i < tuVungs.size(); i++) list.add(i);
        return list;
    }

    public List<cNgonNgu> GetNgonNgus() {
        JSONArray array = DocJson("ngonngu");
        if (array == null) return null;
        List<cNgonNgu> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            cNgonNgu ngonNgu = new cNgonNgu();
            ngonNgu.Code = o.optString("Code");
            ngonNgu.Name = o.optString("Name");
            ngonNgu.NameEn = o.optString("NameEn");
            ngonNgu.Mess1 = o.optString("Mess1");
            ngonNgu.Mess2 = o.optString("Mess2");
            list.add(ngonNgu);
        }
        return list;
    }

    public List<cMoreApp> GetMoreApps() {
        List<cMoreApp> list = new ArrayList<>();
        JSONArray array = DocJson("moreapp");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            cMoreApp app = new cMoreApp();
            app.UrlApp = o.optString("UrlApp");
            app.UrlAnh = o.optString("UrlAnh");
            list.add(app);
        }
        return list;
    }

    /**
     * One entry for each block of 20 words, the block's number: 45 words give 0, 1 and 2.
     */
    public List<Integer> Get_List_Goto(int size) {
        List<Integer> list = new ArrayList<>();
        for (int p = 0; p * 20 < size; p++) list.add(p);
        return list;
    }
    //endregion

    //region ngon ngu
    /**
     * The stored language code, or null when none has been chosen.
     */
    public String GetCodeNgonNgu() {
        String code = DocFile("ngon_ngu.txt");
        if (code == null || code.isEmpty()) return null;
        return code;
    }

    public void WriteNgonNgu(String code) {
        GhiFile("ngon_ngu.txt", code);
    }

    /**
     * The chosen language, or null when none is stored or it is not in the list.
     */
    public cNgonNgu GetNgonNgu() {
        String code = GetCodeNgonNgu();
        List<cNgonNgu> ngonNgus = GetNgonNgus();
        if (code == null || ngonNgus == null) return null;
        for (cNgonNgu ngonNgu : ngonNgus)
            if (code.equals(ngonNgu.Code)) return ngonNgu;
        return null;
    }

    /**
     * The translation the user proposed for this word and language, or null when there is none.
     */
    public String GetNghiaTuVung(String CO, String codeNgonNgu) {
        return DocFile("nghia_" + codeNgonNgu + "_" + CO + ".txt");
    }

    public void WriteNghia(String CO, String codeNgonNgu, String nghia) {
        GhiFile("nghia_" + codeNgonNgu + "_" + CO + ".txt", nghia);
    }
    //endregion

    //region ghi chu
    /**
     * The noted word indexes of a topic, or null when none has ever been noted there.
     */
    public List<Integer> GetNotes(String code) {
        String text = DocFile("notes_" + code + ".txt");
        if (text == null) return null;
        List<Integer> list = new ArrayList<>();
        for (String s : text.split(","))
            if (!s.isEmpty()) list.add(Integer.parseInt(s));
        return list;
    }

    /**
     * Notes the word of that index in the topic, or takes its note away when it has one. True
     * when the change was stored.
     */
    public boolean WriteNotes(int index, String code) {
        List<Integer> notes = AddNotes(index, GetNotes(code));
        StringBuilder text = new StringBuilder();
        for (int i : notes) text.append(i).append(",");
        return GhiFile("notes_" + code + ".txt", text.toString());
    }

    /**
     * Adds the index to the list held in memory, or removes it when it is there already.
     */
    public List<Integer> AddNotes(int index, List<Integer> notes) {
        if (notes == null) notes = new ArrayList<>();
        if (!notes.remove(Integer.valueOf(index))) notes.add(index);
        return notes;
    }

    public boolean isInNotes(int index, List<Integer> notes) {
        return notes != null && notes.contains(index);
    }

    /**
     * The positions among indexs that are noted in the topic, in their order; null when the topic
     * has no notes stored.
     */
    public List<Integer> GetAIndexs(String code, List<Integer> indexs) {
        List<Integer> notes = GetNotes(code);
        if (notes == null) return null;
        List<Integer> list = new ArrayList<>();
        for (int i : indexs)
            if (notes.contains(i)) list.add(i);
        return list;
    }
    //endregion

    /**
     * Counts one more learnt word in dem_tu_vung_da_hoc.txt, the file the reminder job reads, and
     * returns the new count.
     */
    public int Get_Number_Learn() {
        int num_word = 0;
        try {
            num_word = Integer.parseInt(DocFile("dem_tu_vung_da_hoc.txt"));
        } catch (NumberFormatException ignored) {
        }
        num_word++;
        GhiFile("dem_tu_vung_da_hoc.txt", Integer.toString(num_word));
        return num_word;
    }

    /**
     * Plays a raw sound once; 0 means no sound.
     */
    public void PlaySound(int rawId) {
        if (rawId == 0) return;
        MediaPlayer player = MediaPlayer.create(context, rawId);
        if (player == null) return;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
