package com.welderix.hoteldiana.modelosdb;

/**
 * One child of the availability search: its number in the list and its age, both as text.
 */
public class NinosModelo {
    private String numero;
    /**
     * Must equal one of NinosAdapter's age texts, "0" to "18", or the spinner cannot select it.
     */
    private String edad;

    public NinosModelo(String numero, String edad) {
        this.numero = numero;
        this.edad = edad;
    }

    public String getNumero() {
        return numero;
    }

    public String getEdad() {
        return edad;
    }

    public void setEdad(String edad) {
        this.edad = edad;
    }
}
