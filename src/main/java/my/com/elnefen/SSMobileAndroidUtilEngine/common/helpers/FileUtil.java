package my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers;

import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The Helper for file system interacting
 */
public final class FileUtil {

    private FileUtil()
    {
    }

    /**
     *
     * Get the external storage directory if the state is mounted, else null will be returned
     */
    @Nullable
    public final static File getExternalStorageDir()
    {
        // Compared case-insensitively with MEDIA_MOUNTED; a read-only mount reports a different
        // state, so it also yields null.
        String state = Environment.getExternalStorageState();
        if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory();
        } else {
            return null;
        }
    }

    /**
     *
     * get the external storage file to perform any input/output stream
     * @param fileName The name of the file to be created
     * @param extension The extension of the file
     */
    @Nullable
    public final static File getExternalStorageFile(@NonNull String fileName, @NonNull String extension)
    {
        String state = Environment.getExternalStorageState();
        if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            // Example: fileName "log" and extension "txt" give <external storage dir>/log.txt; an
            // empty extension leaves a trailing dot. The file itself is not created here.
            String fullPath = Environment.getExternalStorageDirectory()
                          .getAbsolutePath() + File.separator + fileName + "." + extension;
            return new File(fullPath);
        } else {
            return null;
        }
    }

    /**
     *
     * Cleaning the DIRECTORY By Deleting all the files recursively within and its child sub-directory
     * @param targetDirectory The directory to instruct to clean
     */
    public final static void deleteRecursively(File targetDirectory)
    {
        // Children go first because File.delete fails on a non-empty directory; a plain file skips
        // the loop and is deleted directly. Failed deletes are ignored.
        if (targetDirectory.isDirectory()) {
            File[] files = targetDirectory.listFiles();
            for (File file : files != null ? files : new File[0]) {
                deleteRecursively(file);
            }
        }
        targetDirectory.delete();
    }

    /**
     *
     * Copying a file from source file to destination file
     * @param sourceFile The source file
     * @param destinationFile The destination file
     */
    public static final boolean copyFile(File sourceFile, File destinationFile)
    {
        // Both streams close even on failure. The destination is created or truncated; on an
        // IOException false is returned and whatever was already written stays.
        try (InputStream inputStream = new FileInputStream(sourceFile);
             OutputStream outputStream = new FileOutputStream(destinationFile)) {
            int byteRead = 0; // read counter
            byte[] byteBuffer = new byte[1024]; // buffer for read and write data to file
            while ((byteRead = inputStream.read(byteBuffer)) > 0) {
                outputStream.write(byteBuffer, 0, byteRead);
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /**
     *
     * Write all the lines to the corresponding file
     * @param file The file to write into
     * @param inputLines The list of String to write into file
     */
    public static final boolean writeLines(File file, List<String> inputLines, boolean append)
    {
        // A null or empty list returns true without opening, creating or truncating the file.
        if (inputLines != null && !(inputLines.size() == 0)) {
            try (BufferedWriter out = new BufferedWriter(new FileWriter(file, append))) {
                // The append flag sets the FileWriter mode; append() and write() emit the same
                // text, and each line is followed by the platform line separator.
                for (String inputLine : inputLines) {
                    if (append) {
                        out.append(inputLine);
                    } else {
                        out.write(inputLine);
                    }
                    out.newLine();
                }
                out.flush();
                out.close();
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    /**
     *
     * creating a file or directory by instruct
     * @param fileOrDirectory the file or directory to be created
     * @param fileOrDirectoryFlag tru to indicate create file, false for create directory
     */
    public final static boolean createFileOrDirectory(File fileOrDirectory, boolean fileOrDirectoryFlag)
    {
        try {
            // An existing path counts as success whether it is a file or a directory, regardless
            // of the flag.
            if (fileOrDirectory.exists()) {
                return true;
            }

            // Missing ancestors are always created as directories, outermost first, before the
            // target itself.
            File parent = fileOrDirectory.getParentFile();
            if (parent != null && !parent.exists()) {
                if (!createFileOrDirectory(parent, false)) return false;
            }
            if (!fileOrDirectory.exists()) {
                if (fileOrDirectoryFlag) {
                    return fileOrDirectory.createNewFile();
                } else {
                    return fileOrDirectory.mkdir();
                }
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    public static final byte[] readFileBytes(File file)
    {
        // Missing, unreadable and zero-length files all return null, never an empty array.
        if (file.canRead() && file.length() > 0){
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                int bytesRead = 0;
                ByteArrayOutputStream fileByteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                while((bytesRead = fileInputStream.read(buffer))>0) {
                    fileByteArrayOutputStream.write(buffer, 0, bytesRead);
                }
                fileByteArrayOutputStream.flush();
                byte[] fileBytes = fileByteArrayOutputStream.toByteArray();

                fileInputStream.close();
                fileByteArrayOutputStream.close();

                return fileBytes;
            } catch (IOException e) {
                return null;
            }

        }
        return null;
    }
}
