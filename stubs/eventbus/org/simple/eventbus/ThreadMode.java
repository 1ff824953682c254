// Stand-in for AndroidEventBus's ThreadMode (org.simple:androideventbus, not served here): the
// thread a subscriber method is called on.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main thread, through a Handler on the main Looper. */
    MAIN,
    /** On the thread that posts the event. */
    POST,
    /** On a background worker thread. */
    ASYNC
}
