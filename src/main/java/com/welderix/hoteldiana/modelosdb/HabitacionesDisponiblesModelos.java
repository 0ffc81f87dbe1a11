/*
 * Holds one room's availability entry as a plain mutable bean: availability, room identity and
 * text, the nightly and extra-adult rates, the dates, guest counts, nights and money amounts.
 * Nothing here computes anything. importe, impuestos and total are stored exactly as given, so
 * whoever fills the object must keep them consistent with tarifa, costoAdultoExt, adultosExt and
 * noches. Build it empty and use the setters, or pass every value to the full constructor.
 */
package com.welderix.hoteldiana.modelosdb;

public class HabitacionesDisponiblesModelos
{

    /**
     * Read through isDisponibilidad rather than a get prefix, following the JavaBeans rule for
     * boolean properties.
     */
    private boolean disponibilidad;
    private int idHabitacion;
    private String tipoHabitacion;
    /**
     * Kept as a String, unlike the int counts below, so any numeric use needs parsing by the
     * caller.
     */
    private String cantHabitaciones;
    private String descripcionHab;
    private double tarifa;
    private double costoAdultoExt;
    private double importe;
    /**
     * Both dates are plain Strings with no parsing or validation here, so their format is whatever
     * the caller stores.
     */
    private String checkIn;
    private String checkOut;
    private int adultos;
    private int adultosExt;
    private int ninos;
    private int noches;
    /**
     * impuestos and total are doubles, so sums of these amounts carry binary rounding; for example
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double impuestos;
    private double total;

    public HabitacionesDisponiblesModelos() {
    }

    /**
     * Arguments are positional and several neighbours share a type (three Strings in a row, then
     * runs of doubles and ints), so swapping two of them still compiles; keep call sites in
     * exactly this order.
     */
    public HabitacionesDisponiblesModelos(boolean disponibilidad, int idHabitacion, String tipoHabitacion, String cantHabitaciones, String descripcionHab, double tarifa, double costoAdultoExt, double importe, String checkIn, String checkOut, int adultos, int adultosExt, int ninos, int noches, double impuestos, double total) {
        this.disponibilidad = disponibilidad;
        this.idHabitacion = idHabitacion;
        this.tipoHabitacion = tipoHabitacion;
        this.cantHabitaciones = cantHabitaciones;
        this.descripcionHab = descripcionHab;
        this.tarifa = tarifa;
        this.costoAdultoExt = costoAdultoExt;
        this.importe = importe;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.adultos = adultos;
        this.adultosExt = adultosExt;
        this.ninos = ninos;
        this.noches = noches;
        this.impuestos = impuestos;
        this.total = total;
    }

    public boolean isDisponibilidad() {
        return disponibilidad;
    }

    public void setDisponibilidad(boolean disponibilidad) {
        this.disponibilidad = disponibilidad;
    }

    public int getIdHabitacion() {
        return idHabitacion;
    }

    public void setIdHabitacion(int idHabitacion) {
        this.idHabitacion = idHabitacion;
    }

    public String getTipoHabitacion() {
        return tipoHabitacion;
    }

    public void setTipoHabitacion(String tipoHabitacion) {
        this.tipoHabitacion = tipoHabitacion;
    }

    public String getCantHabitaciones() {
        return cantHabitaciones;
    }

    public void setCantHabitaciones(String cantHabitaciones) {
        this.cantHabitaciones = cantHabitaciones;
    }

    public String getDescripcionHab() {
        return descripcionHab;
    }

    public void setDescripcionHab(String descripcionHab) {
        this.descripcionHab = descripcionHab;
    }

    public double getTarifa() {
        return tarifa;
    }

    public void setTarifa(double tarifa) {
        this.tarifa = tarifa;
    }

    public double getCostoAdultoExt() {
        return costoAdultoExt;
    }

    public void setCostoAdultoExt(double costoAdultoExt) {
        this.costoAdultoExt = costoAdultoExt;
    }

    public double getImporte() {
        return importe;
    }

    public void setImporte(double importe) {
        this.importe = importe;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public int getAdultos() {
        return adultos;
    }

    public void setAdultos(int adultos) {
        this.adultos = adultos;
    }

    public int getAdultosExt() {
        return adultosExt;
    }

    public void setAdultosExt(int adultosExt) {
        this.adultosExt = adultosExt;
    }

    public int getNinos() {
        return ninos;
    }

    public void setNinos(int ninos) {
        this.ninos = ninos;
    }

    public int getNoches() {
        return noches;
    }

    public void setNoches(int noches) {
        this.noches = noches;
    }

    public double getImpuestos() {
        return impuestos;
    }

    public void setImpuestos(double impuestos) {
        this.impuestos = impuestos;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
