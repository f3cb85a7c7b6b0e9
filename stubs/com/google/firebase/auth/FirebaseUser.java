/*
 * Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Authentication), written for this
 * project. See FirebaseAuth for the ID token format.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class FirebaseUser {

    private static final String ID_TOKEN_PREFIX = "stub-idtoken:";

    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    /**
     * Completes at once with the user's ID token; the token is made anew on each call, so
     * forceRefresh changes nothing.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        String token = ID_TOKEN_PREFIX + Base64.getEncoder().encodeToString(email.getBytes(StandardCharsets.UTF_8));
        return Tasks.forResult(new GetTokenResult(token));
    }
}
