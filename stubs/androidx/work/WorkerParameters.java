// Stand-in for AndroidX WorkManager's WorkerParameters: carries the request's input to the worker.
package androidx.work;

public final class WorkerParameters {
    final Data inputData;

    WorkerParameters(Data inputData) {
        this.inputData = inputData;
    }
}
