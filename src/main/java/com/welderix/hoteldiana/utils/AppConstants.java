/*
 * Shared constants: backend URLs, of which URL_TOKEN ends in "token=" so the token is appended to
 * it, plus two timing values.
 */
package com.welderix.hoteldiana.utils;

public interface AppConstants
{
    int splashDelay = 3000;
    String URL_TOKEN = "http://app-backend.example/api/add_token/format/json?android=true&token=";
    String URL_PROMOCIONES = "http://app-backend.example/api/promociones/format/json";
    String URL_RESERVACIONES = "https://reservas-soap.example/webServices/soapClient.php";
    int socketTimeout = 20000;
}
