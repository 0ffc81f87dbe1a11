/*
 * Shows one room's detail: a title and text taken from Intent extras, a fixed horizontal strip of
 * seven amenities, an image slider with one dot indicator per page, and a call button. onCreate
 * fills the amenity list. If the "imagenes" extra is present, it turns each int into an
 * ImagePageFragment page and calls iniciarPager, which attaches the pager adapter, registers the
 * page listener and builds the dots. The progress dialog shown at the start is closed either
 * inside iniciarPager or directly when there are no images. The phone icon and text go through
 * llamar, which may first ask for CALL_PHONE and is retried from onRequestPermissionsResult once
 * granted.
 */
package com.welderix.hoteldiana.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.modelosdb.CaracteristicasModelo;
import com.welderix.hoteldiana.utils.OProgressDialogViewV4;
import com.welderix.hoteldiana.utils.TypeFaceChanger;
import com.welderix.hoteldiana.utils.UtilsHotelDiana;

import java.util.ArrayList;
import java.util.List;

public class DetalleHabitacion extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivLlamar;
    private ImageView ivVolver;
    private TextView txtTitulo;
    private TextView txtContenido;
    private TextView txtLlamar;
    private RecyclerView rvCaracteristicas;
    private ViewPager vpDetalleHabitacion;
    private LinearLayout llSelectores;
    private ScreenSlidePagerAdapter mPagerAdapter;

    /**
     * One dot per pager page, in page order. setViewPagerController fills it and onPageSelected
     * reads it, so its length must match listaFragmentImagenes.
     */
    private ImageView[] indicador;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter adapter;

    private List<CaracteristicasModelo> listaCaracteristicas = new ArrayList<>();
    /**
     * Fragment instances for the slider, held by the pager adapter by reference. The size of this
     * list also fixes how many dots are created.
     */
    private List<Fragment> listaFragmentImagenes = new ArrayList<>();
    private OProgressDialogViewV4 pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_habitacion);
        TypeFaceChanger.create().setActivity(this).change();
        //Modifica el shadow del toolbar
        UtilsHotelDiana.getInstance().setSupportElevation(this,findViewById(R.id.llBara),4);

        pd = new OProgressDialogViewV4();
        pd.setCancelable(false);
        ivLlamar = (ImageView) findViewById(R.id.ivLlamar);
        ivLlamar.setOnClickListener(this);

        txtLlamar = (TextView) findViewById(R.id.txtLlamar);
        txtLlamar.setOnClickListener(this);


        ivVolver = (ImageView) findViewById(R.id.ivVolver);
        ivVolver.setOnClickListener(this);

        txtTitulo = (TextView) findViewById(R.id.txtTitulo);
        txtContenido = (TextView) findViewById(R.id.txtContenido);
        vpDetalleHabitacion = (ViewPager) findViewById(R.id.vpDetalleHabitacion);
        llSelectores = (LinearLayout) findViewById(R.id.llSelectores);

        rvCaracteristicas = (RecyclerView) findViewById(R.id.rvCaracteristicas);

        // Shown before the lists are built and not cancelable. It closes only through the
        // pd.cancel calls in iniciarPager or in the no-images branch below.
        pd.show(getSupportFragmentManager(),"GIO");

        // The amenities are fixed in code, with ids "1" to "7" and a mipmap icon each. They do not
        // depend on the extras of this Intent.
        listaCaracteristicas.add(new CaracteristicasModelo("1","Aire Acondicionado", R.mipmap.icn_aire_acondicionado_));
        listaCaracteristicas.add(new CaracteristicasModelo("2","Wifi", R.mipmap.icn_wifi_));
        listaCaracteristicas.add(new CaracteristicasModelo("3","Secadora para cabello", R.mipmap.icn_secadora_));
        listaCaracteristicas.add(new CaracteristicasModelo("4","Pantalla plasma/SKY", R.mipmap.icn_pantalla_plasma_));
        listaCaracteristicas.add(new CaracteristicasModelo("5","Caja de seguridad", R.mipmap.icn_caja_seguridad_));
        listaCaracteristicas.add(new CaracteristicasModelo("6","Piscina interior", R.mipmap.icn_alberca_));
        listaCaracteristicas.add(new CaracteristicasModelo("7","Bar", R.mipmap.icn_bar_));

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvCaracteristicas.setLayoutManager(mLayoutManager);
        adapter = new CaracteristicasAdapter(this,R.layout.adapter_caracteristicas,listaCaracteristicas);
        rvCaracteristicas.setAdapter(adapter);

        //Header del detalle
        txtTitulo.setText(getIntent().getExtras().getString("nombre"));
        txtContenido.setText(getIntent().getExtras().getString("contenido"));

        // Bundle.getIntArray returns null when the key is absent, and then no pages or dots are
        // built. A present array needs at least one entry, because setViewPagerController marks
        // indicador[0] as selected.
        int [] imgsDetalle = getIntent().getExtras().getIntArray("imagenes");
        if (imgsDetalle != null){
            // Each int is passed to ImagePageFragment.getinstance with an empty second argument,
            // giving one page per entry in array order.
            for (int anImgsDetalle : imgsDetalle) {
                listaFragmentImagenes.add(ImagePageFragment.getinstance(anImgsDetalle, ""));
            }
            iniciarPager();
        }
        else pd.cancel();
    }
    @Override
    public void onClick(View view){
        switch(view.getId()){
            // Falls through so that the icon and the text label both start the same call.
            case R.id.ivLlamar:
            case R.id.txtLlamar:
                llamar();
                break;
            case R.id.ivVolver:
                onBackPressed();
                break;
        }
    }
    /**
     * Order matters here. setViewPagerController creates the dots after the listener is registered
     * but before setCurrentItem(0), so indicador is filled by the time a page selection is
     * reported.
     */
    private void iniciarPager(){
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(),listaFragmentImagenes);
        vpDetalleHabitacion.setAdapter(mPagerAdapter);
        pd.cancel();
        vpDetalleHabitacion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears every dot, then marks the selected one. For example, with three images
                // and a swipe to page 2, dots 0 and 1 show non_selected_dot and dot 2 shows
                // selected_dot.
                for (int i=0 ; i< listaFragmentImagenes.size();i++){

                    indicador[i].setImageDrawable(getResources().getDrawable(R.drawable.non_selected_dot));
                }
                indicador[position].setImageDrawable(getResources().getDrawable(R.drawable.selected_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setViewPagerController();
        vpDetalleHabitacion.setCurrentItem(0);
    }

    private void setViewPagerController(){
        // Sized from the same list the pager adapter counts, so a position reported by
        // onPageSelected is a valid index here.
        indicador = new ImageView[listaFragmentImagenes.size()];

        for (int i=0 ; i< listaFragmentImagenes.size();i++){

            indicador[i] = new ImageView(this);
            indicador[i].setImageDrawable(getResources().getDrawable(R.drawable.non_selected_dot));

            LinearLayout.LayoutParams params = new LinearLayout
                    .LayoutParams(ViewGroup
                    .LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);

            // Margins are in pixels: 10 on the left and right of each dot, none above or below.
            params.setMargins(10,0,10,0);
            llSelectores.addView(indicador[i],params);
        }
        // The first dot starts selected to match page 0, which iniciarPager shows right after
        // this.
        indicador[0].setImageDrawable(getResources().getDrawable(R.drawable.selected_dot));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 is the one llamar sends. On a grant, llamar runs again, now finds the
        // permission and places the call. Any other outcome, including a denial or a different
        // request code, shows the snackbar in llPop.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            llamar();
        } else
            UtilsHotelDiana.getInstance().showSnackBar(this,findViewById(R.id.llPop),"Permisos necesarios para realizar la llamada",Snackbar.LENGTH_LONG);
    }

    /**
     * Slider de imagenes
     */

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter{

        /**
         * The same list object as listaFragmentImagenes, so getItem returns the fragments built in
         * onCreate rather than creating new ones.
         */
        private List<Fragment> fragments;
        private ScreenSlidePagerAdapter(FragmentManager fm,List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows the list size; for example, three images give three pages.
            return fragments.size();
        }
    }

    /**
     * Método que sirve para realizar una llamada sin necesidad de utilizar alguna libreria externa
     * Los permisos deben ser dinámicos.
     */
    private void llamar(){
        // From Android 6.0, CALL_PHONE is granted at runtime; if it is missing the request is made
        // and the call waits for onRequestPermissionsResult. As below 6.0, the call starts only
        // when some activity resolves it.
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE);
            // The number dialled comes from the telefono string resource, prefixed with the tel:
            // scheme.
            Intent intent = new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:"+getString(R.string.telefono)));
            if(permissionCheck!= PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},100);
            else if(intent.resolveActivity(getPackageManager())!=null) startActivity(intent);
        }else{
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + getString(R.string.telefono)));
            if(intent.resolveActivity(getPackageManager())!=null)
                startActivity(intent);
        }
    }
}
