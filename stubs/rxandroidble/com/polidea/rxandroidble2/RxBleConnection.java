// Stand-in for RxAndroidBle 2's RxBleConnection: writes and notifications through
// com.zalmerio.standin.lock.StandInRadio (characteristics addressed by UUID alone: service null).
package com.polidea.rxandroidble2;

import com.polidea.rxandroidble2.exceptions.BleException;
import com.zalmerio.standin.lock.StandInRadio;

import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

public class RxBleConnection {

    public enum RxBleConnectionState {
        CONNECTING, CONNECTED, DISCONNECTED, DISCONNECTING
    }

    private final String macAddress;
    private final PublishSubject<Object[]> values = PublishSubject.create();

    RxBleConnection(String macAddress) {
        this.macAddress = macAddress;
    }

    void deliver(UUID characteristic, byte[] value) {
        values.onNext(new Object[]{characteristic, value});
    }

    public Single<byte[]> writeCharacteristic(UUID characteristic, byte[] data) {
        return Single.fromCallable(() -> {
            if (!StandInRadio.write(macAddress, null, characteristic, data)) {
                throw new BleException("write failed: " + characteristic);
            }
            return data;
        });
    }

    /** setupNotification: one inner Observable of the characteristic's values once enabled. */
    public Observable<Observable<byte[]>> a(UUID characteristic) {
        // The outer Observable completes right after emitting and notifications are never
        // disabled, whereas RxAndroidBle keeps it open and disables them on dispose.
        return Observable.fromCallable(() -> {
            Observable<byte[]> inner = values
                    .filter(v -> characteristic.equals(v[0]))
                    .map(v -> (byte[]) v[1]);
            if (!StandInRadio.setNotify(macAddress, null, characteristic, true)) {
                throw new BleException("notification setup failed: " + characteristic);
            }
            return inner;
        });
    }
}
