/*
 * Supplies the OkHttpClient for React Native networking, pinned to the certificate hashes of a
 * single hostname. The constructor loads the pins from saved_certificates.txt in the app's files
 * directory if that file exists, and otherwise from the sslcerts.properties asset. Either loader
 * also sets hostname and the Stetho flag as a side effect, and createNewNetworkModuleClient and
 * updateCertificates both rely on them. updateCertificates rewrites the saved file, reloads the
 * pins from it and can recreate the React context so that later clients use the new pins.
 */
package com.app;

import android.app.Application;
import android.content.Context;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.network.OkHttpClientFactory;
import com.facebook.react.modules.network.ReactCookieJarContainer;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

public class OkHttpCertPin implements OkHttpClientFactory{

    /**
     * The pinner used for clients built from now on; it is replaced whenever updateCertificates
     * reloads.
     */
    private CertificatePinner certificatePinner;
    private Context context;
    private static final String CERT_FILE = "saved_certificates.txt";
    /**
     * hostname and enableNetworkInterceptor are set only by the two loaders and stay null until
     * one of them has run.
     */
    private String hostname;
    private Boolean enableNetworkInterceptor;

    public OkHttpCertPin(Context context) {
        this.context = context;
        this.certificatePinner = loadCertificates();
    }

    private CertificatePinner loadCertificates() {
        Properties properties = new Properties();
        try {
            // Try to load certificates from the saved file first
            File certFile = new File(context.getFilesDir(), CERT_FILE);
            if (certFile.exists()) {
                return loadCertificatesFromFile(certFile);
            } else {
                // Fallback to assets properties if no saved file exists
                properties.load(context.getAssets().open("sslcerts.properties"));
            }
        } catch (IOException e) {
            // A read failure in either source becomes an unchecked exception, so the constructor
            // fails instead of returning an unpinned factory.
            throw new RuntimeException("Failed to load certificates", e);
        }
        return buildCertificatePinnerFromProperties(properties);
    }

    private CertificatePinner loadCertificatesFromFile(File certFile) throws IOException {
        // File layout: the first line is the hostname, the second is "1" to enable Stetho (any
        // other text disables it), and each further line is one base64 SHA-256 pin without the
        // "sha256/" prefix. The file must have at least two lines, because readLine returns null
        // at the end and equals is then called on null.
        BufferedReader br = new BufferedReader(new FileReader(certFile));
        String line;

        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        hostname = br.readLine(); // first line is hostname
        enableNetworkInterceptor = br.readLine().equals("1");
        while ((line = br.readLine()) != null) {
            builder.add(hostname, "sha256/" + line);
        }
        br.close();
        return builder.build();
    }

    private CertificatePinner buildCertificatePinnerFromProperties(Properties properties) {
        // SSL_CERT_COUNT and ENABLEHOSTINSPECTOR must be present, or parseInt or equals fails.
        // Pins are read from SSL_CERT_1 to SSL_CERT_N and any missing number is skipped, so a
        // count of 3 with SSL_CERT_2 absent gives two pins.
        int certCount = Integer.parseInt(properties.getProperty("SSL_CERT_COUNT"));
        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        hostname = properties.getProperty("HOSTNAME");
        enableNetworkInterceptor = properties.getProperty("ENABLEHOSTINSPECTOR").equals("1");
        for (int i = 1; i <= certCount; i++) {
            String cert = properties.getProperty("SSL_CERT_" + i);
            if (cert != null) {
                builder.add(hostname, "sha256/" + cert);
            }
        }
        return builder.build();
    }


    @Override
    public OkHttpClient createNewNetworkModuleClient() {
        // In OkHttp a timeout of zero means no timeout for connect, read and write.
        // ReactCookieJarContainer is the cookie jar type that React Native's networking module
        // uses.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(0, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .writeTimeout(0, TimeUnit.MILLISECONDS)
                .cookieJar(new ReactCookieJarContainer());

        if(enableNetworkInterceptor) {
            builder.addNetworkInterceptor(new StethoInterceptor());
        }

        // The pinner is fixed into this client when it is built, so later pin updates affect only
        // clients built afterwards.
        builder.certificatePinner(certificatePinner);

        return builder.build();
    }

    /**
     * The hostname and Stetho flag written to the file come from the current fields, so only the
     * pin list changes. Every pin is first added to a scratch builder. A pin that OkHttp rejects
     * throws before the file is opened, so the saved file is not overwritten. That exception is
     * not an IOException, so the catch below does not handle it.
     */
    public void updateCertificates(List<String> certificates, Boolean restartAfterSafe) {
        // Save certificates to a file
        try {
            // Refused pins are not saved, so the next start still loads the file.
            CertificatePinner.Builder checked = new CertificatePinner.Builder();
            for (String cert : certificates) {
                checked.add(hostname, "sha256/" + cert);
            }
            File certFile = new File(context.getFilesDir(), CERT_FILE);
            BufferedWriter bw = new BufferedWriter(new FileWriter(certFile));
            bw.write(hostname);
            bw.newLine();
            bw.write(enableNetworkInterceptor ? "1" : "0");
            bw.newLine();

            for (String cert : certificates) {
                bw.write(cert);
                bw.newLine();
            }
            bw.close();

            // Reload the certificates
            certificatePinner = loadCertificates();
            if(restartAfterSafe) {
                restartReactNativeBridge();
            }
        } catch (IOException e) {

        }
    }

    // Restart the React Native bridge to apply the new SSL settings
    private void restartReactNativeBridge() {
        Application mApplication = (Application) context.getApplicationContext();
        // If the application is not a ReactApplication, nothing is recreated and the new pins wait
        // for the next client.
        if (mApplication instanceof ReactApplication) {
            ReactInstanceManager instanceManager = ((ReactApplication) mApplication).getReactNativeHost().getReactInstanceManager();
            instanceManager.recreateReactContextInBackground();
        }
    }
}
