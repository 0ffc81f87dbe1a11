/*
 * Shows the rooms returned by an availability query as a vertical list and, when a row is tapped,
 * hands that room on to the booking-data screen. onCreate attaches an adapter over
 * listaHabitacionesDisponibles and then calls setHabitacionesData. That method parses a JSON array
 * held by AppConfig into room models, appends them to the same list and refreshes the adapter. The
 * tapped room travels through the static HotelDiana.reservacionesModelo, not through Intent
 * extras.
 */
package com.welderix.hoteldiana.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.app.HotelDiana;
import com.welderix.hoteldiana.modelosdb.HabitacionesDisponiblesModelos;
import com.welderix.hoteldiana.utils.AppConfig;
import com.welderix.hoteldiana.utils.OProgressDialogViewV4;
import com.welderix.hoteldiana.utils.TypeFaceChanger;
import com.welderix.hoteldiana.utils.UtilsHotelDiana;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetalleConsultaReserva extends AppCompatActivity{

    private ImageView ivVolver;
    private OProgressDialogViewV4 pd;
    private RecyclerView rvHabitacionesDisponibles;
    private RecyclerView.LayoutManager manager;
    private RecyclerView.Adapter adapter;
    /**
     * Shared by reference with the adapter and the click handler. Rows appended here appear after
     * notifyDataSetChanged, and adapter positions index straight into this list.
     */
    private List<HabitacionesDisponiblesModelos> listaHabitacionesDisponibles = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_consulta_reserva);

        UtilsHotelDiana.getInstance().setSupportElevation(this,findViewById(R.id.llBara),4);
        TypeFaceChanger.create().setActivity(this).change();

        ivVolver = (ImageView) findViewById(R.id.ivVolver);
        pd = new OProgressDialogViewV4();
        pd.setCancelable(false);
        rvHabitacionesDisponibles = (RecyclerView) findViewById(R.id.rvHabitacionesDisponibles);

        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvHabitacionesDisponibles.setLayoutManager(manager);
        // The handler uses only position. It stores the matching model in the shared reservation
        // model and then starts DatosReservacion, so the Intent itself carries no room data.
        adapter = new HabitacionDisponibleAdapter(this,R.layout.adapter_habitacion_disponible,listaHabitacionesDisponibles, (value, position) -> {
            Intent i = new Intent(this,DatosReservacion.class);
            HotelDiana.reservacionesModelo.setHabitacionesModelo(listaHabitacionesDisponibles.get(position));
            startActivity(i);
        });
        rvHabitacionesDisponibles.setAdapter(adapter);
        // Runs after setAdapter so that the notifyDataSetChanged inside it reaches the adapter
        // already attached to the list.
        setHabitacionesData();

        //Para el toolbar personalizado (su onBackPressed)
        ivVolver.setOnClickListener(view-> onBackPressed());

    }

    private void setHabitacionesData() {
        // The dialog is not cancelable, so it stays up until one of the two cancel calls below
        // closes it.
        pd.show(getSupportFragmentManager(), "GIO");
        try{
            // The stored string must be a JSON array of objects. Each object must hold all sixteen
            // keys read below with values of a matching type, because every getX call throws
            // JSONException on a missing or unconvertible key.
            JSONArray habitaciones =  new JSONArray(AppConfig.getInstance().getDISPONIBILIDAD_DATA(this));
            for (int i =0; i< habitaciones.length(); i++){
                JSONObject habitacion = habitaciones.getJSONObject(i);
                HabitacionesDisponiblesModelos habitacionesDisponiblesModelos = new HabitacionesDisponiblesModelos();
                habitacionesDisponiblesModelos.setDisponibilidad(habitacion.getBoolean("disponibilidad"));
                habitacionesDisponiblesModelos.setIdHabitacion(habitacion.getInt("idHabitacion"));
                habitacionesDisponiblesModelos.setTipoHabitacion(habitacion.getString("tipoHabitacion"));
                habitacionesDisponiblesModelos.setCantHabitaciones(habitacion.getString("cantHabitaciones"));
                habitacionesDisponiblesModelos.setDescripcionHab(habitacion.getString("descripcionHab"));
                habitacionesDisponiblesModelos.setTarifa(habitacion.getDouble("tarifa"));
                habitacionesDisponiblesModelos.setCostoAdultoExt(habitacion.getDouble("costoAdultoExt"));
                habitacionesDisponiblesModelos.setImporte(habitacion.getDouble("importe"));
                habitacionesDisponiblesModelos.setCheckIn(habitacion.getString("checkIn"));
                habitacionesDisponiblesModelos.setCheckOut(habitacion.getString("checkOut"));
                habitacionesDisponiblesModelos.setAdultos(habitacion.getInt("adultos"));
                habitacionesDisponiblesModelos.setAdultosExt(habitacion.getInt("adultosExt"));
                habitacionesDisponiblesModelos.setNinos(habitacion.getInt("ninos"));
                habitacionesDisponiblesModelos.setNoches(habitacion.getInt("noches"));
                habitacionesDisponiblesModelos.setImpuestos(habitacion.getDouble("impuestos"));
                habitacionesDisponiblesModelos.setTotal(habitacion.getDouble("total"));

                // Rows are appended, not replaced, so running this method a second time would list
                // every room twice.
                listaHabitacionesDisponibles.add(habitacionesDisponiblesModelos);
            }
            rvHabitacionesDisponibles.getAdapter().notifyDataSetChanged();
            pd.cancel();
        }catch (JSONException e){
            e.printStackTrace();
            pd.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
