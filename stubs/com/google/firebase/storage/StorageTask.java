// Stand-in for Firebase Storage's task (see FirebaseStorage.java): a real gms Task, made with a
// TaskCompletionSource, that also reports progress while it runs.
package com.google.firebase.storage;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class StorageTask<TResult> extends Task<TResult> {

    private final TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
    private final List<OnProgressListener<? super TResult>> progressListeners = new ArrayList<>();

    /**
     * Each upload calls this once, with all bytes already copied, where Firebase reports progress
     * as bytes go up.
     */
    void progress(TResult snapshot) {
        for (OnProgressListener<? super TResult> listener : progressListeners) {
            listener.onProgress(snapshot);
        }
    }

    void succeed(TResult result) {
        source.setResult(result);
    }

    void fail(Exception e) {
        source.setException(e);
    }

    public boolean isInProgress() {
        return !isComplete();
    }

    public StorageTask<TResult> addOnProgressListener(@NonNull OnProgressListener<? super TResult> listener) {
        progressListeners.add(listener);
        return this;
    }

    @Override
    public boolean isComplete() {
        return source.getTask().isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return source.getTask().isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        // Nothing in this stub cancels the source, so this stays false, while Firebase tasks can
        // be cancelled.
        return source.getTask().isCanceled();
    }

    @Override
    public TResult getResult() {
        return source.getTask().getResult();
    }

    @Override
    public <X extends Throwable> TResult getResult(@NonNull Class<X> exceptionType) throws X {
        return source.getTask().getResult(exceptionType);
    }

    @Override
    public Exception getException() {
        return source.getTask().getException();
    }

    @Override
    public StorageTask<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> listener) {
        source.getTask().addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super TResult> listener) {
        source.getTask().addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        source.getTask().addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener) {
        source.getTask().addOnFailureListener(activity, listener);
        return this;
    }
}
