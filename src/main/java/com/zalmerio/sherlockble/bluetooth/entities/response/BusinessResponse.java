/*
 * Wraps a reply to a business command and derives its command type from the numeric business id.
 * Subclasses such as GetDeviceStatusResponse pass the id up through this constructor, so their
 * command type is fixed here before they parse any payload.
 */
package com.zalmerio.sherlockble.bluetooth.entities.response;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

public class BusinessResponse extends DeviceResponse {
    byte businessId;

    public BusinessResponse(byte businessId, byte errorId, byte responseId) {
        // An instance method cannot be called before super(), so the type starts as None and is
        // replaced on the next line.
        super(CommandType.None, errorId, responseId);

        commandType = getCommonTypeFromId(businessId);
        this.businessId = businessId;
    }

    public byte getBusinessId() {
        return businessId;
    }

    /**
     * Ids with no case, such as 10, 16, 17, 21, 24, 26, anything above 28 and every negative byte,
     * map to None. For example, 25 gives GetDeviceStatus and 19 gives DeleteFingerprint.
     */
    private CommandType getCommonTypeFromId(byte businessId) {
        switch (businessId) {
            case 1:
                return CommandType.Unlock;
            case 2:
                return CommandType.Lock;
            case 3:
                return CommandType.TrimSave;
            case 4:
                return CommandType.Trim;
            case 5:
                return CommandType.FactoryReset;
            case 6:
                return CommandType.Reboot;
            case 7:
                return CommandType.AddSKey;
            case 8:
                return CommandType.DeleteSKey;
            case 9:
                return CommandType.SecurityMode;
            case 11:
                return CommandType.Reversed;
            case 12:
                return CommandType.AddPassword;
            case 13:
                return CommandType.AutoLock;
            case 14:
                return CommandType.DeletePassword;
            case 15:
                return CommandType.TouchBarDisabled;
            case 18:
                return CommandType.AddFingerprint;
            case 19:
                return CommandType.DeleteFingerprint;
            case 20:
                return CommandType.GetFingerprints;
            case 22:
                return CommandType.ResetKeyDisabled;
            case 23:
                return CommandType.OtaMode;
            case 25:
                return CommandType.GetDeviceStatus;
            case 27:
                return CommandType.GetPasswords;
            case 28:
                return CommandType.DeviceUnbindAccessories;
            default:
                return CommandType.None;
        }
    }
}
