/*
 * Drives each catalogue screen through Robolectric and checks what it shows and what it starts.
 * The rooms list leads into a room detail whose pager, dots and call buttons are exercised, the
 * about-us carousel is timed, the meeting-room tabs swap their content, and the video, bar,
 * contact and AR screens are checked once built. Three private helpers read widgets back: recurso
 * gives the resource id a drawable was created from, puntoMarcado uses it to find the single
 * selected dot, and texto reads a TextView.
 */
package com.welderix.hoteldiana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.welderix.hoteldiana.main.BarRestaurante;
import com.welderix.hoteldiana.main.Contacto;
import com.welderix.hoteldiana.main.DetalleHabitacion;
import com.welderix.hoteldiana.main.Habitaciones;
import com.welderix.hoteldiana.main.Multimedia;
import com.welderix.hoteldiana.main.Nosotros;
import com.welderix.hoteldiana.main.SalasSalones;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/** The catalogue screens: rooms, about us, meeting rooms, video, bar, contact and the AR screen. */
@RunWith(RobolectricTestRunner.class)
public class CatalogoTest {

    @Test
    public void roomDetailShowsItsImagesDotsAmenitiesAndCalls() throws Exception {
        Habitaciones habitaciones = Robolectric.buildActivity(Habitaciones.class).setup().get();
        RecyclerView rvHabitaciones = habitaciones.findViewById(R.id.rvHabitaciones);
        assertEquals(3, rvHabitaciones.getAdapter().getItemCount());
        // Clicks the second row (child index 1); the intent it queues is taken next and handed to
        // the detail activity, so the detail gets the same extras and shows the second room.
        rvHabitaciones.getChildAt(1).findViewById(R.id.rlHabitacion).performClick();
        Intent intent = shadowOf(habitaciones).getNextStartedActivity();
        DetalleHabitacion detalle = Robolectric.buildActivity(DetalleHabitacion.class, intent).setup().get();
        Apoyo.esperarUnMomento();

        assertEquals("Ejecutiva Suite King", texto(detalle, R.id.txtTitulo));
        assertTrue(texto(detalle, R.id.txtContenido).startsWith("Habitaciones con el máximo confort"));
        assertEquals(7, ((RecyclerView) detalle.findViewById(R.id.rvCaracteristicas)).getAdapter().getItemCount());
        ViewPager pager = detalle.findViewById(R.id.vpDetalleHabitacion);
        ViewGroup puntos = detalle.findViewById(R.id.llSelectores);
        assertEquals(4, pager.getAdapter().getCount());
        // The marked dot follows the pager: item 0 at start, then exactly dot 2 after
        // setCurrentItem(2), since puntoMarcado fails if two dots are marked.
        assertEquals(0, puntoMarcado(puntos));
        pager.setCurrentItem(2);
        assertEquals(2, puntoMarcado(puntos));

        detalle.findViewById(R.id.txtLlamar).performClick();
        // Without CALL_PHONE the click only requests the permission, with request code 100;
        // Robolectric shows no permission dialog, so the denied result is fed back by hand and
        // must produce the snackbar.
        assertEquals(100, shadowOf(detalle).getLastRequestedPermission().requestCode);
        detalle.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permisos necesarios para realizar la llamada", Apoyo.snackbar(detalle));

        // granted, but no app takes the call: starting it would throw, so nothing starts
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Earlier queued starts are cleared so the null check below sees only what this click
        // starts.
        shadowOf(detalle).clearNextStartedActivities();
        detalle.findViewById(R.id.ivLlamar).performClick();
        assertNull(shadowOf(detalle).getNextStartedActivity());
        // After Apoyo.instalarMarcador the same click leads to a started ACTION_CALL intent,
        // checked against the tel: URI built from R.string.telefono.
        Apoyo.instalarMarcador();
        detalle.findViewById(R.id.ivLlamar).performClick();
        Intent llamada = shadowOf(detalle).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, llamada.getAction());
        assertEquals(Uri.parse("tel:" + detalle.getString(R.string.telefono)), llamada.getData());
    }

    @Test
    public void aboutUsCarouselMovesOnAndWrapsToTheFirstImage() throws Exception {
        ActivityController<Nosotros> pantalla = Robolectric.buildActivity(Nosotros.class).setup();
        Nosotros nosotros = pantalla.get();
        // The web view loads the bundled asset page, read back through the shadow's last loaded
        // URL.
        assertEquals("file:///android_asset/nosotros.html", shadowOf((WebView) nosotros.findViewById(R.id.wvNosotros)).getLastLoadedUrl());
        ViewPager pager = nosotros.findViewById(R.id.vpNosotros);
        ViewGroup puntos = nosotros.findViewById(R.id.llSelectores);
        assertEquals(3, puntos.getChildCount());
        // The carousel advances on its own: the condition holds once the pager moves from item 0
        // to 1, and from the last of the 3 items (index 2) it wraps back to 0.
        Apoyo.esperar(() -> pager.getCurrentItem() == 1);
        assertEquals(1, puntoMarcado(puntos));
        pager.setCurrentItem(2);
        Apoyo.esperar(() -> pager.getCurrentItem() == 0);
        assertEquals(0, puntoMarcado(puntos));

        // once the screen is left, the carousel stops: no tick moves it on
        pantalla.pause().stop().destroy();
        // 4.5 seconds of real time pass before pending work is given a chance to run; item 0 must
        // still be current afterwards.
        Thread.sleep(4500);
        Apoyo.esperarUnMomento();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void meetingRoomTabsSwapImagesDotsColoursAndPage() {
        SalasSalones salas = Robolectric.buildActivity(SalasSalones.class).setup().get();
        ViewPager pager = salas.findViewById(R.id.vpSalasSalones);
        ViewGroup puntos = salas.findViewById(R.id.llSelectores);
        WebView pagina = salas.findViewById(R.id.wvSalasSalones);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, puntos.getChildCount());
        assertEquals("file:///android_asset/salas.html", shadowOf(pagina).getLastLoadedUrl());

        // Tapping the Salones tab swaps the pager from 4 images to 2, rebuilds the dots to match
        // with dot 0 marked and loads the salones page; the chosen tab's text turns white, the
        // other strong pink, and its icon switches to the selected mipmap.
        salas.findViewById(R.id.llSalones).performClick();
        Apoyo.esperarUnMomento();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, puntos.getChildCount());
        assertEquals(0, puntoMarcado(puntos));
        assertEquals("file:///android_asset/salones.html", shadowOf(pagina).getLastLoadedUrl());
        assertEquals(salas.getResources().getColor(R.color.blanco), ((TextView) salas.findViewById(R.id.txtSalones)).getCurrentTextColor());
        assertEquals(salas.getResources().getColor(R.color.rosaDianaFuerte), ((TextView) salas.findViewById(R.id.txtSalas)).getCurrentTextColor());
        assertEquals(R.mipmap.icn_salones_seleccionado_, recurso(((ImageView) salas.findViewById(R.id.ivSalones)).getDrawable()));

        // Going back to Salas restores 4 images, 4 dots and the salas page, so the swap is checked
        // in both directions.
        salas.findViewById(R.id.llSalas).performClick();
        Apoyo.esperarUnMomento();
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, puntos.getChildCount());
        assertEquals("file:///android_asset/salas.html", shadowOf(pagina).getLastLoadedUrl());
        assertEquals(R.mipmap.icn_salas_ejecutivas_seleccionado_, recurso(((ImageView) salas.findViewById(R.id.ivSalas)).getDrawable()));
    }

    @Test
    public void videoPlaysTheBundledClipWithControls() {
        Multimedia multimedia = Robolectric.buildActivity(Multimedia.class).setup().get();
        VideoView vvReproductor = multimedia.findViewById(R.id.vvReproductor);
        ShadowVideoView video = shadowOf(vvReproductor);
        assertEquals("android.resource://com.welderix.hoteldiana/" + R.raw.video, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // VideoView offers no public getter for its controller, so the private field
        // mMediaController is read by reflection.
        assertTrue(ReflectionHelpers.getField(vvReproductor, "mMediaController") instanceof MediaController);
    }

    @Test
    public void barContactAndArScreensShowTheirContentAndGoBack() {
        BarRestaurante bar = Robolectric.buildActivity(BarRestaurante.class).setup().get();
        assertEquals(bar.getString(R.string.bar_restaurante), texto(bar, R.id.txtContenido));
        assertEquals(R.mipmap.categora_bar_rest_, recurso(((ImageView) bar.findViewById(R.id.ivFoto)).getDrawable()));
        // The back arrow ends the screen: isFinishing is true right after the click.
        bar.findViewById(R.id.ivVolver).performClick();
        assertTrue(bar.isFinishing());

        Contacto contacto = Robolectric.buildActivity(Contacto.class).setup().get();
        assertEquals(contacto.getString(R.string.telefono), texto(contacto, R.id.txtTelefono));
        assertEquals(contacto.getString(R.string.correo), texto(contacto, R.id.txtCorreo));
        contacto.findViewById(R.id.ivVolver).performClick();
        assertTrue(contacto.isFinishing());

        // The AR screen is checked only through the first text found in its window's view tree,
        // which must begin with the Realidad aumentada label.
        Activity ra = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertTrue(Apoyo.textos(ra.getWindow().getDecorView()).get(0).startsWith("Realidad aumentada"));
    }

    /** The index of the dot drawn as selected. */
    private static int puntoMarcado(ViewGroup puntos) {
        // Stays -1 when no dot uses selected_dot, for instance when the dot row is empty.
        int marcado = -1;
        for (int i = 0; i < puntos.getChildCount(); i++) {
            if (recurso(((ImageView) puntos.getChildAt(i)).getDrawable()) == R.drawable.selected_dot) {
                // Fails the test if a second dot is also marked, so the result is the one selected
                // index.
                assertEquals(-1, marcado);
                marcado = i;
            }
        }
        return marcado;
    }

    private static int recurso(Drawable drawable) {
        // Robolectric's drawable shadow records the resource id the drawable was created from;
        // comparing it with R ids tells which image a view shows.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static String texto(Activity activity, int id) {
        // The cast is unchecked, so the id must name a TextView in the activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
