/*
 * Runs a hotel reservation search screen where the user picks check-in and check-out dates, a room
 * count, adults, and children with an age for each. Counters, the two yyyy-MM-dd date strings and
 * the list of children are fields shared by the click, date-picker and web-service callbacks. On
 * submit, servicioConsultar turns that state into a JSON availability request, moving children
 * over 11 into the adult count. wsOnResponse then reads the reply, stores the room data and the
 * child ages, and opens DetalleConsultaReserva.
 */
package com.welderix.hoteldiana.main;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.app.HotelDiana;
import com.welderix.hoteldiana.app.WebServices;
import com.welderix.hoteldiana.modelosdb.NinosModelo;
import com.welderix.hoteldiana.modelosdb.ReservacionesModelo;
import com.welderix.hoteldiana.utils.AppConfig;
import com.welderix.hoteldiana.utils.Connectivity;
import com.welderix.hoteldiana.utils.CustomTypefaceSpan;
import com.welderix.hoteldiana.utils.OProgressDialogView;
import com.welderix.hoteldiana.utils.TypeFaceChanger;
import com.welderix.hoteldiana.utils.UtilsHotelDiana;

import java.text.ParseException;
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

/**
 * One instance receives button clicks, date-picker results and the web-service reply, so every
 * callback reads and writes the same fields.
 */
public class Reservaciones extends Activity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, WebServices.WSInterface {
    private TextView txtMenores;
    private TextView txtMayores;
    private TextView txtHabitaciones;
    private TextView txtConsultar;

    private ImageView ivMasHabitacion;
    private ImageView ivMenosHabitacion;
    private ImageView ivMenosMenores;
    private ImageView ivMasMenores;
    private ImageView ivMasAdultos;
    private ImageView ivMenosAdultos;
    private ImageView ivVolver;

    private TextView txtCheckIn;
    private TextView txtCheckOut;

    private OProgressDialogView pd;
    /**
     * Tells onDateSet which date the open picker edits: true writes check-in, false writes
     * check-out.
     */
    private boolean checkInSelected = false;

    /**
     * Month abbreviations indexed by the zero-based Calendar.MONTH value, so index 0 is January.
     */
    private List<String> listaMeses = new ArrayList<>();

    /**
     * The counters keep their own ranges in onClick: rooms 1 to 6, adults 1 to 10, children 0 to
     * 6.
     */
    private int habitaciones = 1;
    private int adultos = 1;
    private int menores = 0;

    /**
     * Dates sent to the service, kept as yyyy-MM-dd text and compared by validarConsulta; onCreate
     * sets them to today and tomorrow.
     */
    private String checkIn = "";
    private String checkOut = "";

    private RecyclerView rvNinos;
    /**
     * One entry per child, added and removed alongside menores, so its size matches the children
     * counter.
     */
    private List<NinosModelo> listaNinos = new ArrayList<>();
    /**
     * Spinner position maps straight to an age string, so position 0 is age "0" and position 18 is
     * age "18".
     */
    private List<String> listaNinosEdades = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18");
    private RecyclerView.LayoutManager manager;
    private RecyclerView.Adapter adapter;
    /**
     * Filled by servicioConsultar and read later in wsOnResponse, so it holds the ages from the
     * most recent request.
     */
    private int[] arregloEdades;

    /**
     * Metodo que actualiza la vista de ninos para que tome la cantidad de ninos correctos
     */
    private void ninosUpdate() {
        // The new child is labelled with the current count and starts at age "0" until the spinner
        // changes it.
        listaNinos.add(new NinosModelo(String.valueOf(menores), "0"));
        rvNinos.getAdapter().notifyDataSetChanged();

        final float scale = getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams paramsNinos = rvNinos.getLayoutParams();
        // Each row gets 50dp converted to pixels with rounding; at density 2.0 that is 100 px, so
        // three children make the list 300 px tall.
        paramsNinos.height = ((int) (50 * scale + 0.5f)) * listaNinos.size();
        rvNinos.setLayoutParams(paramsNinos);
        rvNinos.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservaciones);
        TypeFaceChanger.create().setActivity(this).change();
        pd = new OProgressDialogView();
        // The dialog can't be dismissed by the user, so it stays up until wsOnResponse or a JSON
        // error cancels it.
        pd.setCancelable(false);

        UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.llBara), 4);
        UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.txtConsultar), 4);

        rvNinos = (RecyclerView) findViewById(R.id.rvNinos);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvNinos.setLayoutManager(manager);
        adapter = new NinosAdapter(this, listaNinos, R.layout.adapter_ninos, new NinosAdapter.OnItemClickListener() {
            @Override
            public void onClick(int positionList, int positionSpinner) {
                // Stores the chosen age on the tapped child, turning the spinner index into the
                // matching age string.
                listaNinos.get(positionList).setEdad(listaNinosEdades.get(positionSpinner));
            }
        });

        rvNinos.setAdapter(adapter);

        txtMenores = (TextView) findViewById(R.id.txtNinos);
        txtMayores = (TextView) findViewById(R.id.txtAdultos);
        txtHabitaciones = (TextView) findViewById(R.id.txtHabitacion);

        txtConsultar = (TextView) findViewById(R.id.txtConsultar);
        txtConsultar.setOnClickListener(this);

        ivMasHabitacion = (ImageView) findViewById(R.id.ivMasHabitacion);
        ivMasHabitacion.setOnClickListener(this);
        ivMenosHabitacion = (ImageView) findViewById(R.id.ivMenosHabitacion);
        ivMenosHabitacion.setOnClickListener(this);
        ivMenosMenores = (ImageView) findViewById(R.id.ivMenosNinos);
        ivMenosMenores.setOnClickListener(this);
        ivMasMenores = (ImageView) findViewById(R.id.ivMasNinos);
        ivMasMenores.setOnClickListener(this);
        ivMasAdultos = (ImageView) findViewById(R.id.ivMasAdultos);
        ivMasAdultos.setOnClickListener(this);
        ivMenosAdultos = (ImageView) findViewById(R.id.ivMenosAdultos);
        ivMenosAdultos.setOnClickListener(this);
        ivVolver = (ImageView) findViewById(R.id.ivVolver);
        ivVolver.setOnClickListener(this);

        listaMeses.add("ENE");
        listaMeses.add("FEB");
        listaMeses.add("MAR");
        listaMeses.add("ABR");
        listaMeses.add("MAY");
        listaMeses.add("JUN");
        listaMeses.add("JUL");
        listaMeses.add("AGO");
        listaMeses.add("SEP");
        listaMeses.add("OCT");
        listaMeses.add("NOV");
        listaMeses.add("DIC");

        txtCheckIn = (TextView) findViewById(R.id.txtCheckIn);
        txtCheckOut = (TextView) findViewById(R.id.txtCheckOut);

        txtCheckIn.setOnClickListener(this);
        txtCheckOut.setOnClickListener(this);

        // The default check-in is the current day on the device clock.
        Calendar c = Calendar.getInstance();
        String d = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        d = d.length() <= 1 ? "0" + d : d;
        String checkIn = "CHECK IN\n" + d + "\n" + listaMeses.get(c.get(Calendar.MONTH)) + "/" + c.get(Calendar.YEAR);
        Spannable text = new SpannableString(checkIn);
        // "CHECK IN\n" is 9 characters, so index 9 is where the day starts; colour runs to the
        // end, while size and bold font cover indexes 9 to 12.
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rosaDiana)), 9, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new RelativeSizeSpan(getResources().getDimension(R.dimen.spansize)), 9, 12, 0);
        text.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getAssets(), "MyriadProBold.otf")), 9, 12, 0);

        txtCheckIn.setText(text);
        checkIn = c.get(Calendar.YEAR) + "-" +
                ((String.valueOf((c.get(Calendar.MONTH)) + 1)).length() < 2 ? "0" + String.valueOf((c.get(Calendar.MONTH)) + 1) : String.valueOf((c.get(Calendar.MONTH)) + 1))
                + "-" + (String.valueOf(d).length() < 2 ? "0" + String.valueOf(c.get(Calendar.DATE)) : String.valueOf(c.get(Calendar.DATE)));

        this.checkIn = checkIn;
        // Calendar.add rolls over month and year ends, so the default check-out is always the next
        // calendar day.
        c.add(Calendar.DAY_OF_MONTH, 1);

        d = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        d = d.length() <= 1 ? "0" + d : d;
        String checkOut = "CHECK OUT\n" + d + "\n" + listaMeses.get(c.get(Calendar.MONTH)) + "/" + c.get(Calendar.YEAR);
        Spannable text2 = new SpannableString(checkOut);
        // "CHECK OUT\n" is 10 characters, so every span starts one position later than on the
        // check-in label.
        text2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rosaDiana)), 10, text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text2.setSpan(new RelativeSizeSpan(getResources().getDimension(R.dimen.spansize)), 10, 13, 0);
        text2.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getAssets(), "MyriadProBold.otf")), 10, 13, 0);

        txtCheckOut.setText(text2);

        checkOut = c.get(Calendar.YEAR) + "-" +
                ((String.valueOf((c.get(Calendar.MONTH)) + 1)).length() < 2 ? "0" + String.valueOf((c.get(Calendar.MONTH)) + 1) : String.valueOf((c.get(Calendar.MONTH)) + 1))
                + "-" + (String.valueOf(d).length() < 2 ? "0" + String.valueOf(c.get(Calendar.DATE)) : String.valueOf(c.get(Calendar.DATE)));
        this.checkOut = checkOut;
    }

    private void showDatePicker() {
        // The picker always opens on today, not on the date already chosen for the field being
        // edited.
        Calendar c = Calendar.getInstance();
        int anio = c.get(Calendar.YEAR);
        int mes = c.get(Calendar.MONTH);
        int dia = c.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.PopupsTheme, this, anio, mes, dia);
        // Subtracting one second keeps today selectable while blocking every earlier day.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * True only when check-out is strictly after check-in; equal dates or a parse failure give
     * false.
     */
    private boolean validarConsulta() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        boolean validar = false;
        try {
            Date in = sdf.parse(checkIn);
            Date out = sdf.parse(checkOut);
            validar = out.after(in);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return validar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivVolver:
                onBackPressed();
                break;
            case R.id.ivMenosHabitacion:
                // Each step below clamps at its bound but still rewrites the label, so the text
                // shows the current value even at a limit.
                if (habitaciones > 1) {
                    --habitaciones;
                }
                txtHabitaciones.setText(habitaciones + " x habitaciones");
                break;
            case R.id.ivMasHabitacion:
                if (habitaciones < 6) {
                    ++habitaciones;
                }
                txtHabitaciones.setText(habitaciones + " x habitaciones");
                break;
            case R.id.ivMenosNinos:
                if (menores > 0) {
                    --menores;
                }
                txtMenores.setText(menores + " x niños");
                // The last child row is removed only when one exists, which keeps the list the
                // same size as the counter floored at zero.
                if (listaNinos.size() > 0) {
                    listaNinos.remove(listaNinos.size() - 1);
                    rvNinos.getAdapter().notifyDataSetChanged();

                    final float scale = getResources().getDisplayMetrics().density;
                    ViewGroup.LayoutParams paramsNinos = rvNinos.getLayoutParams();
                    paramsNinos.height = ((int) (50 * scale + 0.5f)) * listaNinos.size();
                    rvNinos.setLayoutParams(paramsNinos);
                    rvNinos.getAdapter().notifyDataSetChanged();
                }
                break;
            case R.id.ivMasNinos:
                // ninosUpdate runs only when the counter actually grows, so the list never passes
                // six rows.
                if (menores < 6) {
                    ++menores;
                    ninosUpdate();
                }
                txtMenores.setText(menores + " x niños");
                break;
            case R.id.ivMasAdultos:
                if (adultos < 10) {
                    ++adultos;
                }
                txtMayores.setText(adultos + " x adultos");
                break;
            case R.id.ivMenosAdultos:
                if (adultos > 1) {
                    --adultos;
                }
                txtMayores.setText(adultos + " x adultos");
                break;
            case R.id.txtCheckIn:
                checkInSelected = true;
                showDatePicker();
                break;
            case R.id.txtCheckOut:
                checkInSelected = false;
                showDatePicker();
                break;
            case R.id.txtConsultar:
                if (validarConsulta()) {
                    // The request goes out only on a mobile or Wi-Fi connection; otherwise a
                    // snackbar explains why nothing happened.
                    if (Connectivity.isConnectedMobile(this) || Connectivity.isConnectedWifi(this)) {
                        servicioConsultar();
                    } else {
                        UtilsHotelDiana.getInstance().showSnackBar(this, ivMasAdultos, "Revisa tu conexión", Snackbar.LENGTH_LONG);
                    }
                } else {
                    UtilsHotelDiana.getInstance().showSnackBar(this, ivMasAdultos, "Tu fecha de CheckOut debe ser mayor que la de CheckIn", Snackbar.LENGTH_LONG);
                }

                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        System.out.println("view = [" + view + "], year = [" + year + "], month = [" + month + "], dayOfMonth = [" + dayOfMonth + "]");
        String d = String.valueOf(dayOfMonth);
        d = d.length() <= 1 ? "0" + d : d;
        // month arrives zero-based from the picker, so it indexes listaMeses directly and gets +1
        // for the stored string.
        if (checkInSelected) {

            String checkIn = "CHECK IN\n" + d + "\n" + listaMeses.get(month) + "/" + year;
            Spannable text = new SpannableString(checkIn);
            text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rosaDiana)), 9, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new RelativeSizeSpan(getResources().getDimension(R.dimen.spansize)), 9, 12, 0);
            text.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getAssets(), "MyriadProBold.otf")), 9, 12, 0);

            // d is already two digits here, so the day part is d as is; for example, month index 0
            // and day 7 give year-01-07.
            checkIn = year + "-" +
                    ((String.valueOf((month) + 1)).length() < 2 ? "0" + String.valueOf((month) + 1) : String.valueOf((month) + 1))
                    + "-" + (String.valueOf(d).length() < 2 ? "0" + d : String.valueOf(d));
            this.checkIn = checkIn;
            txtCheckIn.setText(text);

        } else {
            String checkOut = "CHECK OUT\n" + d + "\n" + listaMeses.get(month) + "/" + year;
            Spannable text2 = new SpannableString(checkOut);
            text2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rosaDiana)), 10, text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text2.setSpan(new RelativeSizeSpan(getResources().getDimension(R.dimen.spansize)), 10, 13, 0);
            text2.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getAssets(), "MyriadProBold.otf")), 10, 13, 0);

            checkOut = year + "-" +
                    ((String.valueOf((month) + 1)).length() < 2 ? "0" + String.valueOf((month) + 1) : String.valueOf((month) + 1))
                    + "-" + (String.valueOf(d).length() < 2 ? "0" + d : String.valueOf(d));
            this.checkOut = checkOut;
            txtCheckOut.setText(text2);
        }

    }

    /**
     * Builds the availability request from the current fields and may raise habitaciones before
     * sending it; the reply arrives in wsOnResponse.
     */
    private void servicioConsultar() {
        JSONObject data = new JSONObject();

        try {
            data.put("targetWSCategory", "reservaciones_web_movil_WS");
            data.put("targetWS", "reservaDisponibilidad");
            JSONObject params = new JSONObject();
            JSONObject oparams = new JSONObject();
            oparams.put("checkIn", checkIn);
            oparams.put("checkOut", checkOut);
            int numNinos = 0;
            int numKidMayor = 0;
            //ciclo que busca los niños mayores de 11 y los cuenta como adultos
            arregloEdades = new int[listaNinos.size()];
            for (int i = 0; i < listaNinos.size(); i++) {
                // Ages come from listaNinosEdades or the default "0", so each one parses as an int
                // between 0 and 18.
                arregloEdades[i] = Integer.valueOf(listaNinos.get(i).getEdad());
                if (arregloEdades[i] > 11) {
                    numKidMayor++;
                }
            }
            // Example: 2 adults and 2 children aged 5 and 14 give numKidMayor 1, so 1 child and 3
            // adults are sent.
            numNinos = menores - numKidMayor;
            int numAdultos = adultos + numKidMayor;
            oparams.put("numAdultos", numAdultos);
            oparams.put("numNinos", numNinos);

            // One room is needed per three guests; in the example above, 3 adults and 1 child give
            // ceil(4/3) = 2 rooms.
            double totalHabitacion = Math.ceil((numAdultos + numNinos) / 3d);
            // The room count is only ever raised, never lowered. The raise is written back to the
            // habitaciones field and shown in txtHabitaciones, so the label matches what is sent.
            if (habitaciones < totalHabitacion) {
                habitaciones = (int) totalHabitacion;
                txtHabitaciones.setText(habitaciones + " x habitaciones");
            }
            oparams.put("numHabita", habitaciones);

            // Two adults per room are included, and the rest count as extra: 3 adults in 2 rooms
            // give max(0, 3 - 4) = 0, while 5 adults in 2 rooms give 1.
            double adultosXHabitacion = Math.ceil(numAdultos - (habitaciones * 2));
            int numAdultosXHabitacion = (int) Math.max(0, adultosXHabitacion);
            oparams.put("adultosExtra", numAdultosXHabitacion);


            // One age is sent per entry in listaNinos, including children who were counted as
            // adults above, as a JSON array.
            oparams.put("arrEdadesKids", new JSONArray(arregloEdades));
            params.put("OPARAMS", oparams);

            data.put("params", params);
            System.out.println("DATA: " + data.toString());
            // The callback target is registered before the request so that this activity's
            // wsOnResponse gets the reply.
            WebServices.setWsInterface(this);
            pd.show(getFragmentManager(), "GIO");
            WebServices.getInstance().consultarDisponibilidad(this, data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            pd.cancel();
        }
    }

    @Override
    public void wsOnResponse(String name, String response, VolleyError volleyError) {
        // The progress dialog is closed first, so it goes away on every path, including the early
        // return and JSON errors.
        pd.cancel();
        System.out.println("name = [" + name + "], response = [" + response + "], volleyError = [" + volleyError + "]");
        // A failed request has no response; the user is told to check the connection.
        if (response == null) {
            UtilsHotelDiana.getInstance().showSnackBar(Reservaciones.this, ivVolver, "Revisa tu conexión", Snackbar.LENGTH_LONG);
            return;
        }
        try {
            // This expects a JSON object whose "GET" array has a first element carrying the ERROR
            // and ENCONTRO flags. A malformed response is told as no rooms found.
            JSONObject res = new JSONObject(response).getJSONArray("GET").getJSONObject(0);
            if (!res.getBoolean("ERROR") && res.getBoolean("ENCONTRO")) {
                Intent i = new Intent(this, DetalleConsultaReserva.class);
                String res1 = res.getJSONArray("HABITACIONES").toString();
                // The room array is stored as JSON text through AppConfig so the next screen can
                // read it.
                AppConfig.getInstance().setDISPONIBILIDAD_DATA(res1, this);
                // A fresh model replaces any earlier one, so the next screen sees only this
                // search's ages.
                HotelDiana.reservacionesModelo = new ReservacionesModelo();
                //para que en el detalle me pase las edades
                HotelDiana.reservacionesModelo.setEdadesKids(arregloEdades);
                HotelDiana.reservacionesModelo.setEdadesKidsString(Arrays.toString(arregloEdades));
                startActivity(i);
            } else {
                UtilsHotelDiana.getInstance().showSnackBar(Reservaciones.this, ivVolver, "No se encontraron habitaciones disponibles.", Snackbar.LENGTH_LONG);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A response that can't be read falls into the same message the user sees when no
            // rooms match.
            UtilsHotelDiana.getInstance().showSnackBar(Reservaciones.this, ivVolver, "No se encontraron habitaciones disponibles.", Snackbar.LENGTH_LONG);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
