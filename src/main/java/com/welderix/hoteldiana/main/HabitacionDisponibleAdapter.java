/*
 * Binds each available-room record to a row, showing its type, counts, money amounts and a
 * plain-text description, and reports taps on the reserve label. The constructor takes the row
 * layout, the list and a callback. onCreateViewHolder inflates that layout, the ViewHolder looks
 * up the row's TextViews once, and onBindViewHolder fills them for each position. Money values go
 * through String.format with two decimals, and each line bolds its label with a
 * CustomTypefaceSpan. A tap on the reserve label hands the room id, as a string, and the current
 * position to OnItemClickListener.
 */
package com.welderix.hoteldiana.main;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.modelosdb.HabitacionesDisponiblesModelos;
import com.welderix.hoteldiana.utils.CustomTypefaceSpan;

import java.util.List;
import java.util.Locale;

public class HabitacionDisponibleAdapter extends RecyclerView.Adapter<HabitacionDisponibleAdapter.ViewHolder> {

    private Context context;
    /**
     * Layout resource inflated for every row; it must contain every id the ViewHolder looks up,
     * because onBindViewHolder uses those views without null checks.
     */
    private int layout;
    /**
     * Held by reference, not copied, so binding and getItemCount read the caller's list as it is
     * at that moment.
     */
    private List<HabitacionesDisponiblesModelos> listaHabitacionesDisponibles;
    private OnItemClickListener onItemClickListener;

    public HabitacionDisponibleAdapter(Context context, int layout, List<HabitacionesDisponiblesModelos> listaHabitacionesDisponibles, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.layout = layout;
        this.listaHabitacionesDisponibles = listaHabitacionesDisponibles;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Reads the row through getAdapterPosition instead of the position argument; the two agree
        // during a normal bind.
        final HabitacionesDisponiblesModelos hab = listaHabitacionesDisponibles.get(holder.getAdapterPosition());

        // The light face is for values and the bold face for the two headers; both are loaded from
        // assets on each bind.
        Typeface type =  Typeface.createFromAsset(context.getAssets(), "MyriadProLight.otf");
        Typeface type2 =  Typeface.createFromAsset(context.getAssets(), "MyriadProBold.otf");

        holder.txtHeaderUno.setTypeface(type2);
        holder.txtTipoHabitacion.setTypeface(type);
        holder.txtHeaderDos.setTypeface(type2);
        holder.txtCantHabitaciones.setTypeface(type);
        holder.txtTarifa.setTypeface(type);
        holder.txtCostoAdultosExtra.setTypeface(type);
        holder.txtImporte.setTypeface(type);
        holder.txtImpuestos.setTypeface(type);
        holder.txtTotal.setTypeface(type);
        // txtIVA gets the font, but this method sets no text on it.
        holder.txtIVA.setTypeface(type);
        holder.txtReservar.setTypeface(type);
        holder.txtDetalle.setTypeface(type);
        holder.txtNoches.setTypeface(type);

        holder.txtTipoHabitacion.setText(hab.getTipoHabitacion());

        Spannable spanCantHabitaciones = new SpannableString("Cant. Habitaciones: "+ hab.getCantHabitaciones());
        // The span covers characters 0 to 18, which is exactly "Cant. Habitaciones" without the
        // colon, so only the label turns bold; each later span end is likewise its label's length,
        // for example 6 for "Tarifa" and 19 for "Costo adultos extra".
        spanCantHabitaciones.setSpan( new CustomTypefaceSpan( "", Typeface.createFromAsset(context.getAssets(), "MyriadProBold.otf")), 0, 18, 0);
        holder.txtCantHabitaciones.setText(spanCantHabitaciones);

        // The %.2f output uses the device locale, so the decimal mark may be a comma, for example
        // "1234,50".
        Spannable spanTarifa= new SpannableString("Tarifa: "+String.format(Locale.getDefault(), "%.2f",hab.getTarifa())+" MXN");
        spanTarifa.setSpan( new CustomTypefaceSpan( "", Typeface.createFromAsset(context.getAssets(), "MyriadProBold.otf")), 0, 6, 0);
        holder.txtTarifa.setText(spanTarifa);

        Spannable spanCostoAdultosExtra= new SpannableString("Costo adultos extra: "+String.format(Locale.getDefault(), "%.2f",hab.getCostoAdultoExt())+" MXN");
        spanCostoAdultosExtra.setSpan( new CustomTypefaceSpan( "", Typeface.createFromAsset(context.getAssets(), "MyriadProBold.otf")), 0, 19, 0);
        holder.txtCostoAdultosExtra.setText(spanCostoAdultosExtra);

        Spannable spanImporte= new SpannableString("Importe: "+String.format(Locale.getDefault(), "%.2f",hab.getImporte())+" MXN");
        spanImporte.setSpan( new CustomTypefaceSpan( "", Typeface.createFromAsset(context.getAssets(), "MyriadProBold.otf")), 0, 7, 0);
        holder.txtImporte.setText(spanImporte);

        Spannable spanImpuestos = new SpannableString("Impuestos: "+String.format(Locale.getDefault(), "%.2f",hab.getImpuestos())+" MXN");
        spanImpuestos.setSpan( new CustomTypefaceSpan( "", Typeface.createFromAsset(context.getAssets(), "MyriadProBold.otf")), 0, 9, 0);
        holder.txtImpuestos.setText(spanImpuestos);

        Spannable spanTotal = new SpannableString("Total: "+String.format(Locale.getDefault(), "%.2f",hab.getTotal())+" MXN");
        spanTotal.setSpan( new CustomTypefaceSpan( "", Typeface.createFromAsset(context.getAssets(), "MyriadProBold.otf")), 0, 5, 0);
        holder.txtTotal.setText(spanTotal);

        Spannable spanNoches =  new SpannableString("Noches: "+hab.getNoches());
        spanNoches.setSpan( new CustomTypefaceSpan( "",Typeface.createFromAsset(context.getAssets(), "MyriadProBold.otf")), 0, 6, 0);
        holder.txtNoches.setText(spanNoches);

        // The position is read when the click happens, not at bind time, so a row that has moved
        // since binding reports its current index; the id is turned into a string with
        // String.valueOf.
        holder.txtReservar.setOnClickListener(view -> onItemClickListener.onClick(String.valueOf(hab.getIdHabitacion()), holder.getAdapterPosition()));

        // The description arrives as HTML and is flattened to plain text before it is shown.
        holder.txtDetalle.setText(stripHtml(hab.getDescripcionHab()));

    }

    /**
     * Uses Html.fromHtml with FROM_HTML_MODE_LEGACY on API 24 and above, and the single-argument
     * form on older versions; toString then drops the styling spans and keeps only the text.
     */
    public String stripHtml(String html) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString() :Html.fromHtml(html).toString();
    }

    @Override
    public int getItemCount() {
        return listaHabitacionesDisponibles.size();
    }

    /**
     * Receives the room id as a string and the row's adapter position when the reserve label is
     * tapped.
     */
    interface OnItemClickListener{
        void onClick(String value, int position);
    }

    /**
     * Holds the thirteen TextViews of one row, found once at inflation so that rebinding a
     * recycled row skips the lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView txtHeaderUno, txtTipoHabitacion, txtHeaderDos, txtDetalle, txtCantHabitaciones, txtTarifa, txtCostoAdultosExtra, txtImporte, txtImpuestos, txtTotal, txtIVA, txtReservar, txtNoches;

        ViewHolder(View itemView) {
            super(itemView);

            txtHeaderUno = (TextView) itemView.findViewById(R.id.txtHeaderUno);
            txtTipoHabitacion = (TextView) itemView.findViewById(R.id.txtTipoHabitacion);
            txtHeaderDos = (TextView) itemView.findViewById(R.id.txtHeaderDos);
            txtDetalle = (TextView) itemView.findViewById(R.id.txtDetalle);
            txtCantHabitaciones = (TextView) itemView.findViewById(R.id.txtCantHabitaciones);
            txtTarifa = (TextView) itemView.findViewById(R.id.txtTarifa);
            txtCostoAdultosExtra = (TextView) itemView.findViewById(R.id.txtCostoAdultosExtra);
            txtImporte = (TextView) itemView.findViewById(R.id.txtImporte);
            txtImpuestos = (TextView) itemView.findViewById(R.id.txtImpuestos);
            txtTotal = (TextView) itemView.findViewById(R.id.txtTotal);
            txtIVA = (TextView) itemView.findViewById(R.id.txtIVA);
            txtReservar = (TextView) itemView.findViewById(R.id.txtReservar);
            txtNoches = (TextView)itemView.findViewById(R.id.txtNoches);
        }
    }


}
