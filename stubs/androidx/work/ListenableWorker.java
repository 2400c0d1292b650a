// Stand-in for AndroidX WorkManager's ListenableWorker.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    private final Context context;
    private final WorkerParameters params;

    public ListenableWorker(Context context, WorkerParameters params) {
        this.context = context;
        this.params = params;
    }

    public final Context getApplicationContext() {
        return context;
    }

    public final Data getInputData() {
        return params.inputData;
    }

    /**
     * Only success exists; WorkManager also has failure and retry.
     */
    public static class Result {
        private Result() {
        }

        public static Result success() {
            return new Result();
        }
    }
}
