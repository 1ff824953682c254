// Stand-in for BluetoothKit's BluetoothClient (com.inuker.bluetooth:library, not served here): the BLE
// client the SDK scans, connects, subscribes and writes through. No radio: every call goes to the
// stand-in devices of com.zalmerio.standin.lock.StandInRadio; results reach the callers on the main
// looper, as the library delivers them.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.zalmerio.standin.lock.StandInRadio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BluetoothClient {

    /** Connect status passed to connect status listeners: link up. */
    public static final int STATUS_CONNECTED = 0x10;
    /** Connect status passed to connect status listeners: link down. */
    public static final int STATUS_DISCONNECTED = 0x20;

    private static final int REQUEST_SUCCESS = 0;
    private static final int REQUEST_FAILED = -1;
    /** Delay before the devices in range are reported to a search. */
    private static final int SEARCH_REPORT_DELAY_MS = 100;
    /** Interval at which the devices in range are reported again while the search runs. */
    private static final int SEARCH_REPEAT_MS = 500;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, List<com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener>> statusListeners = new HashMap<>();
    private final Map<String, BleNotifyResponse> notifySinks = new HashMap<>();
    private Object searchToken;

    private final StandInRadio.ClientListener radioListener = new StandInRadio.ClientListener() {
        @Override
        public void onNotify(final String mac, final UUID service, final UUID characteristic, final byte[] value) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    BleNotifyResponse sink;
                    synchronized (notifySinks) {
                        sink = notifySinks.get(sinkKey(mac, service, characteristic));
                    }
                    if (sink != null) {
                        sink.onNotify(service, characteristic, value);
                    }
                }
            });
        }

        @Override
        public void onDropped(String mac) {
            linkDown(mac);
        }
    };

    /**
     * The context argument is ignored in this stub, as no real Bluetooth adapter is reached; the
     * library's client uses it to reach the device's Bluetooth stack.
     */
    public BluetoothClient(Context context) {
    }

    private static String key(String mac) {
        return mac == null ? "" : mac.toUpperCase();
    }

    private static String sinkKey(String mac, UUID service, UUID characteristic) {
        return key(mac) + "/" + service + "/" + characteristic;
    }

    public void registerConnectStatusListener(String mac, com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener listener) {
        synchronized (statusListeners) {
            List<com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener> list = statusListeners.get(key(mac));
            if (list == null) {
                list = new ArrayList<>();
                statusListeners.put(key(mac), list);
            }
            if (listener != null && !list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public void unregisterConnectStatusListener(String mac, com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener listener) {
        synchronized (statusListeners) {
            List<com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener> list = statusListeners.get(key(mac));
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    /** Tells the listeners registered for the MAC when the status is delivered. */
    private void postStatus(final String mac, final int status) {
        main.post(new Runnable() {
            @Override
            public void run() {
                List<com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener> list;
                synchronized (statusListeners) {
                    List<com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener> registered = statusListeners.get(key(mac));
                    list = registered == null ? new ArrayList<com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener>()
                            : new ArrayList<>(registered);
                }
                for (com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener listener : list) {
                    listener.onConnectStatusChanged(mac, status);
                }
            }
        });
    }

    private void linkDown(String mac) {
        synchronized (notifySinks) {
            String prefix = key(mac) + "/";
            for (String k : new ArrayList<>(notifySinks.keySet())) {
                if (k.startsWith(prefix)) {
                    notifySinks.remove(k);
                }
            }
        }
        postStatus(mac, STATUS_DISCONNECTED);
    }

    /**
     * The options are ignored in this stub, so a connect is one attempt with no timeout, unlike
     * the library, which retries the connect and the service discovery and times them out as the
     * options set.
     */
    public void connect(final String mac, BleConnectOptions options, final BleConnectResponse response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                boolean wasUp = StandInRadio.isConnected(mac);
                boolean up = StandInRadio.connect(mac, radioListener);
                if (up && !wasUp) {
                    postStatus(mac, STATUS_CONNECTED);
                }
                final boolean ok = up;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            response.onResponse(ok ? REQUEST_SUCCESS : REQUEST_FAILED,
                                    ok ? new BleGattProfile(mac) : null);
                        }
                    }
                });
            }
        });
    }

    /** Ends the link; listeners hear STATUS_DISCONNECTED only if a link existed. */
    public void disconnect(String mac) {
        if (StandInRadio.disconnect(mac)) {
            linkDown(mac);
        }
    }

    /** Drops requests still queued for the device; calls here are never queued, so none are. */
    public void clearRequest(String mac, int type) {
    }

    /** BluetoothProfile.STATE_CONNECTED or STATE_DISCONNECTED. */
    public int getConnectStatus(String mac) {
        return StandInRadio.isConnected(mac) ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
    }

    public boolean isBluetoothOpened() {
        return StandInRadio.isEnabled();
    }

    public void notify(final String mac, final UUID service, final UUID characteristic, final BleNotifyResponse response) {
        synchronized (notifySinks) {
            notifySinks.put(sinkKey(mac, service, characteristic), response);
        }
        boolean ok = StandInRadio.setNotify(mac, service, characteristic, true);
        if (!ok) {
            synchronized (notifySinks) {
                notifySinks.remove(sinkKey(mac, service, characteristic));
            }
        }
        postCode(response == null ? null : new CodeSink() {
            @Override
            public void code(int code) {
                response.onResponse(code);
            }
        }, ok);
    }

    public void unnotify(String mac, UUID service, UUID characteristic, final BleUnnotifyResponse response) {
        synchronized (notifySinks) {
            notifySinks.remove(sinkKey(mac, service, characteristic));
        }
        boolean ok = StandInRadio.setNotify(mac, service, characteristic, false);
        postCode(response == null ? null : new CodeSink() {
            @Override
            public void code(int code) {
                response.onResponse(code);
            }
        }, ok);
    }

    public void write(String mac, UUID service, UUID characteristic, byte[] value, final BleWriteResponse response) {
        boolean ok = StandInRadio.write(mac, service, characteristic, value);
        postCode(response == null ? null : new CodeSink() {
            @Override
            public void code(int code) {
                response.onResponse(code);
            }
        }, ok);
    }

    private interface CodeSink {
        void code(int code);
    }

    private void postCode(final CodeSink sink, final boolean ok) {
        if (sink == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                sink.code(ok ? REQUEST_SUCCESS : REQUEST_FAILED);
            }
        });
    }

    /**
     * Scans for the request's duration: started, each advertising device in range (again every
     * SEARCH_REPEAT_MS), then stopped (or canceled by stopSearch).
     */
    public void search(SearchRequest request, final com.inuker.bluetooth.library.search.response.SearchResponse response) {
        final Object token = new Object();
        searchToken = token;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (searchToken == token) {
                    response.onSearchStarted();
                }
            }
        });
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (searchToken != token) {
                    return;
                }
                for (StandInRadio.Advertisement adv : StandInRadio.scan()) {
                    if (searchToken != token) {
                        return;
                    }
                    response.onDeviceFounded(new SearchResult(adv.mac, adv.name, adv.rssi, adv.scanRecord));
                }
                // Locks advertise over and over: each is heard again, as it advertises then.
                main.postDelayed(this, SEARCH_REPEAT_MS);
            }
        }, Math.min(SEARCH_REPORT_DELAY_MS, Math.max(0, request.getDuration() - 1)));
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (searchToken == token) {
                    searchToken = null;
                    response.onSearchStopped();
                }
            }
        }, Math.max(0, request.getDuration()));
        pendingCancel = response;
    }

    private com.inuker.bluetooth.library.search.response.SearchResponse pendingCancel;

    public void stopSearch() {
        if (searchToken != null) {
            searchToken = null;
            final com.inuker.bluetooth.library.search.response.SearchResponse response = pendingCancel;
            pendingCancel = null;
            if (response != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        response.onSearchCanceled();
                    }
                });
            }
        }
    }
}
