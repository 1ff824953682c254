/*
 * Provides the byte encoding for AbstractDeviceSession: buildPacket maps each CommandType to an
 * SLPacket and returns its buffer as a Single. Bind and auth requests are wrapped in plain form,
 * with their request data as payload. All other commands get an operation byte in front of the
 * payload, are AES-encrypted with the inherited sessionKey, and are then wrapped. Report packets
 * put an error id and a response id ahead of the encrypted part. A missing sessionKey, an unlisted
 * command type or an empty buffer turns into Single.error, which sendCommand reports as a failed
 * send.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl.scan;

import android.util.Log;

import com.zalmerio.sherlockble.bluetooth.crypto.AesCipher;
import com.zalmerio.sherlockble.bluetooth.crypto.ByteUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.HexUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.IntUtil;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.SLPacket;
import com.zalmerio.sherlockble.bluetooth.entities.request.AddPasswordRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.AutoLockRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.DeleteFingerprintRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.DeletePasswordRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.DeleteSKeyRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.ResetKeyDisabledRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.ReversedRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SLAuthCheckRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SLBindCheckRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SLBindSignRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SecurityModeRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.TouchBarDisabledRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.ReportResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Purpose:控制命令工厂<br>
 */
public class CommandPacketBuilder extends AbstractDeviceSession {

    /**
     * Passed as the first argument to every SLPacket.wrap call in this class.
     */
    private static final byte HEADER = (byte) 0xED;

    @Override
    public Observable<DeviceResponse> exchange(byte[] responseBuffer) {
        return null;
    }

    void handleResponse(byte[] responseBuffer) {

    }

    @Override
    public Single<byte[]> buildPacket(Command command) {
        // Stays null for command types not listed below, which ends in the error branch at the
        // bottom.
        SLPacket packet = null;
        if (command.getCommandType() == CommandType.BindInfo) {
            // The six bind and auth cases need no sessionKey: their payload goes unencrypted into
            // SLPacket.wrap.
            packet = SLPacket.wrap(HEADER,(byte) 0x01,(byte)0x01,new byte[0]);
        } else if (command.getCommandType() == CommandType.BindSign) {
            packet = SLPacket.wrap(HEADER,(byte)0x01,(byte) 0x03, ((SLBindSignRequest) command).getChallengeData());
        } else if (command.getCommandType() == CommandType.BindCheck) {
            packet = SLPacket.wrap(HEADER,(byte)0x01,(byte)0x05, ((SLBindCheckRequest) command).getBindingKeyData());
        } else if (command.getCommandType() == CommandType.BindComplete) {
            packet = SLPacket.wrap(HEADER,(byte)0x01,(byte)0x07,new byte[0]);
        } else if (command.getCommandType() == CommandType.AuthNonce) {
            packet = SLPacket.wrap(HEADER,(byte)0x02,(byte)0x01, new byte[0]);
        } else if (command.getCommandType() == CommandType.AuthCheck) {
            packet = SLPacket.wrap(HEADER,(byte)0x02,(byte)0x03, ((SLAuthCheckRequest) command).getLoginKeyData());
        } else if (command.getCommandType() == CommandType.Lock) {
            // Commands without arguments go through wrapCommand, so their encrypted payload is
            // just the operation byte.
            packet = wrapCommand((byte) 0x02);
        } else if (command.getCommandType() == CommandType.Unlock) {
            packet = wrapCommand((byte) 0x01);
        } else if (command.getCommandType() == CommandType.TrimSave) {
            packet = wrapCommand((byte) 0x03);
        } else if (command.getCommandType() == CommandType.Trim) {
            packet = wrapCommand((byte) 0x04);
        } else if (command.getCommandType() == CommandType.FactoryReset) {
            packet = wrapCommand((byte) 0x05);
        } else if (command.getCommandType() == CommandType.Reboot) {
            packet = wrapCommand((byte) 0x06);
        } else if (command.getCommandType() == CommandType.OtaMode) {
            packet = wrapCommand((byte) 0x17);
        } else if (command.getCommandType() == CommandType.AddSKey) {
            packet = wrapCommand((byte) 0x07);
        } else if (command.getCommandType() == CommandType.DeleteSKey) {
            // Each setting command sends one value byte after its operation byte, and DeleteSKey
            // sends its address data instead.
            packet = wrapBusinessPacket((byte) 0x08, ((DeleteSKeyRequest) command).getAddressData());
        } else if (command.getCommandType() == CommandType.SecurityMode) {
            packet = wrapBusinessPacket((byte) 0x09, new byte[]{((SecurityModeRequest)command).getValue()});
        } else if (command.getCommandType() == CommandType.Reversed) {
            packet = wrapBusinessPacket((byte) 0x0B, new byte[]{((ReversedRequest)command).getValue()});
        } else if (command.getCommandType() == CommandType.TouchBarDisabled) {
            packet = wrapBusinessPacket((byte) 0x0F, new byte[]{((TouchBarDisabledRequest)command).getValue()});
        } else if (command.getCommandType() == CommandType.ResetKeyDisabled) {
            packet = wrapBusinessPacket((byte) 0x16, new byte[]{((ResetKeyDisabledRequest)command).getValue()});
        } else if (command.getCommandType() == CommandType.AutoLock) {
            packet = wrapBusinessPacket((byte) 0x0D, new byte[]{((AutoLockRequest)command).getValue()});
        }  else if (command.getCommandType() == CommandType.AddFingerprint) {
            packet = wrapCommand((byte) 0x12);
        } else if (command.getCommandType() == CommandType.DeleteFingerprint) {
            // Only the byte at offset 3 of the array from ByteUtils.intToBytes is sent, so the
            // index travels as a single byte.
            byte[] aInt = ByteUtils.intToBytes(IntUtil.parseInteger(((DeleteFingerprintRequest) command).getIndex()));
            byte[] password = new byte[1];
            System.arraycopy(aInt,3,password,0,1);
            packet = wrapBusinessPacket((byte) 0x13, password);
        } else if (command.getCommandType() == CommandType.GetFingerprints) {
            packet = wrapCommand((byte) 0x14);
        } else if (command.getCommandType() == CommandType.AddPassword) {
            AddPasswordRequest request = (AddPasswordRequest) command;
            // Example: index parsed to 1 and password "1234" give a 5-byte buffer, the index byte
            // followed by the four bytes of getBytes() in the platform charset. wrapBusinessPacket
            // then puts 0x0C in front, so 6 bytes are encrypted.
            byte[] aInt = ByteUtils.intToBytes(IntUtil.parseInteger(request.getIndex()));
            byte[] password = request.getPassword().getBytes();
            byte[] buffer = new byte[1+password.length];
            //用户ID
            System.arraycopy(aInt,3,buffer,0,1);
            //密码
            System.arraycopy(password,0,buffer,1,password.length);
            packet = wrapBusinessPacket((byte) 0x0C, buffer);
        } else if (command.getCommandType() == CommandType.DeletePassword) {
            byte[] aInt = ByteUtils.intToBytes(IntUtil.parseInteger(((DeletePasswordRequest) command).getIndex()));
            byte[] password = new byte[1];
            System.arraycopy(aInt,3,password,0,1);
            packet = wrapBusinessPacket((byte) 0x0E, password);
        } else if (command.getCommandType() == CommandType.GetPasswords) {
            packet = wrapCommand((byte) 0x1B);
        } else if (command.getCommandType() == CommandType.GetDeviceStatus) {
            packet = wrapCommand((byte) 0x19);
        } else if (command.getCommandType() == CommandType.DeviceUnbindAccessories) {
            packet = wrapCommand((byte) 0x1C);
        } else if (command.getCommandType() == CommandType.ReportFingerprintAdding) {
            // This command type is also a ReportResponse. Its error and response ids go into the
            // packet in plain form ahead of the encrypted operation byte.
            ReportResponse response = (ReportResponse) command;
            packet = wrapReport(response.getErrorId(),response.getResponseId(),(byte)0x01);
        }
        // A null packet, from an unmatched type or a missing sessionKey, and an empty buffer both
        // yield an error without a message.
        byte[] bufferData = packet == null ? null : packet.getBuffer();
        return bufferData == null || bufferData.length == 0 ? Single.error(new Exception()) : Single.just(bufferData);
    }

    /**
     * Same as wrapBusinessPacket with an empty payload.
     */
    private SLPacket wrapCommand(byte operation) {
        return wrapBusinessPacket(operation,new byte[0]);
    }

    /**
     * 包装业务数据包
     */
    private SLPacket wrapBusinessPacket(byte operation,byte[] payload) {
        // Builds the operation byte followed by the payload. For example, Lock becomes the single
        // byte 0x02 before encryption.
        byte[] actualPayload = ByteUtils.concat(new byte[][]{new byte[]{operation},payload});
        Log.d(TAG, "wrapBusinessPacket payload length:" + actualPayload.length);
        // Returning null here makes buildPacket emit an error instead of sending an unencrypted
        // payload.
        if (sessionKey == null) {
            Log.e(TAG, "wrapBusinessPacket encrypt failed:sessionKey is null");
            return null;
        }
        // A new cipher keyed with the current sessionKey is made on each call, so a changed key
        // takes effect on the next packet.
        AesCipher cipher = new AesCipher();
        cipher.setKey(sessionKey);
        byte[] encryptPayload = cipher.encrypt(actualPayload);
        Log.d(TAG, "wrapBusinessPacket encrypt payload:" + HexUtils.bytesToHex(encryptPayload));
        return SLPacket.wrap(HEADER,(byte) 0x03,(byte) 0x01,encryptPayload);
    }

    /**
     * 包装上报数据包
     */
    private SLPacket wrapReport(byte errorId,byte responseId,byte operation) {
        // Same as wrapReportPacket with an empty payload.
        return wrapReportPacket(errorId,responseId,operation,new byte[0]);
    }

    /**
     * 包装上报数据包
     */
    private SLPacket wrapReportPacket(byte errorId,byte responseId,byte operation, byte[] payload) {
        // The operation byte goes first, as in wrapBusinessPacket, but the errorId and responseId
        // bytes are added outside the encryption.
        byte[] actualPayload = ByteUtils.concat(new byte[][]{new byte[]{operation},payload});
        Log.d(TAG, "wrapReportPacket payload:" + HexUtils.bytesToHex(actualPayload));
        if (sessionKey == null) {
            Log.e(TAG, "wrapReportPacket encrypt failed:sessionKey is null");
            return null;
        }
        AesCipher cipher = new AesCipher();
        cipher.setKey(sessionKey);
        byte[] encryptPayload = cipher.encrypt(actualPayload);
        Log.d(TAG, "wrapReportPacket encrypt payload:" + HexUtils.bytesToHex(encryptPayload));
        // The resulting payload is errorId, then responseId, then the encrypted bytes.
        return SLPacket.wrap(HEADER,(byte) 0x04,(byte) 0x02,ByteUtils.concat(new byte[][]{new byte[]{errorId,responseId},encryptPayload}));
    }


    // Maps a device result byte to a status code; unknown results map to 1
    private int toStatusCode(byte code){
        // Example: 0x02 becomes 111. 0x03 has no case and falls through to 1, the same as any
        // other unlisted value.
        switch (code){
            case 0x00:
                return 0;
            case 0x01:
                return 110;
            case 0x02:
                return 111;
            case 0x04:
                return 112;
            case 0x05:
                return 113;
        }

        return 1;
    }

    /**
     * The last byte must equal the sum of all earlier bytes in byte arithmetic, which wraps modulo
     * 256. Example: {0x01, 0x02, 0x03} passes. {0x80, 0x80, 0x00} also passes, because -128 + -128
     * wraps to 0. A one-byte array passes only if that byte is 0.
     */
    private boolean isChecksumValid(byte[] data) {
        if (data == null || data.length <= 0) {
            return false;
        } else {
            byte sum = 0;
            for (int i = 0; i < data.length - 1; i++) {
                sum += data[i];
            }
            return data[data.length - 1] == sum;
        }
    }
}
