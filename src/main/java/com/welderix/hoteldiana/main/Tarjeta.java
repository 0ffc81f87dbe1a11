/*
 * Collects card details for a pending reservation, checks them, sends the reservation to a web
 * service and, on a successful reply, stores a history record locally before opening the
 * confirmation screen. onCreate wires the two spinners, the card-number formatter and the terms
 * checkbox into fields that onClick reads when the pay area is tapped. The validators run there in
 * a fixed order, and each shows its own snackbar. Card fields are written into the shared
 * HotelDiana.reservacionesModelo and then serialized with the stay details into one JSON request.
 * The reply arrives in wsOnResponse, which either passes the folio to guardarFolio or cancels the
 * progress dialog and shows an error; guardarFolio's async Realm transaction opens the next screen
 * on success.
 */
package com.welderix.hoteldiana.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.app.HotelDiana;
import com.welderix.hoteldiana.app.WebServices;
import com.welderix.hoteldiana.modelosdb.HistorialDB;
import com.welderix.hoteldiana.modelosdb.RealmDB;
import com.welderix.hoteldiana.utils.OProgressDialogViewV4;
import com.welderix.hoteldiana.utils.SimpleTextSpinnerAdapter;
import com.welderix.hoteldiana.utils.TypeFaceChanger;
import com.welderix.hoteldiana.utils.UtilsHotelDiana;

import io.realm.Realm;

import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tarjeta extends AppCompatActivity implements View.OnClickListener, WebServices.WSInterface {
    /**
     * Brands are picked in onClick by the first character of the number: index 0 for a leading 4,
     * 1 for 5 and 2 for 3.
     */
    private List<String> listaTipos = Arrays.asList("Visa", "Master Card", "American Express");
    /**
     * Stays empty when the number starts with any other character, and keeps its last value across
     * taps because it is never reset.
     */
    private String tipoSeleccionado = "";
    private List<String> listaMeses = Arrays.asList(
            "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12");
    /**
     * Filled by llenarAnios; the year spinner's positions index straight into this list, so it
     * must not be reordered after the adapter is set.
     */
    private List<String> listaAnios = new ArrayList<>();
    private Spinner spinnerMes, spinnerAnio;
    /**
     * Both are null until the first onItemSelected call, which is why validarAnio and validarMes
     * check for null before parsing.
     */
    private String mesSeleccionado, anioSelecciondo;
    private ImageView ivVolver;
    private LinearLayout llPagar;
    private EditText etNumero, etCodigoTarjeta;
    /**
     * Mirrors cbTerminos through its change listener; onClick reads this flag instead of the
     * checkbox.
     */
    private boolean terminos = false;
    private CheckBox cbTerminos;
    private TextView txtAviso;
    /**
     * Shown just before the request and cancelled on each reply path: server failure, JSON error,
     * or the end of the Realm transaction.
     */
    private OProgressDialogViewV4 pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarjeta);
        TypeFaceChanger.create().setActivity(this).change();
        UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.llBara), 4);

        pd = new OProgressDialogViewV4();
        // Not cancelable, so the user cannot dismiss it while the request or the database write is
        // still pending.
        pd.setCancelable(false);
        ivVolver = (ImageView) findViewById(R.id.ivVolver);
        cbTerminos = (CheckBox) findViewById(R.id.cbTerminos);
        ivVolver.setOnClickListener(this);
        llPagar = (LinearLayout) findViewById(R.id.llPagar);

        txtAviso = (TextView) findViewById(R.id.txtTerminos);

        txtAviso.setOnClickListener(this);
        llPagar.setOnClickListener(this);

        spinnerMes = (Spinner) findViewById(R.id.spinnerMes);
        spinnerAnio = (Spinner) findViewById(R.id.spinnerAnio);
        spinnerMes.setAdapter(new SimpleTextSpinnerAdapter(this, R.layout.simple_text_spinner, listaMeses, Typeface.createFromAsset(getAssets(), "MyriadProLight.otf")));
        // llenarAnios appends into listaAnios and returns that same list, so the adapter and the
        // year listener read the same entries.
        spinnerAnio.setAdapter(new SimpleTextSpinnerAdapter(this, R.layout.simple_text_spinner, llenarAnios(), Typeface.createFromAsset(getAssets(), "MyriadProLight.otf")));

        etNumero = (EditText) findViewById(R.id.etNumero);
        etCodigoTarjeta = (EditText) findViewById(R.id.etCodigo);
        // Attaches the dash-inserting watcher; validarTarjeta depends on the 19-character format
        // it produces.
        initcializarTarjeta();

        spinnerMes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps directly into listaMeses because the adapter was built from
                // that list, giving two-digit strings "01" to "12".
                mesSeleccionado = listaMeses.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerAnio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                anioSelecciondo = listaAnios.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        cbTerminos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                terminos = isChecked;
            }
        });
    }

    /**
     * Appends twenty entries, from the current year up to nineteen years later. The list is never
     * cleared, so a second call would add twenty more.
     */
    private List<String> llenarAnios() {
        Calendar c = Calendar.getInstance();
        for (int i = c.get(Calendar.YEAR); i < c.get(Calendar.YEAR) + 20; i++) {
            listaAnios.add(String.valueOf(i));
        }
        return listaAnios;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivVolver:
                onBackPressed();
                break;
            case R.id.llPagar:

                // Each check runs only if the ones before it passed and shows its own message
                // when it fails; the terms message is shown only when the box is unchecked.
                if (validarAnio() && validarMes() && validarTarjeta() && validarCodigo() && terminos) {
                    // A year longer than two characters is cut to its last two, so a four-digit
                    // year keeps only its final two digits; shorter values are kept as they are.
                    HotelDiana.reservacionesModelo.setAnioTarjeta(anioSelecciondo.length() > 2 ? anioSelecciondo.substring(anioSelecciondo.length() - 2) : anioSelecciondo);
                    HotelDiana.reservacionesModelo.setMesTarjeta(mesSeleccionado);
                    HotelDiana.reservacionesModelo.setCodigoTarjeta(etCodigoTarjeta.getText().toString());
                    HotelDiana.reservacionesModelo.setNumeroTarjeta(etNumero.getText().toString());
                    // The three checks are independent, but a string has only one first character,
                    // so at most one matches. The number still holds its dashes, but its first
                    // character is a digit.
                    if (etNumero.getText().toString().startsWith("4"))
                        tipoSeleccionado = listaTipos.get(0);
                    if (etNumero.getText().toString().startsWith("5"))
                        tipoSeleccionado = listaTipos.get(1);
                    if (etNumero.getText().toString().startsWith("3"))
                        tipoSeleccionado = listaTipos.get(2);

                    HotelDiana.reservacionesModelo.setTipoTarjeta(tipoSeleccionado);

                    // Registers this activity so that the reply to the request below is delivered
                    // to wsOnResponse.
                    WebServices.setWsInterface(this);
                    try {

                        // The envelope names the target category and service, then nests params
                        // holding the customer block ADATOSCTE and a one-element room array
                        // DATOSHAB.
                        JSONObject data = new JSONObject();
                        data.put("targetWSCategory", "reservaciones_web_movil_WS");
                        data.put("targetWS", "reservacionSave");

                        JSONObject params = new JSONObject();
                        JSONObject adatoscte = new JSONObject();
                        // txtNombre holds given names and surnames joined by a space, while
                        // txtApellidos repeats the surnames alone.
                        adatoscte.put("txtNombre", HotelDiana.reservacionesModelo.getNombres() + " " + HotelDiana.reservacionesModelo.getApellidos());
                        adatoscte.put("txtApellidos", HotelDiana.reservacionesModelo.getApellidos());
                        adatoscte.put("txtTel", HotelDiana.reservacionesModelo.getTel());
                        adatoscte.put("txtCiudad", HotelDiana.reservacionesModelo.getCiudad());
                        // The email and all card fields are Base64-encoded from UTF-8 bytes. With
                        // Base64.DEFAULT the output is line-wrapped and ends in a newline, so the
                        // server receives each value followed by a line break.
                        adatoscte.put("txtEmail", Base64.encodeToString(HotelDiana.reservacionesModelo.getEmail().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
                        adatoscte.put("cboTipoTarjeta", Base64.encodeToString(HotelDiana.reservacionesModelo.getTipoTarjeta().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
                        adatoscte.put("cboMesTarjeta", Base64.encodeToString(HotelDiana.reservacionesModelo.getMesTarjeta().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
                        adatoscte.put("cboAnhoTarjeta", Base64.encodeToString(HotelDiana.reservacionesModelo.getAnioTarjeta().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
                        // The number is taken as shown in the field, dashes included, so 16 digits
                        // are encoded as 19 characters.
                        adatoscte.put("txtNumeroTar", Base64.encodeToString(HotelDiana.reservacionesModelo.getNumeroTarjeta().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
                        adatoscte.put("txtNumeroSeg", Base64.encodeToString(HotelDiana.reservacionesModelo.getCodigoTarjeta().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
                        adatoscte.put("txtObservaciones", HotelDiana.reservacionesModelo.getTxtObservaciones());
                        params.put("ADATOSCTE", adatoscte);

                        JSONArray datoshab = new JSONArray();
                        JSONObject datoshabcero = new JSONObject();
                        datoshabcero.put("idHabitacion", HotelDiana.reservacionesModelo.getHabitacionesModelo().getIdHabitacion());
                        datoshabcero.put("checkIn", HotelDiana.reservacionesModelo.getHabitacionesModelo().getCheckIn());
                        datoshabcero.put("checkOut", HotelDiana.reservacionesModelo.getHabitacionesModelo().getCheckOut());
                        datoshabcero.put("numHabita", HotelDiana.reservacionesModelo.getHabitacionesModelo().getCantHabitaciones());
                        datoshabcero.put("numAdultos", HotelDiana.reservacionesModelo.getHabitacionesModelo().getAdultos());
                        datoshabcero.put("numNinos", HotelDiana.reservacionesModelo.getHabitacionesModelo().getNinos());
                        datoshabcero.put("total", HotelDiana.reservacionesModelo.getHabitacionesModelo().getTotal());
                        datoshabcero.put("tipoHabitacion", HotelDiana.reservacionesModelo.getHabitacionesModelo().getTipoHabitacion());
                        datoshabcero.put("costoAdultoExt", HotelDiana.reservacionesModelo.getHabitacionesModelo().getCostoAdultoExt());
                        datoshabcero.put("noches", HotelDiana.reservacionesModelo.getHabitacionesModelo().getNoches());
                        datoshabcero.put("tarifa", HotelDiana.reservacionesModelo.getHabitacionesModelo().getTarifa());
                        datoshabcero.put("adultosExt", HotelDiana.reservacionesModelo.getHabitacionesModelo().getAdultosExt());
                        datoshabcero.put("edadesKidsString", HotelDiana.reservacionesModelo.getEdadesKidsString());
                        // Sent twice: as the string above and as a JSON array built from
                        // getEdadesKids.
                        datoshabcero.put("edadesKids", new JSONArray(HotelDiana.reservacionesModelo.getEdadesKids()));

                        datoshab.put(datoshabcero);
                        params.put("DATOSHAB", datoshab);

                        data.put("params", params);

                        // The dialog goes up only after the whole request is built, so a
                        // JSONException above happens before it is shown.
                        pd.show(getSupportFragmentManager(), "GIO");
                        // The request travels as a single JSON string; the result comes back
                        // asynchronously through wsOnResponse.
                        WebServices.getInstance().reservar(this, data.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                        UtilsHotelDiana.getInstance().showSnackBar(this, cbTerminos, "Error al reservar, intenta de nuevo.", Snackbar.LENGTH_LONG);
                        pd.cancel();
                    }
                } else if (!terminos) {
                    UtilsHotelDiana.getInstance().showSnackBar(this, cbTerminos, "Acepta los terminos y condiones", Snackbar.LENGTH_LONG);
                }
                break;
            case R.id.txtTerminos:
                // Opens the privacy notice screen; it does not change the terms flag.
                startActivity(new Intent(Tarjeta.this, AvisoPrivacidad.class));
                break;
        }
    }

    private void initcializarTarjeta() {
        etNumero.addTextChangedListener(new TextWatcher() {
            // Shared by the watcher's three callbacks: onTextChanged builds the formatted text in
            // it and afterTextChanged applies it.
            StringBuilder sb = new StringBuilder();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                sb = new StringBuilder();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sb.setLength(0);
                // count > 0 means characters were inserted; on deletion the text is copied
                // unchanged, so the user can erase dashes without them being put back at once.
                if (count > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        // Indexes 4, 9 and 14 are where dashes belong in dddd-dddd-dddd-dddd.
                        // Typing the fifth digit of 12345 puts '5' at index 4, giving 1234-5. On
                        // the next key, index 4 already holds '-', so the result is 1234--56,
                        // which afterTextChanged collapses.
                        if (i == 4) {
                            sb.append("-");
                            sb.append(c);
                        } else if (i == 9) {
                            sb.append("-");
                            sb.append(c);
                        } else if (i == 14) {
                            sb.append("-");
                            sb.append(c);
                        } else {
                            sb.append(c);
                        }
                    }
                } else {
                    sb.append(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = sb.toString();
                sb.delete(0, sb.length());
                // Collapses the double dash made when an existing dash sits at a dash index, e.g.
                // 1234--56 becomes 1234-56.
                sb.append(text.replace("--", "-"));
                // setText fires this watcher again. The second pass formats the text to the same
                // string, so the comparison ends the loop.
                if (!sb.toString().equals(etNumero.getText().toString())) {
                    etNumero.setText(sb.toString());
                    // Moves the cursor to the end, because setText would otherwise leave it at the
                    // start.
                    etNumero.setSelection(etNumero.getText().length());
                }
            }
        });
    }

    private boolean validarCodigo() {
        // Only exactly three characters pass; any other length, four included, shows the message.
        if (etCodigoTarjeta.length() == 3) {
            return true;
        } else {
            UtilsHotelDiana.getInstance().showSnackBar(this, etCodigoTarjeta, "Código incorrecto.", Snackbar.LENGTH_LONG);
            return false;
        }
    }

    private boolean validarTarjeta() {
        // 19 is 16 digits plus the three dashes the watcher inserts at indexes 4, 9 and 14.
        if (etNumero.length() == 19) {
            return true;
        } else {
            UtilsHotelDiana.getInstance().showSnackBar(this, etNumero, "Ingresa un número de tarjeta válido.", Snackbar.LENGTH_LONG);
            return false;
        }
    }

    /**
     * Builds the first day of the chosen month and of the current month as dd/MM/yyyy strings,
     * parses both and passes only when the chosen date is strictly later. A card set to the
     * current month and year therefore fails, and a single-digit month such as 7 is padded to 07.
     */
    private boolean validarAnio() {
        if (mesSeleccionado != null && anioSelecciondo != null) {
            int year = Integer.parseInt(anioSelecciondo);
            int month = Integer.parseInt(mesSeleccionado);
            int current_year = Calendar.getInstance().get(Calendar.YEAR);
            int current_month = Calendar.getInstance().get(Calendar.MONTH) + 1;
            String currentDate, newDate;
            currentDate = "01/" + (String.valueOf(current_month).length() > 1 ? current_month : "0" + current_month) + "/" + current_year;
            newDate = "01/" + (String.valueOf(month).length() > 1 ? month + "/" : "0" + month + "/") + year;
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Date fecha1 = sdf.parse(currentDate, new ParsePosition(0));
            Date fecha2 = sdf.parse(newDate, new ParsePosition(0));
            // Equal dates give compareTo 0, so the current month is reported as expired, the same
            // as any earlier month.
            if (fecha2.compareTo(fecha1) > 0) {
                return true;
            } else {
                UtilsHotelDiana.getInstance().showSnackBar(this, etCodigoTarjeta, "Tarjeta caducada", Snackbar.LENGTH_LONG);
                return false;
            }
        } else {
            UtilsHotelDiana.getInstance().showSnackBar(this, etCodigoTarjeta, "Tarjeta caducada", Snackbar.LENGTH_LONG);
            return false;
        }
    }

    private boolean validarMes() {
        // Values from listaMeses are 1 to 12, so for any selected entry the range check holds; the
        // result then depends on both selections being non-null.
        if (mesSeleccionado != null && anioSelecciondo != null) {
            int mes = Integer.parseInt(mesSeleccionado);
            if (mes > 0 && mes < 13) {
                return true;
            } else {
                UtilsHotelDiana.getInstance().showSnackBar(this, etCodigoTarjeta, "Tarjeta caducada.", Snackbar.LENGTH_LONG);
                return false;
            }
        } else {
            UtilsHotelDiana.getInstance().showSnackBar(this, etCodigoTarjeta, "Tarjeta caducada", Snackbar.LENGTH_LONG);
            return false;
        }
    }

    /**
     * Saves the reservation to the local history on Realm's background thread, then moves to the
     * confirmation screen from the success callback. The id comes from
     * HotelDiana.historialId.incrementAndGet(), and copyToRealmOrUpdate replaces any stored record
     * with the same id.
     */
    private void guardarFolio(final String checkin, final String checkout, final String fecha, final String folio, final String nombre, final String mensaje) {
        RealmDB.getInstance().getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                HistorialDB historialDB = new HistorialDB();
                historialDB.setId(HotelDiana.historialId.incrementAndGet());
                historialDB.setCheckin(checkin);
                historialDB.setCheckout(checkout);
                historialDB.setFecha(fecha);
                historialDB.setFolio(folio);
                historialDB.setNombre(nombre);
                realm.copyToRealmOrUpdate(historialDB);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // On Lollipop and later, the confirmation screen opens with a shared-element
                // transition from the view main. The reveal centre is its position plus half its
                // size, e.g. x 100 and width 400 give 300.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(Tarjeta.this, findViewById(R.id.main), "transition");

                    int revealX = (int) (findViewById(R.id.main).getX() + findViewById(R.id.main).getWidth() / 2);
                    int revealY = (int) (findViewById(R.id.main).getY() + findViewById(R.id.main).getHeight() / 2);

                    Intent intent = new Intent(Tarjeta.this, ReservacionFinalizada.class);
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", revealX);
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", revealY);
                    intent.putExtra("folio", folio);
                    intent.putExtra("mensaje", mensaje);
                    // These flags make the confirmation screen the root of a new task, and
                    // finish() then removes this screen. The older path below starts it without
                    // them, so this activity stays in the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    pd.cancel();
                    ActivityCompat.startActivity(Tarjeta.this, intent, options.toBundle());
                    finish();
                } else {
                    Intent intent = new Intent(Tarjeta.this, ReservacionFinalizada.class);
                    intent.putExtra("folio", folio);
                    intent.putExtra("mensaje", mensaje);
                    pd.cancel();
                    startActivity(intent);
                }

            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // Reached after the server has already returned a folio, so only the local history
                // write failed; the user still sees the generic reservation error.
                error.printStackTrace();
                pd.cancel();
                UtilsHotelDiana.getInstance().showSnackBar(Tarjeta.this, cbTerminos, "Error al reservar, intenta de nuevo.", Snackbar.LENGTH_LONG);
            }
        });
    }

    @Override
    public void wsOnResponse(String name, String response, VolleyError volleyError) {
        // Logs the service name, raw response and error to standard output before any parsing.
        System.out.println("name = [" + name + "], response = [" + response + "], volleyError = [" + volleyError + "]");
        // A null response is treated as a failed request, whatever volleyError holds.
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Success is read from the resultado flag of the first element of the save array.
                // A missing key throws JSONException and ends in the catch below, as does a
                // missing folioReservacion.
                if (jsonObject.getJSONArray("save").getJSONObject(0).getBoolean("resultado")) {
                    JSONObject save = jsonObject.getJSONArray("save").getJSONObject(0);
                    String msgEmail = "";

                    // has() guards getString, which would throw for an absent key; without
                    // msjCorreo the message passed on stays empty.
                    if (save.has("msjCorreo") && save.getString("msjCorreo") != null) {
                        msgEmail = save.getString("msjCorreo");
                    }
                    // The history record takes its check-in and check-out from the shared model
                    // and the current date and time, not from the server reply; only the folio and
                    // message come from the response.
                    guardarFolio(HotelDiana.reservacionesModelo.getHabitacionesModelo().getCheckIn(), HotelDiana.reservacionesModelo.getHabitacionesModelo().getCheckOut(),
                            UtilsHotelDiana.currentDateTime(), save.getString("folioReservacion"), HotelDiana.reservacionesModelo.getNombres() + " " + HotelDiana.reservacionesModelo.getApellidos(),
                            msgEmail);
                } else {
                    pd.cancel();
                    UtilsHotelDiana.getInstance().showSnackBar(this, cbTerminos, "Error al reservar, intenta de nuevo.", Snackbar.LENGTH_LONG);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                pd.cancel();
                UtilsHotelDiana.getInstance().showSnackBar(this, cbTerminos, "Error al reservar, intenta de nuevo.", Snackbar.LENGTH_LONG);
            }
        } else {
            pd.cancel();
            UtilsHotelDiana.getInstance().showSnackBar(this, cbTerminos, "Error al reservar, intenta de nuevo.", Snackbar.LENGTH_LONG);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
