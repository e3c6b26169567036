package com.wowprimeapp.app;

import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Stand-in for a contactless payment card (a device) held to Robolectric's NFC reader: an ISO-DEP tag that answers
 * the EMV commands a reader sends (select the payment directory and the Visa application, get processing options,
 * read record 1 of file 1) with the test card 4111 1111 1111 1111, expiry 12/2030, in its track 2 data.
 */
@Implements(IsoDep.class)
public class ShadowContactlessCard extends ShadowIsoDep {
    static final byte[] VISA = hex("A0000000031010");
    static final byte[] OK = hex("9000");

    @Implementation
    @Override
    protected byte[] transceive(byte[] apdu) throws IOException {
        String cmd = toHex(apdu);
        if (cmd.startsWith("00A404000E" + toHex("2PAY.SYS.DDF01".getBytes()))) {
            return answer(tlv("6F", tlv("84", "2PAY.SYS.DDF01".getBytes()), tlv("A5", tlv("BF0C", tlv("61", tlv("4F", VISA))))));
        }
        if (cmd.startsWith("00A4040007" + toHex(VISA))) {
            return answer(tlv("6F", tlv("84", VISA), tlv("A5", tlv("50", "VISA CREDIT".getBytes()))));
        }
        if (cmd.startsWith("80A8")) {
            return answer(tlv("80", hex("0000"), hex("08010100"))); // no offline data; AFL: file 1, record 1
        }
        if (cmd.startsWith("00B2010C")) {
            return answer(tlv("70", tlv("57", hex("4111111111111111D30122010000000F"))));
        }
        return hex("6A82"); // file or application not found
    }

    private static byte[] answer(byte[] data) {
        byte[] out = Arrays.copyOf(data, data.length + 2);
        System.arraycopy(OK, 0, out, data.length, 2);
        return out;
    }

    private static byte[] tlv(String tag, byte[]... values) {
        ByteArrayOutputStream value = new ByteArrayOutputStream();
        for (byte[] v : values) {
            value.write(v, 0, v.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] t = hex(tag);
        out.write(t, 0, t.length);
        out.write(value.size());
        out.write(value.toByteArray(), 0, value.size());
        return out.toByteArray();
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }
}
