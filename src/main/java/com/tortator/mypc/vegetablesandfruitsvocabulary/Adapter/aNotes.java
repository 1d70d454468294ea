/*
 * Binds each row of a notes list to the dong_note layout. The adapter's items are integers that
 * index into a separate vocabulary list, so each row and each click handler goes from position
 * through getItem to an index, then through GetTuVung to a cTuVung, and stops quietly when either
 * lookup fails. A row shows the word's image, its text fields and a note-state icon. Clicks open
 * the detail dialog or the send-mail dialog, toggle the note through myTool.WriteNotes, or play US
 * or UK audio found by reflection on R.raw.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cTuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.myTool;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Dialog.Dia_TuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Globals;
import com.tortator.mypc.vegetablesandfruitsvocabulary.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.List;

public class aNotes extends ArrayAdapter<Integer> {
    private final Context myContext;
    private final myTool tantool;
    /**
     * Topic code passed to WriteNotes on every toggle, so all rows of this adapter are written
     * under one topic.
     */
    private final String Code_chuDe;
    /**
     * Vocabulary pool that the integers in Notes index into; it is stored without copying, so the
     * caller's later changes show up on the next bind or click.
     */
    private final List<cTuVung> TuVungs;
    private final Activity Activity;
    private final String CodeNgonNgu;
    /**
     * Same list handed to the ArrayAdapter superclass; getCount and getItem read it directly.
     */
    private final List<Integer> Notes;
    private Globals globals;

    public aNotes(Activity activity, Context context, int resource, List<cTuVung> TuVungs, List<Integer> notes , String Code_chuDe , String CodeNgonNgu , Globals globals) {
        super(context, resource, notes);
        this.myContext = context;
        tantool = new myTool(myContext);
        this.Code_chuDe = Code_chuDe;
        this.TuVungs = TuVungs;
        this.Activity = activity;
        this.CodeNgonNgu = CodeNgonNgu;
        this.Notes = notes;
        this.globals = globals;
    }
    // Looks up a raw resource id by its field name; 0 if not found
    private int GetIdRaw(String codeRaw )
    {
        int idRaw = 0;
        try{
            Class res = R.raw.class;
            // getField throws for an unknown name, and for a null one; the outer catch swallows
            // both and 0 comes back, which callers read as "no sound" because generated resource
            // ids are never 0.
            Field field = res.getField(codeRaw);
            try {
                // The argument to getInt can be null because R fields are static.
                idRaw = field.getInt(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {

        }
        return idRaw;
    }
    private int GetIdMp3(cTuVung tuVung , boolean us)
    {
        if(tuVung==null) return 0;
        // The chosen accent code doubles as the R.raw field name.
        String code= us ? tuVung.GetCodeUs() : tuVung.GetCodeUk();
        return GetIdRaw(code);
    }
    private cTuVung GetTuVung(int index)
    {
        // An index out of range, e.g. 12 in a pool of 10, becomes null instead of an exception,
        // and callers then skip the row or the click.
        try{
            return TuVungs.get(index);
        }
        catch (Exception e)
        {
            return null;
        }
    }
    @Override
    public int getCount() {
        // The row count follows the notes list, not the vocabulary pool.
        return Notes.size();
    }

    @Override
    public Integer getItem(int position) {
        // A position out of range returns the -1 sentinel, which getView and every handler test
        // before touching the pool.
        try{
            return Notes.get(position);
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            // The view is inflated with a null parent, hence the lint suppression. A recycled
            // convertView keeps its old contents and listeners until the steps below overwrite
            // them.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.dong_note,null);
        }

        final ImageView imageNote = convertView.findViewById(R.id.imageViewNote);

        // Unboxes the index from getItem. A -1 or a missing word returns the view without binding.
        int index = getItem(position);
        if(index==-1) return convertView;
        final cTuVung tuVung = GetTuVung(index);
        if(tuVung == null) return convertView;

        // A translation stored for the word's code in the current language overwrites Nghia on the
        // cTuVung held in TuVungs, so the change outlives this row. A null result keeps the
        // existing meaning.
        String tenghia = tantool.GetNghiaTuVung(tuVung.CO,CodeNgonNgu);
        if(tenghia!=null)
            tuVung.Nghia = tenghia;

        // The icon reflects the current note flag; the toggle handler below draws the same two
        // drawables.
        if(tuVung.GetNote())
            Picasso.with(myContext).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(imageNote);
        else
            Picasso.with(myContext).load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a).into(imageNote);

        ImageView imageHinhAnh = convertView.findViewById(R.id.imageViewHinhAnh);
        imageHinhAnh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is captured as final and the word is looked up again on each click, so
                // the handler acts on whatever the lists hold at that moment.
                int index = getItem(position);
                if(index==-1) return;
                final cTuVung tuVung = GetTuVung(index);
                if(tuVung == null) return;
                Dia_TuVung dia_tuVung = new Dia_TuVung();
                // Casts the context rather than using the Activity field, so the adapter must be
                // built with an Activity as its context.
                dia_tuVung.showDialog((Activity) myContext,tuVung,globals);
            }
        });
        try{
            Class res = R.drawable.class;
            // Resolves the image by reflection on R.drawable. Any failure, including a null or
            // unknown code, falls back to the loadhinhbiloi drawable.
            Field field = res.getField(tuVung.GetCodeImage());
            int drawableId = field.getInt(null);
            Picasso.with(getContext()).load(drawableId).into(imageHinhAnh);
        }
        catch (Exception e)
        {
            Picasso.with(getContext()).load(R.drawable.loadhinhbiloi).into(imageHinhAnh);
        }

        TextView txtTen = convertView.findViewById(R.id.textViewTen);
        TextView txtNghia = convertView.findViewById(R.id.textViewNghia);
        TextView txtPhienAmUs = convertView.findViewById(R.id.textViewPhienAmUs);
        TextView txtPhienAmUk = convertView.findViewById(R.id.textViewPhienAmUk);
        TextView txtChiTiet = convertView.findViewById(R.id.txtChiTiet);

        // If any setText throws, all five views are reset together. Transcriptions are wrapped in
        // slashes, e.g. a US value abc shows as /abc/, and a null value shows as /null/.
        try {
            txtTen.setText(tuVung.TE);
            txtNghia.setText(tuVung.Nghia);
            txtPhienAmUs.setText("/"+ tuVung.US +"/");
            txtPhienAmUk.setText("/"+ tuVung.UK +"/");
            txtChiTiet.setText(tuVung.CT);
        } catch (Exception e) {
            txtTen.setText("");
            txtNghia.setText("");
            txtPhienAmUs.setText("/");
            txtPhienAmUk.setText("/");
            txtChiTiet.setText("");
        }

        ImageView imageViewHelp = convertView.findViewById(R.id.imageViewHelp);
        imageViewHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = getItem(position);
                if(index==-1) return;
                final cTuVung tuVung = GetTuVung(index);
                if(tuVung == null) return;
                aSendMail sendMail = new aSendMail();
                // Uses the Activity given at construction.
                sendMail.showDialog(Activity, tuVung);
            }
        });

        imageNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int index = getItem(position);
                if(index==-1) return;
                final cTuVung tuVung = GetTuVung(index);
                if(tuVung == null) return;

                // The flag is read before writing and flipped only when WriteNotes reports
                // success; on failure the icon is redrawn with the unchanged state.
                boolean note = tuVung.GetNote();

                if(tantool.WriteNotes(tuVung.GetIndex(), Code_chuDe ))
                {
                    tuVung.SetNote(!note);
                }
                if(tuVung.GetNote())
                    Picasso.with(myContext).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(imageNote);
                else
                    Picasso.with(myContext).load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a).into(imageNote);
            }
        });

        ImageView imagePlayUs = convertView.findViewById(R.id.imageViewPlayUs);
        imagePlayUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = getItem(position);
                if(index==-1) return;
                final cTuVung tuVung = GetTuVung(index);
                if(tuVung == null) return;
                // A word with no matching raw resource yields 0, and the click does nothing.
                int idMp3 = GetIdMp3(tuVung , true);
                if(idMp3!=0)
                {
                    tantool.PlaySound(idMp3);
                }
            }
        });

        ImageView imagePlayUk = convertView.findViewById(R.id.imageViewPlayUk);
        imagePlayUk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = getItem(position);
                if(index==-1) return;
                final cTuVung tuVung = GetTuVung(index);
                if(tuVung == null) return;
                int idMp3 = GetIdMp3(tuVung , false);
                if(idMp3!=0)
                {
                    tantool.PlaySound(idMp3);
                }
            }
        });

        return convertView;
    }
}
