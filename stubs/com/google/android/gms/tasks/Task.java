// Stand-in for Play services' Task: an already completed task that calls its listeners at once.
package com.google.android.gms.tasks;

public class Task<T> {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Runs the listener at once on the calling thread; Play services delivers it on the main
        // thread.
        listener.onComplete(this);
        return this;
    }
}
