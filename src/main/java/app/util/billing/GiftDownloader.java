/*
 * Makes up to attempts GET requests, each on a fresh connection with 10-second connect and read
 * timeouts, and returns the body stream of the first 200 response. With attempts of zero or less
 * it returns null without connecting.
 */
package app.util.billing;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Opens a gift list or icon by HTTP GET. Returns null when every attempt fails.
 */
public final class GiftDownloader {
    private GiftDownloader() {
    }

    public static InputStream openStream(String url, Map<String, String> headers, int attempts) {
        for (int i = 0; i < attempts; i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                // Only 200 counts as success; any other status is a failed attempt, and the
                // connection is dropped.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // The connection stays open while the caller reads; closing the returned
                    // stream is the caller's job.
                    return connection.getInputStream();
                }
                connection.disconnect();
            } catch (Exception e) {
                // An exception also counts as a failed attempt, and the next attempt starts with
                // no delay.
                e.printStackTrace();
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return null;
    }
}
