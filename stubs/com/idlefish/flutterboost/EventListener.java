// Stand-in for FlutterBoost's event listener: called with an event's key and arguments.
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String key, Map<String, Object> args);
}
