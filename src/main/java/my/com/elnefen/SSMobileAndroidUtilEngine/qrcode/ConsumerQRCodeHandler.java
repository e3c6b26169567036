/*
 * Converts between consumer QR DTOs and QR text by forwarding generate and parse unchanged to the
 * object returned by ConsumerQRService.getInstance(); any QRCodeException reaches the caller.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.qrcode;

import qrengine.ConsumerQRService;

import my.com.elnefen.SSMobileAndroidUtilEngine.qrcode.dto.ConsumerQRDTO;

public final class ConsumerQRCodeHandler {

    public final static String generate(ConsumerQRDTO consumerQRDTO) throws QRCodeException {
        return ConsumerQRService.getInstance().generate(consumerQRDTO);
    }

    public final static ConsumerQRDTO parse(String qrCodeContent) throws QRCodeException {
        return ConsumerQRService.getInstance().parse(qrCodeContent);
    }
}
