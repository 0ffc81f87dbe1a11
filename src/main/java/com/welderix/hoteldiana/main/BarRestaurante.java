/*
 * Displays the fixed bar and restaurant layout; its only behaviour is the shared styling and a
 * back arrow.
 */
package com.welderix.hoteldiana.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.utils.TypeFaceChanger;
import com.welderix.hoteldiana.utils.UtilsHotelDiana;

/**
 * The bar and restaurant: its image and text.
 */
public class BarRestaurante extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_restaurante);
        TypeFaceChanger.create().setActivity(this).change();
        UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.llBara), 4);
        // Calling onBackPressed keeps the arrow and the system back key on one path, which
        // finishes this activity.
        findViewById(R.id.ivVolver).setOnClickListener(view -> onBackPressed());
    }
}
