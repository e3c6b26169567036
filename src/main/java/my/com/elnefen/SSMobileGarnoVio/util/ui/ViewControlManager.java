/*
 * Drives the payment screen's card capture in two ways: a camera scan through SSCardIOActivity,
 * whose results come back through the CardScanCallback methods here, and a contactless read over
 * NFC that sends EMV commands to the card. Both paths end in a CustomerProfile with the card
 * number in the address field and "month/year" in the zip code, handed to a listener taken from
 * AppConfigStore. Failures go to that listener's onFailure, mostly as code 9001. The camera scan
 * is started only through checkCameraPermission or startScanIfPermitted, and each of them launches
 * it only when camera permission is granted.
 */
package my.com.elnefen.SSMobileGarnoVio.util.ui;

import garnovio.model.CustomerProfile;
import garnovio.model.PaymentScreenState;

import my.com.elnefen.SSMobileAndroidUtilEngine.AndroidUtilConstant;
import my.com.elnefen.SSMobileGarnoVio.util.ui.CardDetails;

import com.wowprimeapp.app.R;
import app.resources.ResultListener;
import app.resources.WalletStarter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import io.card.payment.CardIOApplicationState;
import io.card.payment.CreditCard;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import my.com.elnefen.SSMobileAndroidUtilEngine.common.PermissionUtil;
import my.com.elnefen.SSMobileUtilEngine.codec.HexUtil;
import my.com.elnefen.SSMobileUtilEngine.exception.SSError;
import my.com.elnefen.SSMobileUtilEngine.exception.SSErrorType;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.LanguageSettings;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.GarnoVioCore;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.WalletRuntime;
import my.com.elnefen.SSMobileGarnoVio.ui.SSCardIOActivity;
import my.com.elnefen.SSMobileGarnoVio.ui.internal.AlertDialogManager;

import org.junit.Assert;

/**
 * Native controls singleton manager
 */

public class ViewControlManager implements SSCardIOActivity.CardScanCallback {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * object, as double-checked locking requires.
     */
    private static volatile ViewControlManager instance;

    public ViewControlManager() {
        super();
        // JUnit's Assert throws AssertionError whatever the JVM assertion settings, so a direct
        // construction fails while the singleton exists. A direct construction when none exists
        // does not register itself as the singleton.
        Assert.assertTrue("Duplication of singleton instance", (instance == null));
    }

    /**
     * Singleton method of the handler
     */
    public static final ViewControlManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, under the
        // lock, stops two threads that both saw null from each building one, which would also trip
        // the constructor's assertion.
        if (instance == null) {
            synchronized (AppConfigStore.class) {
                if (instance == null) {
                    instance = new ViewControlManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clears the singleton instance.
     */
    public final static void resetInstance() {
        // The next getInstance then builds a fresh object, while references already handed out
        // still point at the old one.
        ViewControlManager.instance = null;
    }



    private void updateCardDetails(final CardDetails details) {

    }

    /**
     * Logs the code of any non-null error, but shows a single-action alert with the fixed
     * identifier 1000 only when the stored activity is an Activity and the error is of the
     * application type. A null error does nothing.
     */
    private static void showError(final SSError error) {

        if (error != null) {
            ViewStyler.logInfo("GarnoVioViewControlManager", "onError code - " + error.getCode());
            if((AppConfigStore.getInstance().getActivity() instanceof Activity) && error.getType()== SSErrorType.SSErrorTypeApplication) {
                final int identifier = 1000;

                AlertDialogManager.showDialog(AppConfigStore.getInstance().getActivity(),
                        GarnoVioCore.getInstance(),
                        AlertDialogManager.AlertDialogType.AlertDialogTypeSingleAction,
                        identifier,
                        WalletRuntime.getContext().getResources().getString(R.string.errorAlertTitle),
                        error.getMessage(),
                        WalletRuntime.getContext().getResources().getString(R.string.btnTitleOks),
                        null
                );

            }
        }
    }

    /**
     * Registers itself as the card scan delegate before launching, so results come back here. Any
     * exception ends the attempt and is reported as 9001 to the payment callback, if set, for
     * example a title or back image that isn't a BitmapDrawable.
     */
    private void startCardScan() {

        try {

            SSCardIOActivity.setDelegate(ViewControlManager.this);
            PaymentScreenState screenState=AppConfigStore.getInstance().getScreenState();
            // Throws ClassCastException if the back button resource is not a StateListDrawable,
            // which ends in the catch below.
            CardIOApplicationState.getInstance().setBtnBackStateListDrawable((StateListDrawable) screenState.getActivity().getResources().getDrawable(R.drawable.btn_card_io_back));
            int idMainImage = R.drawable.img_card_io_logo;
            // The logo travels to the scanning activity as a byte-array extra, so it is decoded
            // and re-encoded as PNG bytes rather than passed as a resource.
            Bitmap bmCardIo = BitmapFactory.decodeResource(screenState.getActivity().getResources(), idMainImage);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmCardIo.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            Intent intent = new Intent(screenState.getActivity(), SSCardIOActivity.class)
                    .putExtra("Intent_Hide_CardIO_Logo",true)
                    .putExtra("Intent_Use_CardIO_Logo",true)
                    .putExtra("Intent_Guide_Color", ContextCompat.getColor(screenState.getActivity(),R.color.wallet_card_io_guide))
                    .putExtra("Intent_Suppress_Confirmation", true)
                    .putExtra("Intent_Require_Expiry", true)
                    .putExtra("Intent_Scan_Expiry", true)
                    .putExtra("Intent_Scan_Instructions", (""))
                    .putExtra("Intent_Keep_Application_Theme", true)
                    .putExtra("Intent_Return_Card_Image", true)
                    .putExtra("Intent_Allow_Freely_Rotating_Card_Guide", false)
                    .putExtra("Intent_Design_Img_Logo", byteArray);

            // With no card in the screen state, every navigation bar extra is left out.
            if (screenState.getCard() != null) {
                intent.putExtra("Intent_Design_Nav_Bar_Bg_Color", screenState.getCard().getBackgroundColor());

                // A title image takes precedence over title text, as in ViewStyler.applyTheme.
                // Text colour is added whenever a text style exists; size and font are added only
                // when set.
                if (screenState.getCard().getTitleImage() != null) {
                    Bitmap bmpCardTitle = ((BitmapDrawable) screenState.getCard().getTitleImage()).getBitmap();
                    ByteArrayOutputStream streamCardTitle = new ByteArrayOutputStream();
                    bmpCardTitle.compress(Bitmap.CompressFormat.PNG, 100, streamCardTitle);
                    byte[] byteArrayCardTitle = streamCardTitle.toByteArray();
                    intent.putExtra("Intent_Design_Nav_Bar_Title_Custom_View", byteArrayCardTitle);
                } else if (screenState.getCard().getTitle() != null) {
                    intent.putExtra("Intent_Design_Nav_Bar_Title_Text", screenState.getCard().getTitle().getText());
                    if (screenState.getCard().getTitle().getTextStyle() != null) {
                        intent.putExtra("Intent_Design_Nav_Bar_Title_Text_Color", screenState.getCard().getTitle().getTextStyle().getTextColor());
                        if (screenState.getCard().getTitle().getTextStyle().getTextSize() != null) {
                            intent.putExtra("Intent_Design_Nav_Bar_Title_Text_Size", screenState.getCard().getTitle().getTextStyle().getTextSize());
                        }
                        if (screenState.getCard().getTitle().getTextStyle().getFontFamily() != null) {
                            intent.putExtra("Intent_Design_Nav_Bar_Title_Text_Font", screenState.getCard().getTitle().getTextStyle().getFontFamily());
                        }
                    }
                }

                if (screenState.getCard().getBackButtonImage() != null) {
                    Bitmap bmpCaBack = ((BitmapDrawable) screenState.getCard().getBackButtonImage()).getBitmap();
                    ByteArrayOutputStream streamCaBack = new ByteArrayOutputStream();
                    bmpCaBack.compress(Bitmap.CompressFormat.PNG, 100, streamCaBack);
                    byte[] byteArrayCaBack = streamCaBack.toByteArray();
                    intent.putExtra("Intent_Design_Nav_Bar_Btn_Back", byteArrayCaBack);
                }
            }

            AppConfigStore.getInstance().getScreenState().getActivity().startActivity(intent);

        } catch (Exception e) {
            ViewStyler.logInfo("GarnoVioViewControlManager", "startCardScan failed - " + e);
            // With no session listener the failure is only logged, and no alert is shown either,
            // because showError is called inside this check.
            if (AppConfigStore.getInstance().getSessionListener() != null) {
                SSError error = new SSError("SSMobileGarnoVioErrorDomain", SSErrorType.SSErrorTypeApplication, "9001", null, WalletRuntime.getContext().getResources().getString(R.string.errorDefaultMessage), null, null);
                showError(error);
                AppConfigStore.getInstance().getSessionListener().onFailure(error);
            }
        }
    }



    @Override
    public void onScanCancelled() {

        // A cancelled scan is reported with the same 9001 failure used for launch errors, but
        // without an alert.
        SSError sse= new SSError("SSMobileGarnoVioErrorDomain", SSErrorType.SSErrorTypeApplication,"9001" ,null, AppConfigStore.getInstance().getActivity().getString(R.string.errorDefaultMessage),null,null);

        AppConfigStore.getInstance().getSessionListener().onFailure(sse);

        getInstance().updateCardDetails(null);
    }

    @Override
    public void onCardScanned(CreditCard scanResult) {

        // Only the CustomerProfile reaches the listener. For expiryMonth 7 and expiryYear 2027 its
        // zip code becomes "7/2027". A null card number leaves the address unset, while the expiry
        // is always written.
        CardDetails details=new CardDetails();

        CustomerProfile customerProfile=new CustomerProfile();
        if (scanResult.cardNumber != null) {
            details.setCardNumber(scanResult.cardNumber);
            customerProfile.setAddress(scanResult.cardNumber);
        }

        String exp= String.valueOf(scanResult.expiryMonth) +"/"+ String.valueOf(scanResult.expiryYear);
        details.setExpiry(exp);
        customerProfile.setZipCode(exp);

        AppConfigStore.getInstance().getSessionListener().onResult(customerProfile);


    }
    @Override
    public void onScanFailed() {
        getInstance().updateCardDetails(null);
    }

    @Override
    public void onBackRequested() {
        WalletStarter.closeWallet((Activity) AppConfigStore.getInstance().getActivity());
    }

    public void checkCameraPermission(Activity activity) {
        // Permission is checked against the screen state's activity, while the error text is read
        // from the activity passed in. GRANT starts the scan; DENIED and NOT_GRANT show and report
        // the camera-permission error if a session listener is set; any other state does nothing.
        PermissionUtil.PermissionState permissionState = PermissionUtil.check(AppConfigStore.getInstance().getScreenState().getActivity(), Manifest.permission.CAMERA);

        if (permissionState == PermissionUtil.PermissionState.GRANT) {
            getInstance().startCardScan();
        } else if (permissionState == PermissionUtil.PermissionState.DENIED || permissionState == PermissionUtil.PermissionState.NOT_GRANT) {
            if(AppConfigStore.getInstance().getSessionListener()!=null) {
                SSError error = new SSError("SSMobileGarnoVioErrorDomain", SSErrorType.SSErrorTypeApplication, AndroidUtilConstant.SSMOBILE_ERROR_CODE_CAMERA_PERMISSION_DISABLED, null, activity.getResources().getString(R.string.errorCodeCameraPermissionDenied), null, null);
                showError(error);
                AppConfigStore.getInstance().getSessionListener().onFailure(error);
            }
        }
    }

    public void setLocale(final Context ctx) {

        // Traditional Chinese is kept for a null language, for the empty string left by a failed
        // lookup, or for any value not matched below.
        Locale locale = Locale.TRADITIONAL_CHINESE;
        String language = "";

        try {
            language = LanguageSettings.getInstance().getDefaultLocale();
        }
        catch (Exception ex) {
        }

        if (language != null) {

            // Matching is case-insensitive against Locale.toString() values "en", "ja", "ko", "th"
            // and "zh_CN", so "ZH_cn" selects Simplified Chinese while "zh_TW" falls through to
            // the default.
            if (language.equalsIgnoreCase(Locale.ENGLISH.toString())) {
                locale = Locale.ENGLISH;
            } else if (language.equalsIgnoreCase(Locale.JAPANESE.toString())) {
                locale = Locale.JAPANESE;
            } else if (language.equalsIgnoreCase(Locale.KOREAN.toString())) {
                locale = Locale.KOREAN;
            } else if (language.equalsIgnoreCase("th")) {
                locale = new Locale("th");
            } else if (language.equalsIgnoreCase(Locale.SIMPLIFIED_CHINESE.toString())) {
                locale = Locale.SIMPLIFIED_CHINESE;
            }
        }

        // Both the JVM default and the given context's resources are switched, so Locale-aware
        // formatting and string lookups through ctx agree.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        ctx.getResources().updateConfiguration(configuration,
                ctx.getResources().getDisplayMetrics());

    }

    /**
     * enabled is unboxed, so it must not be null. A disabled button is dimmed to 40% opacity.
     */
    public void setButtonEnabled(final Button button, Boolean enabled) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1.0f : 0.4f);
    }

    public void startScanIfPermitted()  {
        // Unlike checkCameraPermission, a missing permission here produces no error and no alert.
        PermissionUtil.PermissionState permissionState= PermissionUtil.check(AppConfigStore.getInstance().getScreenState().getActivity(), Manifest.permission.CAMERA);

        if (permissionState == PermissionUtil.PermissionState.GRANT) {
            getInstance().startCardScan();
        }
        else {
            getInstance().updateCardDetails(null);
        }
    }

    /**
     * The NFC read of startNfcScanCard: the reader waits on the stored activity for a contactless
     * card (onSuccess tells the ResultListener it waits), reads the card's number and expiry and
     * hands them on as a card scan does (address = number, zip code = "month/year"), then stops.
     * No reader, NFC switched off or a card that can't be read give 9001 with the default message.
     */
    public void startNfcCardRead() {
        final Activity activity = (Activity) AppConfigStore.getInstance().getActivity();
        final ResultListener listener = AppConfigStore.getInstance().getResultListener();
        // A null adapter means the device has no NFC; like NFC switched off, it is reported
        // straight to the listener with no alert.
        final NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null || !adapter.isEnabled()) {
            listener.onFailure(new SSError("SSMobileGarnoVioErrorDomain", SSErrorType.SSErrorTypeApplication, "9001", null, activity.getString(R.string.errorDefaultMessage), null, null));
            return;
        }
        // Cancelling turns reader mode off for this activity. The handle is also stored in
        // AppConfigStore once reader mode is on, and it stops reading after the first card.
        final AppConfigStore.Cancellable session = new AppConfigStore.Cancellable() {
            @Override
            public void cancel() {
                adapter.disableReaderMode(activity);
            }
        };
        // Only NFC-A and NFC-B are polled, and the NDEF check is skipped because the card is read
        // with raw ISO-DEP commands. readCard and its blocking transceive calls run inside the
        // callback; only the outcome is posted to the UI thread.
        adapter.enableReaderMode(activity, new NfcAdapter.ReaderCallback() {
            @Override
            public void onTagDiscovered(Tag tag) {
                final CustomerProfile profile = readCard(tag);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        session.cancel();
                        if (profile != null) {
                            listener.onResult(profile);
                        } else {
                            listener.onFailure(new SSError("SSMobileGarnoVioErrorDomain", SSErrorType.SSErrorTypeApplication, "9001", null, activity.getString(R.string.errorDefaultMessage), null, null));
                        }
                    }
                });
            }
        }, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null);
        AppConfigStore.getInstance().setNfcSession(session);
        listener.onSuccess();
    }

    /**
     * Reads a payment card over ISO-DEP (EMV): the payment directory (PPSE) names the application,
     * its processing options name the records, the track 2 data in them hold number and expiry.
     * Null when the card can't be read.
     */
    private static CustomerProfile readCard(Tag tag) {
        IsoDep card = IsoDep.get(tag);
        if (card == null) {
            return null;
        }
        try {
            card.connect();
            // The PPSE answer gives the first application identifier, which is then selected. If
            // no identifier is found, select throws on null and the method returns null.
            byte[] aid = findTlv(command(card, select("2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII))), 0x4F);
            byte[] pdol = findTlv(command(card, select(aid)), 0x9F38);
            // The PDOL holds tag-length pairs without values, so only the lengths are summed and
            // every field is later sent as zeros. For 9F 66 04 9F 02 06 the two-byte tags are
            // skipped by their continuation bits and pdolLength is 10. With no PDOL the total is
            // 0.
            int pdolLength = 0;
            for (int i = 0; pdol != null && i < pdol.length; ) {
                if ((pdol[i++] & 0x1F) == 0x1F) {
                    while ((pdol[i++] & 0x80) != 0) ;
                }
                pdolLength += pdol[i++] & 0xFF;
            }
            // GET PROCESSING OPTIONS is CLA 80, INS A8 and zero P1/P2, then an Lc that covers the
            // 83 tag, its length byte and the zeroed data, then a zero Le. With pdolLength 10 the
            // command is 18 bytes and Lc is 12.
            byte[] gpo = new byte[pdolLength + 8];
            gpo[0] = (byte) 0x80;
            gpo[1] = (byte) 0xA8;
            gpo[4] = (byte) (pdolLength + 2);
            gpo[5] = (byte) 0x83;
            gpo[6] = (byte) pdolLength;
            byte[] options = command(card, gpo);
            // The answer is either format 2, with track 2 and the AFL as separate tags, or a
            // format 1 value where two bytes of application interchange profile come before the
            // AFL, which is cut out here.
            byte[] track2 = findTlv(options, 0x57);
            byte[] afl = findTlv(options, 0x94);
            byte[] format1 = findTlv(options, 0x80);
            if (afl == null && format1 != null && format1.length > 2) {
                afl = Arrays.copyOfRange(format1, 2, format1.length);
            }
            // AFL entries are four bytes: SFI byte, first record, last record and a count not used
            // here. Records are read in order until one holds track 2. P2 keeps the SFI in its top
            // five bits and adds 0x04 to address a record number, so the AFL byte 08 gives P2
            // 0x0C.
            for (int i = 0; track2 == null && afl != null && i + 3 < afl.length; i += 4) {
                for (int record = afl[i + 1]; track2 == null && record <= afl[i + 2]; record++) {
                    track2 = findTlv(command(card, new byte[]{0x00, (byte) 0xB2, (byte) record, (byte) ((afl[i] & 0xF8) | 0x04), 0x00}), 0x57);
                }
            }
            if (track2 == null) {
                return null;
            }
            // track 2: the number, separator D, expiry YYMM
            String data = HexUtil.encodeToString(track2).toUpperCase(Locale.ROOT);
            // Without a D, substring(0, -1) throws, and the method returns null.
            int separator = data.indexOf('D');
            CustomerProfile profile = new CustomerProfile();
            profile.setAddress(data.substring(0, separator));
            // Track 2 hex 4111111111111111D2712... gives address 4111111111111111 and zip code
            // "12/2027". Parsing drops a leading zero in the month, so 05 becomes "5/...".
            profile.setZipCode(Integer.parseInt(data.substring(separator + 3, separator + 5)) + "/" + (2000 + Integer.parseInt(data.substring(separator + 1, separator + 3))));
            return profile;
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            try {
                card.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * SELECT by name is 00 A4 04 00, then Lc equal to the name length, the name and a zero Le. The
     * 14-byte PPSE name gives a 20-byte command.
     */
    private static byte[] select(byte[] name) {
        byte[] apdu = new byte[name.length + 6];
        apdu[1] = (byte) 0xA4;
        apdu[2] = 0x04;
        apdu[4] = (byte) name.length;
        System.arraycopy(name, 0, apdu, 5, name.length);
        return apdu;
    }

    /** Sends one command; the answer without its status word, which must be 90 00. */
    private static byte[] command(IsoDep card, byte[] apdu) throws IOException {
        byte[] answer = card.transceive(apdu);
        // An answer shorter than two bytes or not ending in 90 00 becomes an IOException carrying
        // the answer in hex, so callers only ever see successful data.
        if (answer.length < 2 || answer[answer.length - 2] != (byte) 0x90 || answer[answer.length - 1] != 0) {
            throw new IOException("card answered " + HexUtil.encodeToString(answer));
        }
        return Arrays.copyOf(answer, answer.length - 2);
    }

    /** The value of the first BER-TLV with the given tag, looking inside constructed ones. */
    private static byte[] findTlv(byte[] data, int wanted) {
        // The search is depth first, so the first match in byte order wins. Bytes 00 and FF
        // between objects are skipped as padding, and null data gives null.
        int i = 0;
        while (data != null && i < data.length) {
            int first = data[i++] & 0xFF;
            if (first == 0x00 || first == 0xFF) {
                continue;
            }
            int tag = first;
            // When the low five bits are all set, more tag bytes follow until one lacks the high
            // bit; 9F 38 becomes 0x9F38.
            if ((first & 0x1F) == 0x1F) {
                do {
                    tag = (tag << 8) | (data[i] & 0xFF);
                } while ((data[i++] & 0x80) != 0);
            }
            int length = data[i++] & 0xFF;
            // A length byte above 0x80 gives the count of length bytes that follow: 81 C8 means
            // 200 and 82 01 00 means 256.
            if (length > 0x80) {
                int bytes = length & 0x7F;
                for (length = 0; bytes > 0; bytes--) {
                    length = (length << 8) | (data[i++] & 0xFF);
                }
            }
            // A value that runs past the end of data is padded with zeros rather than rejected. An
            // index past the end throws, which readCard turns into null.
            byte[] value = Arrays.copyOfRange(data, i, i + length);
            i += length;
            if (tag == wanted) {
                return value;
            }
            if ((first & 0x20) != 0) {
                byte[] inner = findTlv(value, wanted);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }


}
