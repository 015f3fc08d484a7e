// Rewrites AARs built against android.support to AndroidX (Jetifier), for build/android.py:
//   java -cp <jetifier-processor and its dependencies> build/Jetify.java IN.aar OUT.aar [IN.aar OUT.aar ...]
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Each pair of arguments is one input AAR followed by its output path; an odd trailing argument
 * has no partner and is skipped by the loop bound.
 */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new HashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            // Mappings go into a set, so a repeated identical pair is processed once.
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        // not reversed, not the support library itself, fallback for unknown types, no ambiguous packages,
        // signatures kept, no data binding
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        processor.transform(files, true);
    }
}
