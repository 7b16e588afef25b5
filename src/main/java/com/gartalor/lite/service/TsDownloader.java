/*
 * Downloads one video's HLS stream into a directory for offline playback and reports state and
 * progress to a DownloadListener. startDownloading queues a control task on a single-thread
 * executor. That task either resumes from hash.video or fetches the remote playlist and key,
 * renames segments to random local .ts files, and writes output.m3u8 and hash.video. It then
 * submits each pending segment to a small bounded pool. downloadSegment streams one URL to a file
 * and, for segments, removes the finished entry from hash.video and checks for completion, while
 * the pool's afterExecute hook calls startDownloading again once the pool drains.
 */
package com.gartalor.lite.service;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.edge.pcdn.PcdnManager;
import com.gartalor.lite.activity.ZYApplication;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.utils.FileUtil;
import com.gartalor.lite.utils.Logger;
import com.gartalor.lite.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TsDownloader {
    /**
     * Values passed to the listener and polled by the transfer loops. IDLE, PAUSED and STOPPED
     * halt a transfer at its next 4096-byte chunk, and only IDLE also shuts the pool down.
     */
    public static final int STATE_IDLE = 100;
    public static final int STATE_STARTED = 200;
    public static final int STATE_PAUSED = 300;
    public static final int STATE_COMPLETED = 400;
    public static final int STATE_STOPPED = 500;

    private int state = STATE_IDLE;

    private Context context;

    private File directory;

    /**
     * Total segments of the video, either parsed from the first field of hash.video or counted
     * from playlist matches.
     */
    private int segmentCount;

    /**
     * Changed inside synchronized(this) by segment downloads, and recomputed on each resume as
     * segmentCount minus the entries still listed in hash.video.
     */
    private int completedCount;

    /**
     * Replaced with a fresh random UUID for each segment so that every local .ts file gets a
     * unique name.
     */
    private UUID segmentId = UUID.randomUUID();

    /**
     * Maps each remote segment path (the full URL in PCDN mode) to its local file name; the keys
     * double as the authCode passed to downloadSegment.
     */
    private ConcurrentHashMap<String, String> segmentNames = new ConcurrentHashMap<String, String>();

    private ExecutorService executor = Executors.newFixedThreadPool(1); // 只需要一个线程来控制下载任务，实际下载任务由内部的线程池完成

    private DownloadListener listener = null;

    private String videoId = "";

    /**
     * Shared by all threads: each successful transfer sets it true, and the control task resets it
     * to false before each playlist, key or segment submission.
     */
    private boolean downloadFinished = false;
    /**
     * Text form of hash.video, "count;path,name;path,name;"; the leading ";" alone means nothing
     * is recorded yet.
     */
    private String hashList = ";";

    /**
     * Pool that runs segment transfers; created only by the five-argument constructor.
     */
    private DownloadPool pool;
    /**
     * Counts retries across the whole downloader and is reset only by the constructor.
     */
    private int retryCount;
    /**
     * Nominal bytes per segment, used only to scale progress: 40 of 100 segments at 614400 bytes
     * reports 24576000 of 61440000.
     */
    private int blockSize = 1024 * 600;

    /**
     * Mode 1 fetches low.m3u8 and matches UUID-prefixed segment paths; other modes fetch
     * output.m3u8 and match bare outputN.ts names.
     */
    private int mode;

    /**
     * Index passed to AppSettings to choose the protocol and host of every remote URL.
     */
    private int sourceIndex;

    public TsDownloader(Context ctx, File targetDirectory, String id, int sourceIndex, int downloadMode) {
        context = ctx;
        directory = targetDirectory;
        this.videoId = id;
        this.mode = downloadMode;
        this.sourceIndex = sourceIndex;
        // Mode 3 only changes the progress scale, to 972800 bytes per segment.
        if(mode == 3){
            blockSize = 950 * 1024;
        }
        retryCount = 0;
        // The pool accepts at most 5 running plus 15 queued tasks, and DiscardPolicy silently
        // drops anything beyond that. Segments past roughly the first 20 are therefore picked up
        // later, when afterExecute restarts the schedule.
        pool = new DownloadPool(3, 5,
                5L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(15),
                new ThreadPoolExecutor.DiscardPolicy());
    }

    /**
     * Sets only the context, directory and id: the pool stays null, and mode and sourceIndex stay
     * 0.
     */
    public TsDownloader(Context ctx, File targetDirectory, String id) {
        context = ctx;
        directory = targetDirectory;
        this.videoId = id;
    }
    /**
     * Streams segmentUrl into destinationDirectory/fileName. authCode is empty for the playlist
     * and the key, and is the segment's segmentNames key otherwise. Returns false when the
     * transfer is gated or aborted, and otherwise returns the shared downloadFinished flag.
     */
    private boolean downloadSegment(final String destinationDirectory, String segmentUrl, String fileName, final String authCode) {
        // When the app is not started, the transfer waits if offline play is on without top
        // download, or if the device is on mobile data with Wi-Fi-only set. It reports PAUSED
        // once, and it returns early only when a listener is attached.
        if(!ZYApplication.getInstance().isStarted() && (AppSettings.getPlayOnline().equals("1") && !AppSettings.getPlayTopDownload() || (NetworkUtils.isMobileConnected(context) && AppSettings.getDownloadWifi()))){
            if(listener != null){
                if(state != STATE_PAUSED){
                    listener.onStateChanged(videoId, STATE_PAUSED);
                    state = STATE_PAUSED;
                }
                return false;
            }
        }
        InputStream inStream = null;
        OutputStream outStream = null;
        File file = null;
        try {
            // URLs ending in .key are fetched unchanged. Any other URL gets the app tag and a ukey
            // made of the user group id followed by the current time in milliseconds.
            HttpURLConnection conn = (HttpURLConnection) new URL(segmentUrl.endsWith(".key")? segmentUrl:MessageFormat.format("{0}?app=android&ukey={1}{2}", segmentUrl, AppSettings.getUserGroupId(), String.valueOf(System.currentTimeMillis()))).openConnection();
            // 设置请求方式
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-type", "text/html");
            conn.setRequestProperty("Accept-Charset", "utf-8");
            conn.setRequestProperty("contentType", "utf-8");
            // 设置连接超时时间
            conn.setConnectTimeout(10000);
            // 设置读取超时时间
            conn.setReadTimeout(10000);
            // 创建文件
            file = new File(destinationDirectory + "/" + fileName);
            // Removes any earlier attempt so the new file holds only this transfer.
            if (file.exists()) {
                file.delete();
            }
            // The stream is opened before the file is created. If the connection fails, no file
            // exists, so the IOException handler below skips the retry.
            inStream = conn.getInputStream();
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            outStream = fos;
            byte buffer[] = new byte[4096];
            int readByte = inStream.read(buffer);
            while (readByte != -1) {
                // Checked before every 4096-byte write, so pause, stop, idle or a cleared auth key
                // ends the transfer and leaves a partial file behind.
                if (state == STATE_IDLE || state == STATE_PAUSED || state == STATE_STOPPED || TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
                    // Only idle shuts the pool down and sets downloadFinished.
                    if(state == STATE_IDLE){
                        if(null != pool && !pool.isShutdown()){
                            pool.shutdown();
                            pool.shutdownNow();
                            outStream.flush();
                            outStream.close();
                            inStream.close();
                            downloadFinished = true;
                        }
                    }
                    Logger.log("tsDown", "下载终止");
                    return false;
                }
                fos.write(buffer, 0, readByte);
                readByte = inStream.read(buffer);
            }
            outStream.flush();
            outStream.close();
            inStream.close();
            downloadFinished = true;
            // Only segments carry an authCode, so the playlist and key downloads skip the
            // bookkeeping.
            if(!TextUtils.isEmpty(authCode)){
                synchronized (this) {
                    // Removes the exact "path,name;" entry and rewrites hash.video so a resume
                    // skips this segment: "3;a,x;b,y;" becomes "3;b,y;".
                    hashList = hashList.replace(authCode + "," + fileName + ";", "");
                    FileUtil.writeText(hashList, destinationDirectory + "/hash.video");
                    completedCount ++;
                    if (listener != null) {
                        listener.onProgress(completedCount * blockSize, segmentCount *  blockSize, videoId);
                    }
                    // A video needs more than 10 segments to reach COMPLETED here; its resume
                    // setting is then removed and the pool is shut down.
                    if (state != STATE_IDLE && completedCount >= segmentCount && segmentCount > 10) {
                        state = STATE_COMPLETED;
                        if (listener != null) {
                            listener.onStateChanged(videoId, STATE_COMPLETED);
                        }
                        if(null != pool && !pool.isShutdown()) {
                            pool.shutdown();
                            pool.shutdownNow();
                        }
                        AppSettings.removeSetting(videoId);
                    }
                }
            }

            Logger.log("tsDown", segmentUrl + "成功");
        } catch (MalformedURLException e) {
            // 地址无效时按当前完成标记返回
        } catch (IOException e) {
            // Retries only while the download is still active and the auth key is present;
            // otherwise the method returns false.
            if(state != STATE_IDLE && state != STATE_PAUSED && state != STATE_STOPPED && !TextUtils.isEmpty(AppSettings.getUserAuthKey())){
                Logger.log("tsDown", segmentUrl + "失败");
                // The file exists only if the failure came after the connection opened. The retry
                // is also skipped once 500 tasks have been submitted or the pool is shut down.
                if(null != file && file.exists()){
                    if (pool.getTaskCount() < 500 && !pool.isShutdown()) {
                        // The check runs before the increment, so values 0 through 50 pass and at
                        // most 51 retries happen for this downloader.
                        if(retryCount <= 50) {
                            retryCount++;
                            pool.execute(new Runnable() {
                                @Override
                                public void run() {
                                    String url;
                                    // Rebuilds the URL from authCode, the same way the segment
                                    // loop in startDownloading builds it.
                                    if(AppSettings.getSiteDownPcdn().equals("1")){
                                        url = String.valueOf(authCode);
                                    }else {
                                        url = AppSettings.getSiteDownProtocolAt(sourceIndex) + "://" + AppSettings.getSiteDownTypeAt(sourceIndex) + File.separator + videoId + File.separator + String.valueOf(authCode);
                                    }
                                    downloadSegment(destinationDirectory, url, fileName, String.valueOf(authCode));
                                }
                            });
                        } else {
                            return false;
                        }
                    }
                }
            } else {
                return false;
            }
        } catch (NullPointerException e) {
            // 按当前完成标记返回
        } finally {
            try {
                if (outStream != null)
                    outStream.close();
                if (inStream != null)
                    inStream.close();
            } catch (IOException e1) {
            }
        }
        // On the success and swallowed-exception paths this is the shared flag, so another
        // thread's success can also make it true.
        return downloadFinished;
    }

    public DownloadListener getListener() {
        return listener;
    }

    /**
     * stop, pause and start only set the state and notify the listener. Running transfers notice
     * the change at their next chunk, and start does not itself schedule anything.
     */
    public void stop() {
        state = STATE_STOPPED;
        if (listener != null)
            listener.onStateChanged(videoId, STATE_STOPPED);
    }

    public void pause() {
        state = STATE_PAUSED;
        if (listener != null)
            listener.onStateChanged(videoId, STATE_PAUSED);
    }

    public void start() {
        state = STATE_STARTED;
        if (listener != null)
            listener.onStateChanged(videoId, STATE_STARTED);
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Adds one hook to the standard executor: afterExecute restarts scheduling when the last
     * outstanding task finishes.
     */
    private class DownloadPool extends ThreadPoolExecutor {
        private DownloadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                             TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }
        public DownloadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                             TimeUnit unit, BlockingQueue<Runnable> workQueue,
                             RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit,
                    workQueue, handler);
        }
        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);
        }
        /**
         * Runs before the finishing task is counted as completed, so completed equals taskCount -
         * 1 only when no other task is running or queued. Pending segments then get a new round
         * either when the app is started, or when the network is available and the device is not
         * on mobile data with Wi-Fi-only set.
         */
        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            if(state == STATE_IDLE || state == STATE_PAUSED || state == STATE_STOPPED){
                Logger.log("下载", "非下载中拦截");
                return;
            }

            if(ZYApplication.getInstance().isStarted() && !pool.isShutdown() && pool.getCompletedTaskCount() == pool.getTaskCount() - 1 && completedCount < segmentCount){

                startDownloading();
            }else if(!pool.isShutdown() && pool.getCompletedTaskCount() == pool.getTaskCount() - 1 && completedCount < segmentCount && (!NetworkUtils.isMobileConnected(context) || !AppSettings.getDownloadWifi()) &&NetworkUtils.isNetworkAvailable(context)){

                startDownloading();
            }
        }
        @Override
        protected void terminated() {
            super.terminated();

        }
        @NonNull
        @Override
        public List<Runnable> shutdownNow() {
            return super.shutdownNow();
        }
    }

    /**
     * Sets STARTED and queues one control task. Because the executor has one thread, a restart
     * requested from inside the task runs only after the current task returns.
     */
    public void startDownloading() {
        state = STATE_STARTED;
        if (listener != null)
            listener.onStateChanged(videoId, STATE_STARTED);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                final String dirPath = directory.getAbsolutePath();
                //激活下载任务
                hashList = ";";
                segmentCount = 0;

                File hashFile = new File(dirPath + "/hash.video");
                if(hashFile.exists()){
                    hashList = FileUtil.readFileText(dirPath + "/hash.video");

                }
                completedCount = 0;
                // Resume path: hash.video holds more than the initial ";".
                if(hashList.length() > 1){
                    segmentNames.clear();
                    String[] hashVideo = hashList.split(";");
                    for (int j = 0; j < hashVideo.length; j ++){
                        if(hashVideo[j].equals("\n"))
                            continue;
                        // Field 0 is the segment count. An unreadable count deletes hash.video and
                        // queues a fresh run, which then starts again from the playlist.
                        if(j == 0){
                            try {
                                segmentCount = Integer.parseInt(hashVideo[0]);
                            }catch (Exception ex){
                                hashFile.delete();
                                startDownloading();
                                return;
                            }
                            continue;
                        }
                        String curVideo = hashVideo[j];
                        if(curVideo.length() > 0){
                            String[] data = curVideo.trim().split(",");
                            if(data.length == 2)
                                if(!segmentNames.containsKey(data[0].trim())){
                                    segmentNames.put(data[0].trim(), data[1].trim());
                                }
                        }
                    }


                    // For example, "120;" followed by 30 pending pairs gives 90 completed.
                    completedCount = segmentCount - segmentNames.size();
                    if (state != STATE_IDLE && completedCount >= segmentCount && segmentCount > 10) {
                        state = STATE_COMPLETED;
                        if (listener != null) {
                            listener.onStateChanged(videoId, STATE_COMPLETED);
                        }
                        if(null != pool && !pool.isShutdown()){
                            pool.shutdown();
                            pool.shutdownNow();
                        }
                        AppSettings.removeSetting(videoId);
                    }
                }
                else{
                    // Fresh path: output1.m3u8 is the playlist as served, and output.m3u8 will be
                    // the rewritten local copy.
                    final File file = new File(dirPath + "/output1.m3u8");
                    if(!file.exists() || file.length() == 0){
                        FileUtil.clearDirectory(new File(dirPath));
                        // Mode 1 requests low.m3u8, other modes request output.m3u8, and PCDN mode
                        // wraps the address with PcdnManager.
                        String output1name = AppSettings.getSiteDownProtocolAt(sourceIndex) + "://" + AppSettings.getSiteDownTypeAt(sourceIndex) + "/" + videoId + "/low.m3u8";
                        if(mode != 1)
                            output1name = AppSettings.getSiteDownProtocolAt(sourceIndex) + "://" + AppSettings.getSiteDownTypeAt(sourceIndex) + "/" + videoId + "/output.m3u8";

                        if(AppSettings.getSiteDownPcdn().equals("1")){
                            output1name = PcdnManager.PCDNAddress("down", output1name);
                        }
                        downloadFinished = false;
                        // Repeats until a call sets downloadFinished, a few seconds apart. Pause,
                        // stop or release ends this run.
                        while (!downloadFinished) {
                            if(!downloadSegment(dirPath, output1name, "output1.m3u8", "")){
                                if(state != STATE_STARTED){
                                    return;
                                }
                                SystemClock.sleep(3000);
                            }
                        }
                        hashList = ";";
                    }
                    // An empty playlist, or one without EXT-X-ENDLIST, queues a new run; the
                    // second case also deletes the file so that it is fetched again.
                    String content = FileUtil.readFileText(dirPath + "/output1.m3u8");
                    if(content.length() == 0){
                        startDownloading();
                        return;
                    }else if(!content.contains("EXT-X-ENDLIST")){
                        file.delete();
                        startDownloading();
                        return;
                    }else if(content.length() > 0){

                        // Finds the first quoted text ending in .key, which is the key URI; only
                        // that first match is downloaded and rewritten.
                        Pattern pattern = Pattern.compile("(?<=\").*?.key(?=\")");
                        Matcher matcher = pattern.matcher(content);
                        if (matcher.find()){
                            String downloadPath = AppSettings.getInnerStorage();
                            // The key is stored as mykey.key in inner storage and reused whenever
                            // it already exists.
                            if(!new File(downloadPath + "/mykey.key").exists()){
                                String keyUrl = matcher.group();
                                if(!keyUrl.startsWith(AppSettings.getSiteDownProtocolAt(sourceIndex) + "://")){
                                    if(keyUrl.startsWith("/media.example")){
                                        keyUrl = AppSettings.getSiteDownProtocolAt(sourceIndex) + ":/" + keyUrl;
                                    }else {
                                        keyUrl = AppSettings.getSiteDownProtocolAt(sourceIndex) + "://" + AppSettings.getSiteDownTypeAt(sourceIndex) + keyUrl;
                                    }

                                }

                                splitUrl(keyUrl);
                                downloadFinished = false;
                                // Deletes any partial key and retries every 3 seconds until the
                                // download succeeds or the state leaves STARTED.
                                while(!downloadSegment(downloadPath, keyUrl, "mykey.key", "")){
                                    new File(downloadPath + "/mykey.key").delete();
                                    if(state != STATE_STARTED){
                                        return;
                                    }
                                    SystemClock.sleep(3000);
                                }
                            }
                            // Points the playlist at the local key file.
                            content = content.replace(matcher.group(),downloadPath + "/mykey.key");
                        }
                        // In PCDN mode every absolute URL in the playlist is treated as a segment,
                        // and the full URL becomes the map key.
                        if(AppSettings.getSiteDownPcdn().equals("1")) {
                            pattern = Pattern.compile("((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?");
                            matcher = pattern.matcher(content);

                            // The matcher keeps scanning the original text, so replacing names in
                            // content does not disturb the scan.
                            while (matcher.find()) {
                                ++segmentCount;
                                segmentId = UUID.randomUUID();
                                String name = segmentId.toString() + ".ts";
                                segmentNames.put(matcher.group(), name);
                                content = content.replace(matcher.group(), name);
                                hashList += matcher.group() + "," + name + ";";
                            }
                        }else {

                            // Mode 1 matches "uuid/outputN.ts" paths, and other modes match bare
                            // "outputN.ts" names.
                            Pattern patternURL = Pattern.compile("[a-f0-9]{8}(-[a-f0-9]{4}){3}-[a-f0-9]{12}/output\\d+.ts");
                            Pattern patternLowM3u8URL = Pattern.compile("output\\d+.ts");


                            if(mode != 1)
                                matcher = patternLowM3u8URL.matcher(content);
                            else
                                matcher = patternURL.matcher(content);

                            while (matcher.find()) {
                                ++segmentCount;
                                segmentId = UUID.randomUUID();
                                String name = segmentId.toString() + ".ts";
                                segmentNames.put(matcher.group(), name);
                                content = content.replace(matcher.group(), name);
                                hashList += matcher.group() + "," + name + ";";
                            }
                        }


                        // Prefixes the count. Two segments give
                        // "2;output0.ts,a.ts;output1.ts,b.ts;", where a and b stand for the random
                        // names.
                        hashList = String.valueOf(segmentCount) + hashList;
                        File currentM3u8 = new File(dirPath + "/output.m3u8");
                        if(currentM3u8.exists()){
                            currentM3u8.delete();
                        }
                        FileUtil.writeText(content, dirPath + "/output.m3u8");

                        // If the rewritten playlist was not written, hash.video is not saved and
                        // the whole run is queued again.
                        if(!new File(dirPath + "/output.m3u8").exists()){
                            startDownloading();
                            return;
                        }else {
                            FileUtil.writeText(hashList, dirPath + "/hash.video");
                            File file1 = new File(dirPath + "/output1.m3u8");

                            if (listener != null) {
                                // Reports one block as done so that the listener shows a start of
                                // progress.
                                listener.onProgress(blockSize, segmentCount *  blockSize, videoId);
                            }
                        }
                    }
                }

                // Submits each pending segment, stopping as soon as the state is idle, paused or
                // stopped.
                Iterator iterator = segmentNames.keySet().iterator();
                SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date beginTime = new Date(System.currentTimeMillis());
                // Records the start time of this round in milliseconds.
                AppSettings.putLongSetting("curRime", beginTime.getTime());
                while (iterator.hasNext()) {
                    final Object authCode = iterator.next();
                    final Object value = segmentNames.get(authCode);

                    if (state == STATE_IDLE || state == STATE_PAUSED || state == STATE_STOPPED) {
                        break;
                    }

                    downloadFinished = false;
                    final String url;
                    if(AppSettings.getSiteDownPcdn().equals("1")){
                        url = String.valueOf(authCode);
                    }else {
                        url = AppSettings.getSiteDownProtocolAt(sourceIndex) + "://" + AppSettings.getSiteDownTypeAt(sourceIndex) + File.separator + videoId + File.separator + String.valueOf(authCode);
                    }

                    // Submissions beyond the pool's capacity are discarded, and the remaining
                    // segments are submitted when afterExecute calls startDownloading again.
                    if(!pool.isShutdown()){
                        pool.execute(new Runnable() {
                            @Override
                            public void run() {
                                downloadSegment(dirPath, url, String.valueOf(value), String.valueOf(authCode));
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * IDLE makes the next transfer chunk shut the pool down, which ends this downloader's segment
     * work.
     */
    public void setIdle() {
        state = STATE_IDLE;
        if (listener != null)
            listener.onStateChanged(videoId, STATE_IDLE);
    }

    /**
     * Shuts down both the pool and the control executor. Neither is recreated, so a later
     * startDownloading call is rejected by the closed executor.
     */
    public void release() {
        listener = null;
        state = STATE_IDLE;
        if(null != pool && !pool.isShutdown()){
            pool.shutdown();
            pool.shutdownNow();
        }
        executor.shutdown();
    }

    protected List<String> splitUrl(String path){

        List<String> result = new ArrayList<String>();
        String host = "";
        String file = "";
        int pos = path.indexOf("://");
        if (pos != -1) {
            host += path.substring(0, pos + 3);
            path = path.substring(pos + 3);
        }
        pos = path.indexOf("/");
        if (pos != -1) {
            host += path.substring(0, pos + 1);
            file = path.substring(pos + 1);
            result.add(host);
            result.add(file);
        }
        return result;
    }

    public int getState(){
        return state;
    }
}
