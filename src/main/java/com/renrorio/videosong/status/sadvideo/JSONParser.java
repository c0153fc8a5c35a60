/*
 * Performs one blocking HTTP request and returns the parsed JSON array. The params become one
 * form-encoded query, which is added to the URL for GET or written as the body for POST. The whole
 * body is read before parsing.
 */
package com.renrorio.videosong.status.sadvideo;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends the params form-encoded with the given method and parses the answer as a JSON array.
 */
public class JSONParser {

    /**
     * Returns null when the request fails, the server answers with an error status or the body is
     * not a JSON array.
     */
    public JSONArray makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            StringBuilder query = new StringBuilder();
            // Each name and value is URL-encoded as UTF-8 and the pairs are joined with '&', so
            // [a=1, b="x y"] gives a=1&b=x+y; an empty list gives an empty query.
            for (NameValuePair param : params) {
                if (query.length() > 0)
                    query.append('&');
                query.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            // The method is matched case-sensitively, so only "GET" and "POST" send the params;
            // any other method drops them.
            if (method.equals("GET") && query.length() > 0)
                url = url + "?" + query;

            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            if (method.equals("POST")) {
                // Output must be enabled before getOutputStream, or that call throws.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream output = connection.getOutputStream();
                output.write(query.toString().getBytes("UTF-8"));
                output.close();
            }

            // HttpURLConnection throws here for an error status; that lands in the catch and
            // yields null.
            InputStream input = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] data = new byte[1024];
            int count;
            while ((count = input.read(data)) != -1) {
                body.write(data, 0, count);
            }
            input.close();
            // The bytes are decoded only once all have arrived, so a multi-byte character split
            // across two 1024-byte reads still decodes whole.
            return new JSONArray(body.toString("UTF-8"));
        } catch (Exception e) {
            Log.e("JSONParser", "Request failed: " + e);
            return null;
        }
    }
}
