/*
 * Mutable holder that the booking screens fill step by step and read back later: the chosen room,
 * the children's ages, the guest's contact data and the card data. No setter validates or converts
 * anything, and each field stays null until some screen sets it.
 */
package com.welderix.hoteldiana.modelosdb;

/**
 * The booking in progress: the chosen room, the children's ages, the guest and the card.
 */
public class ReservacionesModelo {
    private HabitacionesDisponiblesModelos habitacionesModelo;
    /**
     * The ages are kept twice, as numbers and as text, and each setter changes only its own field,
     * so whoever sets one has to set the other to keep them in step.
     */
    private int[] edadesKids;
    private String edadesKidsString;
    private String nombres;
    private String apellidos;
    private String tel;
    private String ciudad;
    private String email;
    /**
     * DatosReservacion stores it already trimmed; unlike the other guest fields it may be an empty
     * string.
     */
    private String txtObservaciones;
    /**
     * All card parts are strings, so a month such as "05" or a number with leading zeros keeps its
     * exact digits.
     */
    private String tipoTarjeta;
    private String mesTarjeta;
    private String anioTarjeta;
    private String numeroTarjeta;
    private String codigoTarjeta;

    public HabitacionesDisponiblesModelos getHabitacionesModelo() {
        return habitacionesModelo;
    }

    public void setHabitacionesModelo(HabitacionesDisponiblesModelos habitacionesModelo) {
        this.habitacionesModelo = habitacionesModelo;
    }

    /**
     * Returns the stored array itself, so changing its items changes the booking.
     */
    public int[] getEdadesKids() {
        return edadesKids;
    }

    public void setEdadesKids(int[] edadesKids) {
        this.edadesKids = edadesKids;
    }

    public String getEdadesKidsString() {
        return edadesKidsString;
    }

    public void setEdadesKidsString(String edadesKidsString) {
        this.edadesKidsString = edadesKidsString;
    }

    public String getNombres() {
        return nombres;
    }

    public void setNombres(String nombres) {
        this.nombres = nombres;
    }

    public String getApellidos() {
        return apellidos;
    }

    public void setApellidos(String apellidos) {
        this.apellidos = apellidos;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTxtObservaciones() {
        return txtObservaciones;
    }

    public void setTxtObservaciones(String txtObservaciones) {
        this.txtObservaciones = txtObservaciones;
    }

    public String getTipoTarjeta() {
        return tipoTarjeta;
    }

    public void setTipoTarjeta(String tipoTarjeta) {
        this.tipoTarjeta = tipoTarjeta;
    }

    public String getMesTarjeta() {
        return mesTarjeta;
    }

    public void setMesTarjeta(String mesTarjeta) {
        this.mesTarjeta = mesTarjeta;
    }

    public String getAnioTarjeta() {
        return anioTarjeta;
    }

    public void setAnioTarjeta(String anioTarjeta) {
        this.anioTarjeta = anioTarjeta;
    }

    public String getNumeroTarjeta() {
        return numeroTarjeta;
    }

    public void setNumeroTarjeta(String numeroTarjeta) {
        this.numeroTarjeta = numeroTarjeta;
    }

    public String getCodigoTarjeta() {
        return codigoTarjeta;
    }

    public void setCodigoTarjeta(String codigoTarjeta) {
        this.codigoTarjeta = codigoTarjeta;
    }
}
