/*
 * Downloads model files over HTTP into a local file and can resume a partial download.
 * downloadModel builds the URL from the base URL, the folder and the file name, and requests only
 * the missing tail when part of the file exists. It then appends or overwrites according to the
 * reply and maps the outcome to a DownloadStatus. Progress is reported at the start, roughly every
 * 256 KiB, and at the end.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import kotlin.text.StringsKt;

public final class ModelStore {
    public final String baseUrl;
    public final File rootDir;
    public final String folder;

    public ModelStore(File file, String baseUrl, int i) {
        this.rootDir = file;
        this.baseUrl = baseUrl;
        // When flag value 8 is set in i the folder is models, otherwise apk.
        this.folder = (i & 8) != 0 ? "models" : "apk";
    }

    public static final DownloadStatus downloadModel(ModelStore store, ModelInfo info, File dest, ProgressCallback onProgress) throws IOException {
        long length = dest.isFile() ? dest.length() : 0L;
        String fileName = info.fileName;
        URLConnection urlConnectionOpenConnection = new URL(StringsKt.trimEnd(store.baseUrl, '/') + "/" + store.folder + "/" + fileName).openConnection();
        HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnectionOpenConnection;
        httpURLConnection.setConnectTimeout(15000);
        httpURLConnection.setReadTimeout(60000);
        httpURLConnection.setRequestMethod("GET");
        // Resume a partial file from where it stopped
        if (length > 0) {
            httpURLConnection.setRequestProperty("Range", "bytes=" + length + "-");
        }
        try {
            int responseCode = httpURLConnection.getResponseCode();
            // Only a 206 means the server honoured the Range header; with a 200 the whole file is
            // sent again.
            boolean z = responseCode == 206;
            DownloadStatus downloadStatus = DownloadStatus.Retry;
            if (responseCode != 200 && !z) {
                Log.w("ModelStore", fileName + ": HTTP " + responseCode);
                // 416 means the requested range cannot be served, so the partial file is deleted
                // and the next try starts from zero.
                if (responseCode == 416) {
                    dest.delete();
                    return downloadStatus;
                }
                // Other codes below 500, except 408 and 429, are final and give Refuse; the rest
                // give Retry.
                if (responseCode < 500 && responseCode != 408 && responseCode != 429) {
                    return DownloadStatus.Refuse;
                }
                return downloadStatus;
            }
            // A 200 restarts the count at zero, and the stream below opens without append, so dest
            // is overwritten.
            if (!z) {
                length = 0L;
            }
            long contentLengthLong = httpURLConnection.getContentLengthLong();
            // The body length excludes the bytes already on disk, so they are added back: 3 MB
            // kept plus a 7 MB body gives 10 MB. An unknown length gives -1.
            long total = contentLengthLong >= 0 ? contentLengthLong + length : -1L;
            onProgress.invoke(length, total);
            InputStream inputStream = httpURLConnection.getInputStream();
            try {
                FileOutputStream outputStream = new FileOutputStream(dest, z);
                try {
                    byte[] bArr = new byte[65536];
                    long lastReported = length;
                    while (true) {
                        int i = inputStream.read(bArr);
                        if (i < 0) {
                            break;
                        }
                        outputStream.write(bArr, 0, i);
                        length += i;
                        // 262144 bytes is 256 KiB between progress calls.
                        if (length - lastReported >= 262144) {
                            onProgress.invoke(length, total);
                            lastReported = length;
                        }
                    }
                } catch (Throwable writeError) {
                    CoroutineUtils.closeSuppressed(outputStream, writeError);
                    throw writeError;
                }
                outputStream.close();
            } catch (Throwable readError) {
                CoroutineUtils.closeSuppressed(inputStream, readError);
                throw readError;
            }
            inputStream.close();
            onProgress.invoke(length, total);
            // A short body keeps its bytes on disk and returns Retry, so a later call resumes with
            // a Range request.
            if (total >= 0 && length < total) {
                Log.w("ModelStore", fileName + ": short body, " + length + " of " + total + " bytes");
                return downloadStatus;
            }
            return DownloadStatus.Complete;
        } finally {
            httpURLConnection.disconnect();
        }
    }
}
