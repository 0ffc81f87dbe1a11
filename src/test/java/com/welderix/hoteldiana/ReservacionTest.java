/*
 * Follows a booking through its screens, each built from the intent its predecessor started:
 * search on Reservaciones, room list on DetalleConsultaReserva, guest data on DatosReservacion,
 * payment on Tarjeta, then ReservacionFinalizada and the Folios history. The screens share the
 * booking through the static HotelDiana.reservacionesModelo, which the tests also fill by hand to
 * open a data or payment screen alone, and the history lives in Realm, wiped before each test.
 * Further tests check counter limits, refused searches, an empty guest field, each card check's
 * message, a refused payment, the privacy notice and the empty history.
 */
package com.welderix.hoteldiana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.welderix.hoteldiana.app.HotelDiana;
import com.welderix.hoteldiana.main.AvisoPrivacidad;
import com.welderix.hoteldiana.main.DatosReservacion;
import com.welderix.hoteldiana.main.DetalleConsultaReserva;
import com.welderix.hoteldiana.main.Folios;
import com.welderix.hoteldiana.main.MainActivity;
import com.welderix.hoteldiana.main.ReservacionFinalizada;
import com.welderix.hoteldiana.main.Reservaciones;
import com.welderix.hoteldiana.main.Tarjeta;
import com.welderix.hoteldiana.modelosdb.HabitacionesDisponiblesModelos;
import com.welderix.hoteldiana.modelosdb.HistorialDB;
import com.welderix.hoteldiana.modelosdb.RealmDB;
import com.welderix.hoteldiana.modelosdb.ReservacionesModelo;
import com.welderix.hoteldiana.utils.AppConfig;

import java.util.Calendar;
import java.util.List;

import io.realm.Realm;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The booking: search, available rooms, guest data, payment, privacy notice and history. */
@RunWith(RobolectricTestRunner.class)
public class ReservacionTest {

    @BeforeClass
    public static void backend() throws Exception {
        Apoyo.iniciarBackend();
    }

    @Before
    public void historialVacio() {
        // Deleting the default Realm before each test means each test starts with no history rows;
        // a test that needs one stores it itself.
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    @Test
    public void bookingJourneyFromSearchToHistory() throws Exception {
        // One earlier history row with id 5 is stored before the application's onCreate runs
        // again; after one new booking the id counter must read 6 and both rows must be listed.
        RealmDB.getInstance().getRealm().copyToRealmOrUpdate(new HistorialDB(5, "HD0999", "01/01/2026 10:00", "2026-1-2", "2026-1-3", "Ana Previa"));
        RuntimeEnvironment.getApplication().onCreate();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RecyclerView) main.findViewById(R.id.rvSecciones)).getChildAt(0).findViewById(R.id.txtNombre).performClick();
        Reservaciones reservaciones = abrir(Reservaciones.class, main);
        // Two taps on more-adults and one on more-children, then the child's age spinner is set to
        // position 13.
        reservaciones.findViewById(R.id.ivMasAdultos).performClick();
        reservaciones.findViewById(R.id.ivMasAdultos).performClick();
        reservaciones.findViewById(R.id.ivMasNinos).performClick();
        Apoyo.esperar(() -> true);
        RecyclerView rvNinos = reservaciones.findViewById(R.id.rvNinos);
        ((Spinner) rvNinos.getChildAt(0).findViewById(R.id.spinnerEdad)).setSelection(13);
        // Check-out is set 2 days after today, and the offer below must report 2 nights.
        elegirFecha(reservaciones.findViewById(R.id.txtCheckOut), 2);
        reservaciones.findViewById(R.id.txtConsultar).performClick();
        // peek leaves the started intent queued, so abrir can still take it once the condition
        // holds.
        Apoyo.esperar(() -> shadowOf(reservaciones).peekNextStartedActivity() != null);

        // the 13-year-old counts as an adult: 4 adults, no children, raised to 2 rooms
        JSONObject oferta = new JSONArray(AppConfig.getInstance().getDISPONIBILIDAD_DATA(reservaciones)).getJSONObject(0);
        assertEquals(4, oferta.getInt("adultos"));
        assertEquals(0, oferta.getInt("ninos"));
        assertEquals(2, oferta.getInt("noches"));
        DetalleConsultaReserva detalle = abrir(DetalleConsultaReserva.class, reservaciones);
        RecyclerView rvHabitaciones = detalle.findViewById(R.id.rvHabitacionesDisponibles);
        assertEquals(3, rvHabitaciones.getAdapter().getItemCount());
        List<String> tarjeta = Apoyo.textos(rvHabitaciones.getChildAt(0));
        assertTrue(tarjeta.contains("Ejecutiva King"));
        assertTrue(tarjeta.contains("Cant. Habitaciones: 2"));
        assertTrue(tarjeta.contains("Noches: 2"));
        rvHabitaciones.getChildAt(0).findViewById(R.id.txtReservar).performClick();
        assertEquals("Ejecutiva King", HotelDiana.reservacionesModelo.getHabitacionesModelo().getTipoHabitacion());

        DatosReservacion datos = abrir(DatosReservacion.class, detalle);
        escribir(datos, R.id.etNombres, "Lucía");
        escribir(datos, R.id.etApellidos, "Ramos Peña");
        escribir(datos, R.id.etTelefono, "5551234567");
        escribir(datos, R.id.etCiudad, "Morelia");
        escribir(datos, R.id.etEmail, "lucia@correo.example");
        datos.findViewById(R.id.txtContinuar).performClick();
        assertEquals("lucia@correo.example", HotelDiana.reservacionesModelo.getEmail());

        Tarjeta pago = abrir(Tarjeta.class, datos);
        // January of next year and 16 digits typed one at a time; the number field must then show
        // them in groups of four joined by dashes.
        llenarTarjeta(pago, Calendar.getInstance().get(Calendar.YEAR) + 1, "4111111111111111", "123", true);
        assertEquals("4111-1111-1111-1111", ((EditText) pago.findViewById(R.id.etNumero)).getText().toString());
        pago.findViewById(R.id.llPagar).performClick();
        Apoyo.esperar(() -> shadowOf(pago).peekNextStartedActivity() != null);

        ReservacionFinalizada finalizada = abrir(ReservacionFinalizada.class, pago);
        String folio = ((TextView) finalizada.findViewById(R.id.txtFolio)).getText().toString();
        assertTrue(folio.startsWith("HD"));
        assertTrue(((TextView) finalizada.findViewById(R.id.txtMensaje)).getText().toString().contains("lucia@correo.example"));
        // Back on the final screen must start MainActivity with FLAG_ACTIVITY_CLEAR_TASK set,
        // checked by masking the flags, so the booking screens are not kept under it.
        finalizada.onBackPressed();
        Intent inicio = shadowOf(finalizada).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), inicio.getComponent().getClassName());
        assertTrue((inicio.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The history must show the stored row and the new one, the latter by its folio and by the
        // guest's full name.
        Folios folios = Robolectric.buildActivity(Folios.class).setup().get();
        List<String> historial = Apoyo.textos(folios.findViewById(R.id.rvHistorial));
        assertTrue(historial.contains("Ana Previa"));
        assertTrue(historial.contains(folio));
        assertTrue(historial.contains("Lucía Ramos Peña"));
        assertEquals(6, HotelDiana.historialId.get());
    }

    @Test
    public void countersStayWithinTheirLimits() {
        Reservaciones reservaciones = Robolectric.buildActivity(Reservaciones.class).setup().get();
        pulsar(reservaciones, R.id.ivMenosHabitacion, 1);
        assertEquals("1 x habitaciones", texto(reservaciones, R.id.txtHabitacion));
        pulsar(reservaciones, R.id.ivMasHabitacion, 7);
        assertEquals("6 x habitaciones", texto(reservaciones, R.id.txtHabitacion));
        pulsar(reservaciones, R.id.ivMenosAdultos, 1);
        assertEquals("1 x adultos", texto(reservaciones, R.id.txtAdultos));
        pulsar(reservaciones, R.id.ivMasAdultos, 11);
        assertEquals("10 x adultos", texto(reservaciones, R.id.txtAdultos));
        RecyclerView rvNinos = reservaciones.findViewById(R.id.rvNinos);
        pulsar(reservaciones, R.id.ivMasNinos, 8);
        assertEquals("6 x niños", texto(reservaciones, R.id.txtNinos));
        assertEquals(6, rvNinos.getAdapter().getItemCount());
        pulsar(reservaciones, R.id.ivMenosNinos, 7);
        assertEquals("0 x niños", texto(reservaciones, R.id.txtNinos));
        assertEquals(0, rvNinos.getAdapter().getItemCount());
    }

    @Test
    public void searchIsRefusedOrToldWhenItCannotFindRooms() throws Exception {
        Reservaciones reservaciones = Robolectric.buildActivity(Reservaciones.class).setup().get();
        // A check-out of today itself (0 days) is not after check-in, so the search is refused
        // with a snackbar.
        elegirFecha(reservaciones.findViewById(R.id.txtCheckOut), 0);
        reservaciones.findViewById(R.id.txtConsultar).performClick();
        assertEquals("Tu fecha de CheckOut debe ser mayor que la de CheckIn", Apoyo.snackbar(reservaciones));

        reservaciones = Robolectric.buildActivity(Reservaciones.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) reservaciones.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be put back after the no-connection check, leaving
        // the later cases online.
        android.net.NetworkInfo red = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        reservaciones.findViewById(R.id.txtConsultar).performClick();
        assertEquals("Revisa tu conexión", Apoyo.snackbar(reservaciones));
        shadowOf(cm).setActiveNetworkInfo(red);

        // no room type has six rooms in stock
        Reservaciones sinCuartos = Robolectric.buildActivity(Reservaciones.class).setup().get();
        // 5 taps raise the count to 6 rooms; the answer arrives later, so the snackbar is awaited
        // before its text is compared.
        pulsar(sinCuartos, R.id.ivMasHabitacion, 5);
        sinCuartos.findViewById(R.id.txtConsultar).performClick();
        Apoyo.esperar(() -> Apoyo.snackbar(sinCuartos) != null);
        assertEquals("No se encontraron habitaciones disponibles.", Apoyo.snackbar(sinCuartos));
        assertNull(shadowOf(sinCuartos).getNextStartedActivity());

        // the request fails: no answer comes back
        Reservaciones fallida = Robolectric.buildActivity(Reservaciones.class).setup().get();
        // The handler is called directly with a null answer and an empty VolleyError and must show
        // the connection message.
        fallida.wsOnResponse("consultarDisponibilidad", null, new VolleyError());
        assertEquals("Revisa tu conexión", Apoyo.snackbar(fallida));
    }

    @Test
    public void emptyGuestFieldIsRefused() {
        // A fresh model is set because DatosReservacion writes into the shared static one; the
        // phone is the only field left empty.
        HotelDiana.reservacionesModelo = new ReservacionesModelo();
        DatosReservacion datos = Robolectric.buildActivity(DatosReservacion.class).setup().get();
        escribir(datos, R.id.etNombres, "Lucía");
        escribir(datos, R.id.etApellidos, "Ramos");
        escribir(datos, R.id.etCiudad, "Morelia");
        escribir(datos, R.id.etEmail, "lucia@correo.example");
        datos.findViewById(R.id.txtContinuar).performClick();
        assertEquals("Ingresa tu teléfono", Apoyo.snackbar(datos));
        assertNull(shadowOf(datos).getNextStartedActivity());
    }

    @Test
    public void eachCardCheckShowsItsOwnMessage() {
        // Each case changes one input of a valid set (next year, 16 digits, 3-digit code, terms
        // ticked), so each message belongs to a single check; January of the current year is
        // refused as expired.
        int anio = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals("Tarjeta caducada", pagar(anio, "4111111111111111", "123", true));
        assertEquals("Ingresa un número de tarjeta válido.", pagar(anio + 1, "41111111", "123", true));
        assertEquals("Código incorrecto.", pagar(anio + 1, "4111111111111111", "12", true));
        assertEquals("Acepta los terminos y condiones", pagar(anio + 1, "4111111111111111", "123", false));
    }

    @Test
    public void refusedReservationIsTold() throws Exception {
        // With this room the reservation call ends in the error snackbar: no screen starts and no
        // history row is written.
        HabitacionesDisponiblesModelos habitacion = new HabitacionesDisponiblesModelos(true, 9, "Inexistente", "1", "", 100, 10, 200,
                "2026-12-20", "2026-12-22", 2, 0, 0, 2, 32, 232);
        Tarjeta pago = nuevaTarjeta(habitacion);
        llenarTarjeta(pago, Calendar.getInstance().get(Calendar.YEAR) + 1, "5111111111111111", "123", true);
        pago.findViewById(R.id.llPagar).performClick();
        Apoyo.esperar(() -> "Error al reservar, intenta de nuevo.".equals(Apoyo.snackbar(pago)));
        assertNull(shadowOf(pago).getNextStartedActivity());
        assertEquals(0, RealmDB.getInstance().getRealm().where(HistorialDB.class).findAll().size());
    }

    @Test
    public void termsTextOpensPrivacyNotice() {
        Tarjeta pago = nuevaTarjeta(new HabitacionesDisponiblesModelos());
        pago.findViewById(R.id.txtTerminos).performClick();
        AvisoPrivacidad aviso = abrir(AvisoPrivacidad.class, pago);
        assertEquals(aviso.getString(R.string.aviso_privacidad), texto(aviso, R.id.txtAviso));
    }

    @Test
    public void emptyHistoryShowsItsLabelAndBackGoesHome() {
        Folios folios = Robolectric.buildActivity(Folios.class).setup().get();
        assertEquals(View.VISIBLE, folios.findViewById(R.id.txtSinElementos).getVisibility());
        assertEquals(0, ((RecyclerView) folios.findViewById(R.id.rvHistorial)).getAdapter().getItemCount());
        folios.findViewById(R.id.ivVolver).performClick();
        Intent inicio = shadowOf(folios).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), inicio.getComponent().getClassName());
        assertTrue((inicio.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(folios.isFinishing());
    }

    private static String pagar(int anio, String numero, String codigo, boolean terminos) {
        // A new payment screen per case keeps earlier input and snackbars from carrying over.
        Tarjeta pago = nuevaTarjeta(new HabitacionesDisponiblesModelos());
        llenarTarjeta(pago, anio, numero, codigo, terminos);
        pago.findViewById(R.id.llPagar).performClick();
        assertNull(shadowOf(pago).getNextStartedActivity());
        return Apoyo.snackbar(pago);
    }

    private static Tarjeta nuevaTarjeta(HabitacionesDisponiblesModelos habitacion) {
        HotelDiana.reservacionesModelo = new ReservacionesModelo();
        HotelDiana.reservacionesModelo.setHabitacionesModelo(habitacion);
        HotelDiana.reservacionesModelo.setEdadesKids(new int[0]);
        HotelDiana.reservacionesModelo.setNombres("Lucía");
        HotelDiana.reservacionesModelo.setApellidos("Ramos");
        HotelDiana.reservacionesModelo.setEmail("lucia@correo.example");
        return Robolectric.buildActivity(Tarjeta.class).setup().get();
    }

    /** The card as a user fills it: January of that year, the number typed digit by digit. */
    private static void llenarTarjeta(Tarjeta pago, int anio, String numero, String codigo, boolean terminos) {
        Spinner spinnerAnio = pago.findViewById(R.id.spinnerAnio);
        // The year spinner counts from the current year, so position anio minus this year picks
        // that year, e.g. 1 for next year; the month spinner stays at its first entry.
        spinnerAnio.setSelection(anio - Calendar.getInstance().get(Calendar.YEAR));
        EditText etNumero = pago.findViewById(R.id.etNumero);
        // Appending one character at a time runs the field's text handling after each digit, as
        // typing would, which is where the dashes come from.
        for (char digito : numero.toCharArray()) {
            etNumero.append(String.valueOf(digito));
        }
        escribir(pago, R.id.etCodigo, codigo);
        ((CheckBox) pago.findViewById(R.id.cbTerminos)).setChecked(terminos);
        Apoyo.esperarUnMomento();
    }

    /** Picks today plus the given days in the date dialog that the field opens. */
    private static void elegirFecha(View campo, int dias) {
        // Clicking the field opens a DatePickerDialog, taken as the latest dialog; its date is set
        // and the positive button pressed so the screen gets the chosen date.
        campo.performClick();
        Calendar fecha = Calendar.getInstance();
        fecha.add(Calendar.DAY_OF_MONTH, dias);
        DatePickerDialog dialogo = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialogo.updateDate(fecha.get(Calendar.YEAR), fecha.get(Calendar.MONTH), fecha.get(Calendar.DAY_OF_MONTH));
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Apoyo.esperarUnMomento();
    }

    /** Builds the screen that the activity started last, with its intent. */
    private static <T extends Activity> T abrir(Class<T> clase, Activity desde) {
        // getNextStartedActivity removes the intent, so each started screen can be opened once;
        // the class name check fails at once if the flow went elsewhere.
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    private static void pulsar(Activity activity, int id, int veces) {
        for (int i = 0; i < veces; i++) {
            activity.findViewById(id).performClick();
        }
    }

    private static void escribir(Activity activity, int id, String texto) {
        ((EditText) activity.findViewById(id)).setText(texto);
    }

    private static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
