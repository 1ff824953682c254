/*
 * Wraps a report sent by the device on its own and derives the command type from the report id.
 */
package com.zalmerio.sherlockble.bluetooth.entities.response;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

public class ReportResponse extends DeviceResponse {
    byte reportId;

    public ReportResponse(byte reportId, byte errorId, byte responseId) {
        super(CommandType.None, errorId, responseId);

        commandType = getCommonTypeFromId(reportId);
        this.reportId = reportId;
    }

    public byte getReportId() {
        return reportId;
    }

    /**
     * Only report id 0x01 is recognised, which gives ReportFingerprintAdding; every other id
     * yields None.
     */
    private CommandType getCommonTypeFromId(byte reportId) {
        switch (reportId) {
            case 0x01:
                return CommandType.ReportFingerprintAdding;
            default:
                return CommandType.None;
        }
    }
}
