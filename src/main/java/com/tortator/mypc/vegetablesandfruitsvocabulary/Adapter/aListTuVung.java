/*
 * Shows the vocabulary words picked out by a list of indices, one row per index, each with its
 * meaning, picture, details, a note toggle, a help button and a sound on tap. Notes holds
 * positions into TuVungs, so getCount and getItem work on those indices and getView maps each one
 * back to its word. A note change goes through myTool.WriteNotes with the topic code, and the
 * word's in-memory flag flips only when that write reports success. Drawable and raw sound ids are
 * found by name through reflection, with -1 meaning no match.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cSetting;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cTuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.myTool;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Dialog.Dia_TuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Globals;
import com.tortator.mypc.vegetablesandfruitsvocabulary.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.List;

public class aListTuVung extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * Indices into TuVungs in display order; its size is the row count.
     */
    private final List<Integer> Notes;
    private final List<cTuVung> TuVungs;
    private final String CodeChuDe;
    private final myTool tantool;
    private final Context Context;
    private final Activity Activity;
    /**
     * Passed on to Dia_TuVung when a word's picture is tapped.
     */
    private Globals globals;

    public aListTuVung(Activity activity, Context context, List<cTuVung> items, List<Integer> notes, String codeChuDe,Globals gl) {
        this.Context = context;
        this.Activity = activity;
        this.TuVungs = items;
        mInflater = LayoutInflater.from(this.Context);
        this.Notes = notes;
        this.CodeChuDe = codeChuDe;
        this.tantool = new myTool(this.Context);
        this.globals=gl;
    }

    /**
     * Returns -1 when R.drawable has no field with this name, which getView replaces with the
     * loadhinhbiloi image.
     */
    private int GetIdAnh(String codeImage) {
        int resourceId = -1;
        try {
            Field idField = R.drawable.class.getField(codeImage);
            resourceId = idField.getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        return resourceId;
    }

    /**
     * A new cSetting is read on each call, so a change to isPlayUs applies on the next tap; US
     * picks GetCodeUs, otherwise GetCodeUk, and that code is then looked up in R.raw.
     */
    private int GetId_mp3(cTuVung Items) {
        cSetting mySetting = new cSetting(this.Context);
        String code;

        if (mySetting.isPlayUs) code = Items.GetCodeUs();
        else code = Items.GetCodeUk();
        return Get_Id(code);
    }

    /**
     * ham tra ve id cua am thanh trong raw
     */
    private int Get_Id(String name) {
        // -1 stays the result when the name matches no raw field, and the caller then plays
        // nothing.
        int resourceId = -1;
        try {
            Field idField = R.raw.class.getField(name);
            resourceId = idField.getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        return resourceId;
    }

    @Override
    public int getCount() {
        return Notes.size();
    }

    @Override
    public Integer getItem(int position) {
        return Notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        cTuVung tuVung;
        try {
            // A position whose index is out of range for TuVungs lands in the catch, and the
            // incoming view is returned unchanged.
            tuVung = TuVungs.get(getItem(position));
        } catch (Exception ex) {
            return view;
        }

        if (view == null) {
            view = mInflater.inflate(R.layout.dong_list_tuvung, parent, false);
            view.setTag(R.id.picture, view.findViewById(R.id.picture));
            view.setTag(R.id.txtTenNTV, view.findViewById(R.id.txtTenNTV));
            view.setTag(R.id.text, view.findViewById(R.id.text));
            view.setTag(R.id.textViewNghia, view.findViewById(R.id.textViewNghia));
            view.setTag(R.id.txtChiTietTuVung, view.findViewById(R.id.txtChiTietTuVung));
        }

        TextView tvNghia = (TextView) view.getTag(R.id.textViewNghia);
        tvNghia.setText(tuVung.Nghia);

        //region lay hinh
        int IW = Resources.getSystem().getDisplayMetrics().widthPixels / 2 - 60;
        // The picture is a square of half the screen width minus 60 px, so a 1080 px screen gives
        // 480 by 480.
        ImageView picture = (ImageView) view.getTag(R.id.picture);
        picture.getLayoutParams().width = IW;
        picture.getLayoutParams().height = IW;
        picture.requestLayout();
        //endregion

        final ImageButton imageButtonNote = view.findViewById(R.id.imageButtonNote);
        // The first drawable marks a noted word and the second an unnoted one; the click handler
        // below reapplies the same pair.
        if (tuVung.GetNote())
            Picasso.with(this.Context).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(imageButtonNote);
        else
            Picasso.with(this.Context).load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a).into(imageButtonNote);

        // With no matching drawable, a fixed error image is shown instead.
        int resourceId = this.GetIdAnh(tuVung.GetCodeImage());
        if (resourceId == -1)
            Picasso.with(this.Context).load(R.drawable.loadhinhbiloi).into(picture);
        else
            Picasso.with(this.Context).load(resourceId).into(picture);

        ImageButton imageButton = view.findViewById(R.id.imageButtonHelp);
        // Listeners are set again on every bind, so a recycled row acts on the word it now shows,
        // not the one it held before.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new aSendMail().showDialog(Activity, tuVung);
            }
        });

        imageButtonNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read again from the row's position when the click happens, and a
                // null word stops the toggle.
                int index = getItem(position);
                cTuVung TV = TuVungs.get(index);
                if (TV == null)
                    return;

                boolean note = TV.GetNote();
                // WriteNotes gets the word's own GetIndex value and the topic code; only a true
                // result flips the flag, so a failed write leaves both the flag and the icon as
                // they were.
                boolean isWrite = tantool.WriteNotes(TV.GetIndex(), CodeChuDe);

                if (isWrite)
                    TV.SetNote(!note);

                // The icon follows the flag as it stands after the write, keeping it in step with
                // what was stored.
                if (TV.GetNote())
                    Picasso.with(Context).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(imageButtonNote);
                else
                    Picasso.with(Context).load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a).into(imageButtonNote);
            }
        });
        ImageView imgImage = view.findViewById(R.id.picture);
        imgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sound plays when the picture is tapped.
                int Id_mp3 = GetId_mp3(tuVung);
                if (Id_mp3 != -1)
                    tantool.PlaySound(Id_mp3);
                // The cast needs Context to be an Activity; any failure while opening the dialog
                // is swallowed after the sound has already started.
                try {
                    Dia_TuVung diaTuVung=new Dia_TuVung();
                    diaTuVung.showDialog((Activity) Context,tuVung,globals);
                } catch (Exception ex) {
                }
            }
        });

        TextView textViewChiTiet = (TextView) view.getTag(R.id.txtChiTietTuVung);
        // CT fills the details line and TE the title line.
        textViewChiTiet.setText(tuVung.CT);

        TextView textViewTe2 = (TextView) view.getTag(R.id.txtTenNTV);
        textViewTe2.setText(tuVung.TE);
        return view;
    }
}
