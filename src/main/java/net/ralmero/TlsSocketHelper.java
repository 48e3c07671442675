/*
 * Narrows an SSLSocket's enabled cipher suites and protocols, and creates an SSLContext for the
 * Android API level. One filter drops suites whose names contain any listed fragment; the other
 * keeps only exact names. Both only shrink what the socket already enables, and leave it untouched
 * when nothing would remain.
 */
package net.ralmero;

import android.os.Build;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * TLS SSLSocket 配置工具（仅 TLS 版本 + 套件过滤）
 */
public abstract class TlsSocketHelper {
	/**
	 * Fragments match anywhere in a suite name, so CBC removes every CBC-mode suite, whatever its
	 * key exchange.
	 */
	public static final String[] WEAK_CIPHER_SUITES = {
			"TLS_RSA", // 不支持前向保密
			"CBC", // 易受 Lucky 13、Padding Oracle 等攻击
			"TEA",
			"SHA0",
			"MD2",
			"MD4",
			"RIPEMD",
			"NULL",
			"RC4", // 历史漏洞
			"DES", "DESX", "DES40",
			"RC2",
			"MD5",
			"ANON",
			"TLS_EMPTY_RENEGOTIATION_INFO_SCSV"
	};

	// 只保留名称中不包含任一给定片段的套件
	public static boolean retainCipherSuitesContaining(SSLSocket sslSocket, String[] cipherSuiteSubstrings) {
		if (sslSocket == null) return false;
		String[] allCipherSuites = sslSocket.getEnabledCipherSuites();
		List<String> retainedCipherSuites = new ArrayList<>();
		for (String cipherSuite : allCipherSuites) {
			// Both sides are upper-cased with a fixed locale, so tls_rsa_with_aes_128_gcm_sha256
			// still matches the fragment TLS_RSA.
			String upper = cipherSuite.toUpperCase(Locale.ENGLISH);
			boolean matches = false;
			for (String substring : cipherSuiteSubstrings) {
				if (upper.contains(substring.toUpperCase(Locale.ENGLISH))) {
					matches = true;
					break;
				}
			}
			if (!matches) {
				retainedCipherSuites.add(cipherSuite);
			}
		}

		// If every suite matched, the socket keeps its original list and false is returned, so it
		// never ends up with no suites.
		if (!retainedCipherSuites.isEmpty()) {
			sslSocket.setEnabledCipherSuites(retainedCipherSuites.toArray(
					new String[retainedCipherSuites.size()]));
			return true;
		}
		return false;
	}

	public static boolean retainCipherSuitesExact(SSLSocket sslSocket, String[] cipherSuites) {
		if (sslSocket == null) return false;
		String[] allCipherSuites = sslSocket.getEnabledCipherSuites();
		List<String> retainedCipherSuites = new ArrayList<>();
		List<String> allowedCipherSuites = Arrays.asList(cipherSuites);
		for (String cipherSuite : allCipherSuites) {
			// Only the socket's suite name is upper-cased, so the allowed entries must already be
			// upper-case to match.
			if (allowedCipherSuites.contains(cipherSuite.toUpperCase(Locale.ENGLISH))) {
				retainedCipherSuites.add(cipherSuite);
			}
		}
		if (!retainedCipherSuites.isEmpty()) {
			sslSocket.setEnabledCipherSuites(retainedCipherSuites.toArray(
					new String[retainedCipherSuites.size()]));
			return true;
		}
		return false;
	}

	public static SSLContext createSslContext() throws NoSuchAlgorithmException {
		// API 29 (Q) and later get a TLSv1.3 context; older versions get TLSv1.2.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return SSLContext.getInstance("TLSv1.3");
		}
		return SSLContext.getInstance("TLSv1.2");
	}

	public static void setTlsProtocols(SSLSocket sslSocket) {
		if (sslSocket == null) return;

		// The two checks exclude each other, so exactly one protocol list is set, with TLSv1.2 as
		// the fallback from API 29.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			sslSocket.setEnabledProtocols(new String[]{"TLSv1.3", "TLSv1.2"});
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			sslSocket.setEnabledProtocols(new String[]{"TLSv1.2"});
		}
	}

	public static final String[] SECURE_CIPHER_SUITES = {
			"TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
			"TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
			"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
			"TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
			"TLS_DHE_RSA_WITH_AES_128_GCM_SHA256",
			"TLS_DHE_RSA_WITH_AES_256_GCM_SHA384",
			"TLS_DHE_DSS_WITH_AES_128_GCM_SHA256",
			"TLS_DHE_DSS_WITH_AES_256_GCM_SHA384"
	};
}
