/*
 * Stand-in for Firebase's RemoteMessage (com.google.firebase.messaging): a push's notification; a
 * push with neither title nor body carries data only and has none.
 */
package com.google.firebase.messaging;

public class RemoteMessage {

    private final Notification notification;

    RemoteMessage(String title, String body) {
        notification = title == null && body == null ? null : new Notification(title, body);
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
