/*
 * Binds a list of amenity models to a RecyclerView, filling each row's icon from the model's
 * drawable resource and its label from the name. The caller chooses the row layout, which must
 * contain views with the ids ivIcono and txtNombre, because the holder looks them up once when a
 * row is created.
 */
package com.welderix.hoteldiana.main;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.modelosdb.CaracteristicasModelo;

import java.util.List;

/**
 * The amenities strip of a room: icon and name per amenity.
 */
public class CaracteristicasAdapter extends RecyclerView.Adapter<CaracteristicasAdapter.ViewHolder> {

    private Context context;
    private int layout;
    /**
     * Held by reference, so rows follow later changes to this list once the adapter is notified.
     */
    private List<CaracteristicasModelo> listaCaracteristicas;

    public CaracteristicasAdapter(Context context, int layout, List<CaracteristicasModelo> listaCaracteristicas) {
        this.context = context;
        this.layout = layout;
        this.listaCaracteristicas = listaCaracteristicas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The font is loaded from assets on every bind, so a recycled row also gets the
        // MyriadProLight typeface.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "MyriadProLight.otf");
        holder.txtNombre.setTypeface(type);
        holder.txtNombre.setText(listaCaracteristicas.get(position).getNombre());
        holder.ivIcono.setImageResource(listaCaracteristicas.get(position).getImgRes());
    }

    @Override
    public int getItemCount() {
        return listaCaracteristicas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcono;
        TextView txtNombre;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcono = (ImageView) itemView.findViewById(R.id.ivIcono);
            txtNombre = (TextView) itemView.findViewById(R.id.txtNombre);
        }
    }
}
