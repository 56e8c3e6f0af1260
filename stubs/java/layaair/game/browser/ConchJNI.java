package layaair.game.browser;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LayaAir engine's bridge: the engine is not rebuilt, so RunJS only logs
 * each script and keeps those it was given, to show what the game was told.
 */
public class ConchJNI {

    public static final List<String> scripts = new ArrayList<>();

    public static void RunJS(String script) {
        Log.d("ConchJNI", "RunJS " + script);
        scripts.add(script);
    }
}
