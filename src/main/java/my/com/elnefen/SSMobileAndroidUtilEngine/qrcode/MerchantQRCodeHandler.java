/*
 * Converts a MerchantQRDTO to QR text and back by forwarding each call unchanged to the object
 * returned by CardRecord.getInstance(); QRCodeException passes through to the caller.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.qrcode;

import qrengine.CardRecord;

import my.com.elnefen.SSMobileAndroidUtilEngine.qrcode.dto.MerchantQRDTO;

public final class MerchantQRCodeHandler {

    public final static String generate(MerchantQRDTO dto) throws QRCodeException {
        return CardRecord.getInstance().generate(dto);
    }

    public final static MerchantQRDTO parse(String qrCodeContent) throws QRCodeException {
        return CardRecord.getInstance().parse(qrCodeContent);
    }
}
