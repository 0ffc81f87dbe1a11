/*
 * Shows a fixed set of three room types in a vertical list and opens a detail screen for the one
 * tapped. onCreate builds the HabitacionesModelo entries in memory and hands that same list to
 * HabitacionesAdapter. The adapter's click callback uses the returned position to pull the title,
 * text and detail image ids from the list into the Intent for DetalleHabitacion. The back image
 * only calls onBackPressed.
 */
package com.welderix.hoteldiana.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.modelosdb.HabitacionesModelo;
import com.welderix.hoteldiana.utils.TypeFaceChanger;
import com.welderix.hoteldiana.utils.UtilsHotelDiana;

import java.util.ArrayList;
import java.util.List;

public class Habitaciones extends AppCompatActivity implements View.OnClickListener{

    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Filled in onCreate and shared with the adapter, so a position reported by the adapter
     * indexes straight into it.
     */
    private List<HabitacionesModelo> listaHabitaciones = new ArrayList<>();
    private RecyclerView rvHabitaciones;
    private ImageView ivVolver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_habitaciones);

        TypeFaceChanger.create().setActivity(this).change();

        UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.llBara), 4);

        ivVolver = (ImageView) findViewById(R.id.ivVolver);
        ivVolver.setOnClickListener(this);

        // Each entry carries an id string, a title, a description with check-in and check-out
        // times, a main image and an array of detail images; the id is what the adapter passes
        // back as value.
        listaHabitaciones.add(new HabitacionesModelo("1", "Ejecutiva King", "Habitaciones con el máximo confort, contamos con 151 habitaciones ejecutivas.\n\nCheck in: 15:00 horas.\nCheck out: 13:00 horas.", R.mipmap.principal_ejecutiva_king_, new int[]{R.mipmap.detalle_ejecutiva_king_c_, R.mipmap.detalle_ejecutiva_king_d_, R.mipmap.detalle_ejecutiva_king_e_}));
        listaHabitaciones.add(new HabitacionesModelo("2", "Ejecutiva Suite King", "Habitaciones con el máximo confort, contamos con 151 habitaciones ejecutivas.\n\nCheck in: 15:00 horas.\nCheck out: 13:00 horas.", R.mipmap.principal_ejecutiva_suite_king_, new int[]{R.mipmap.detalle_ejecutiva_suite_king_a_, R.mipmap.detalle_ejecutiva_suite_king_b_, R.mipmap.detalle_ejecutiva_suite_king_c_,R.mipmap.detalle_ejecutiva_suite_king_d_}));
        listaHabitaciones.add(new HabitacionesModelo("3", "Ejecutiva Doble", "Habitaciones con el máximo confort, contamos con 151 habitaciones ejecutivas.\n\nCheck in: 15:00 horas.\nCheck out: 13:00 horas.", R.mipmap.principal_ejecutiva_doble_, new int[]{R.mipmap.detalle_ejecutiva_doble_a_, R.mipmap.detalle_ejecutiva_doble_b_, R.mipmap.detalle_ejecutiva_doble_c_, R.mipmap.detalle_ejecutiva_doble_d_}));

        rvHabitaciones = (RecyclerView) findViewById(R.id.rvHabitaciones);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvHabitaciones.setLayoutManager(mLayoutManager);

        // value is the tapped entry's room id and position is its index, which is valid here
        // because the adapter shows this same list.
        adapter = new HabitacionesAdapter(this, R.layout.adapter_habitaciones, listaHabitaciones, new HabitacionesAdapter.OnItemClick() {
            @Override
            public void click(String value, int position) {

                Intent i = new Intent(Habitaciones.this, DetalleHabitacion.class);

                i.putExtra("id", value);
                i.putExtra("nombre", listaHabitaciones.get(position).getTitulo());
                i.putExtra("contenido", listaHabitaciones.get(position).getContenido());
                // The detail images go as an int array extra of resource ids, and the receiver
                // must read them back under the key "imagenes".
                i.putExtra("imagenes", listaHabitaciones.get(position).getImgsDetalle() );
                startActivity(i);

            }
        });

        rvHabitaciones.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled; any other view id passes through with no action.
        switch (v.getId()){
            case R.id.ivVolver:
                onBackPressed();
                break;
        }
    }
}
