/*
 * Sends one POST to a fixed https URL on a background AsyncTask and collects the UTF-8 body text
 * into a buffer. getHttpsClient builds an HTTP/1.1 client with plain and SSL schemes on a
 * thread-safe connection manager. runHttpsConnection starts a new task only when no earlier one is
 * still pending or running. The task posts with no body, reads the response only on status 200,
 * and hands off to onResult on the UI thread.
 */
package com.dalretia.kanjia.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class HttpUtils {
    private HttpsRequestTask httpsTask;
    /**
     * Target of every POST this instance sends, fixed at construction.
     */
    private String httpsUrl;

    public HttpUtils(String httpsUrl) {
        super();
        this.httpsUrl = httpsUrl;
    }

    /**
     * Builds a new client and connection manager on each call; the thread-safe manager lets one
     * client serve several threads at once.
     */
    public static HttpClient getHttpsClient() {
        HttpClient httpsClient;
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, HTTP.DEFAULT_CONTENT_CHARSET);
        // With expect-continue on, requests that carry a body send an "Expect: 100-continue"
        // header and wait for the server before sending the body.
        HttpProtocolParams.setUseExpectContinue(params, true);

        SchemeRegistry supportedSchemes = new SchemeRegistry();
        supportedSchemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        // Registers the default SSL factory on 443 and plain sockets on 80; URLs with any other
        // scheme cannot be executed.
        supportedSchemes.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, supportedSchemes);
        httpsClient = new DefaultHttpClient(ccm, params);

        return httpsClient;
    }

    public void runHttpsConnection(){
        // An AsyncTask instance can run only once, so a finished task is replaced. A pending or
        // running task makes this call a no-op.
        if (httpsTask == null || httpsTask.getStatus() == AsyncTask.Status.FINISHED) {
            httpsTask = new HttpsRequestTask();
            httpsTask.execute();
        }
    }


    private class HttpsRequestTask extends AsyncTask<Void, Void, Void> {
        /**
         * Belongs to the task, so each run starts with an empty buffer.
         */
        private StringBuffer responseBuffer=new StringBuffer();
        @Override
        protected Void doInBackground(Void... params) {
            requestHttps(params);
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground; the Void result is always null.
         */
        @Override
        protected void onPostExecute(Void result) {
            onResult(result);
        }

        protected Void requestHttps(Void... params) {
            BufferedReader reader = null;
            final HttpPost post = new HttpPost(httpsUrl);
            final HttpClient httpsClient = HttpUtils.getHttpsClient();
            try {
                HttpResponse response = httpsClient.execute(post);
                // A null response, a missing status line or a non-200 code ends the run with an
                // empty buffer.
                if (response == null) {
                    return null;
                }
                StatusLine status = response.getStatusLine();
                if (status == null) {
                    return null;
                }
                int statusCode = status.getStatusCode();
                if (statusCode != HttpStatus.SC_OK) {
                    return null;
                }

                try {
                    reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
                    String sResponse;
                    while ((sResponse = reader.readLine()) != null) {
                        // Lines are joined without separators, so "a\nb" is stored as "ab".
                        responseBuffer.append(sResponse);
                    }
                } catch (Exception e) {
                    Logger.e("https",e.getMessage());
                    return null;
                } finally {
                    if (null != reader) {
                        // Closing the reader also closes the entity stream; an IOException here
                        // falls to the outer catch.
                        reader.close();
                    }
                }
            } catch (Exception e) {
                // Catches failures from execute and from close, logging them under the tag
                // "https".
                Logger.e("https",e.getMessage());
            }
            return null;
        }


        protected void onResult(Void result) {
            if(!TextUtils.isEmpty(responseBuffer.toString())){
                // 响应内容暂未使用
            }
        }
    }


}
