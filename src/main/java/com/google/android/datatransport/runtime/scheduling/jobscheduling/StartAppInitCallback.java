package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.util.Log;

/**
 * Shared Runnable; mode selects the variant. Mode 1: the StartApp init callback of AdsManager,
 * which only logs that StartApp is ready.
 */
public final class StartAppInitCallback implements Runnable {
    public final int mode;

    public StartAppInitCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
                Log.d("StartApp", "init - done");
                break;
        }
    }
}
