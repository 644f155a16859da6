// Stand-in for the host's archive helper.
package kd.ebg.receipt.common.core.utils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class GZFileUtils {

    public static boolean unZipFiles(String zipPath, String dir) {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(Paths.get(zipPath)))) {
            Files.createDirectories(Paths.get(dir));
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Path target = Paths.get(dir, entry.getName());
                if (entry.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    Files.copy(zip, target);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
