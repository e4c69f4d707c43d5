/*
 * Manages the FilmMaker folder tree on external storage. It creates the working subfolders,
 * returns their paths, creating them if needed, and deletes files recursively.
 */
package elvavex.video.filmmaker.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    /**
     * mkdirs also creates the FilmMaker parent, so calling this first lets the single-level mkdir
     * in the getters succeed.
     */
    public static void createAppDirectories() {
        String[] dirs = {
            "/image_input",
            "/temp_video",
            "/my_creation",
            "/video_effect",
            "/image_frame",
            "/gif_image"
        };
        for (String dir : dirs) {
            File dirFile = new File(Environment.getExternalStorageDirectory() + "/FilmMaker" + dir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. A skipped child
     * that is unwritable leaves its parent non-empty, so the parent's delete also fails without
     * any error.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory == null || !fileOrDirectory.canWrite() || !fileOrDirectory.exists()) {
            return;
        }
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursive(child);
                }
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Delegates to deleteContents, which empties a directory but keeps it. For a path naming a
     * plain file, nothing is removed.
     */
    public static void deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            deleteContents(new File(filePath));
        }
    }

    /**
     * mkdir creates only the last level, so this works only once /FilmMaker exists.
     */
    public static String getImageInputDir() {
        File inputDir = new File(Environment.getExternalStorageDirectory() + "/FilmMaker/image_input");
        if (!inputDir.exists()) {
            inputDir.mkdir();
        }
        return Environment.getExternalStorageDirectory() + "/FilmMaker/image_input";
    }

    /**
     * Removes everything inside a directory through deleteRecursive but keeps the directory
     * itself; for a plain file it does nothing.
     */
    public static void deleteContents(File fileOrDirectory) {
        if (fileOrDirectory == null || !fileOrDirectory.canWrite() || !fileOrDirectory.exists()) {
            return;
        }
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (File child: files) {
                    deleteRecursive(child);
                }
            }
        }
    }

    /**
     * Same pattern as getImageInputDir, for temp_video.
     */
    public static String getTempVideoDir() {
        File outputFile = new File(Environment.getExternalStorageDirectory() + "/FilmMaker/temp_video");
        if (!outputFile.exists()) {
            outputFile.mkdir();
        }
        return Environment.getExternalStorageDirectory() + "/FilmMaker/temp_video";
    }

    /**
     * Same pattern as getImageInputDir, for my_creation.
     */
    public static String getMyCreationDir() {
        File outputFile = new File(Environment.getExternalStorageDirectory() + "/FilmMaker/my_creation");
        if (!outputFile.exists()) {
            outputFile.mkdir();
        }
        return Environment.getExternalStorageDirectory() + "/FilmMaker/my_creation";
    }

    /**
     * Same pattern as getImageInputDir, for image_frame.
     */
    public static String getImageFrameDir() {
        File outputFile = new File(Environment.getExternalStorageDirectory() + "/FilmMaker/image_frame");
        if (!outputFile.exists()) {
            outputFile.mkdir();
        }
        return Environment.getExternalStorageDirectory() + "/FilmMaker/image_frame";
    }
}
