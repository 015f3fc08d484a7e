// Stand-in for the Flutter embedding's FlutterActivity: there is no Flutter engine here, so it is a plain
// Activity that app activities can extend.
package io.flutter.embedding.android;

import android.app.Activity;

public class FlutterActivity extends Activity {
}
