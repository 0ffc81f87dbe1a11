/*
 * Holds a room's display data: an id kept as a String, a title, body text, one int for a main
 * image and an int array for detail images, all set through the constructor or the setters.
 */
package com.welderix.hoteldiana.modelosdb;

public class HabitacionesModelo {
    private String habitaciones_id;
    private String titulo;
    private String contenido;
    private int imgRes;
    /**
     * The constructor and setImgsDetalle keep the caller's array itself, not a copy, and the
     * getter hands out that same array, so edits made on either side show on the other.
     */
    private int[] imgsDetalle;

    public HabitacionesModelo() {
    }

    public HabitacionesModelo(String habitaciones_id, String titulo, String contenido, int imgRes, int[] imgsDetalle) {
        this.habitaciones_id=habitaciones_id;
        this.titulo = titulo;
        this.contenido = contenido;
        this.imgRes = imgRes;
        this.imgsDetalle = imgsDetalle;
    }

    public int[] getImgsDetalle() {
        return imgsDetalle;
    }

    public void setImgsDetalle(int[] imgsDetalle) {
        this.imgsDetalle = imgsDetalle;
    }

    public String getHabitaciones_id() {
        return habitaciones_id;
    }

    public void setHabitaciones_id(String habitaciones_id) {
        this.habitaciones_id = habitaciones_id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getContenido() {
        return contenido;
    }

    public void setContenido(String contenido) {
        this.contenido = contenido;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}
