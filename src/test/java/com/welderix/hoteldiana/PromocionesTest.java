/*
 * Exercises the promotions screen against the backend started once for the class: the list must
 * fill with 3 promotions, refresh after a pulled-down finger, open a detail whose HTML body shows
 * as plain text and place a call once a dialer takes it. Other tests call Promociones.wsOnResponse
 * with a hand-built answer, cut the network before the screen starts, and check that WebServices
 * hands each answer to the listener set when its call was made. Two helpers act out the pull:
 * arrastrarHaciaAbajo sends the touch events that start refreshing, and soltar calls the refresh
 * listener by reflection.
 */
package com.welderix.hoteldiana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.welderix.hoteldiana.app.WebServices;
import com.welderix.hoteldiana.main.DetallePromocion;
import com.welderix.hoteldiana.main.Promociones;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The promotions screen and the backend calls it rests on. */
@RunWith(RobolectricTestRunner.class)
public class PromocionesTest {

    @BeforeClass
    public static void backend() throws Exception {
        Apoyo.iniciarBackend();
    }

    @Test
    public void promotionsAreListedRefreshedAndOpened() throws Exception {
        Promociones promociones = Robolectric.buildActivity(Promociones.class).setup().get();
        RecyclerView rvPromociones = promociones.findViewById(R.id.rvPromociones);
        Apoyo.esperar(() -> rvPromociones.getAdapter().getItemCount() == 3);
        List<String> fila = Apoyo.textos(rvPromociones.getChildAt(0));
        assertTrue(fila.contains("Fin de semana romántico"));
        assertTrue(fila.contains("2026-01-15"));
        ImageView ivFoto = rvPromociones.getChildAt(0).findViewById(R.id.ivFoto);
        // The row image arrives after the row text, so its drawable is awaited separately.
        Apoyo.esperar(() -> ivFoto.getDrawable() != null);

        SwipeRefreshLayout srLayout = promociones.findViewById(R.id.srLayout);
        arrastrarHaciaAbajo(srLayout);
        // The drag alone sets the spinner running; the reload is requested only by soltar, and the
        // spinner stops once that answer is handled, with the list still at 3 items.
        assertTrue(srLayout.isRefreshing());
        soltar(srLayout);
        Apoyo.esperar(() -> !srLayout.isRefreshing());
        assertEquals(3, rvPromociones.getAdapter().getItemCount());

        rvPromociones.getChildAt(0).findViewById(R.id.llPromocion).performClick();
        Intent intent = shadowOf(promociones).getNextStartedActivity();
        DetallePromocion detalle = Robolectric.buildActivity(DetallePromocion.class, intent).setup().get();
        assertEquals("Fin de semana romántico", ((TextView) detalle.findViewById(R.id.txtTitulo)).getText().toString());
        // The body is read from the TextView wbDetalle; having no '<' left means the HTML tags
        // were rendered rather than shown raw.
        String cuerpo = ((TextView) detalle.findViewById(R.id.wbDetalle)).getText().toString();
        assertTrue(cuerpo.contains("cena para dos"));
        assertFalse(cuerpo.contains("<"));
        ImageView foto = detalle.findViewById(R.id.ivFoto);
        Apoyo.esperar(() -> foto.getDrawable() != null);

        // granted, but no app takes the call: starting it would throw, so nothing starts
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        detalle.findViewById(R.id.llLlamar).performClick();
        assertNull(shadowOf(detalle).getNextStartedActivity());
        // After Apoyo.instalarMarcador the same click must start ACTION_CALL with the tel: URI of
        // R.string.telefono.
        Apoyo.instalarMarcador();
        detalle.findViewById(R.id.llLlamar).performClick();
        Intent llamada = shadowOf(detalle).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, llamada.getAction());
        assertEquals(Uri.parse("tel:" + detalle.getString(R.string.telefono)), llamada.getData());
    }

    @Test
    public void malformedAnswerStopsTheSpinnerAndRedrawsTheList() throws Exception {
        Promociones promociones = Robolectric.buildActivity(Promociones.class).setup().get();
        RecyclerView rvPromociones = promociones.findViewById(R.id.rvPromociones);
        SwipeRefreshLayout srLayout = promociones.findViewById(R.id.srLayout);
        Apoyo.esperar(() -> rvPromociones.getAdapter().getItemCount() == 3);

        // the second promotion lacks its body: only the first one is kept, and shown
        arrastrarHaciaAbajo(srLayout);
        // Calls the response handler directly, as the network layer would, with the name
        // "promociones" and a null error, right after a drag has set the spinner running.
        promociones.wsOnResponse("promociones", "{\"data\":[{\"idPromociones\":\"1\",\"fecha\":\"2026-01-15\",\"imagen\":\"\","
                + "\"titulo\":\"Uno\",\"cuerpo\":\"<p>uno</p>\"},{\"idPromociones\":\"2\",\"titulo\":\"Dos\"}]}", null);
        assertFalse(srLayout.isRefreshing());
        // The spinner state changes while the answer is handled, but the rows on screen appear
        // only at the next layout, so the child count is awaited.
        Apoyo.esperar(() -> rvPromociones.getChildCount() == 1);
        assertEquals(1, rvPromociones.getAdapter().getItemCount());
        assertTrue(Apoyo.textos(rvPromociones.getChildAt(0)).contains("Uno"));
    }

    @Test
    public void withoutConnectionNothingIsRequested() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the screen must warn by snackbar and leave the list empty,
        // even after half a second of real time.
        shadowOf(cm).setActiveNetworkInfo(null);
        Promociones promociones = Robolectric.buildActivity(Promociones.class).setup().get();
        assertEquals("Revisa tu conexión a internet", Apoyo.snackbar(promociones));
        Thread.sleep(500);
        Apoyo.esperarUnMomento();
        assertEquals(0, ((RecyclerView) promociones.findViewById(R.id.rvPromociones)).getAdapter().getItemCount());
    }

    @Test
    public void eachAnswerReachesTheListenerOfItsCallAndFailuresCarryTheError() throws Exception {
        AtomicReference<String> nombre = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        // The first listener records the name and the error and requires a null response; it is
        // replaced right after addToken is called, so the answer must reach the listener in force
        // at call time, not the latest one.
        WebServices.setWsInterface((name, response, volleyError) -> {
            nombre.set(name);
            assertNull(response);
            error.set(volleyError);
        });
        WebServices.getInstance().addToken(RuntimeEnvironment.getApplication(), "");
        WebServices.setWsInterface((name, response, volleyError) -> {
            throw new AssertionError("answer sent to a listener registered after the call");
        });
        Apoyo.esperar(() -> error.get() != null);
        assertEquals("addToken", nombre.get());
        // The empty token makes the call fail: the error carries an HTTP 400 in its
        // networkResponse.
        assertEquals(400, error.get().networkResponse.statusCode);
    }

    /** A finger pulling the list down from its top, as a user refreshes it. */
    private static void arrastrarHaciaAbajo(SwipeRefreshLayout srLayout) {
        // All events share one down time and sit at the horizontal middle of the view, each 50 ms
        // after the previous one.
        long inicio = SystemClock.uptimeMillis();
        float x = srLayout.getWidth() / 2f;
        int[] acciones = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down at 20, moved to 60 then 400, lifted at 400: a pull of 380 pixels, after which
        // isRefreshing is expected true.
        float[] alturas = {20, 60, 400, 400};
        for (int i = 0; i < acciones.length; i++) {
            MotionEvent evento = MotionEvent.obtain(inicio, inicio + i * 50, acciones[i], x, alturas[i], 0);
            // dispatchTouchEvent lets SwipeRefreshLayout intercept the moves as it would a real
            // drag; recycle returns each event to its pool.
            srLayout.dispatchTouchEvent(evento);
            evento.recycle();
        }
        Apoyo.esperarUnMomento();
    }

    /** The end of the pull: its spinner animation calls the listener when drawn, and Robolectric draws no frames. */
    private static void soltar(SwipeRefreshLayout srLayout) throws Exception {
        // mListener is SwipeRefreshLayout's private field holding the OnRefreshListener the screen
        // set; calling its onRefresh stands for the finished release.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srLayout)).onRefresh();
    }
}
