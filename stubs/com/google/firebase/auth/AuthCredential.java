/*
 * Stand-in for com.google.firebase.auth.AuthCredential (Firebase Authentication), written for this
 * project. See FirebaseAuth for the sign-in it makes.
 */
package com.google.firebase.auth;

public class AuthCredential {

    private final String email;

    AuthCredential(String email) {
        this.email = email;
    }

    /**
     * The account's email, or null when the token it came from names none.
     */
    String getEmail() {
        return email;
    }
}
