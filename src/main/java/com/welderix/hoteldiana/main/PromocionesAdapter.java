/*
 * Binds each PromocionesModelo in a list it shares with its owner to a row showing an image, a
 * date and a title, and reports row taps through OnItemClick. It keeps the list by reference, so
 * getItemCount reads the current size and the owner's changes show after a notify. Images load
 * with Picasso from the model's URL into the row's ImageView.
 */
package com.welderix.hoteldiana.main;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.modelosdb.PromocionesModelo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PromocionesAdapter extends RecyclerView.Adapter<PromocionesAdapter.ViewHolder> {

    private Context context;
    private int layout;
    private List<PromocionesModelo> listaPromociones;
    private OnItemClick onItemClick;

    public PromocionesAdapter(Context context, int layout, List<PromocionesModelo> listaPromociones, OnItemClick onItemClick) {
        this.context = context;
        this.layout = layout;
        this.listaPromociones = listaPromociones;
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the promotion id, the row's current adapter position and the row's image view,
     * which the caller uses as the shared element of its transition.
     */
    interface OnItemClick{
        void click(String value, int position,View view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(layout,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The font is loaded from assets again on every bind.
        Typeface type = Typeface.createFromAsset(context.getAssets(),"MyriadProLight.otf");
        Typeface.createFromAsset(context.getAssets(),"MyriadProRegular.otf");
        holder.txtTitulo.setTypeface(type) ;
        holder.txtFecha.setTypeface(type);

        // Without a URL, a recycled row drops the previous row's image and its pending load.
        if (listaPromociones.get(holder.getAdapterPosition()).getImagen_url()!=null && !listaPromociones.get(holder.getAdapterPosition()).getImagen_url().equals("")){
            Picasso.with(context).load(listaPromociones.get(holder.getAdapterPosition()).getImagen_url()).into(holder.ivFoto);
        } else {
            Picasso.with(context).cancelRequest(holder.ivFoto);
            holder.ivFoto.setImageDrawable(null);
        }

        holder.txtFecha.setText(listaPromociones.get(holder.getAdapterPosition()).getFecha());
        holder.txtTitulo.setText(listaPromociones.get(holder.getAdapterPosition()).getTitulo());
        holder.llPromocion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read when the tap happens, not captured at bind time, so it reflects
                // any shifts since the row was bound.
                onItemClick.click(listaPromociones.get(holder.getAdapterPosition()).getPromociones_id(),holder.getAdapterPosition(),holder.ivFoto);
            }
        });


    }

    @Override
    public int getItemCount() {
        return listaPromociones.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binds reuse them instead of calling
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivFoto;
        TextView txtTitulo,txtFecha;
        LinearLayout llPromocion;
        ViewHolder(View itemView) {
            super(itemView);
            ivFoto = (ImageView)itemView.findViewById(R.id.ivFoto);
            txtTitulo = (TextView) itemView.findViewById(R.id.txtTitulo);
            txtFecha = (TextView) itemView.findViewById(R.id.txtFecha);
            llPromocion = (LinearLayout) itemView.findViewById(R.id.llPromocion);
        }


    }
}
