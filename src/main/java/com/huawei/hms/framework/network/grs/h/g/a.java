/*
 * Supplies the TLS pieces for the enclosing network code: one StrictHostnameVerifier shared
 * through a(), and a TlsSocketFactory built from a BKS keystore asset.
 */
package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import tls.BksKeyStore;

import tls.TlsSocketFactory;

import verifier.StrictHostnameVerifier;

public class a {

    private static final HostnameVerifier a = new StrictHostnameVerifier();

    public static HostnameVerifier a() {
        return a;
    }

    public static SSLSocketFactory a(Context context) {
        SSLSocketFactory sslSocketFactory;
        InputStream inputStream = null;
        try {
            // The asset path is the brand prefix from GrsApp followed by "grs_sp.bks". Any I/O,
            // algorithm or key-management failure is rethrown as an AssertionError, so callers see
            // no checked exception. The stream is closed only after both constructors have
            // returned, and errors while closing are ignored.
            inputStream = context.getAssets().open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks");
            BksKeyStore keyStore = new BksKeyStore(inputStream);
            sslSocketFactory = new TlsSocketFactory(keyStore);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            throw new AssertionError(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }
        }

        return sslSocketFactory;
    }

}
