package com.zaldaria.androidenjoybet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {
    @Test
    public void roundTripOnlyWithTheSameKey() {
        String secret = CryptoUtil.encrypt("secret1", "YOUR_PASSWORD_KEY");
        assertNotEquals("secret1", secret);
        assertEquals("secret1", CryptoUtil.decrypt(secret, "YOUR_PASSWORD_KEY"));
        assertNotEquals("secret1", CryptoUtil.decrypt(secret, "other key"));
        assertEquals("", CryptoUtil.decrypt("", "YOUR_PASSWORD_KEY"));
        assertEquals("", CryptoUtil.decrypt(null, "YOUR_PASSWORD_KEY"));
    }
}
