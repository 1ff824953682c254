// Stand-in for BGAQRCode's BarcodeType (cn.bingoogolapple.qrcode, not served here): which codes the
// scanner view looks for. The project only ever limits it to QR codes.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ONLY_QR_CODE
}
