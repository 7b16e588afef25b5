/*
 * Runnable that ends a request task with status -202 if nothing has finished it yet. It claims the
 * task's done flag, records the failure once on the shared request statistic, cancels the task and
 * reports a finish event to the callback.
 */
package app.request.task;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.DefaultFinishEvent;

class TimeoutRunnable implements Runnable {
    final RequestTask task;

    TimeoutRunnable(RequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // compareAndSet makes this a no-op when the task already completed or another path claimed
        // it, so the callback gets at most one finish from here.
        if (task.context.isDone.compareAndSet(false, true)) {
            RequestStatistic statistic = task.context.config.statistic;
            // The statistic has its own done flag, so it is filled and committed only if no other
            // path already closed it; the cancel and callback below still run either way.
            if (statistic.isDone.compareAndSet(false, true)) {
                statistic.statusCode = -202;
                statistic.msg = ErrorConstant.getErrMsg(-202);
                statistic.rspEnd = System.currentTimeMillis();
                ALog.e("anet.UnifiedRequestTask", "task time out", task.context.seqNo, "rs", statistic);
                AppMonitor.getInstance().commitStat(new ExceptionStatistic(-202, null, statistic, null));
            }
            task.context.cancelTask();
            task.context.callback.onFinish(new DefaultFinishEvent(-202, null, task.context.config.getRequest()));
        }
    }
}
