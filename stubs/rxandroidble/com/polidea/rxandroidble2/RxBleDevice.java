// Stand-in for RxAndroidBle 2's RxBleDevice: connects through com.zalmerio.standin.lock.StandInRadio.
package com.polidea.rxandroidble2;

import com.polidea.rxandroidble2.exceptions.BleException;
import com.zalmerio.standin.lock.StandInRadio;

import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class RxBleDevice {
    private final String macAddress;
    private final String name;
    private final BehaviorSubject<RxBleConnection.RxBleConnectionState> state =
            BehaviorSubject.createDefault(RxBleConnection.RxBleConnectionState.DISCONNECTED);

    RxBleDevice(String macAddress, String name) {
        this.macAddress = macAddress;
        this.name = name;
    }

    /** getName. */
    public String c() {
        return name;
    }

    /** getMacAddress. */
    public String d() {
        return macAddress;
    }

    /** A connection while subscribed; disposing it disconnects. */
    public Observable<RxBleConnection> establishConnection(boolean autoConnect, Timeout timeout) {
        // autoConnect and timeout are ignored, and a second subscription connects again instead of
        // failing as RxAndroidBle does with BleAlreadyConnectedException.
        return Observable.create(emitter -> {
            final RxBleConnection connection = new RxBleConnection(macAddress);
            state.onNext(RxBleConnection.RxBleConnectionState.CONNECTING);
            boolean ok = StandInRadio.connect(macAddress, new StandInRadio.ClientListener() {
                @Override
                public void onNotify(String mac, UUID service, UUID characteristic, byte[] value) {
                    connection.deliver(characteristic, value);
                }

                @Override
                public void onDropped(String mac) {
                    state.onNext(RxBleConnection.RxBleConnectionState.DISCONNECTED);
                    // A drop ends the stream with a plain BleException, where RxAndroidBle uses
                    // its BleDisconnectedException subclass.
                    emitter.tryOnError(new BleException("disconnected: " + mac));
                }
            });
            if (!ok) {
                state.onNext(RxBleConnection.RxBleConnectionState.DISCONNECTED);
                emitter.tryOnError(new BleException("connect failed: " + macAddress));
                return;
            }
            state.onNext(RxBleConnection.RxBleConnectionState.CONNECTED);
            emitter.setCancellable(() -> {
                state.onNext(RxBleConnection.RxBleConnectionState.DISCONNECTING);
                StandInRadio.disconnect(macAddress);
                state.onNext(RxBleConnection.RxBleConnectionState.DISCONNECTED);
            });
            emitter.onNext(connection);
        });
    }

    public Observable<RxBleConnection.RxBleConnectionState> observeConnectionStateChanges() {
        return state.skip(1).distinctUntilChanged();
    }
}
