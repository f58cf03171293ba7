/*
 * Builds a multipart/form-data body by hand and streams it over one HttpURLConnection. Every text
 * field goes out as its own part, then every file part with its bytes copied from disk, then the
 * closing delimiter. The constructor only stores the url and both maps. connPost does all the work
 * each time it is called, with a fresh boundary per call, and reports the outcome as a boolean.
 */
package com.prilafen.monitoring.video.util;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * Posts text fields and files as one multipart/form-data request.
 */
public class HttpPostUtils {
    private static final String TAG = "HttpPostUtils";
    private static final String LINE_END = "\r\n";

    private final String url;
    private final Map<String, String> params;
    private final Map<String, String> files;

    /**
     * @param params form field name to value
     * @param files  form field name to the path of the file sent under it
     */
    public HttpPostUtils(String url, Map<String, String> params, Map<String, String> files) {
        this.url = url;
        this.params = params;
        this.files = files;
    }

    /**
     * Sends the request and returns true only on HTTP 200. Any exception is logged and yields false.
     */
    public boolean connPost() {
        // Four dashes followed by the 32 hex digits of a random UUID with its hyphens removed, so
        // the delimiter is unlikely to occur inside a value or a file.
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Waits up to 5 s to connect and up to 15 s between reads of the response.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Closing this stream at the end of the block completes the body before
            // getResponseCode waits for the reply.
            try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        // Each part is a delimiter line, its headers, an empty line, then the
                        // value and CRLF. For example, params {id=7} gives --boundary, the
                        // name="id" disposition, the text/plain header, a blank line and then 7.
                        write(out, "--" + boundary + LINE_END
                                + "Content-Disposition: form-data; name=\"" + param.getKey() + "\"" + LINE_END
                                + "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END
                                + param.getValue() + LINE_END);
                    }
                }
                if (files != null) {
                    for (Map.Entry<String, String> file : files.entrySet()) {
                        // Only the last path segment is sent as filename, so /sdcard/a/clip.mp4
                        // goes out as clip.mp4.
                        File source = new File(file.getValue());
                        write(out, "--" + boundary + LINE_END
                                + "Content-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\""
                                + source.getName() + "\"" + LINE_END
                                + "Content-Type: application/octet-stream" + LINE_END + LINE_END);
                        // A missing or unreadable file throws an IOException here, which abandons
                        // the whole request and returns false.
                        try (InputStream in = new FileInputStream(source)) {
                            byte[] buffer = new byte[8192];
                            // Copies the file in chunks of up to 8 KB, writing only the n bytes
                            // each read returned.
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        // Ends the file content so the next delimiter starts on its own line.
                        write(out, LINE_END);
                    }
                }
                // The closing delimiter carries two trailing dashes. It is written even when both
                // maps are null or empty.
                write(out, "--" + boundary + "--" + LINE_END);
            }
            int code = connection.getResponseCode();
            Log.i(TAG, "connPost " + url + ", response: " + code);
            // Any other status, 201 included, counts as failure.
            return code == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            Log.e(TAG, "connPost " + url + " failed: " + e.getMessage());
            return false;
        } finally {
            if (connection != null) {
                // Runs on success and failure alike, so the connection is released either way.
                connection.disconnect();
            }
        }
    }

    private static void write(DataOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
