/*
 * Spinner adapter that shows each String of a list in a TextView set in one given Typeface, both
 * in the closed spinner and in its dropdown.
 */
package com.welderix.hoteldiana.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class SimpleTextSpinnerAdapter extends ArrayAdapter<String> {

    private List<String> listaTextos;
    private Context context;
    private Typeface typeface;

    public SimpleTextSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<String> objects,@NonNull Typeface typeface) {
        super(context, resource, objects);
        this.context=context;
        this.listaTextos=objects;
        this.typeface=typeface;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        // Built with super.getView, not super.getDropDownView, so dropdown rows reuse the closed
        // view's layout resource. That layout's root must be a TextView, as both ArrayAdapter and
        // this cast require.
        TextView txtTexto = (TextView) super.getView(position, convertView, parent);
        txtTexto.setText(listaTextos.get(position));
        txtTexto.setTypeface(typeface);
        return txtTexto;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        // The typeface is set on every bind because convertView may be a recycled row.
        TextView txtTexto = (TextView) super.getView(position, convertView, parent);
        txtTexto.setText(listaTextos.get(position));
        txtTexto.setTypeface(typeface);
        return txtTexto;
    }
}
