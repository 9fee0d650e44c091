// Stand-in for Firebase Storage's progress listener (see StorageTask.java).
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {

    void onProgress(ProgressT state);
}
