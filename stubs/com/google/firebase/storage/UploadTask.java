// Stand-in for Firebase Storage's upload task (see StorageReference.putFile).
package com.google.firebase.storage;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask() {}

    public class TaskSnapshot {

        private final StorageReference reference;
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(StorageReference reference, long bytesTransferred, long totalByteCount) {
            this.reference = reference;
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        /**
         * Holds only the reference, without the size, type or other fields Firebase metadata
         * reports.
         */
        public StorageMetadata getMetadata() {
            return new StorageMetadata(reference);
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
