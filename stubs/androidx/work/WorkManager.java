// Stand-in for AndroidX WorkManager: runs each request once its delay has passed on the main
// looper, building the worker with (Context, WorkerParameters). A unique name keeps only its
// newest request; cancelling by tag drops every pending request with that tag.
package androidx.work;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WorkManager {
    private static WorkManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, OneTimeWorkRequest> pending = new HashMap<>();

    private WorkManager(Context context) {
        this.context = context;
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null)
            instance = new WorkManager(context.getApplicationContext());
        return instance;
    }

    /**
     * The policy is ignored: a new request always replaces the pending one, and the old one's
     * callbacks are removed.
     */
    public synchronized void enqueueUniqueWork(final String name, ExistingWorkPolicy policy, final OneTimeWorkRequest request) {
        OneTimeWorkRequest old = pending.put(name, request);
        if (old != null)
            handler.removeCallbacksAndMessages(old);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (WorkManager.this) {
                    pending.remove(name);
                }
                runWorker(request);
            }
        }, request, request.delayMillis);
    }

    public synchronized void cancelAllWorkByTag(String tag) {
        Iterator<OneTimeWorkRequest> it = pending.values().iterator();
        while (it.hasNext()) {
            OneTimeWorkRequest request = it.next();
            if (request.tags.contains(tag)) {
                handler.removeCallbacksAndMessages(request);
                it.remove();
            }
        }
    }

    private void runWorker(OneTimeWorkRequest request) {
        try {
            ListenableWorker worker = request.workerClass
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(request.inputData));
            ((Worker) worker).doWork();
        } catch (ReflectiveOperationException e) {
            Log.e("WorkManager", Log.getStackTraceString(e));
        }
    }
}
