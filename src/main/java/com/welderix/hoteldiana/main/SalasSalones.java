/*
 * Shows one of two room groups, picked by two tabs: an image carousel with dot indicators above a
 * WebView that loads a local HTML page for that group. The flag salasSelected is the shared state.
 * onCreate and each tab tap set it, then call iniciarPager, which builds a pager adapter over the
 * matching fragment list and has setViewPagerController add one dot per page. They then call
 * setWvData, which shows a progress dialog the user cannot dismiss and loads the matching asset
 * page. The WebViewClient closes that dialog when the page finishes, so the client must be
 * installed before the first load.
 */
package com.welderix.hoteldiana.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.utils.OProgressDialogViewV4;
import com.welderix.hoteldiana.utils.UtilsHotelDiana;

import java.util.ArrayList;
import java.util.List;

public class SalasSalones extends AppCompatActivity implements View.OnClickListener {

    private WebView wvSalasSalones;
    private ImageView ivSalas, ivSalones, ivVolver;
    private TextView txtSalas, txtSalones;
    private LinearLayout llSalas, llSalones, llSelectores;
    private ViewPager vpSalasSalones;
    private OProgressDialogViewV4 pd;
    /**
     * Fragments for the two carousels, built once in onCreate and reused by every adapter made in
     * iniciarPager; the salas list gets four pages and the salones list two.
     */
    private List<Fragment> listaFragmentImagenesSalas = new ArrayList<>();
    private List<Fragment> listaFragmentImagenesSalones = new ArrayList<>();
    /**
     * True shows the salas group and false the salones group; it starts true to match the salas
     * tab raised to elevation 4 in onCreate.
     */
    private boolean salasSelected = true;
    private ScreenSlidePagerAdapter mPagerAdapter;
    /**
     * One dot per page of the current list, rebuilt by setViewPagerController; onPageSelected
     * indexes it by page position, so its length has to match the adapter's page count.
     */
    private ImageView[] indicador;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salas_salones);
        // The bar and the salas tab get elevation 4 and the salones tab 2, so salas looks
        // selected, as the initial flag value requires.
        UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.llBara), 4);
        UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.llSalones), 2);
        UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.llSalas), 4);
        pd=new OProgressDialogViewV4();
        // The user cannot dismiss the dialog; in this code it is closed only by onPageFinished.
        pd.setCancelable(false);
        wvSalasSalones=(WebView)findViewById(R.id.wvSalasSalones);
        ivSalas=(ImageView)findViewById(R.id.ivSalas);
        ivSalones=(ImageView)findViewById(R.id.ivSalones);
        txtSalas=(TextView)findViewById(R.id.txtSalas);
        txtSalones=(TextView)findViewById(R.id.txtSalones);
        llSalas=(LinearLayout)findViewById(R.id.llSalas);
        llSalones=(LinearLayout)findViewById(R.id.llSalones);
        llSalas.setOnClickListener(this);
        llSalones.setOnClickListener(this);
        ivVolver=(ImageView)findViewById(R.id.ivVolver);
        ivVolver.setOnClickListener(this);
        vpSalasSalones=(ViewPager)findViewById(R.id.vpSalasSalones);
        llSelectores=(LinearLayout)findViewById(R.id.llSelectores);
        listaFragmentImagenesSalas.add(ImagePageFragment.getinstance(R.mipmap.sala_andromeda_, "Andrómeda"));
        listaFragmentImagenesSalas.add(ImagePageFragment.getinstance(R.mipmap.sala_central_, "Central"));
        listaFragmentImagenesSalas.add(ImagePageFragment.getinstance(R.mipmap.sala_olympo_, "Olimpo"));
        listaFragmentImagenesSalas.add(ImagePageFragment.getinstance(R.mipmap.sala_diana_, "Diana"));
        listaFragmentImagenesSalones.add(ImagePageFragment.getinstance(R.mipmap.salon_atenea_, "Atenea"));
        listaFragmentImagenesSalones.add(ImagePageFragment.getinstance(R.mipmap.salon_apolo_, "Apolo"));
        iniciarPager();
        // Set before setWvData runs, so the first page load also closes the dialog shown there.
        wvSalasSalones.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pd.cancel();
            }
        });
        setWvData();
    }

    private void setWvData() {
        // Shown before the load starts and kept up until onPageFinished cancels it.
        pd.show(getSupportFragmentManager(), "GIO");
        // getDimension returns a float in pixels and the cast truncates it, so 14.7 becomes 14
        // before it is used as the default font size.
        wvSalasSalones.getSettings().setDefaultFontSize((int) getResources().getDimension(R.dimen.nosotros_web_size));
        if (salasSelected){
            wvSalasSalones.loadUrl("file:///android_asset/salas.html");
        }
        else{
            wvSalasSalones.loadUrl("file:///android_asset/salones.html");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivVolver:
                onBackPressed();
                break;
            case R.id.llSalas:
                // Each tab branch swaps elevations, text colors, icons and backgrounds so the
                // tapped tab looks selected, sets the flag, then rebuilds the carousel and reloads
                // the page.
                UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.llSalones), 2);
                UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.llSalas), 4);
                salasSelected=true;
                txtSalas.setTextColor(getResources().getColor(R.color.blanco));
                ivSalas.setImageResource(R.mipmap.icn_salas_ejecutivas_seleccionado_);
                llSalas.setBackground(getResources().getDrawable(R.drawable.back_catego_morado));
                txtSalones.setTextColor(getResources().getColor(R.color.rosaDianaFuerte));
                ivSalones.setImageResource(R.mipmap.icn_salones_no_seleccionado_);
                llSalones.setBackground(getResources().getDrawable(R.drawable.back_catego_blanco));
                // Old dots must go first, because setViewPagerController appends to llSelectores;
                // without this, moving from salas to salones would show 4 + 2 = 6 dots.
                llSelectores.removeAllViews();
                iniciarPager();
                setWvData();
                break;
            case R.id.llSalones:
                UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.llSalones), 4);
                UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.llSalas), 2);
                salasSelected=false;
                txtSalones.setTextColor(getResources().getColor(R.color.blanco));
                ivSalones.setImageResource(R.mipmap.icn_salones_seleccionado_);
                llSalones.setBackground(getResources().getDrawable(R.drawable.back_catego_morado));
                txtSalas.setTextColor(getResources().getColor(R.color.rosaDianaFuerte));
                ivSalas.setImageResource(R.mipmap.icn_salas_no_seleccionado_);
                llSalas.setBackground(getResources().getDrawable(R.drawable.back_catego_blanco));
                llSelectores.removeAllViews();
                iniciarPager();
                setWvData();
                break;
        }
    }

    /**
     * Serves pages straight from the list it is given, so getItem returns the fragment instance
     * held at that position and getCount is the list size.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        private ScreenSlidePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments=fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Picks the list for the current flag, attaches a new adapter over it, builds the dots and
     * returns to the first page.
     */
    private void iniciarPager() {
        if (salasSelected){
            mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(), listaFragmentImagenesSalas);
        }
        else{
            mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(), listaFragmentImagenesSalones);
        }
        vpSalasSalones.setAdapter(mPagerAdapter);
        vpSalasSalones.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Reads the flag at each page change, not when the listener was made, so it follows
            // the list currently shown. All dots are reset, then the one at the new position is
            // filled: moving to page 2 of the four salas pages clears indices 0, 1 and 3 and fills
            // index 2.
            @Override
            public void onPageSelected(int position) {
                List<Fragment> listaFragmentImagenes = new ArrayList<>();
                if (salasSelected){
                    listaFragmentImagenes=listaFragmentImagenesSalas;
                }
                else{
                    listaFragmentImagenes=listaFragmentImagenesSalones;
                }
                for (int i = 0; i < listaFragmentImagenes.size(); i++) {
                    indicador[i].setImageDrawable(getResources().getDrawable(R.drawable.non_selected_dot));
                }
                indicador[position].setImageDrawable(getResources().getDrawable(R.drawable.selected_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Dots are built before setCurrentItem(0), so indicador already exists if a page change
        // fires then.
        setViewPagerController();
        vpSalasSalones.setCurrentItem(0);
    }

    private void setViewPagerController() {
        List<Fragment> listaFragmentImagenes = new ArrayList<>();
        if (salasSelected){
            listaFragmentImagenes=listaFragmentImagenesSalas;
        }
        else{
            listaFragmentImagenes=listaFragmentImagenesSalones;
        }
        // The array length follows the list size, for example 4 dots for salas. The list must hold
        // at least one fragment, since index 0 is marked below.
        indicador = new ImageView[listaFragmentImagenes.size()];
        for(int i=0;i<listaFragmentImagenes.size();i++){
            indicador[i] = new ImageView(this);
            indicador[i].setImageDrawable(getResources().getDrawable(R.drawable.non_selected_dot));
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each dot gets 10 pixels of margin on its left and right.
            params.setMargins(10, 0, 10, 0);
            llSelectores.addView(indicador[i], params);
        }
        // The first dot starts selected to match setCurrentItem(0) in iniciarPager.
        indicador[0].setImageDrawable(getResources().getDrawable(R.drawable.selected_dot));
    }
}
