package app.request.task;

/**
 * Builds the first Chain only when run, not when this wrapper is constructed.
 */
class StartTaskRunnable implements Runnable {
    final RequestTask task;

    StartTaskRunnable(RequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // start the chain at index 0 with the request and its callback
        task.new Chain(0, task.context.config.getRequest(), task.context.callback)
                .proceed(task.context.config.getRequest(), task.context.callback);
    }
}
