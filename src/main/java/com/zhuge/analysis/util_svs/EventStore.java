/*
 * Stores analytics events as JSON strings joined under one key of a SharedPreferences file, and
 * uploads them in batches. The constructor loads a per-day upload counter and schedules a
 * repeating task that checks whether the app is in the foreground and then calls send. On a shared
 * single-thread executor, send reads up to 100 stored events sorted by "ts", wraps them with
 * sendData, and posts them deflated and Base64-encoded through requestAPI. On success it adds the
 * batch to the counter and removes those events from storage. The executors and utility objects
 * are static and shared by every instance, while the methods that change the store are
 * synchronized per instance.
 */
package com.zhuge.analysis.util_svs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zhuge.analysis.stat.ZhugeConfig;
import com.zhuge.analysis.stat.ZhugeSDK;
import com.zhuge.analysis.sys_svs.ActivityServicesUtils;
import com.zhuge.analysis.sys_svs.ConnectivityUtils;
import com.zhuge.analysis.sys_svs.TimeUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventStore {

    private static final String DELIMITER = "===";
    private static final String EVENT_KEY = "events";
    private static final String TOTALDAY_KEY = "total";
    private static final String REQUEST_TIME = "rTime";
    /**
     * Count of events uploaded today, loaded in the constructor and increased after each
     * successful batch.
     */
    private int todayTotal = 0;
    /**
     * Selectors for events(int): ALLEVENTS returns every stored entry, SPLITEVENTS at most the
     * first 100.
     */
    private static final int ALLEVENTS = 0;
    private static final int SPLITEVENTS = 1;

    private SharedPreferences zhugeSettings;
    /**
     * Static, so all instances share one single-thread upload queue, and uploads run one at a time
     * in submission order.
     */
    private static ExecutorService executor_;
    /**
     * Cached pool used only by sendDataImmediately, so those uploads may run in parallel.
     */
    private static ExecutorService debugExecutor;
    public ScheduledExecutorService timerService_;
    private ScheduledFuture timerFuture;
    private static ActivityServicesUtils activityServicesUtils;
    private static ConnectivityUtils connectivityUtils;

    private SharedPreferences getZhugeSettings() {
        return zhugeSettings;
    }

    /**
     * The preferences file is named by subprocessName, so each name keeps separate events and
     * counters. The timer starts before the counter is loaded, but its first run waits
     * getPeriodTime seconds.
     */
    public EventStore(Context context, String appKey, String subprocessName) {
        if (connectivityUtils == null) {
            connectivityUtils = new ConnectivityUtils(context);
        }
        zhugeSettings = context.getSharedPreferences(subprocessName, 0);
        startUploadService(context);
        //每日上传事件数初始化
        String totalEvent = getZhugeSettings().getString(TOTALDAY_KEY, "");
        if ("".equals(totalEvent)) {
            todayTotal = 0;
        } else {
            // Expects the "day|count" form written by updateEventCount.
            String[] infos = totalEvent.split("\\|");
            // Whole days since the epoch in UTC, e.g. 1,700,000,000,000 ms / 1000 / 86400 = 19675.
            long currentDays = System.currentTimeMillis() / 1000 / (60 * 60 * 24);
            long storeDays = Integer.parseInt(infos[0]);
            // Stored "19674|37" with current day 19675 gives a difference of 1, so the count
            // resets to 0. On the same day it resumes at 37, and a stored future day also keeps
            // its count.
            if (currentDays - storeDays > 0) {
                todayTotal = 0;
            } else {
                todayTotal = Integer.parseInt(infos[1]);
            }
        }
    }

    private synchronized void ensureExecutor() {
        if (executor_ == null) {
            executor_ = Executors.newSingleThreadExecutor();
        }
    }

    private synchronized void ensureDebugExecutor() {
        if (debugExecutor == null) {
            debugExecutor = Executors.newCachedThreadPool();
        }
    }

    public int getTodayTotal() {
        return todayTotal;
    }

    /**
     * Always returns false. It cancels the repeating task without interrupting a running pass,
     * then shuts the scheduler down. Any exception, such as a null timerFuture, is only logged.
     */
    public boolean stopTimeService() {
        try {
            timerFuture.cancel(false);
            timerService_.shutdown();
        } catch (Exception e) {
            ZhugeSDK.getInstance().getConfig().debug("线程池关闭失败");
        }
        return false;
    }

    /**
     * Persists "currentDay|todayTotal" with commit so that a later constructor sees the count.
     */
    private synchronized void updateEventCount() {
        long currentDays = System.currentTimeMillis() / 1000 / (60 * 60 * 24);
        String value = currentDays + "|" + todayTotal;
        //写入新的总数
        getZhugeSettings().edit().putString(TOTALDAY_KEY, value).commit();
    }

    private synchronized void saveRequestTime(long time) {
        getZhugeSettings().edit().putLong(REQUEST_TIME, time).apply();
    }

    /**
     * Rewrites the whole list: it parses all entries, appends, and re-serializes. Because
     * eventsList sorts by "ts", the stored order becomes sorted and unparsable entries are dropped
     * on each add.
     */
    public synchronized void addEvent(ZGJSONObject event) {
        List<ZGJSONObject> events = eventsList(ALLEVENTS);
        events.add(event);
        getZhugeSettings().edit().putString(EVENT_KEY, joinEvents(events, DELIMITER)).commit();
    }

    private String[] events(int type) {
        String events = getZhugeSettings().getString(EVENT_KEY, "");
        String[] allEvents;

        // Guards the empty value, since "".split would yield one empty entry that cannot be parsed
        // as JSON.
        if (events.length() == 0) {
            allEvents = new String[0];
        } else {
            allEvents = events.split(DELIMITER);
        }
        switch (type) {
            case ALLEVENTS:
                return allEvents;
            case SPLITEVENTS:
                //上传事件数量限制
                if (allEvents.length > 100) {
                    String[] result = new String[100];
                    System.arraycopy(allEvents, 0, result, 0, 100);
                    return result;
                }
            default:
                return allEvents;
        }
    }

    /**
     * Reloads the store and drops every entry that equals one in events, as decided by
     * ZGJSONObject's equals. The key is rewritten only when something was actually removed.
     */
    public synchronized void removeEvents(Collection<ZGJSONObject> events) {
        if (events == null || events.size() <= 0)
            return;

        List<ZGJSONObject> currentEvents = eventsList(ALLEVENTS);
        if (currentEvents == null) {
            return;
        }
        if (currentEvents.removeAll(events)) {
            getZhugeSettings().edit()
                    .putString(EVENT_KEY, joinEvents(currentEvents, DELIMITER))
                    .commit();
            ZhugeSDK.getInstance().getConfig().debug("本地数据删除成功");
        }
    }

    /**
     * Entries that fail to parse are skipped, and the rest are sorted ascending by "ts", with a
     * missing "ts" counting as -1 and so sorting first.
     */
    public List<ZGJSONObject> eventsList(int type) {
        String[] storedEvents = events(type);
        List<ZGJSONObject> result = new ArrayList<>(storedEvents.length);
        for (String storedEvent : storedEvents) {
            try {
                result.add(new ZGJSONObject(storedEvent));
            } catch (JSONException e) {
                // malformed entries are skipped
            }
        }
        Collections.sort(result, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject lhs, JSONObject rhs) {
                Long lhsTime = lhs.optLong("ts", -1);
                Long rhsTime = rhs.optLong("ts", -1);
                // The long difference is narrowed to int for its sign, e.g. ts 5000 vs 2000 gives
                // 3000, placing lhs after rhs.
                return Long.valueOf(lhsTime - rhsTime).intValue();
            }
        });
        return result;
    }

    /**
     * Generic collections are invariant, so a List<ZGJSONObject> such as addEvent's cannot bind
     * here and selects the List<ZGJSONObject> overload below.
     */
    static String joinEvents(Collection<JSONObject> tails, String delimiter) {
        List<String> stringEvents = new ArrayList<>();
        for (JSONObject tail : tails) {
            stringEvents.add(tail.toString());
        }

        return join(stringEvents, delimiter);
    }

    static String joinEvents(List<ZGJSONObject> tails, String delimiter) {
        List<String> stringEvents = new ArrayList<>();
        for (JSONObject tail : tails) {
            stringEvents.add(tail.toString());
        }
        return join(stringEvents, delimiter);
    }

    /**
     * The delimiter goes only between items: ["a","b","c"] gives "a===b===c", and an empty
     * collection gives "". Returns null if building the string runs out of memory.
     */
    static String join(Collection<String> strings, String delimiter) {
        StringBuilder joinedEvents = new StringBuilder();

        int i = 0;
        for (String string : strings) {
            joinedEvents.append(string);
            i++;
            if (i < strings.size()) {
                joinedEvents.append(delimiter);
            }
        }
        try {
            return joinedEvents.toString();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Removes only the stored events; the daily count, request time and "cuid" stay.
     */
    synchronized void clear() {
        SharedPreferences.Editor editor = getZhugeSettings().edit();
        editor.remove(EVENT_KEY);
        editor.commit();
    }

    public String getEventsString() {
        return getZhugeSettings().getString(EVENT_KEY, "");
    }

    /**
     * With fixed delay, the next run is counted from the end of the previous one, so the 20-second
     * sleep below postpones later runs. Both the initial delay and the period come from
     * getPeriodTime, in seconds.
     */
    public synchronized void startUploadService(final Context context) {
        if (timerService_ == null) {
            timerService_ = Executors.newSingleThreadScheduledExecutor();
        }
        // 定期上传数据，并检测app是否仍在前台
        timerFuture = timerService_.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                if (null == activityServicesUtils) {
                    activityServicesUtils = new ActivityServicesUtils(context);
                }
                String activityPackageName = activityServicesUtils.getForegroundPackage();
                // Substring match against the package name returned as foreground.
                if (activityPackageName.contains(context.getPackageName())) {
                    // 当前app在前台。
                    ZhugeSDK.getInstance().updateSessionEnd();
                    send(false);
                } else {
                    // 当前app未在前台
                    try {
                        ZhugeSDK.getInstance().getConfig().debug("会话暂停");
                        //暂停20秒后再次检测
                        Thread.sleep(20 * 1000);
                        // Check if the app is in background again.
                        activityPackageName = activityServicesUtils.getForegroundPackage();
                        if (activityPackageName.contains(context.getPackageName())) {
                            // The app is again in the foreground.
                            ZhugeSDK.getInstance().getConfig().debug("会话继续");
                            ZhugeSDK.getInstance().updateSessionEnd();
                            send(false);
                        } else {
                            // The app is still in the background.
                            ZhugeSDK.getInstance().getConfig().completeLastSession(context, 0);
                            send(true);
                            ZhugeSDK.getInstance().getConfig().debug("会话结束");
                            // Scheduled a second later on the same scheduler rather than called
                            // directly, so the shutdown happens after this pass returns.
                            timerService_.schedule(new Runnable() {
                                @Override
                                public void run() {
                                    stopTimeService();
                                }
                            } , 1, TimeUnit.SECONDS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, ZhugeSDK.getInstance().getConfig().getPeriodTime(), ZhugeSDK.getInstance().getConfig().getPeriodTime(), TimeUnit.SECONDS);
    }

    /**
     * flushAll false uploads only once the batch reaches getLocalMax; true uploads any non-empty
     * batch. Work runs on the shared executor, and failures are only logged, leaving events
     * stored.
     */
    public void send(final boolean flushAll) {
        try {
            ensureExecutor();
            executor_.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A network type of -100 skips this pass, and events stay stored for a
                        // later attempt.
                        if (connectivityUtils.getNetworkType() == -100) {
                            ZhugeSDK.getInstance().getConfig().debug("网络状态不佳|" + connectivityUtils.getNetworkType());
                            return;
                        }
                        List<ZGJSONObject> events = eventsList(SPLITEVENTS);
                        if (events.size() <= 0) return;
                        // Checked before the batch is added, e.g. with limit 1000 a total of 1000
                        // still uploads, which can carry the count past the limit, while 1001
                        // stops.
                        if (todayTotal > ZhugeSDK.getInstance().getConfig().getUpload_per_day()) {
                            ZhugeSDK.getInstance().getConfig().debug("数据超过每日上传的限制：" + todayTotal);
                            return;
                        }
                        // E.g. with getLocalMax 5 and 3 stored events, a periodic send(false)
                        // returns, while send(true) uploads the 3.
                        if (!flushAll && events.size() < ZhugeSDK.getInstance().getConfig().getLocalMax()) {
                            return;
                        }
                        JSONObject set = sendData(events);
                        boolean success = requestAPI(set);
                        if (success) {
                            ZhugeSDK.getInstance().getConfig().debug("上传数据成功");
                            todayTotal += events.size();
                            // In debug mode the in-memory count still grows but is not persisted.
                            if (!ZhugeSDK.getInstance().getConfig().isDebug()){
                                updateEventCount();
                            }
                            // Removes only the uploaded batch; events added during the request
                            // stay for the next pass.
                            removeEvents(events);
                        }
                    } catch (Exception e) {
                        ZhugeSDK.getInstance().getConfig().debug("发送数据线程出错");
                    }
                }
            });
        } catch (Exception e) {
            ZhugeSDK.getInstance().getConfig().debug("上传过程出错");
        }
    }

    /**
     * Returns null on any error, after which requestAPI fails inside its try block and reports
     * false.
     */
    private synchronized JSONObject sendData(List<ZGJSONObject> eventList) {
        try {
            ZhugeConfig config = ZhugeSDK.getInstance().getConfig();
            JSONObject j = new JSONObject();
            j.put("ak", config.getAppkey());
            j.put("sdkv", "v1.5.3");
            j.put("sdk", "and");
            j.put("did", config.getDid());
            j.put("cn", config.getChannel());

            // "lt" carries the duration in ms of the previous request, saved by saveRequestTime; 0
            // means none is recorded, and the field is omitted.
            long rtime = getZhugeSettings().getLong(REQUEST_TIME, 0);
            if (rtime != 0){
                j.put("lt", rtime);
            }
            if (ZhugeSDK.getInstance().getConfig().isDebug()) {
                j.put("debug", 1);
            }
            // "cuid" is read from the same preferences file and added only when present.
            String cuid = getZhugeSettings().getString("cuid", null);
            if (cuid != null) {
                j.put("cuid", cuid);
            }
            j.put("ts", TimeUtils.formatTime(System.currentTimeMillis()));
            j.put("type", "statis");
            JSONArray dataArray = new JSONArray();
            for (JSONObject event : eventList) {
                dataArray.put(event);
            }
            j.put("data", dataArray);
            return j;
        } catch (Exception e) {
            ZhugeSDK.getInstance().getConfig().debug("数据组装出错"+e.getMessage());
            return null;
        }
    }

    /**
     * Returns true only for HTTP 200 with a JSON body whose return_code is 0; optInt also gives 0
     * when return_code is missing. Any other status falls through to false.
     */
    private boolean requestAPI(JSONObject sendData) {
        HttpClient httpClient = new DefaultHttpClient();
        try {
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, ZhugeSDK.getInstance().getConfig().getConnectTimeout());
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, ZhugeSDK.getInstance().getConfig().getReadTimeout());
            HttpPost httpPost = new HttpPost("https://apipool.example/APIPOOL/");
            List<NameValuePair> nvps = new ArrayList<>();
            nvps.add(new BasicNameValuePair("method", "event_statis_srv.upload"));
            nvps.add(new BasicNameValuePair("compress", "1"));
            // The JSON text is encoded with the platform default charset, deflated, and
            // Base64-encoded with line breaks removed, then sent as the form field "event".
            nvps.add(new BasicNameValuePair("event", Base64.encodeToString(compress(sendData.toString().getBytes()), Base64.DEFAULT).replace("\r", "").replace("\n", "")));
            httpPost.setEntity(new UrlEncodedFormEntity(nvps, "utf-8"));
            //统计请求时间
            long start = System.currentTimeMillis();

            HttpResponse response = httpClient.execute(httpPost);

            long end = System.currentTimeMillis();
            // Saved before the status is checked, so failed responses also update the timing.
            saveRequestTime(end - start);

            if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
                BufferedInputStream buf = new BufferedInputStream(response.getEntity().getContent());
                ByteArrayOutputStream baos=new ByteArrayOutputStream(1024);
                int b;
                while((b=buf.read())!=-1){
                    baos.write(b);
                }
                buf.close();
                JSONObject logdata = new JSONObject(baos.toString("UTF-8"));
                boolean success = logdata.optInt("return_code") == 0;
                if (success) {
                    return true;
                } else {
                    ZhugeSDK.getInstance().getConfig().debug("请求服务器失败，服务器响应码" + logdata.optInt("return_code"));
                    return false;
                }
            }
        } catch (Exception e) {
            ZhugeSDK.getInstance().getConfig().debug("连接服务器出错"+e);
            return false;
        } finally {
            // Runs on every path, releasing the client's connections.
            httpClient.getConnectionManager().shutdown();
        }

        return false;
    }

    /**
     * Produces zlib-format output from a default Deflater. If an exception occurs mid-loop, the
     * input is returned uncompressed.
     */
    public byte[] compress(byte[] bytes) {
        Deflater compress = new Deflater();
        compress.reset();
        compress.setInput(bytes);
        compress.finish();

        ByteArrayOutputStream bos = new ByteArrayOutputStream(bytes.length);
        try {
            // A 10-byte input gets an 11-byte buffer. The loop repeats until finished, so longer
            // output is still collected in several rounds.
            byte[] buffer = new byte[bytes.length + 1];
            while (!compress.finished()) {
                int size = compress.deflate(buffer);
                bos.write(buffer, 0, size);
            }
            bytes = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        compress.end();
        return bytes;
    }

    /**
     * Bypasses the store, the network check, the daily limit and the counter, and the event is
     * neither saved nor retried if the request fails.
     */
    public void sendDataImmediately(final ZGJSONObject event) {
        final List<ZGJSONObject> eventList = new ArrayList<>(1);
        eventList.add(event);
        ensureDebugExecutor();
        debugExecutor.submit(new Runnable() {
            @Override
            public void run() {
                JSONObject object = sendData(eventList);
                boolean success = requestAPI(object);
                if (success) {
                    ZhugeSDK.getInstance().getConfig().debug("上传数据成功");
                }
            }
        });
    }
}
