// Stand-in for the result of a Firebase sign-in (see FirebaseAuth.java); the app reads nothing from it.
package com.google.firebase.auth;

public class AuthResult {
}
