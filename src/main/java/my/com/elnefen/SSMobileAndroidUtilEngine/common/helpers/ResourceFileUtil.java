/*
 * Copies a raw resource, given by its id, into the app's private files directory under the
 * resource's entry name and returns that file's path. The resource is read into memory first, any
 * existing file of that name is removed, and the bytes are written with MODE_PRIVATE. Any
 * exception after the name lookup makes the method return null.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ResourceFileUtil {

    private ResourceFileUtil()
    {

    }

    public static final String copyRawResourceToFile(Context context, int raw) {
        // This lookup sits outside the try, so an unknown id throws Resources.NotFoundException
        // instead of returning null.
        final String resourceName = context.getResources().getResourceEntryName(raw);

        try {

            InputStream resourceEntryStream = context.getResources()
                    .openRawResource(raw);

            byte[] buffer;
            try {
                buffer = new byte[resourceEntryStream.available()];

                // Read the entire resource into a local byte buffer.
                resourceEntryStream.read(buffer);
            } finally {
                resourceEntryStream.close();
            }

            // Write the buffer to an app-private file

            context.deleteFile(resourceName);

            // Writes to a file in the app's files directory under the resource entry name.
            final FileOutputStream out = context.openFileOutput(resourceName,
                    Context.MODE_PRIVATE);
            try {
                out.write(buffer);
            } finally {
                out.close();
            }

            // generate path name
            final File filesDir = context.getFilesDir();
            // The path is rebuilt from the files directory's parent and name: with files directory
            // /a/files and entry name cert, the result is /a/files/cert.
            final String fileName = filesDir.getParent()
                    + File.separator + filesDir.getName() + File.separator
                    + resourceName;

            return fileName;

        } catch (Exception e) {
        }
        return null;
    }
}
