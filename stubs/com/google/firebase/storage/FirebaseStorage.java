// Stand-in for Firebase Storage (not served by any registry): a local bucket folder, set by the
// system property firebase.storage.dir (default: firebase-storage under the temp folder). Download
// URLs are file: URLs of the stored files, which Picasso loads and getReferenceFromUrl reads back.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    static File bucket() {
        return new File(System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()));
    }

    public StorageReference getReference(String location) {
        return new StorageReference(location);
    }

    public StorageReference getReferenceFromUrl(String fullUrl) {
        String bucket = Uri.fromFile(bucket()).toString() + "/";
        if (fullUrl == null || !fullUrl.startsWith(bucket) || fullUrl.length() == bucket.length()) {
            throw new IllegalArgumentException("The storage Uri is not in this bucket: " + fullUrl);
        }
        return new StorageReference(Uri.decode(fullUrl.substring(bucket.length())));
    }
}
