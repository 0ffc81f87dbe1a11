/*
 * Shows a promotion. The title and an optional image URL come from Intent extras, while the body
 * comes from text stored in AppConfig and is shown as plain text after HTML parsing. The call row
 * and the back icon share one click handler. The call goes through llamar, which on newer systems
 * asks for CALL_PHONE first and is retried from onRequestPermissionsResult once granted.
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
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.utils.AppConfig;
import com.welderix.hoteldiana.utils.OProgressDialogViewV4;
import com.welderix.hoteldiana.utils.TypeFaceChanger;
import com.welderix.hoteldiana.utils.UtilsHotelDiana;
import com.squareup.picasso.Picasso;

public class DetallePromocion extends AppCompatActivity implements View.OnClickListener{
    private ImageView ivFoto,ivVolver;
    private TextView txtTitulo,wbDetalle;
    private RelativeLayout llLlamar;
    private OProgressDialogViewV4 pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_promocion);
        TypeFaceChanger.create().setActivity(this).change();
    //Modifica el shadow del toolbar
        UtilsHotelDiana.getInstance().setSupportElevation(this,findViewById(R.id.llBara),4);

        llLlamar=(RelativeLayout) findViewById(R.id.llLlamar);
        llLlamar.setOnClickListener(this);

        pd = new OProgressDialogViewV4();
        pd.setCancelable(false);

        ivVolver = (ImageView)findViewById(R.id.ivVolver);
        ivVolver.setOnClickListener(this);

        txtTitulo = (TextView)findViewById(R.id.txtTitulo);
        ivFoto = (ImageView) findViewById(R.id.ivFoto);
        wbDetalle = (TextView) findViewById(R.id.wbDetalle);


        // The starting Intent must carry extras. A missing "titulo" key gives null, which the
        // TextView shows as empty text.
        txtTitulo.setText(getIntent().getExtras().getString("titulo"));
        // Picasso loads only when "imagen" is non-null and non-empty; otherwise ivFoto keeps
        // whatever the layout gives it.
        if (getIntent().getExtras().getString("imagen") != null && !getIntent().getExtras().getString("imagen").equals(""))
            Picasso.with(this).load(getIntent().getExtras().getString("imagen")).into(ivFoto);

        // The body comes from the promotion text that AppConfig holds, not from the Intent, so
        // that text must be stored there before this screen opens.
        wbDetalle.setText(stripHtml(AppConfig.getInstance().getPROMODATA(this)));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 matches the one llamar sends. Any other outcome, a denial included,
        // shows the snackbar anchored to ivVolver.
        if(requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ){

            llamar();
        }
        else UtilsHotelDiana.getInstance().showSnackBar(this,ivVolver,"Permisos necesarios para realizar la llamada",Snackbar.LENGTH_LONG);
    }

    /**
     * Parses the HTML and keeps only its text, dropping markup and styling; for example,
     * "<b>2x1</b> en suites" becomes "2x1 en suites". From Android 7.0 the overload that takes a
     * flag is used, in legacy mode, while older versions get the one-argument form.
     */
    public String stripHtml(String html) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY).toString() : Html.fromHtml(html).toString();
    }

    /**
     * Método que sirve para realizar una llamada sin necesidad de utilizar alguna libreria externa
     * Los permisos deben ser dinámicos.
     */
    private void llamar(){
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M) {

            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE);

            // On API 23+ a missing permission starts the request; the call itself is retried from
            // onRequestPermissionsResult. As below, the call starts only when an activity can
            // handle ACTION_CALL.
            Intent intent = new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:"+getString(R.string.telefono)));
            // Code 100 ties this request to the check in onRequestPermissionsResult.
            if(permissionCheck!= PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},100);
            else if(intent.resolveActivity(getPackageManager())!=null) startActivity(intent);
        }else{

            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + getString(R.string.telefono)));
            if(intent.resolveActivity(getPackageManager())!=null)
                startActivity(intent);
        }
    }

    @Override
    public void onClick(View view){
        switch(view.getId()){
            case R.id.ivVolver:
                onBackPressed();
                break;
            // The whole call row, not just an icon, starts the call.
            case R.id.llLlamar:
                llamar();
                break;
        }
    }
}
