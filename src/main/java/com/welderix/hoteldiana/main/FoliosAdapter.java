/*
 * Binds each stored history entry into one row of the given layout, made of five value fields and
 * five matching header labels. Headers get a bold font and values a light one, both loaded from
 * the app's assets on each bind.
 */
package com.welderix.hoteldiana.main;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.modelosdb.HistorialDB;

import java.util.List;

public class FoliosAdapter extends RecyclerView.Adapter<FoliosAdapter.ViewHolder> {

    private Context context;
    private List<HistorialDB> listaHistorial;
    private int layout;

    /**
     * The context is used only to reach the assets for the fonts. The layout is inflated for every
     * row and must contain all ten TextView ids looked up in ViewHolder.
     */
    public FoliosAdapter(Context context, List<HistorialDB> listaHistorial,int layout) {
        this.context = context;
        this.listaHistorial = listaHistorial;
        this.layout = layout;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Both fonts are created again on every bind, and both file names must exist in the assets
        // folder.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "MyriadProLight.otf");
        Typeface typefacedos = Typeface.createFromAsset(context.getAssets(), "MyriadProBold.otf");
        // Reads the row by getAdapterPosition rather than by the position argument; both index
        // listaHistorial.
        HistorialDB historialDB = listaHistorial.get(holder.getAdapterPosition());

        holder.txtNombre.setTypeface(typeface);
        holder.txtFolio.setTypeface(typeface);
        holder.txtFecha.setTypeface(typeface);
        holder.txtCheckIn.setTypeface(typeface);
        holder.txtCheckOut.setTypeface(typeface);

        holder.txtNombreHeader.setTypeface(typefacedos);
        holder.txtFolioHeader.setTypeface(typefacedos);
        holder.txtFechaHeader.setTypeface(typefacedos);
        holder.txtCheckInHeader.setTypeface(typefacedos);
        holder.txtCheckOutHeader.setTypeface(typefacedos);

        holder.txtNombre.setText(historialDB.getNombre());
        holder.txtFolio.setText(historialDB.getFolio());
        holder.txtFecha.setText(historialDB.getFecha());
        holder.txtCheckIn.setText(historialDB.getCheckin());
        holder.txtCheckOut.setText(historialDB.getCheckout());

    }

    @Override
    public int getItemCount() {
        // The row count follows the list given to the constructor, so an empty list gives no rows.
        return listaHistorial.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Value fields come first and header labels after; each value has its own header with the
         * same stem.
         */
        TextView txtNombre,txtFolio,txtFecha,txtCheckIn,txtCheckOut,txtNombreHeader,txtFolioHeader,txtFechaHeader,txtCheckInHeader,txtCheckOutHeader;
        ViewHolder(View itemView)
        {
            super(itemView);

            txtNombre=(TextView) itemView.findViewById(R.id.txtNombre);
            txtFolio=(TextView) itemView.findViewById(R.id.txtFolio);
            txtFecha=(TextView) itemView.findViewById(R.id.txtFecha);
            txtCheckIn=(TextView) itemView.findViewById(R.id.txtCheckIn);
            txtCheckOut=(TextView) itemView.findViewById(R.id.txtCheckOut);

            txtNombreHeader=(TextView) itemView.findViewById(R.id.txtNombreHeader);
            txtFolioHeader=(TextView) itemView.findViewById(R.id.txtFolioHeader);
            txtFechaHeader=(TextView) itemView.findViewById(R.id.txtFechaHeader);
            txtCheckInHeader=(TextView) itemView.findViewById(R.id.txtCheckInHeader);
            txtCheckOutHeader=(TextView) itemView.findViewById(R.id.txtCheckOutHeader);

        }
    }
}
