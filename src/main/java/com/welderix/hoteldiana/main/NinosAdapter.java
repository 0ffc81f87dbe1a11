/*
 * Builds one row per child model, showing "Edad del niño" plus the child's number and a spinner
 * over the fixed ages 0 to 18. On bind the spinner is set to the model's stored age, then a
 * listener reports each selection to the caller. The adapter never writes the age back: the
 * caller's OnItemClickListener has to call setEdad on the model, or a rebound row shows the old
 * age again.
 */
package com.welderix.hoteldiana.main;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.modelosdb.NinosModelo;
import com.welderix.hoteldiana.utils.SimpleTextSpinnerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * One row per child of the search, with a spinner of the ages 0 to 18; choosing an age reports the
 * row and the spinner position.
 */
public class NinosAdapter extends RecyclerView.Adapter<NinosAdapter.ViewHolder> {

    private Context context;
    private List<NinosModelo> listaNinos;
    private int layout;
    private OnItemClickListener onItemClickListener;
    /**
     * Index equals age: position 7 holds "7", so the spinner index the listener reports is also
     * the chosen age.
     */
    private List<String> listaEdades = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18");

    public NinosAdapter(Context context, List<NinosModelo> listaNinos, int layout, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.listaNinos = listaNinos;
        this.layout = layout;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Loaded on each bind and also handed to the spinner adapter, so the ages use the same
        // font as the label.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "MyriadProLight.otf");
        NinosModelo nino = listaNinos.get(holder.getAdapterPosition());
        holder.txtNino.setTypeface(type);
        holder.txtNino.setText("Edad del niño " + nino.getNumero());
        // The listener is removed while the stored age is shown, so a rebound row keeps its age.
        holder.spinnerEdad.setOnItemSelectedListener(null);
        holder.spinnerEdad.setAdapter(new SimpleTextSpinnerAdapter(context, R.layout.simple_text_spinner, listaEdades, type));
        // indexOf matches the age text exactly, so the model has to store ages as "0" to "18" with
        // no padding; "05" would not be found.
        holder.spinnerEdad.setSelection(listaEdades.indexOf(nino.getEdad()));
        holder.spinnerEdad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A row that was removed before the selection arrives has NO_POSITION and is
                // ignored; otherwise the row's current position is reported, not the one it was
                // bound at.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onClick(holder.getAdapterPosition(), position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return listaNinos.size();
    }

    /**
     * positionList is the child's row, positionSpinner the chosen age's index.
     */
    interface OnItemClickListener {
        void onClick(int positionList, int positionSpinner);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtNino;
        Spinner spinnerEdad;

        ViewHolder(View itemView) {
            super(itemView);
            txtNino = (TextView) itemView.findViewById(R.id.txtNino);
            spinnerEdad = (Spinner) itemView.findViewById(R.id.spinnerEdad);
        }
    }
}
