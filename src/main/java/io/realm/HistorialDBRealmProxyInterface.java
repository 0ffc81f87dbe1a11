/*
 * Declares a getter and setter pair for each of six record fields: an int id and five String
 * values.
 */
package io.realm;

/**
 * Field accessors for HistorialDB records, implemented by the generated proxy class.
 */
@SuppressWarnings("PMD")
public interface HistorialDBRealmProxyInterface {
    /**
     * Only id is a primitive int, so unlike the five String fields it can never hold null.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$fecha();
    public void realmSet$fecha(String value);
    public String realmGet$folio();
    public void realmSet$folio(String value);
    public String realmGet$checkin();
    public void realmSet$checkin(String value);
    public String realmGet$checkout();
    public void realmSet$checkout(String value);
    public String realmGet$nombre();
    public void realmSet$nombre(String value);
}
