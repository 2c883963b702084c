/*
 * Singleton StateListener that starts PollingController's polling when the app comes to the
 * foreground and cancels the pending poll task when it goes to the background.
 */
package lifecycle;

import android.os.Handler;

import polling.PollingController;
import scheduling.Scheduler;
import support.ActionOption;

public final class ForegroundController implements StateListener {

    public float alpha = 0.0f;
    public Scheduler controller;
    public final ActionOption idleTimer;
    public final ActionOption pollTimer;
    public static ForegroundController instance;
    public ViewRegistry registry;

    public ForegroundController(ActionOption idleTimer, ActionOption pollTimer) {
        this.idleTimer = idleTimer;
        this.pollTimer = pollTimer;
    }

    /**
     * Built lazily on the first call with fresh ActionOption objects; later calls return the same
     * instance.
     */
    public static ForegroundController getInstance() {
        if (instance == null) {
            ActionOption pollTimer = new ActionOption(7);
            ActionOption idleTimer = new ActionOption(8);
            instance = new ForegroundController(idleTimer, pollTimer);
        }
        return instance;
    }

    @Override
    public final void onStateChanged(boolean isForegrounded) {
        if (isForegrounded) {
            PollingController.schedule();
        } else {
            Handler handler = PollingController.handler;
            if (handler != null) {
                handler.removeCallbacks(PollingController.pollTask);
                // Clearing the handler makes a second background event a no-op, because the null
                // check above skips it.
                PollingController.handler = null;
            }
        }
    }
}
