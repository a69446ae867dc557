/*
 * Downloads a URL into a file on a background thread and reports "OK" or "FAIL" to a listener on
 * the main thread. The constructor starts the work at once. The listener is read only when the
 * posted result runs, so setting it right after construction on the main thread is in time: the
 * post cannot run before the current main-thread task ends.
 */
package cydavio.zroad.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileLoader {

    public interface OnFileLoaderResultListener {
        void fileLoaderResultListener(String result);
    }

    private OnFileLoaderResultListener onFileLoaderResultListener;

    // fileUrl 을 filePath + fileName 에 내려받고 결과("OK" / "FAIL")를 메인 스레드에서 알려준다 (loaderFlag, isOverwrite 는 구분값)
    public FileLoader(Context context, final String fileUrl, String filePath, String fileName, String loaderFlag, boolean isOverwrite) {
        final File file = new File(filePath + fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // download does the blocking network and file work off the main thread, and its
                // boolean becomes the text result.
                final String result = download(fileUrl, file) ? "OK" : "FAIL";
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onFileLoaderResultListener.fileLoaderResultListener(result);
                    }
                });
            }
        }).start();
    }

    public void setOnFileLoaderResultListener(OnFileLoaderResultListener onFileLoaderResultListener) {
        this.onFileLoaderResultListener = onFileLoaderResultListener;
    }

    private boolean download(String fileUrl, File file) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            // Any status but 200, such as 404, returns false before the file is opened, so an
            // existing file at that path keeps its contents.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            file.getParentFile().mkdirs();
            // FileOutputStream truncates an existing file, so a completed copy replaces the old
            // contents entirely.
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                }
            }
            return true;
        } catch (IOException e) {
            // An I/O error during the copy deletes the partial file rather than leaving truncated
            // data behind.
            file.delete();
            return false;
        }
    }
}
