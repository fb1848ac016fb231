/*
 * Downloads a file with Retrofit, RxJava and OkHttp. An interceptor wraps each response body in a
 * counting source, so every read reports the running byte total, the content length and whether
 * the stream ended. downloadAPK builds a Retrofit instance per call against the URL's root. It
 * runs the request and the file write on the io scheduler and delivers the outcome to the
 * subscriber through the main looper.
 */
package dt.android.fleetman.updatehelper;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Downloads an update package through DownloadService and reports the bytes read to a
 * DownloadProgressListener as they arrive.
 */
public class DownloadAPI {

    /**
     * Used for both the connect timeout and the read timeout. In OkHttp the read timeout limits
     * each wait for data, not the whole download.
     */
    private static final int TIMEOUT_SECONDS = 60;
    private final OkHttpClient client;

    public DownloadAPI(final DownloadProgressListener listener) {
        // Every response body is wrapped so that reading it reports progress.
        client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    // Progress is reported by whichever thread reads this body, which is the io
                    // thread in writeFile, not the main thread.
                    return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
                })
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Streams the package at url into outputFile on an io thread; the subscriber's onCompleted or
     * onError is called on the main thread.
     */
    @SuppressWarnings("unchecked")
    public void downloadAPK(String url, final File outputFile, Subscriber subscriber) {
        // mainHandler::post acts as the Executor for Schedulers.from, so results are posted onto
        // the main looper.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Retrofit.Builder()
                .baseUrl(HttpUrl.get(url).resolve("/"))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(DownloadService.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .map(body -> {
                    // The body is read inside map, so the copy and its progress callbacks run on
                    // the io thread, and a failure reaches the subscriber's onError.
                    writeFile(body, outputFile);
                    return outputFile;
                })
                .observeOn(Schedulers.from(mainHandler::post))
                .subscribe(subscriber);
    }

    private static void writeFile(ResponseBody body, File file) {
        // FileOutputStream truncates an existing file, so each download replaces the previous
        // contents. Both streams are closed even when the copy fails.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Wrapping the IOException lets it leave the lambda; RxJava then passes it to onError.
            throw new RuntimeException(e);
        }
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody body;
        private final DownloadProgressListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody body, DownloadProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The counting source is built once and cached, so every caller reads the same stream
            // and each byte is counted once.
            if (bufferedSource == null) bufferedSource = Okio.buffer(countingSource(body.source()));
            return bufferedSource;
        }

        private Source countingSource(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // The -1 at the end of the stream is not added to the total. For example,
                    // reads of 8192, 8192, 100 and then -1 report 8192, 16384, 16484 and 16484,
                    // with done true only on the last one.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // OkHttp gives a content length of -1 when the server sends none, and the
                    // listener then receives -1 as the total.
                    if (listener != null) listener.update(totalBytesRead, body.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }
}
