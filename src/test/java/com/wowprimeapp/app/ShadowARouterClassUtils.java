/*
 * Lists the top-level class names of one package by searching every class path root that holds the
 * package's directory, so that ARouter can find its generated route classes while running on a
 * JVM. Roots inside jars are read entry by entry, and roots on disk are listed as directories. The
 * names from all roots go into one set, so a class found in more than one root is counted once.
 */
package com.wowprimeapp.app;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part of ARouter's start: on a device ARouter finds the generated route classes by scanning the APK's dex
 * files, which a JVM has not; here they are found on the class path instead (registered in robolectric.properties).
 */
@Implements(ClassUtils.class)
public class ShadowARouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        String path = packageName.replace('.', '/');
        // getResources returns each class path root that has this directory, so a build output
        // folder and a jar can both match the same package.
        Enumeration<URL> roots = ShadowARouterClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        // Keeps only class files that sit directly in the package. For path com/x,
                        // "com/x/A.class" passes, "com/x/sub/B.class" fails because a slash
                        // follows the prefix, and "com/xy/C.class" fails the prefix check.
                        if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('/', path.length() + 1) < 0) {
                            // Drops the 6 characters of ".class" and turns slashes back into dots,
                            // so "com/x/A.class" becomes "com.x.A".
                            classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                }
            } else {
                File[] files;
                try {
                    // listFiles returns null when the path is not a readable directory, and the
                    // loop below treats that as an empty listing.
                    files = new File(url.toURI()).listFiles();
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                for (File f : files == null ? new File[0] : files) {
                    if (f.getName().endsWith(".class")) {
                        // The directory listing is not recursive, so, as in the jar branch, only
                        // classes directly in the package are added.
                        classNames.add(packageName + "." + f.getName().substring(0, f.getName().length() - 6));
                    }
                }
            }
        }
        return classNames;
    }
}
