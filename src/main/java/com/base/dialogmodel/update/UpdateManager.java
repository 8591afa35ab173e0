/*
 * Runs one file download at a time on a background thread pool through a single shared instance.
 * startDownload creates the target directory and an empty file, then wraps an
 * UpdateDownloadRequest in a pool task. The volatile request field is the shared busy flag: it is
 * set before the task is submitted and cleared when the task ends. A call made while it is set is
 * ignored, with no callback.
 */
package com.base.dialogmodel.update;

import android.util.Log;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class UpdateManager {

    public static UpdateManager getInstance() {
        return instance;
    }

    /*
     * ============================================================================
     *
     * ******                         请求                               ********
     *
     *
     * ============================================================================
     */
    public void startDownload(String url, String path, UpdateListener listener) {
        // Only one download may be in flight. A second call made before the running task clears
        // the field is dropped without notifying its listener.
        if (request == null) {
            prepareFile(path);
            request = new UpdateDownloadRequest(url, path, listener);
            // The task keeps its own reference, so it runs the request it was created for without
            // reading the shared field again.
            final UpdateDownloadRequest current = request;
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        current.run();
                    } finally {
                        // Clearing in finally frees the slot even if run throws, so a later
                        // startDownload can proceed.
                        request = null;
                    }
                }
            });
        }
    }

    /*
     * ============================================================================
     *
     * ******                         准备文件                                  ********
     *
     *
     * ============================================================================
     */
    private void prepareFile(String path) {
        Log.e("tag", path);
        // The parent directory is everything up to and including the last slash, e.g.
        // "/sdcard/app/a.apk" gives "/sdcard/app/".
        File pathFile = new File(path.substring(0, path.lastIndexOf("/") + 1));
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        File file = new File(path);

        if (!file.exists()) {
            try {
                // A failure to create the file is swallowed, and the download is still started.
                file.createNewFile();
            } catch (Exception e) {
            }
        }
    }

    /*
     * ============================================================================
     *
     * ******                         变量                                       ********
     *
     *
     * ============================================================================
     */

    // 这样Executors创建出来的对象，可以获得ThreadPoolExecutor对象，细节可以查阅源码
    private ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();// 创建线程池

    private static UpdateManager instance = new UpdateManager();

    private UpdateManager() {
    }


    private volatile UpdateDownloadRequest request;


}
