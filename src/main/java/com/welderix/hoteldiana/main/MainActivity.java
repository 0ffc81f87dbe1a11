/*
 * Serves as the home screen, with a side drawer whose image and text items open other screens, a
 * SeccionesFragment in the main container, and a startup step that registers the device for push
 * messages. Each image and text pair shares one case in onClick, which closes the drawer before
 * starting its activity. firebaseService subscribes to the "news" topic, reads the messaging token
 * and sends it through WebServices. This activity is set as the response listener, so the result
 * reaches wsOnResponse, which only prints it.
 */
package com.welderix.hoteldiana.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.UnityPlayerActivity;
import com.welderix.hoteldiana.app.WebServices;
import com.welderix.hoteldiana.utils.TypeFaceChanger;
import com.welderix.hoteldiana.utils.UtilsHotelDiana;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, WebServices.WSInterface {

    private DrawerLayout dlMenu;
    private ImageView ivMenu, ivNosotros, ivMultimedia, ivRA, ivContacto;
    private TextView txtNosotros, txtMultimedia, txtRA, txtContacto;
    TextView txtFolios;
    ImageView ivFolios;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TypeFaceChanger.create().setActivity(this).change();

        UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.llBara), 4);

        txtFolios = (TextView) findViewById(R.id.txtFolios);
        ivFolios = (ImageView)findViewById(R.id.ivFolios);
        txtFolios.setOnClickListener(this);
        ivFolios.setOnClickListener(this);

        dlMenu = (DrawerLayout) findViewById(R.id.dlMain);
        ivMenu = (ImageView) findViewById(R.id.ivMenu);
        ivMenu.setOnClickListener(this);

        ivNosotros = (ImageView) findViewById(R.id.ivNosotros);
        txtNosotros = (TextView) findViewById(R.id.txtNosotros);

        ivMultimedia = (ImageView) findViewById(R.id.ivMultimedia);
        txtMultimedia = (TextView) findViewById(R.id.txtMultimedia);

        ivRA = (ImageView) findViewById(R.id.ivRA);
        txtRA = (TextView) findViewById(R.id.txtRA);

        ivContacto = (ImageView) findViewById(R.id.ivContacto);
        txtContacto = (TextView) findViewById(R.id.txtContacto);

        ivNosotros.setOnClickListener(this);
        txtNosotros.setOnClickListener(this);

        ivMultimedia.setOnClickListener(this);
        txtMultimedia.setOnClickListener(this);

        ivRA.setOnClickListener(this);
        txtRA.setOnClickListener(this);

        ivContacto.setOnClickListener(this);
        txtContacto.setOnClickListener(this);

        // Runs on every onCreate, so a recreated activity replaces any restored fragment with a
        // new SeccionesFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, new SeccionesFragment()).commit();

        firebaseService();
    }

    private void firebaseService() {

        // The topic subscription lets messages sent to "news" reach this device without the sender
        // knowing its token.
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        String token = FirebaseInstanceId.getInstance().getToken();
        System.out.println("TOKEN FIRE BASE: "+ token);
        // The listener is registered before addToken is called, so the result of that request is
        // routed to this activity's wsOnResponse.
        WebServices.setWsInterface(this);
        WebServices.getInstance().addToken(this, token);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivMenu:
                // The drawer opens from the start edge, which is the left in left-to-right layouts
                // and the right in right-to-left ones.
                dlMenu.openDrawer(Gravity.START, true);
                break;

            case R.id.ivNosotros:
            case R.id.txtNosotros:
                dlMenu.closeDrawer(Gravity.START, true);
                startActivity(new Intent(this, Nosotros.class));
                break;

            case R.id.ivMultimedia:
            case R.id.txtMultimedia:
                dlMenu.closeDrawer(Gravity.START, true);
                startActivity(new Intent(this, Multimedia.class));
                break;

            case R.id.ivRA:
            case R.id.txtRA:
                dlMenu.closeDrawer(Gravity.START, true);
                startActivity(new Intent(this, UnityPlayerActivity.class));
                break;

            case R.id.ivContacto:
            case R.id.txtContacto:
                dlMenu.closeDrawer(Gravity.START, true);
                startActivity(new Intent(this, Contacto.class));
                break;

            case R.id.ivFolios:
            case R.id.txtFolios:
                // The folios controls also close the drawer first; closing a drawer that is
                // already closed has no effect.
                dlMenu.closeDrawer(Gravity.START, true);
                startActivity(new Intent(this, Folios.class));
                break;
        }
    }

    @Override
    public void wsOnResponse(String name, String response, VolleyError volleyError) {
        System.out.println("name = [" + name + "], response = [" + response + "], volleyError = [" + volleyError + "]");
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
