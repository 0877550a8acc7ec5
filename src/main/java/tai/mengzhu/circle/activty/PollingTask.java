/*
 * Runnable that calls AppState.poll in an unbroken loop; WaitingConnectionActivity runs its shared
 * INSTANCE on a new thread.
 */
package tai.mengzhu.circle.activty;

import tai.mengzhu.circle.util.AppState;

final class PollingTask implements Runnable {
    public static final PollingTask INSTANCE = new PollingTask();

    PollingTask() {
    }

    @Override
    public final void run() {
        while (true) {
            AppState.poll();
        }
    }
}
