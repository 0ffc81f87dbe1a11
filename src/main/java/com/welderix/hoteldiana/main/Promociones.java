/*
 * Lists promotions from a web service in a vertical RecyclerView with pull-to-refresh. onCreate
 * and refreshContent share one path: offline gives a snackbar, while online registers this
 * activity as the WebServices callback, shows a blocking dialog and requests promociones.
 * wsOnResponse parses the JSON "data" array into PromocionesModelo objects in listaPromociones,
 * the same list instance the adapter holds, then notifies the adapter. Tapping a row stores the
 * promotion body through AppConfig and opens DetallePromocion with its title and image URL as
 * extras, animating the row image as a shared element.
 */
package com.welderix.hoteldiana.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.app.WebServices;
import com.welderix.hoteldiana.modelosdb.PromocionesModelo;
import com.welderix.hoteldiana.utils.AppConfig;
import com.welderix.hoteldiana.utils.Connectivity;
import com.welderix.hoteldiana.utils.OProgressDialogViewV4;
import com.welderix.hoteldiana.utils.TypeFaceChanger;
import com.welderix.hoteldiana.utils.UtilsHotelDiana;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Promociones extends AppCompatActivity implements View.OnClickListener, WebServices.WSInterface{

    private ImageView ivVolver;
    private OProgressDialogViewV4 pd;
    private RecyclerView rvPromociones;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * The adapter keeps this same reference, so wsOnResponse changes it in place and the adapter
     * only needs a notify to show the new rows.
     */
    private List<PromocionesModelo> listaPromociones = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promociones);
        UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.llBara), 4);

        TypeFaceChanger.create().setActivity(this).change();
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
        pd = new OProgressDialogViewV4();
        pd.setCancelable(false);
        ivVolver = (ImageView) findViewById(R.id.ivVolver);
        ivVolver.setOnClickListener(this);
        rvPromociones = (RecyclerView) findViewById(R.id.rvPromociones);
        mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rvPromociones.setLayoutManager(mLayoutManager);
        // The handler works from the position alone; the id passed as value is not used here.
        adapter = new PromocionesAdapter(this, R.layout.adapter_promociones, listaPromociones, new PromocionesAdapter.OnItemClick() {
            @Override
            public void click(String value, int position, View view) {
                Intent i = new Intent(Promociones.this,DetallePromocion.class);
                pd.show(getSupportFragmentManager(),"GIO");
                // Only the body goes through AppConfig; the title and image URL travel as Intent
                // extras below.
                AppConfig.getInstance().setPROMODATA(listaPromociones.get(position).getContenido(),Promociones.this);
                i.putExtra("titulo", listaPromociones.get(position).getTitulo());
                i.putExtra("imagen", listaPromociones.get(position).getImagen_url());
                // Pairs the tapped row's image view with the transition name fotoPromocion for the
                // shared-element animation.
                ActivityOptionsCompat optionsCompat =ActivityOptionsCompat.makeSceneTransitionAnimation(Promociones.this,view,"fotoPromocion");
                pd.cancel();
                startActivity(i,optionsCompat.toBundle());

            }
        });
        rvPromociones.setAdapter(adapter);
        // The request is skipped only when neither mobile data nor Wi-Fi is connected; in that
        // case the dialog is never shown.
        if (!Connectivity.isConnectedMobile(this) && !Connectivity.isConnectedWifi(this)) {
            UtilsHotelDiana.getInstance().showSnackBar(this, ivVolver, "Revisa tu conexi\u00f3n a internet", Snackbar.LENGTH_LONG);

        } else {
            // The callback is registered statically on WebServices before the request, so the
            // response is delivered to this activity's wsOnResponse.
            WebServices.setWsInterface(this);
            pd.show(getSupportFragmentManager(), "GIO");
            WebServices.getInstance().promociones(Promociones.this);
        }
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();
            }
        });

    }

    private void refreshContent() {
        if (!Connectivity.isConnectedMobile(this) && !Connectivity.isConnectedWifi(this)) {
            // No request is made here, so wsOnResponse will not run to stop the spinner; it is
            // stopped directly.
            mSwipeRefreshLayout.setRefreshing(false);
            UtilsHotelDiana.getInstance().showSnackBar(this, ivVolver, "Revisa tu conexi\u00f3n a internet", Snackbar.LENGTH_LONG);
        } else {
            WebServices.setWsInterface(this);
            pd.show(getSupportFragmentManager(), "GIO");
            WebServices.getInstance().promociones(Promociones.this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivVolver:
                onBackPressed();
                break;
        }
    }

    @Override
    public void wsOnResponse(String name, String response, VolleyError volleyError) {
        // Cancels the dialog and the refresh spinner on every response, including errors, so a
        // failed request never leaves the screen blocked.
        pd.cancel();
        mSwipeRefreshLayout.setRefreshing(false);
        System.out.println("name = [" + name + "], response = [" + response + "], volleyError = [" + volleyError + "]");
        // A null response leaves the old list as it is.
        if (response!=null){
            try {
                // Clears before parsing, so a JSON error part-way leaves only the items read so
                // far; the adapter is notified either way.
                listaPromociones.clear();
                JSONArray data= new JSONObject(response).getJSONArray("data");
                for (int i=0;i<data.length();i++){
                    // getString throws JSONException if any of the five keys is missing, which
                    // ends the loop at that element.
                    JSONObject promo = data.getJSONObject(i);
                    PromocionesModelo pm = new PromocionesModelo();
/**
 * idPromociones
 * fecha
 * imagen
 * titulo
 * cuerpo
 * **/
                    pm.setPromociones_id(promo.getString("idPromociones"));
                    pm.setFecha(promo.getString("fecha"));
                    pm.setImagen_url(promo.getString("imagen"));
                    pm.setTitulo(promo.getString("titulo"));
                    pm.setContenido(promo.getString("cuerpo"));
                    listaPromociones.add(pm);
                }
            } catch (JSONException e) {
                // The error is only printed; the user gets no message.
                e.printStackTrace();
            } finally {
                rvPromociones.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
