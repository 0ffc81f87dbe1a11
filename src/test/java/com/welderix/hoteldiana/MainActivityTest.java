/*
 * Checks the home activity against the backend started once for the class. On launch it must
 * register the Firebase token, seen both in what it prints and in the device list read back from
 * the backend, list five sections and offer the drawer entries. Section rows and drawer entries
 * are clicked one by one, and each started intent is matched with the expected screen in the same
 * order as the lists. Two tests drive the Firebase services directly: a push with title and body
 * yields one notification that opens Promociones, and a token refresh must reach the backend.
 */
package com.welderix.hoteldiana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.welderix.hoteldiana.main.BarRestaurante;
import com.welderix.hoteldiana.main.Contacto;
import com.welderix.hoteldiana.main.Folios;
import com.welderix.hoteldiana.main.Habitaciones;
import com.welderix.hoteldiana.main.MainActivity;
import com.welderix.hoteldiana.main.Multimedia;
import com.welderix.hoteldiana.main.Nosotros;
import com.welderix.hoteldiana.main.Promociones;
import com.welderix.hoteldiana.main.Reservaciones;
import com.welderix.hoteldiana.main.SalasSalones;
import com.welderix.hoteldiana.notificaciones.MyFirebaseInstanceIDService;
import com.welderix.hoteldiana.notificaciones.MyFirebaseMessagingService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen, its sections, the drawer menu and push. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Backend address whose answer lists registered devices; the tests read it with Apoyo.leer and
     * search the text for a token.
     */
    private static final String DISPOSITIVOS = "http://app-backend.example/api/dispositivos/format/json";

    @BeforeClass
    public static void backend() throws Exception {
        Apoyo.iniciarBackend();
    }

    @Test
    public void startShowsSectionsAndMenuAndRegistersToken() throws Exception {
        // Standard output is swapped for a buffer so the printed addToken call and its JSON answer
        // can be searched; the finally block puts the original stream back even when an assertion
        // fails.
        PrintStream salida = System.out;
        ByteArrayOutputStream impreso = new ByteArrayOutputStream();
        System.setOut(new PrintStream(impreso, true));
        MainActivity activity;
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            String token = FirebaseInstanceId.getInstance().getToken();
            // The condition turns true once the buffer holds the addToken call name; the printed
            // answer must then carry status true with this exact token.
            Apoyo.esperar(() -> impreso.toString().contains("name = [addToken]"));
            assertTrue(impreso.toString().contains("\"status\":true,\"token\":\"" + token + "\""));
            assertTrue(Apoyo.leer(DISPOSITIVOS).contains(token));
        } finally {
            System.setOut(salida);
        }
        assertEquals(Arrays.asList("Reservaciones", "Habitaciones", "Bar y Restaurante", "Salas y salones", "Promociones"),
                Apoyo.textos(activity.findViewById(R.id.flContainer)));
        // Child 1 of the drawer layout is the drawer panel; containsAll lets it hold more texts
        // than these five, in any order.
        List<String> menu = Apoyo.textos(((DrawerLayout) activity.findViewById(R.id.dlMain)).getChildAt(1));
        assertTrue(menu.containsAll(Arrays.asList("Nosotros", "Multimedia", "Realidad aumentada", "Contacto", "Mis folios")));
    }

    @Test
    public void eachSectionOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rvSecciones = activity.findViewById(R.id.rvSecciones);
        List<Class<?>> pantallas = Arrays.asList(Reservaciones.class, Habitaciones.class, BarRestaurante.class, SalasSalones.class, Promociones.class);
        // Index i pairs the i-th row of rvSecciones with the i-th class, so the list order must
        // match the adapter order; getNextStartedActivity removes each intent it returns, so each
        // check sees only the last click.
        for (int i = 0; i < pantallas.size(); i++) {
            rvSecciones.getChildAt(i).findViewById(R.id.txtNombre).performClick();
            assertEquals(pantallas.get(i).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // the same fragment builds its view again, as when it comes back from the back stack
        Fragment secciones = activity.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        // Detaching and attaching with commitNow destroys and rebuilds the fragment's view at
        // once; the new list must again hold 5 items, not 10 or 0.
        activity.getSupportFragmentManager().beginTransaction().detach(secciones).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(secciones).commitNow();
        Apoyo.esperarUnMomento();
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.rvSecciones)).getAdapter().getItemCount());
    }

    @Test
    public void drawerEntriesCloseTheDrawerAndOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout dlMain = activity.findViewById(R.id.dlMain);
        int[][] entradas = {{R.id.ivNosotros, R.id.txtNosotros}, {R.id.ivMultimedia, R.id.txtMultimedia},
                {R.id.ivRA, R.id.txtRA}, {R.id.ivContacto, R.id.txtContacto}, {R.id.ivFolios, R.id.txtFolios}};
        List<Class<?>> pantallas = Arrays.asList(Nosotros.class, Multimedia.class, UnityPlayerActivity.class, Contacto.class, Folios.class);
        for (int i = 0; i < entradas.length; i++) {
            // Both the icon and the text of each entry are tried, each time from a closed drawer:
            // ivMenu opens it, and Apoyo.deslizar is called before each isDrawerOpen check.
            for (int id : entradas[i]) {
                activity.findViewById(R.id.ivMenu).performClick();
                Apoyo.deslizar(dlMain);
                assertTrue(dlMain.isDrawerOpen(GravityCompat.START));
                activity.findViewById(id).performClick();
                Apoyo.deslizar(dlMain);
                assertFalse(dlMain.isDrawerOpen(GravityCompat.START));
                assertEquals(pantallas.get(i).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void pushShowsNotificationThatOpensPromociones() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // a push that carries data only shows nothing
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent().putExtra("idPromociones", "7")).create().startCommand(0, 1);
        assertEquals(0, shadowOf(notificationManager).getAllNotifications().size());

        Intent push = new Intent().putExtra("title", "Noche de gala").putExtra("body", "Cena y baile el sábado");
        // With title and body extras exactly one notification is posted, and they become its title
        // and text as read through EXTRA_TITLE and EXTRA_TEXT.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        List<Notification> avisos = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, avisos.size());
        assertEquals("Noche de gala", avisos.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Cena y baile el sábado", avisos.get(0).extras.getString(Notification.EXTRA_TEXT));
        // Sending the content PendingIntent directly stands for the user's tap, and the
        // application must then start Promociones.
        avisos.get(0).contentIntent.send();
        assertEquals(Promociones.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tokenRefreshSendsTheNewToken() throws Exception {
        String anterior = FirebaseInstanceId.getInstance().getToken();
        // Starting the instance-id service must leave a token different from the one before it.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        String nuevo = FirebaseInstanceId.getInstance().getToken();
        assertFalse(nuevo.equals(anterior));
        // Holds once the device list contains the new token; a failed read ends the test with an
        // AssertionError carrying the cause.
        Apoyo.esperar(() -> {
            try {
                return Apoyo.leer(DISPOSITIVOS).contains(nuevo);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
