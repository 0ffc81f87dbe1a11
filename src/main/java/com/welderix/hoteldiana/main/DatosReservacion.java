/*
 * Collects the guest's names, phone, city, e-mail and remarks and copies them into the shared
 * booking in HotelDiana. Continuar checks the required fields in a fixed order and stops at the
 * first empty one, showing its message on a snackbar; only when all pass are the trimmed values
 * stored and Tarjeta started. HotelDiana.reservacionesModelo must already hold a booking before
 * this screen is used, since its setters are called on it directly.
 */
package com.welderix.hoteldiana.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.app.HotelDiana;
import com.welderix.hoteldiana.utils.TypeFaceChanger;
import com.welderix.hoteldiana.utils.UtilsHotelDiana;

/**
 * Takes the guest's data into the booking in progress, then opens Tarjeta. Every field but the
 * remarks is required.
 */
public class DatosReservacion extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivVolver;
    private TextView txtContinuar;
    private EditText etNombres, etApellidos, etTelefono, etCiudad, etEmail, etObservaciones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datos_reservacion);
        TypeFaceChanger.create().setActivity(this).change();
        UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.llBara), 4);

        ivVolver = (ImageView) findViewById(R.id.ivVolver);
        ivVolver.setOnClickListener(this);
        txtContinuar = (TextView) findViewById(R.id.txtContinuar);
        txtContinuar.setOnClickListener(this);

        etNombres = (EditText) findViewById(R.id.etNombres);
        etApellidos = (EditText) findViewById(R.id.etApellidos);
        etTelefono = (EditText) findViewById(R.id.etTelefono);
        etCiudad = (EditText) findViewById(R.id.etCiudad);
        etEmail = (EditText) findViewById(R.id.etEmail);
        etObservaciones = (EditText) findViewById(R.id.etObservaciones);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivVolver:
                onBackPressed();
                break;
            case R.id.txtContinuar:
                // The || chain short-circuits, so only the first empty field in the order names,
                // surnames, phone, city, e-mail gets a message; with names and city both blank,
                // just "Ingresa tu nombre" is shown.
                if (vacio(etNombres, "Ingresa tu nombre") || vacio(etApellidos, "Ingresa tus apellidos")
                        || vacio(etTelefono, "Ingresa tu teléfono") || vacio(etCiudad, "Ingresa tu ciudad")
                        || vacio(etEmail, "Ingresa tu correo electrónico")) {
                    break;
                }
                // Values are trimmed before storing, so " Ana " is kept as "Ana"; the remarks may
                // be stored as an empty string.
                HotelDiana.reservacionesModelo.setNombres(etNombres.getText().toString().trim());
                HotelDiana.reservacionesModelo.setApellidos(etApellidos.getText().toString().trim());
                HotelDiana.reservacionesModelo.setTel(etTelefono.getText().toString().trim());
                HotelDiana.reservacionesModelo.setCiudad(etCiudad.getText().toString().trim());
                HotelDiana.reservacionesModelo.setEmail(etEmail.getText().toString().trim());
                HotelDiana.reservacionesModelo.setTxtObservaciones(etObservaciones.getText().toString().trim());
                // No extras are put on the intent: the guest data travels only through
                // HotelDiana.reservacionesModelo.
                startActivity(new Intent(this, Tarjeta.class));
                break;
        }
    }

    /**
     * An empty field gets its message and stops the booking.
     */
    private boolean vacio(EditText campo, String mensaje) {
        // Trimming first means a field holding only spaces, such as "   ", counts as empty.
        if (TextUtils.isEmpty(campo.getText().toString().trim())) {
            UtilsHotelDiana.getInstance().showSnackBar(this, campo, mensaje, Snackbar.LENGTH_LONG);
            return true;
        }
        return false;
    }
}
