package com.bravarix.live.free.push;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import util.Logger;

/**
 * Worker for push messages.
 */
public final class IPVProsPushMsgWorker extends Worker {
    public IPVProsPushMsgWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * Only logs and reports success. It never returns failure or retry, so WorkManager never
     * re-runs this work because of a retry.
     */
    @Override
    public ListenableWorker.Result doWork() {
        Logger.INSTANCE.debug("IPTV", "====>Performing long running task in scheduled job");

        // Indicate whether the work finished successfully with the Result
        return ListenableWorker.Result.success();
    }


}
