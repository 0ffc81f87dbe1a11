/*
 * Puts the "folio" and "mensaje" extras into two texts and, on first creation, plays a circular
 * reveal of the main view centred on the X and Y extras. The reveal waits for the first layout,
 * since its radius needs the view's size. Back is overridden to launch MainActivity with flags
 * that empty the task.
 */
package com.welderix.hoteldiana.main;

import android.animation.Animator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.utils.TypeFaceChanger;
import com.welderix.hoteldiana.utils.UtilsHotelDiana;

/**
 * Confirmation of a booking: shows the folio and the e-mail message, revealed from the point that
 * Tarjeta passes. Back goes to a fresh MainActivity, since Tarjeta cleared the task.
 */
public class ReservacionFinalizada extends AppCompatActivity {

    private View main;
    private TextView txtFolio, txtMensaje;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservacion_finalizada);
        TypeFaceChanger.create().setActivity(this).change();
        UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.llBara), 4);

        findViewById(R.id.ivVolver).setOnClickListener(view -> onBackPressed());
        txtFolio = (TextView) findViewById(R.id.txtFolio);
        txtMensaje = (TextView) findViewById(R.id.txtMensaje);
        txtFolio.setText(getIntent().getStringExtra("folio"));
        txtMensaje.setText(getIntent().getStringExtra("mensaje"));

        main = findViewById(R.id.main);
        // Only on a first creation (not a restore after rotation), on API 21 or later where
        // createCircularReveal exists, and when the caller passed a reveal X; otherwise the view
        // shows at once.
        if (savedInstanceState == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && getIntent().hasExtra("EXTRA_CIRCULAR_REVEAL_X")) {
            // Hidden until the animation starts, so the full screen does not flash before the
            // reveal.
            main.setVisibility(View.INVISIBLE);
            main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so later layouts do not replay the reveal.
                    main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    revelar(getIntent().getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0), getIntent().getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0));
                }
            });
        }
    }

    private void revelar(int x, int y) {
        // The diagonal reaches every corner from any centre inside the view; on a 1080 by 1920
        // view it is about 2203 px.
        float radio = (float) Math.hypot(main.getWidth(), main.getHeight());
        Animator revelado = ViewAnimationUtils.createCircularReveal(main, x, y, 0, radio);
        revelado.setDuration(400);
        main.setVisibility(View.VISIBLE);
        revelado.start();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
}
