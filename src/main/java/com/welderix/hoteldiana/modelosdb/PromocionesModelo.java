/*
 * Plain holder for one promotion's id, date, image URL, title and content, all kept as strings
 * with a getter and setter each.
 */
package com.welderix.hoteldiana.modelosdb;

/**
 * One promotion from the backend; contenido is the HTML body.
 */
public class PromocionesModelo {
    /**
     * No member parses or checks its value: fecha stays the text it was given and imagen_url is
     * not validated as a URL.
     */
    private String promociones_id;
    private String fecha;
    private String imagen_url;
    private String titulo;
    /**
     * Raw markup; nothing here strips or escapes it.
     */
    private String contenido;

    public String getPromociones_id() {
        return promociones_id;
    }

    public void setPromociones_id(String promociones_id) {
        this.promociones_id = promociones_id;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getImagen_url() {
        return imagen_url;
    }

    public void setImagen_url(String imagen_url) {
        this.imagen_url = imagen_url;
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
}
