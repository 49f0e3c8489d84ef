/*
 * Sends a GET-style request whose parameters travel only in the URL query, even when another
 * method is given. The body is read as UTF-8 text, from the error stream for status 400 and above.
 */
package game.x9.net.http;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Plain HTTP requests: the bundle's strings go as the query; the answer's text comes back, an
 * error answer's too.
 */
public class HttpHelper {

    public static String request(String url, String method, Bundle params) throws IOException {
        String query = encode(params);
        if (query.length() > 0) {
            url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Reading the status sends the request. The error stream can be null for an empty
            // error body, which gives "".
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream()
                    : connection.getInputStream();
            return in == null ? "" : read(in);
        } finally {
            // Runs on every path, including a failed read, so the connection is always released.
            connection.disconnect();
        }
    }

    static String encode(Bundle params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                // Only String values are sent; ints, booleans and other bundle values are silently
                // dropped.
                if (!(value instanceof String)) {
                    continue;
                }
                if (sb.length() > 0) sb.append('&');
                // URLEncoder uses form encoding, so a space becomes "+" and "&" or "=" inside a
                // value are escaped.
                sb.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode((String) value, "UTF-8"));
            }
        }
        return sb.toString();
    }

    static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies 4 KB at a time until read signals the end; the whole body is then decoded as
            // UTF-8.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
