// Build step: unpacks each AAR of a folder (first argument) into a folder of its own under the
// second argument. AppIntro's is jetified first: its support-library references become AndroidX's.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Needs two folder arguments: the folder holding the AARs, and the root under which each one gets
 * its own folder.
 */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        File in = new File(args[0]);
        for (File aar : in.listFiles((dir, name) -> name.endsWith(".aar"))) {
            // Only a trailing ".aar" is removed, so "lib.aar" is unpacked into args[1]/lib/.
            String name = aar.getName().replaceFirst("\\.aar$", "");
            if (name.startsWith("appintro-")) {
                // The jetified copy goes into the input folder's parent, so a later run does not
                // list it among the AARs in args[0].
                File jetified = new File(in.getParentFile(), name + "-jetified.aar");
                Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null)
                        .transform(Collections.singleton(new FileMapping(aar, jetified)), false);
                // From here the jetified archive is the one unpacked, while name keeps the
                // original stem, so the output folder name does not change.
                aar = jetified;
            }
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry entry : Collections.list(zip.entries())) {
                    File target = new File(args[1], name + "/" + entry.getName());
                    // Directory entries are skipped because each file's parent folders are created
                    // just before it is written, so empty directories are not recreated.
                    if (!entry.isDirectory()) {
                        target.getParentFile().mkdirs();
                        try (InputStream content = zip.getInputStream(entry)) {
                            // REPLACE_EXISTING lets a rerun overwrite files from an earlier run.
                            Files.copy(content, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }
}
