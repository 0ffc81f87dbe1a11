/*
 * Shows the fixed privacy notice layout with the app font, a raised top bar and a back arrow that
 * closes the screen.
 */
package com.welderix.hoteldiana.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.utils.TypeFaceChanger;
import com.welderix.hoteldiana.utils.UtilsHotelDiana;

/**
 * The privacy notice, opened from Tarjeta's terms text.
 */
public class AvisoPrivacidad extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aviso_privacidad);
        TypeFaceChanger.create().setActivity(this).change();
        UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.llBara), 4);
        // The arrow takes the same path as the system back key and returns to the screen that
        // opened this one.
        findViewById(R.id.ivVolver).setOnClickListener(view -> onBackPressed());
    }
}
