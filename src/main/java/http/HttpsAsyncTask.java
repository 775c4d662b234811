/*
 * Runs one HTTP request on AsyncTask's background thread and passes the Baseparser's result to the
 * AsyncTaskListener from onPostExecute, which AsyncTask runs on the UI thread. Params must be
 * added with addParam before execute, because only doInBackground reads them. The connection is
 * disconnected in the finally block on every path.
 */
package http;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request off the UI thread. GET sends the params as the query, POST as a form body. The
 * body is handed to the parser; any failure (connection, status, unparsable body) gives a result
 * with success false. The listener always gets a non-null result on the UI thread. The context is
 * not kept.
 */
public class HttpsAsyncTask extends AsyncTask<Void, Void, TaskResult> {
    /**
     * Any method value other than METHOD_POST takes the GET branch.
     */
    public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;

    private final String url;
    private final Baseparser parser;
    private final AsyncTaskListener listener;
    private final int method;
    /**
     * LinkedHashMap keeps params in the order they were first added; adding a key again replaces
     * its value but keeps its place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public HttpsAsyncTask(Context context, String url, Baseparser parser, AsyncTaskListener listener, int method) {
        this.url = url;
        this.parser = parser;
        this.listener = listener;
        this.method = method;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    @Override
    protected TaskResult doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            // Encoding happens before either branch, so a null key or value makes URLEncoder
            // throw, and the request ends as a failed result without connecting.
            String query = encodeParams();
            if (method == METHOD_POST) {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            } else {
                // A url that already holds "?a=1" gets "&b=2" appended, and one without a query
                // gets "?b=2"; with no params the url is used as is.
                String fullUrl = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
                connection = (HttpURLConnection) new URL(fullUrl).openConnection();
                connection.setRequestMethod("GET");
            }
            int code = connection.getResponseCode();
            // From 400 up, HttpURLConnection throws on getInputStream, so the error stream is read
            // instead; if that stream is null, read throws and the catch returns a failure.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = read(in);
            if (code >= 400) {
                // The error body still goes through the parser, so the listener gets whatever it
                // builds, with only the success flag overridden.
                TaskResult failed = parser.parse(body);
                failed.setSuccess(false);
                return failed;
            }
            return parser.parse(body);
        } catch (Exception e) {
            TaskResult failed = new TaskResult();
            failed.setSuccess(false);
            failed.setMessage(e.getMessage());
            return failed;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        listener.onComplete(result);
    }

    private String encodeParams() throws Exception {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        // The whole body is decoded once at the end, so a multi-byte UTF-8 character split across
        // two 4096-byte reads still decodes correctly.
        return out.toString("UTF-8");
    }
}
