// Stand-in for a Firebase Storage location (see FirebaseStorage.java): a file in the bucket folder.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    File file() {
        return new File(FirebaseStorage.bucket(), path);
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path + "/" + pathString);
    }

    /** Copies the file that a file: Uri names into the bucket; progress, then the result, come on the main Looper. */
    public UploadTask putFile(final Uri uri) {
        final UploadTask task = new UploadTask();
        long size = 0;
        Exception failure = null;
        try {
            // Only file: Uris are accepted, unlike Firebase, which also reads content: Uris.
            if (!"file".equals(uri.getScheme())) {
                throw new FileNotFoundException("Can't read " + uri);
            }
            File target = file();
            target.getParentFile().mkdirs();
            // The copy runs on the calling thread before putFile returns, while Firebase uploads
            // in the background.
            Files.copy(new File(uri.getPath()).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            size = target.length();
        } catch (IOException e) {
            failure = e;
        }
        final long total = size;
        final Exception error = failure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    task.fail(error);
                } else {
                    UploadTask.TaskSnapshot done = task.new TaskSnapshot(StorageReference.this, total, total);
                    task.progress(done);
                    task.succeed(done);
                }
            }
        });
        return task;
    }

    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        if (file().isFile()) {
            // Gives a file: Uri, not an https download URL, in an already completed task.
            source.setResult(Uri.fromFile(file()));
        } else {
            source.setException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        return source.getTask();
    }

    public Task<Void> delete() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (file().delete()) {
            source.setResult(null);
        } else {
            source.setException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        return source.getTask();
    }
}
