/*
 * Rewrites each command-line input file into its paired output with Jetifier's default config,
 * passing every pair to one transform call.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Rewrites AARs from the old support library to androidx: args are pairs of input and output file. */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> mappings = new HashSet<>();
        // Steps by two and stops while a partner remains, so an odd trailing argument is ignored;
        // e.g. "a b c" yields only a to b.
        for (int i = 0; i + 1 < args.length; i += 2) {
            mappings.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        processor.transform2(mappings, true, false);
    }
}
