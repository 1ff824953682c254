// Stand-in for Nordic DFU's DfuServiceController: the state of one started update.
package no.nordicsemi.android.dfu;

public class DfuServiceController {
    private boolean finished;

    /** Marks the update finished; false when it already was. */
    synchronized boolean finish() {
        if (finished) {
            return false;
        }
        finished = true;
        return true;
    }

    public synchronized boolean isFinished() {
        return finished;
    }
}
