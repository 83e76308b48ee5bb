/*
 * X509TrustManager that accepts any client chain and hands server chains to the platform's default
 * trust manager. trustAll puts it into a TLS SSLContext and installs that context as
 * HttpsURLConnection's default socket factory.
 */
package com.altevia.utils.http;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 信任证书管理
 * 
 */
public class TrustAllCertificates implements X509TrustManager {
	private static final X509Certificate[] emptyIssuers = {};

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {

	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		// validate the server chain against the system trust store
		getSystemTrustManager().checkServerTrusted(chain, authType);
	}

	/**
	 * Returns true for any chain; it isn't part of X509TrustManager.
	 */
	public boolean isClientCertificateAllowed(X509Certificate[] chain) {
		return true;
	}

	public boolean isServerCertificateAllowed(X509Certificate[] chain) {
		return true;
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return emptyIssuers;
	}

	/**
	 * A null KeyStore makes the factory load the platform's default trusted certificates, and it
	 * is rebuilt on every server check.
	 */
	private static X509TrustManager getSystemTrustManager()
			throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			// The first X509TrustManager the factory offers is the one used.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (NoSuchAlgorithmException e) {
			// Setup failures become CertificateException, so the handshake fails rather than the
			// server chain going unchecked.
			throw new CertificateException(e);
		} catch (KeyStoreException e) {
			throw new CertificateException(e);
		}
		throw new CertificateException("No system X509TrustManager");
	}

	/**
	 * Built on the first trustAll call and reused by later calls, though each call still makes a
	 * new SSLContext.
	 */
	private static TrustManager[] trustManagers;

	public static void trustAll() {
		if (trustManagers == null) {
			trustManagers = new TrustManager[] { new TrustAllCertificates() };
		}

		SSLContext sslcontext = null;
		try {
			sslcontext = SSLContext.getInstance("TLS");

			sslcontext.init(null, trustManagers,
					new java.security.SecureRandom());

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}

		// This affects HttpsURLConnection instances opened afterwards anywhere in the process.
		HttpsURLConnection.setDefaultSSLSocketFactory(sslcontext
				.getSocketFactory());
	}
}
