// Stand-in for Cloud Firestore's EventListener (Java, so implementations may take the values as nullable or not).
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
