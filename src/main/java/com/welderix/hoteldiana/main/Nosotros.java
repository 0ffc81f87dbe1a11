/*
 * Shows an about screen: a local HTML page in a WebView and, above it, a slider of three images
 * with dot indicators that advances by itself. A progress dialog that cannot be cancelled stays up
 * from the start of the page load until the WebView client's onPageFinished closes it. onCreate
 * fills listaFragmentImagenes first, then iniciarPager builds the adapter and the dots, both sized
 * from that list, and starts the timer. Each tick of the timer's RemindTask moves the pager on the
 * UI thread. The page-change listener repaints the dots, so automatic and swiped changes both keep
 * the indicator in step with the current page.
 */
package com.welderix.hoteldiana.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.utils.OProgressDialogViewV4;
import com.welderix.hoteldiana.utils.UtilsHotelDiana;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Nosotros extends AppCompatActivity implements View.OnClickListener{


    private ImageView ivVolver;
    private WebView wvNosotros;
    private OProgressDialogViewV4 pd;
    private List<Fragment> listaFragmentImagenes = new ArrayList<>();
    private ScreenSlidePagerAdapter mPagerAdapter;
    private ViewPager vpNosotros;
    /**
     * One dot per fragment, with the same index as its pager page, built in setViewPagerController
     * and repainted by the page-change listener.
     */
    private ImageView[] indicador;
    private LinearLayout llSelectores;
    /**
     * Created by pageSwitcher and cancelled in onDestroy.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nosotros);
        UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.llBara), 4);

        ivVolver = (ImageView) findViewById(R.id.ivVolver);
        ivVolver.setOnClickListener(this);

        pd = new OProgressDialogViewV4();
        pd.setCancelable(false);
        wvNosotros = (WebView) findViewById(R.id.wvNosotros);
        vpNosotros = (ViewPager) findViewById(R.id.vpNosotros);
        llSelectores = (LinearLayout) findViewById(R.id.llSelectores);

        // Three slides, each built from a mipmap image and an empty second argument; their order
        // in the list is the page order, 0 to 2.
        listaFragmentImagenes.add(ImagePageFragment.getinstance(R.mipmap.img_acerca_de_a_,""));
        listaFragmentImagenes.add(ImagePageFragment.getinstance(R.mipmap.img_acerca_de_b_,""));
        listaFragmentImagenes.add(ImagePageFragment.getinstance(R.mipmap.img_acerca_de_c_,""));

        // The client is set before loadUrl so its onPageFinished is in place to close the dialog
        // shown below.
        wvNosotros.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pd.cancel();

            }
        });
        // Shown before loading starts; because it was made non-cancelable, the user waits until
        // onPageFinished closes it.
        pd.show(getSupportFragmentManager(),"GIO");
        // getDimension returns the resource in pixels as a float, and the int cast drops any
        // fraction before it becomes the default font size.
        wvNosotros.getSettings().setDefaultFontSize((int)getResources().getDimension(R.dimen.nosotros_web_size));
        wvNosotros.loadUrl("file:///android_asset/nosotros.html");
        iniciarPager();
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer thread so no further ticks post page changes after the activity is
        // destroyed.
        timer.cancel();
    }

    public void pageSwitcher(int seconds)
    {
        // The Timer runs its task on a background thread, so each tick must hand view changes to
        // the UI thread, as the task does. onDestroy cancels it.
        timer = new Timer(); // At this line a new Thread will be created
        // The first tick has no delay and later ticks come every seconds * 1000 ms: with 4, that
        // is every 4000 ms. Since iniciarPager has just selected page 0, the first tick moves
        // straight to page 1.
        timer.scheduleAtFixedRate(new RemindTask(), 0, seconds * 1000); // period in milliseconds
    }

    /**
     * Serves pages from the given list, so page count and order follow listaFragmentImagenes.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;
        private ScreenSlidePagerAdapter(FragmentManager fm, List<Fragment> fragments) {

            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the instance already held in the list for that position rather than building
            // a new fragment.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
    private void iniciarPager() {
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(),listaFragmentImagenes);
        vpNosotros.setAdapter(mPagerAdapter);
        vpNosotros.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot, then marks the one for position; the array holds one dot per
                // page, so position stays within its bounds.
                for (int cont = 0; cont < listaFragmentImagenes.size(); cont++) {
                    indicador[cont].setImageDrawable(getResources().getDrawable(R.drawable.non_selected_dot));
                }
                indicador[position].setImageDrawable(getResources().getDrawable(R.drawable.selected_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setViewPagerController();
        // Dot 0 is marked by hand in setViewPagerController, because selecting the page that is
        // already current does not trigger onPageSelected.
        vpNosotros.setCurrentItem(0);
        pageSwitcher(4);
    }
    private void setViewPagerController() {
        indicador = new ImageView[listaFragmentImagenes.size()];
        for (int cont = 0; cont < listaFragmentImagenes.size(); cont++) {
            indicador[cont] = new ImageView(this);
            indicador[cont].setImageDrawable(getResources().getDrawable(R.drawable.non_selected_dot));
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels: 10 to the left and right of each dot, none above or below.
            params.setMargins(10, 0, 10, 0);
            llSelectores.addView(indicador[cont], params);
        }
        // Matches the pager's starting page, 0.
        indicador[0].setImageDrawable(getResources().getDrawable(R.drawable.selected_dot));

    }

    private class RemindTask extends TimerTask {

        @Override
        public void run() {

            // ViewPager must be changed on the UI thread, so the tick only posts the work.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Wraps around: with three images, page 2 goes back to 0, while pages 0 and 1
                    // step to the next page.
                    if (vpNosotros.getCurrentItem()==listaFragmentImagenes.size()-1){
                        vpNosotros.setCurrentItem(0);
                    }else {
                        vpNosotros.setCurrentItem(vpNosotros.getCurrentItem() + 1);
                    }
                }
            });
        }
    }
}
