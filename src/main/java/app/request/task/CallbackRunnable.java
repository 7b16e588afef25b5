/*
 * Runnable that, when run, invokes the runnable stored on the given request task's context.
 */
package app.request.task;

class CallbackRunnable implements Runnable {
    final RequestTask task;

    CallbackRunnable(RequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.context.runnable.run();
    }
}
