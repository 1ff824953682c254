// Stand-in for MVPArms' EventBusManager (me.jessyan:arms, not served here): registers activities,
// fragments and presenters that use the event bus. Like the library it does not depend on a bus: it
// hands on to AndroidEventBus (org.simple.eventbus.EventBus) when that is on the class path.
package com.jess.arms.integration;

import java.lang.reflect.Method;

public final class EventBusManager {
    private static volatile EventBusManager sInstance;

    private final Object bus;
    private final Method register;
    private final Method unregister;

    private EventBusManager() {
        Object foundBus = null;
        Method foundRegister = null;
        Method foundUnregister = null;
        try {
            Class<?> busClass = Class.forName("org.simple.eventbus.EventBus");
            foundBus = busClass.getMethod("getDefault").invoke(null);
            foundRegister = busClass.getMethod("register", Object.class);
            foundUnregister = busClass.getMethod("unregister", Object.class);
        } catch (ReflectiveOperationException | LinkageError e) {
            foundBus = null;
        }
        this.bus = foundBus;
        this.register = foundRegister;
        this.unregister = foundUnregister;
    }

    public static EventBusManager getInstance() {
        if (sInstance == null) {
            synchronized (EventBusManager.class) {
                if (sInstance == null) {
                    sInstance = new EventBusManager();
                }
            }
        }
        return sInstance;
    }

    public void register(Object subscriber) {
        invoke(register, subscriber);
    }

    public void unregister(Object subscriber) {
        invoke(unregister, subscriber);
    }

    private void invoke(Method method, Object subscriber) {
        if (bus == null || method == null) {
            return;
        }
        try {
            method.invoke(bus, subscriber);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("event bus call failed: " + method.getName(), e);
        }
    }
}
