/*
 * Stand-in for Firebase Authentication (com.google.firebase.auth), written for this project: a
 * local sign-in that needs no Firebase service.
 *
 * ID token format. Signing in with a Google credential makes a user for the Google account's
 * email: the "email" claim of the Google ID token (a JWT whose payload is read, not verified) or,
 * when that token contains an '@', the token itself taken as the email. The user's ID token is
 *     "stub-idtoken:" + Base64(UTF-8 bytes of the email)
 * in the standard Base64 alphabet with '=' padding and no line breaks, e.g.
 * "stub-idtoken:YUBiLmM=" for a@b.c. The server stand-in accepts tokens of this form.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * The signed-in user, or null before a successful sign-in.
     */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Completes at once: with the signed-in user, or failed when the credential names no email.
     */
    /** Forgets the signed-in user. */
    public void signOut() {
        currentUser = null;
    }

    public Task<FirebaseUser> signInWithCredential(AuthCredential credential) {
        if (credential.getEmail() == null) {
            return Tasks.forException(new IllegalArgumentException("The credential names no email"));
        }
        currentUser = new FirebaseUser(credential.getEmail());
        return Tasks.forResult(currentUser);
    }

    /**
     * There is no mail service behind this stand-in, so the task fails at once.
     */
    public Task<Void> sendSignInLinkToEmail(String email, ActionCodeSettings actionCodeSettings) {
        return Tasks.forException(new UnsupportedOperationException("Email sign-in links are not available"));
    }
}
