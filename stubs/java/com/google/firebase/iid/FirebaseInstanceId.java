/*
 * Stand-in for Firebase's FirebaseInstanceId (com.google.firebase.iid), which isn't served here:
 * one push token per install, made here, and a new one when the token is refreshed.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /**
     * This stub never returns null, unlike Firebase, whose getToken returns null until a token has
     * been generated.
     */
    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    synchronized void refreshToken() {
        token = UUID.randomUUID().toString();
    }
}
