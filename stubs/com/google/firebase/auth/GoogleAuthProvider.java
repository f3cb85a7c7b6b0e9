/*
 * Stand-in for com.google.firebase.auth.GoogleAuthProvider (Firebase Authentication), written for
 * this project. See FirebaseAuth for the token formats.
 */
package com.google.firebase.auth;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class GoogleAuthProvider {

    /**
     * A credential for the account the Google ID token names; the access token is not needed.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(emailOf(idToken));
    }

    /**
     * The token itself when it contains an '@', else the "email" claim of the JWT payload; null
     * when there is neither.
     */
    private static String emailOf(String idToken) {
        if (idToken == null) return null;
        if (idToken.contains("@")) return idToken;
        String[] parts = idToken.split("\\.");
        if (parts.length != 3) return null;
        try {
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            return new JSONObject(payload).optString("email", null);
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }
}
