// Stand-in for FlutterBoost: there are no Flutter pages here. open() records the page and its arguments and
// returns; event listeners are kept by key until removed (nothing on the Flutter side sends events).
package com.idlefish.flutterboost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private final List<FlutterBoostRouteOptions> opened = new CopyOnWriteArrayList<>();
    private final Map<String, List<EventListener>> listeners = new ConcurrentHashMap<>();

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void open(FlutterBoostRouteOptions options) {
        opened.add(options);
    }

    /** The pages opened so far, oldest first. */
    public List<FlutterBoostRouteOptions> openedPages() {
        return new ArrayList<>(opened);
    }

    public ListenerRemover addEventListener(String key, EventListener listener) {
        List<EventListener> list = listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
        list.add(listener);
        return () -> list.remove(listener);
    }
}
