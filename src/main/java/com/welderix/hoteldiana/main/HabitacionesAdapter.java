/*
 * Turns each HabitacionesModelo into a row that shows its main image and title. A tap anywhere on
 * the row's RelativeLayout goes to the OnItemClick callback with the model's habitaciones_id and
 * the row's adapter position. Rows are inflated from the layout resource given to the constructor,
 * and the ViewHolder finds its three views once per inflation.
 */
package com.welderix.hoteldiana.main;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.modelosdb.HabitacionesModelo;

import java.util.List;

public class HabitacionesAdapter extends RecyclerView.Adapter<HabitacionesAdapter.ViewHolder> {

    private Context context;
    private int layout;
    private List<HabitacionesModelo> listaHabitaciones;
    private OnItemClick onItemClick;


    public HabitacionesAdapter(Context context, int layout, List<HabitacionesModelo> listaHabitaciones, OnItemClick onItemClick) {
        this.context = context;
        this.layout = layout;
        this.listaHabitaciones = listaHabitaciones;
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The light font is loaded from assets on every bind and applied only to the title.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "MyriadProLight.otf");
        holder.txtTitulo.setTypeface(type);

        holder.ivFoto.setImageResource(listaHabitaciones.get(holder.getAdapterPosition()).getImgRes());
        holder.txtTitulo.setText(listaHabitaciones.get(holder.getAdapterPosition()).getTitulo());
        // The listener covers the whole row layout, not just the image or the title.
        holder.rlHabitacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the id and the position are looked up when the click happens, so the
                // callback gets the entry at that row now, even if rows have shifted since
                // binding.
                onItemClick.click(listaHabitaciones.get(holder.getAdapterPosition()).getHabitaciones_id(), holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return listaHabitaciones.size();
    }

    /**
     * Receives the tapped entry's habitaciones_id and its adapter position.
     */
    interface OnItemClick{
        void click(String value, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView ivFoto;
        TextView txtTitulo;
        RelativeLayout rlHabitacion;

        ViewHolder(View itemView) {
            super(itemView);

            ivFoto = (ImageView) itemView.findViewById(R.id.ivFoto);
            txtTitulo = (TextView) itemView.findViewById(R.id.txtTitulo);
            rlHabitacion = (RelativeLayout) itemView.findViewById(R.id.rlHabitacion);

        }
    }

}
