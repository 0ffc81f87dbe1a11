/*
 * Binds a list of section models to RecyclerView rows, each showing the section's name and image
 * over a gradient. Taps on the name are reported through OnItemClick with the section name and the
 * row position. Row layout alternates by position parity.
 */
package com.welderix.hoteldiana.main;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.modelosdb.ModeloSecciones;

import java.util.List;

public class SeccionesAdapter extends RecyclerView.Adapter<SeccionesAdapter.ViewHolder> {
    private Context context;
    /**
     * Layout resource inflated for every row, supplied by the caller.
     */
    private int layout;
    private List<ModeloSecciones> listaSecciones;
    private OnItemClick onItemClick;

    public SeccionesAdapter(Context context, int layout, List<ModeloSecciones> listaSecciones, OnItemClick onItemClick) {
        this.context = context;
        this.layout = layout;
        this.listaSecciones=listaSecciones;
        this.onItemClick=onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The font is read from the assets again on every bind, once for each row shown.
        Typeface type = Typeface.createFromAsset(context.getAssets(),"MyriadProLight.otf");
        holder.txtNombre.setTypeface(type);
        holder.txtNombre.setText(listaSecciones.get(holder.getAdapterPosition()).getNombre());
        holder.ivImgRes.setImageResource(listaSecciones.get(holder.getAdapterPosition()).getImgRes());
        // Even rows turn the gradient by 180 degrees and align the name to the start; odd rows
        // leave it unturned and align to the end. So rows 0 and 2 are start-aligned and row 1
        // end-aligned. Both branches set both values because a recycled holder keeps whatever an
        // earlier row set.
        if (position%2==0){
            holder.ivGradiente.setRotation(180);
            holder.txtNombre.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        else{
            holder.ivGradiente.setRotation(0);
            holder.txtNombre.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        // The position is read when the tap happens, not captured at bind time, so it follows the
        // row's current place in the adapter.
        holder.txtNombre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.click(listaSecciones.get(holder.getAdapterPosition()).getNombre(), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listaSecciones.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImgRes, ivGradiente;
        TextView txtNombre;

        ViewHolder(View itemView) {
            super(itemView);
            ivImgRes=(ImageView)itemView.findViewById(R.id.ivImgRes);
            ivGradiente=(ImageView)itemView.findViewById(R.id.ivGradiente);
            txtNombre=(TextView)itemView.findViewById(R.id.txtNombre);
        }
    }

    /**
     * Implemented by the caller, which receives the tapped section's name as value along with its
     * row position.
     */
    interface OnItemClick{
        void click(String value, int position);
    }
}
