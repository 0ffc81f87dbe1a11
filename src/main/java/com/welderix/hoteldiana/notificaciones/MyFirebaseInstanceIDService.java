/*
 * Reacts to a new Firebase registration token by printing it and sending it to the backend through
 * WebServices, with this service registered as the response listener. The response itself is only
 * printed.
 */
package com.welderix.hoteldiana.notificaciones;

import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.welderix.hoteldiana.app.WebServices;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService implements WebServices.WSInterface {

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        System.out.println("refreshedToken" + refreshedToken);

        sendRegistrationToServer(refreshedToken);

    }

    private void sendRegistrationToServer(String token) {

        System.out.println(token);
        // The listener is registered before addToken is issued, so this service is the one in
        // place when the request starts.
        WebServices.setWsInterface(this);
        WebServices.getInstance().addToken(this, token);
    }


    @Override
    public void wsOnResponse(String name, String response, VolleyError volleyError) {
        System.out.println("name = [" + name + "], response = [" + response + "], volleyError = [" + volleyError + "]");
    }
}
