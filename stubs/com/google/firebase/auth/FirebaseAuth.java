// Stand-in for Firebase Authentication (a sign-in service, not rebuilt here): it signs in only an
// e-mail and password pair listed in accounts.properties beside this file, and fails otherwise.
// The result and the state changes arrive later, on the main Looper, as the real client's do.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth);
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        Properties accounts = new Properties();
        try (InputStream in = FirebaseAuth.class.getResourceAsStream("accounts.properties")) {
            accounts.load(in);
        } catch (IOException e) {
            source.setException(e);
            return source.getTask();
        }
        if (password != null && password.equals(accounts.getProperty(email))) {
            currentUser = new FirebaseUser(email);
            for (AuthStateListener listener : new ArrayList<>(listeners)) {
                notifyLater(listener);
            }
            // The task is already complete when it is returned here, while the real client
            // completes it only after the server answers.
            source.setResult(new AuthResult());
        } else {
            // A wrong pair fails the task with IllegalArgumentException in this stub, while the
            // real client fails it with a FirebaseAuthException subclass such as
            // FirebaseAuthInvalidCredentialsException.
            source.setException(new IllegalArgumentException("The e-mail or the password is wrong."));
        }
        return source.getTask();
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        notifyLater(listener);
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void notifyLater(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onAuthStateChanged(FirebaseAuth.this);
                }
            }
        });
    }
}
