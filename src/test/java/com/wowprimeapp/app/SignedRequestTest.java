/*
 * Checks that the server accepts a body signed the way the app signs it and refuses one whose
 * payload changed after signing. sign builds the body's "sign" field as the Base64 of the JSON, a
 * dot, then a MAC from SecurityCheck.encryptBody keyed by the "release" body signature. rc pulls
 * the result code from each response.
 */
package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvovo.mmrmencrypt.SecurityCheck;
import com.ixvovo.mmrmsignatures.GetSignatures;
import com.wowprimeapp.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** A request signed as the app signs it (SecurityCheck with GetSignatures' body key) is accepted; a tampered one is not. */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
    }

    /**
     * Reads rcrm.rc from the response JSON and throws if either is missing.
     */
    private static String rc(String response) {
        return JsonParser.parseString(response).getAsJsonObject().getAsJsonObject("rcrm").get("rc").getAsString();
    }

    private static String sign(String json) throws Exception {
        String h = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        String mac = SecurityCheck.encryptBody(RuntimeEnvironment.getApplication(), GetSignatures.getBodySignatures(RuntimeEnvironment.getApplication(), "release"), h);
        JsonObject body = new JsonObject();
        body.addProperty("sign", h + "." + mac);
        return body.toString();
    }

    @Test
    public void signedRequestAcceptedTamperedRefused() throws Exception {
        String json = "{\"request_parameter\":{\"keys\":[\"android_app_latest_version\"]}}";
        assertEquals("C01", rc(server.post("config/brief_config", sign(json))));

        // Swaps only the encoded payload and keeps the old MAC, so the payload and MAC no longer
        // match.
        String tampered = sign(json).replace(Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)),
                Base64.getEncoder().encodeToString(json.replace("latest", "oldest").getBytes(StandardCharsets.UTF_8)));
        // Any code other than the one that meant acceptance above counts as a refusal.
        assertNotEquals("C01", rc(server.post("config/brief_config", tampered)));
    }
}
