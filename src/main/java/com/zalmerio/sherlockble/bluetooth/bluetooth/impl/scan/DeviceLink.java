/*
 * Contract for a BLE device session: scanning, connecting and state watching by MAC,
 * authentication, response listening and command sending. buildPacket and exchange convert between
 * Command objects, raw bytes and DeviceResponse objects.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl.scan;

import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface DeviceLink {

    void watchState(String macAddress);
    void connect(String macAddress);
    void authenticate();
    void scanFor(String macAddress);
    void listenForResponses();
    Observable<Boolean> observeConnection();

    void sendCommand(Command command);
    Single<byte[]> buildPacket(Command command);
    Observable<DeviceResponse> exchange(byte[] rawResponse);
}
