/*
 * Decodes one advertising-data field, given its AD type and payload, into protocol, battery,
 * binding, key and model states. The constructor sets every field to a default and then calls
 * parseData, which overwrites only the fields whose source bytes are present. Type 255 payloads of
 * 17 or more bytes use one layout gated by bit 0 of byte 14, and shorter ones use flags at bytes 6
 * to 8. Type 22 payloads can only set the model. parseModel maps a single model byte for both
 * manufacturer layouts.
 */
package com.zalmerio.sherlockble.bluetooth.entities;

import com.zalmerio.sherlockble.bluetooth.enumerations.BatteryStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.BindingStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.BoundStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.enumerations.ProtocolIdentity;
import com.zalmerio.sherlockble.bluetooth.enumerations.SkeyBindingStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.SkeyUpdateStatus;

public class ParsedAdv {
    private static final String TAG = "ParsedAdv";
    /**
     * Each field stays at its constructor default when the payload is too short or the relevant
     * flags are clear; setModel is the only setter.
     */
    private ProtocolIdentity protocolIdentity;
    private BatteryStatus batteryStatus;
    private BindingStatus bindingStatus;
    private BoundStatus boundStatus;
    private DeviceModel model;
    private SkeyBindingStatus skeyBindingStatus;
    private SkeyUpdateStatus skeyUpdateStatus;

    @Override
    public String toString() {
        return ParsedAdv.class.getSimpleName() + ":{" +
                "protocolIdentity:" + protocolIdentity +
                ", batteryStatus:" + batteryStatus +
                ", bindingStatus:" + bindingStatus +
                ", boundStatus:" + boundStatus +
                ", model:" + model +
                ", skeyBindingStatus:" + skeyBindingStatus +
                ", skeyUpdateStatus:" + skeyUpdateStatus +
                '}';
    }

    public ProtocolIdentity getProtocolIdentity() {
        return protocolIdentity;
    }

    public BatteryStatus getBatteryStatus() {
        return batteryStatus;
    }

    public BindingStatus getBindingStatus() {
        return bindingStatus;
    }

    public BoundStatus getBoundStatus() {
        return boundStatus;
    }

    public DeviceModel getModel() {
        return model;
    }

    public void setModel(DeviceModel model) {
        this.model = model;
    }

    public SkeyBindingStatus getSkeyBindingStatus() {
        return skeyBindingStatus;
    }

    public SkeyUpdateStatus getSkeyUpdateStatus() {
        return skeyUpdateStatus;
    }

    /**
     * Defaults must be set before parseData because each early return there leaves them as the
     * result; for example, an empty buffer yields Normal battery and None in every other field.
     */
    public ParsedAdv(int type, byte[] buffer) {
        protocolIdentity = ProtocolIdentity.None;
        batteryStatus = BatteryStatus.Normal;
        bindingStatus = BindingStatus.None;
        boundStatus = BoundStatus.None;
        model = DeviceModel.None;
        skeyBindingStatus = SkeyBindingStatus.None;
        skeyUpdateStatus = SkeyUpdateStatus.None;
        parseData(type, buffer);
    }

    private void parseData(int type, byte[] buffer) {
        if (buffer == null || buffer.length == 0) {
            return;
        }

        // 255: manufacturer specific data
        if (type == 255) {
            //设置ProtocolIdentity

            //分离出第15个字节
            if (buffer.length >= 17) {
                byte[] identity_buffer = new byte[1];

                // Copying one byte into identity_buffer is the same as reading buffer[14]; the
                // array is reused below for bytes 15 and 16.
                System.arraycopy(buffer, 14, identity_buffer, 0, 1);

                // Only bit 0 is tested. If it is clear, the rest of the long layout is skipped and
                // every other field keeps its default, because payloads of 17 or more bytes never
                // fall back to the short layout.
                protocolIdentity = (identity_buffer[0] & 1) == 1 ? ProtocolIdentity.SherlockAliyun : ProtocolIdentity.None;

                if (protocolIdentity == ProtocolIdentity.SherlockAliyun) {

                    System.arraycopy(buffer, 15, identity_buffer, 0, 1);

                    //设置BoundStatus LocalKey是否更新 BindStatus 电量
                    boundStatus = (identity_buffer[0] & 1) == 1 ? BoundStatus.Bound : BoundStatus.Unbound;
                    // Byte 15 flags: bit 0 bound, bit 1 key update, bit 2 key binding, bit 3
                    // binding; bits 2 and 3 together are also read as the battery level.
                    skeyUpdateStatus = (identity_buffer[0] & 2) == 2 ? SkeyUpdateStatus.Update : SkeyUpdateStatus.None;
                    skeyBindingStatus = (identity_buffer[0] & 4) == 4 ? SkeyBindingStatus.Binding : SkeyBindingStatus.None;
                    bindingStatus = (identity_buffer[0] & 8) == 8 ? BindingStatus.Binding : BindingStatus.None;

                    // The four cases cover every value of the masked bits, so battery is always
                    // set here. For example, byte 15 = 0x0B sets Bound, Update and Binding, leaves
                    // key binding None, and 0x0B & 12 = 8 gives Low.
                    if ((identity_buffer[0] & 12) == 0) batteryStatus = BatteryStatus.Normal;
                    else if ((identity_buffer[0] & 12) == 4) batteryStatus = BatteryStatus.Mid;
                    else if ((identity_buffer[0] & 12) == 8) batteryStatus = BatteryStatus.Low;
                    else if ((identity_buffer[0] & 12) == 12) batteryStatus = BatteryStatus.Lowest;

                    //设置DeviceModel 根据分离出来的型号值做区分
                    System.arraycopy(buffer, 16, identity_buffer, 0, 1);
                    // Byte 16 supplies the model value for the long layout.
                    parseModel(identity_buffer[0]);
                }
            } else {
                // Each byte of the short layout is read only when the payload reaches it, so a
                // 7-byte payload sets the byte-6 flags but leaves protocol, key binding and model
                // at their defaults.
                if (buffer.length >= 7) {
                    byte[] identity_buffer = new byte[1];
                    //分离出第7个字节
                    System.arraycopy(buffer, 6, identity_buffer, 0, 1);

                    //分离boundStatus batteryStatus bindingStatus
                    boundStatus = (identity_buffer[0] & 1) == 1 ? BoundStatus.Bound : BoundStatus.Unbound;
                    skeyUpdateStatus = (identity_buffer[0] & 2) == 2 ? SkeyUpdateStatus.Update : SkeyUpdateStatus.None;
                    bindingStatus = (identity_buffer[0] & 4) == 4 ? BindingStatus.Binding : BindingStatus.None;

                    // Battery here comes from bits 3 and 4, apart from the flag bits. For example,
                    // byte 6 = 0x19 gives Bound, no update, no binding, and 0x19 & 24 = 24, which
                    // is Lowest.
                    if ((identity_buffer[0] & 24) == 0) batteryStatus = BatteryStatus.Normal;
                    else if ((identity_buffer[0] & 24) == 8) batteryStatus = BatteryStatus.Mid;
                    else if ((identity_buffer[0] & 24) == 16) batteryStatus = BatteryStatus.Low;
                    else if ((identity_buffer[0] & 24) == 24) batteryStatus = BatteryStatus.Lowest;
                }
                if (buffer.length >= 8) {
                    byte[] identity_buffer = new byte[1];
                    //分离出第8个字节 此字节有2个标识
                    System.arraycopy(buffer, 7, identity_buffer, 0, 1);

                    skeyBindingStatus = (identity_buffer[0] & 1) == 1 ? SkeyBindingStatus.Binding : SkeyBindingStatus.None;
                    // Bit 0 gives key binding and bit 5 the Sherlock protocol; the other bits of
                    // byte 7 are not read.
                    protocolIdentity = (identity_buffer[0] & 32) == 32 ? ProtocolIdentity.Sherlock : ProtocolIdentity.None;
                }
                if (buffer.length >= 9) {
                    byte[] identity_buffer = new byte[1];
                    // 分离出第9个字节
                    System.arraycopy(buffer, 8, identity_buffer, 0, 1);

                    parseModel(identity_buffer[0]);
                }
            }
        } else if (type == 22) {
            // 22: service data
            if (buffer.length < 2) {
                return;
            }
            // Java bytes are signed, so the checks compare against negative values. Both leading
            // bytes must match, and the payload needs at least 6 bytes with bytes 4 and 5 equal to
            // 117 and 1, before M1 is set.
            if (buffer[0] == -107 && buffer[1] == -2) {
                if (buffer.length >= 6 && buffer[4] == 117 && buffer[5] == 1) {
                    model = DeviceModel.M1;
                }
            }
        }
    }

    /**
     * Values outside the eight listed leave model as it was, which is None after the constructor.
     */
    private void parseModel(byte value) {
        if (value == 0) model = DeviceModel.S1;
        else if (value == 1) model = DeviceModel.S2;
        else if (value == 10) model = DeviceModel.G1;
        else if (value == 40) model = DeviceModel.F1;
        else if (value == 21) model = DeviceModel.P2;
        else if (value == 30) model = DeviceModel.A1;
        else if (value == 3) model = DeviceModel.SG1;
        else if (value == 4) model = DeviceModel.SF1;
    }
}
