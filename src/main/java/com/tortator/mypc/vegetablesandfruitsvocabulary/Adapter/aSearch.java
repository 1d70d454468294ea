/*
 * Binds search results, a list of cTuVung objects, to the same dong_note row layout. Each row
 * reads its word directly by position from the list given to the superclass. Most click handlers
 * reuse the word captured while binding instead of looking it up again. Clicks open the detail
 * dialog or the send-mail dialog, or play US or UK audio found by reflection on R.raw. A note
 * toggle uses the topic code stored on each word rather than one per adapter.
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

public class aSearch extends ArrayAdapter<cTuVung> {
    private final Context myContext;
    private final myTool tantool;
    /**
     * Same list as passed to the superclass, so ArrayAdapter's count and items come from it.
     */
    private List<cTuVung> TuVungs;
    private Globals globals;

    public aSearch(Context context, int resource, List<cTuVung> TuVungs , Globals globals) {
        super(context, resource, TuVungs);
        this.myContext = context;
        tantool = new myTool(myContext);
        this.TuVungs = TuVungs;
        this.globals = globals;
    }

    // Looks up a raw resource id by its field name; 0 if not found
    private int GetIdRaw(String codeRaw )
    {
        // Unknown or null names leave the result at 0, which the play handlers treat as no sound.
        int idRaw = 0;
        try{
            Class res = R.raw.class;
            Field field = res.getField(codeRaw);
            try {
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
        // The code string for the chosen accent is used as the R.raw field name.
        String code= us ? tuVung.GetCodeUs() : tuVung.GetCodeUk();
        return GetIdRaw(code);
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            // Inflated without a parent; a recycled view keeps its old contents until they are
            // rebound below.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.dong_note,null);
        }

        final ImageView imageNote = convertView.findViewById(R.id.imageViewNote);

        // There is no range guard here; ArrayAdapter asks only for positions below getCount, which
        // is this list's size.
        final cTuVung tuVung = TuVungs.get(position);
        if(tuVung == null) return convertView;

        if(tuVung.GetNote())
            Picasso.with(myContext).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(imageNote);
        else
            Picasso.with(myContext).load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a).into(imageNote);

        final ImageView imageHinhAnh = convertView.findViewById(R.id.imageViewHinhAnh);
        imageHinhAnh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Dia_TuVung dia_tuVung = new Dia_TuVung();
                    // Uses the tuVung captured at bind time. Any exception from the Activity cast
                    // or the dialog is swallowed, so the click just does nothing.
                    dia_tuVung.showDialog((Activity) myContext,tuVung,globals);
                }
                catch (Exception e)
                {

                }
            }
        });

        imageNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only this handler re-reads the list at click time. It needs the word's own topic
                // code, and a null code makes the click a no-op.
                cTuVung tuVung = TuVungs.get(position);
                if(tuVung == null) return;
                String chude = tuVung.GetCodeChuDe();
                if(chude == null) return;
                boolean note = tuVung.GetNote();

                // The in-memory flag is flipped only when WriteNotes returns true; the icon is
                // then redrawn from whatever the flag holds.
                if(tantool.WriteNotes(tuVung.GetIndex(), chude ))
                {
                    tuVung.SetNote(!note);
                }
                if(tuVung.GetNote())
                    Picasso.with(myContext).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(imageNote);
                else
                    Picasso.with(myContext).load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a).into(imageNote);
            }
        });
        try{
            Class res = R.drawable.class;
            // A null or unknown image code throws, and the catch shows the loadhinhbiloi drawable
            // instead.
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

        // On any exception all five views are reset together, leaving bare slashes for the
        // transcriptions.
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
                aSendMail sendMail = new aSendMail();
                // The cast requires the adapter's context to be an Activity.
                sendMail.showDialog((Activity) myContext,tuVung);
            }
        });

        ImageView imagePlayUs = convertView.findViewById(R.id.imageViewPlayUs);
        imagePlayUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // GetIdMp3 returns 0 when the US code has no R.raw field. The surrounding try
                    // also silences exceptions from PlaySound.
                    int idMp3 = GetIdMp3(tuVung , true);
                    if(idMp3!=0)
                    {
                        tantool.PlaySound(idMp3);
                    }
                }
                catch (Exception e)
                {

                }
            }
        });

        ImageView imagePlayUk = convertView.findViewById(R.id.imageViewPlayUk);
        imagePlayUk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int idMp3 = GetIdMp3(tuVung , false);
                    if(idMp3!=0)
                    {
                        tantool.PlaySound(idMp3);
                    }
                }
                catch (Exception e)
                {

                }
            }
        });

        return convertView;
    }
}
