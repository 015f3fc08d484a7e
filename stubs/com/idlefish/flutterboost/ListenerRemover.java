// Stand-in for FlutterBoost's ListenerRemover: undoes one addEventListener.
package com.idlefish.flutterboost;

public interface ListenerRemover {
    void remove();
}
