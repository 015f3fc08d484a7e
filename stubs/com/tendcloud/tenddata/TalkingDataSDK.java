// Stand-in for TalkingData analytics: nothing is sent anywhere; the events and page begin/end calls are
// recorded in memory, in the order they come.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TalkingDataSDK {
    /** One recorded call: kind is "init", "event", "pageBegin" or "pageEnd". */
    public static final class Record {
        public final String kind;
        public final String name;
        public final double value;
        public final Map<String, ?> params;

        Record(String kind, String name, double value, Map<String, ?> params) {
            this.kind = kind;
            this.name = name;
            this.value = value;
            this.params = params;
        }
    }

    private static final List<Record> records = Collections.synchronizedList(new ArrayList<>());

    private TalkingDataSDK() {}

    /** Recorded with the channel as its name. */
    public static void init(Context context, String appId, String channelId, String custom) {
        // Unlike the real SDK, which registers the app under appId, appId and custom are dropped
        // here.
        records.add(new Record("init", channelId, 0, null));
    }

    public static void onEvent(Context context, String eventId, double value, Map<String, ?> params) {
        records.add(new Record("event", eventId, value, params));
    }

    public static void onPageBegin(Context context, String pageName) {
        records.add(new Record("pageBegin", pageName, 0, null));
    }

    public static void onPageEnd(Context context, String pageName) {
        records.add(new Record("pageEnd", pageName, 0, null));
    }

    /** What has been recorded so far. */
    public static List<Record> records() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }
}
