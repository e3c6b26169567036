/*
 * Collects formatted log entries from write() into an RxJava stream, buffers them, and has
 * LogFileWriter append each batch to one external-storage log file as hex-encoded AES ciphertext,
 * one hex string per entry. Before each append the writer files logs last modified before today
 * into dated subfolders, prunes old folders, and rotates numbered backups once the current file
 * passes the size limit. The emitter captured when the stream is built is the only way into the
 * pipeline. The static currentTag and the holder's context are shared between callers and the
 * writer thread. When runtime permission is required and write access is not granted, batches are
 * dropped.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.logging.sink;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.GroupedObservable;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import my.com.elnefen.SSMobileAndroidUtilEngine.AndroidUtilConstant;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.PermissionUtil;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.StorageUtil;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers.PermissionHelper;
import my.com.elnefen.SSMobileUtilEngine.codec.HexUtil;
import my.com.elnefen.SSMobileUtilEngine.codec.StringCodecUtil;
import my.com.elnefen.SSMobileUtilEngine.common.StringFormatUtil;
import my.com.elnefen.SSMobileUtilEngine.security.CryptoUtil;

class FileSink implements LogSink {
    /**
     * Compile-time switch checked by both write() and writeLines(); false drops every entry before
     * it reaches the stream.
     */
    private static final boolean ENABLED = true;

    /**
     * Size in bytes above which rotateIfLarge rolls the current file into numbered backups.
     */
    private static final int MAX_FILE_BYTES = 5000000;
    /**
     * rotateIfLarge keeps MAX_BACKUP_FILES - 1 files (19), the current log included, and deletes
     * the rest.
     */
    private static final int MAX_BACKUP_FILES = 20;
    /**
     * deleteOldDirectories keeps the newest MAX_AGE_DAYS - 1 dated folders, leaving room for the
     * folder renameByDate may then add.
     */
    private static final int MAX_AGE_DAYS = 7;
    /**
     * Names the dated archive folders; year-month-day order makes sorting by name match sorting by
     * date.
     */
    private static final String DATE_PATTERN = "yyyyMMdd";
    /**
     * Owner of the last write() call, reused by the writer thread as the tag for its own Logcat
     * errors; being static, it is overwritten by whichever caller wrote last.
     */
    protected static String currentTag;
    // Placeholder key material; replace with the real values.
    private static final byte[] SEED_KEY_A = new byte[32];
    private static final byte[] SEED_KEY_B = new byte[32];
    /**
     * Shared by deriveKey and encryptLines, so every encryption in this class uses this same IV.
     */
    private static final byte[] IV = new byte[16];

    /**
     * Field initializers run in order before the constructor body, and subscribing below calls
     * subscribe() synchronously, so this is set before getInstance ever returns.
     */
    private ObservableEmitter<String> emitter = null;

    /**
     * Lazy holder: INSTANCE is built on first use of this class, and appContext holds whatever
     * context the most recent getInstance call passed.
     */
    private static class SinkHolder {
        private static final FileSink INSTANCE = new FileSink();
        private static Context appContext;
    }

    // Buffers log lines for 10 seconds or 100 lines before writing them out
    private final Disposable subscription = Observable.create(new ObservableOnSubscribe<String>() {
        @Override
        public void subscribe(ObservableEmitter<String> emitter) {
            FileSink.this.emitter = emitter;
        }
    }).buffer(10000L, TimeUnit.MILLISECONDS, 100)
            .observeOn(Schedulers.newThread())
            .subscribe(new LogFileWriter());

    private FileSink() {}

    /**
     * Overwrites the shared context on every call, so the writer's permission checks use the
     * latest caller's context.
     */
    public static FileSink getInstance(Context context) {
        SinkHolder.appContext = context;
        return SinkHolder.INSTANCE;
    }

    @Override
    public void write(String level, String owner, String text, Throwable throwable) {
        if(!ENABLED) return;

        // A disposed subscription means the pipeline has ended, so the entry is dropped instead of
        // being pushed into a dead emitter.
        if (subscription.isDisposed()) {
            return;
        }

        currentTag = owner;

        // A formatter per call keeps threads from sharing a SimpleDateFormat, which is not
        // thread-safe; the entry takes the shape "[timestamp owner - level] text".
        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
        String toWrite = String.format("[%s %s - %s] %s", timestamp, owner, level, text);
        if (throwable != null) {
            // Only the throwable's toString is kept, on the next line, not its stack trace.
            toWrite = String.format("%s\n%s", toWrite, throwable.toString());
        }

        // Only queues the entry into the buffer; file work happens later on the writer thread.
        emitter.onNext(toWrite);
    }

    private static class LogFileWriter implements Consumer<List<String>> {
        @Override
        public void accept(List<String> lines) throws Exception {
            // Exceptions are logged and swallowed so one failed batch does not end the
            // subscription; that batch's entries are lost.
            try {
                writeLines(lines);
            } catch (Exception e) {
                Log.e(currentTag, "Exception occurred while writing log file.", e);
            }
        }

        public void writeLines(List<String> lines) throws Exception {
            if(!ENABLED) return;

            writeEncrypted(lines);
        }

        /**
         * Runs date archiving and then size rotation on an existing file; either step can move the
         * file away, so the returned File may not exist on disk.
         */
        private File createCurrentLogFile() {
            File file = StorageUtil.External.getExternalStorageFile("ss/log/ssmobilelog", "txt");
            if(file.exists()) {
                archiveOldLogs(file);
                rotateIfLarge(file);
            } else {
                StorageUtil.External.createFileIfNotExist(file, true);
            }
            return file;
        }

        /**
         * Derives one key from the file name and encrypts each line separately, hex-encoding the
         * result; lines StringFormatUtil.isEmptyString flags are skipped, null input gives null
         * and an empty list gives an empty list.
         */
        private List<String> encryptLines(File toWrite, List<String> lines) {
            List<String> encryptedLines = null;
            if(lines != null) {
                encryptedLines = new ArrayList<>();
                byte[] key = deriveKey(toWrite.getName());
                for(String line : lines) {
                    if(!StringFormatUtil.isEmptyString(line)) {
                        byte[] encrypted = CryptoUtil.AES.encrypt(key, IV, StringCodecUtil.encodeUTF8(line));
                        String encryptedHex = HexUtil.encodeToString(encrypted);
                        encryptedLines.add(encryptedHex);
                    }
                }
            }
            return encryptedLines;
        }

        /**
         * Acts only when some file of this log family was last modified before local midnight
         * today; it then prunes dated folders and files the whole family into date folders.
         */
        private void archiveOldLogs(final File toWrite) {
            final File parentFolder = toWrite.getParentFile();

            // archive out-of-date logs
            Calendar cal = Calendar.getInstance();
            // Calendar is reset to local midnight here and reused below to step back one day.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            final long startOfToday = cal.getTimeInMillis();

            File[] backupFiles = parentFolder.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    // Matches the current file and its numbered backups, since their names all
                    // start with its name.
                    return file.isFile() && file.getName().startsWith(toWrite.getName()) && (file.lastModified() < startOfToday);
                }
            });

            if(backupFiles != null && backupFiles.length > 0) {
                // Pruning comes first, so the kept count leaves room for the folder renameByDate
                // creates.
                deleteOldDirectories(toWrite);
                cal.add(Calendar.DATE, -1);
                renameByDate(toWrite, startOfToday, cal.getTimeInMillis());
            }
        }

        /**
         * Every subfolder of the log folder counts, whatever its name; sorted by name, all but the
         * last MAX_AGE_DAYS - 1 are deleted recursively, e.g. 9 folders lose the 3 earliest.
         */
        private void deleteOldDirectories(final File toWrite) {
            File[] oldLogFolders = toWrite.getParentFile().listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.isDirectory();
                }
            });

            Observable.fromArray(oldLogFolders).sorted(new Comparator<File>() {
                @Override
                public int compare(File lhs, File rhs) {
                    return lhs.getName().compareTo(rhs.getName());
                }}).skipLast(MAX_AGE_DAYS - 1).subscribe(new Consumer<File>() {
                @Override
                public void accept(File file) throws Exception {
                    StorageUtil.External.deleteFileRecursively(file);
                }
            });
        }

        /**
         * Moves every file of the family, the current log included, into a folder named for its
         * date; a file modified after todayStart is filed under yesterday's date, so today's log
         * joins yesterday's folder.
         */
        private void renameByDate(final File toWrite, final long todayStart, final long yesterdayStart) {
            final File parentFile = toWrite.getParentFile();
            File[] backupFiles = parentFile.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.isFile() && file.getName().startsWith(toWrite.getName());
                }
            });

            Observable.fromArray(backupFiles).sorted(new Comparator<File>() {
                @Override
                public int compare(File lhs, File rhs) {
                    return lhs.getName().compareTo(rhs.getName());
                }}).groupBy(new Function<File, String>() {
                @Override
                public String apply(File file) throws Exception {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
                    Date fileDate = new Date(file.lastModified());
                    return fileDate.getTime() > todayStart ? dateFormat.format(new Date(yesterdayStart)) : dateFormat.format(fileDate);
                }
            }).subscribe(new Consumer<GroupedObservable<String, File>>() {
                @Override
                public void accept(GroupedObservable<String, File> group) throws Exception {
                    String date = group.getKey();
                    final File destFolder = new File(parentFile.getAbsolutePath() + File.separator + date);
                    if(destFolder.exists()) {
                        destFolder.delete();
                    }
                    StorageUtil.External.createFileIfNotExist(destFolder, false);
                    group.subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Exception {
                            // The file name is kept, so backup numbers survive inside the dated
                            // folder.
                            file.renameTo(new File(destFolder.getAbsolutePath() + File.separator + file.getName()));
                        }
                    });
                }
            });
        }

        /**
         * Encrypts the file name under each seed key and joins the first 16 bytes of each result
         * into a 32-byte key, so the key depends only on the name; any failure is rethrown
         * unchecked and ends in accept's catch.
         */
        private byte[] deriveKey(String fileName) {
            try {
                byte[] key = new byte[32];
                byte[] keyA = CryptoUtil.AES.encrypt(SEED_KEY_A, IV, StringCodecUtil.encodeUTF8(fileName));
                byte[] keyB = CryptoUtil.AES.encrypt(SEED_KEY_B, IV, StringCodecUtil.encodeUTF8(fileName));
                System.arraycopy(keyA, 0, key, 0, 16);
                System.arraycopy(keyB, 0, key, 16, 16);
                return key;
            } catch (Exception e) {
                throw new RuntimeException("Generate Key fail. " + e.getMessage());
            }
        }

        /**
         * When runtime permissions apply and write access is not granted, only the permission
         * state is broadcast and this batch is discarded; otherwise the file is prepared, then the
         * lines are encrypted and written.
         */
        private void writeEncrypted(List<String> lines) throws Exception {
            String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
            PermissionUtil.PermissionState writeExternalStorageState = PermissionUtil.check(SinkHolder.appContext, permission);

            if(PermissionUtil.checkPermissionRequired() && (writeExternalStorageState != PermissionUtil.PermissionState.GRANT)){
                try {
                    PermissionHelper.broadcastPermissionState(SinkHolder.appContext, AndroidUtilConstant.PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE, writeExternalStorageState);
                } catch (Exception e) {
                    Log.e(currentTag, "Exception occurred during broadcast permission request WRITE_EXTERNAL_STORAGE.");
                }
            } else {
                File toWrite = createCurrentLogFile();
                List<String> encryptedLines = encryptLines(toWrite, lines);
                StorageUtil.External.writeFile(toWrite, encryptedLines, true);
            }
        }

        /**
         * Runs only when the file exceeds MAX_FILE_BYTES: the family is sorted oldest first, the
         * newest MAX_BACKUP_FILES - 1 are kept and the rest deleted, then onComplete renumbers
         * them; e.g. 25 files lose the 6 oldest.
         */
        private void rotateIfLarge(final File toWrite) {
            final File parentFolder = toWrite.getParentFile();

            // rotate the backups when the current file is larger than the maximum
            if(toWrite.exists() && toWrite.length() > MAX_FILE_BYTES) {
                File[] backupFiles = parentFolder.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        return file.isFile() && file.getName().startsWith(toWrite.getName());
                    }
                });

                Observable.fromArray(backupFiles).sorted(oldestFirst(toWrite)).skipLast(MAX_BACKUP_FILES - 1).subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(File file) {
                        file.delete();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        renumberBackups(toWrite);
                    }
                });
            }
        }

        /**
         * Renames the sorted family to basePath.N, counting down from the file count; e.g.
         * current, .1 and .2 become .1, .2 and .3, and oldest-first order means each target name
         * was just vacated.
         */
        private void renumberBackups(final File toWrite) {
            final File parentFolder = toWrite.getParentFile();
            final String basePath = toWrite.getAbsolutePath();

            final File[] backupFiles = parentFolder.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.isFile() && file.getName().startsWith(toWrite.getName());
                }
            });

            Observable.fromArray(backupFiles).sorted(oldestFirst(toWrite)).subscribe(new Consumer<File>() {
                private int index = backupFiles.length + 1;

                @Override
                public void accept(File file) throws Exception {
                    String filePath = basePath + "." + String.valueOf(--index);
                    file.renameTo(new File(filePath));
                }
            });
        }

        /** Highest backup number first; the current log, which has no number, comes last. */
        private static Comparator<File> oldestFirst(final File toWrite) {
            // Compares rhs against lhs, giving descending backupIndex; suffixes that fail to parse
            // map to Integer.MAX_VALUE and so sort first, as oldest.
            return new Comparator<File>() {
                @Override
                public int compare(File lhs, File rhs) {
                    return Integer.compare(backupIndex(rhs, toWrite.getName()), backupIndex(lhs, toWrite.getName()));
                }
            };
        }

        /**
         * Parses the text after "baseName." as the backup number, e.g. "log.txt.7" with base
         * "log.txt" gives 7; the base file itself, or a name at most one character longer, gives
         * 0.
         */
        private static int backupIndex(File file, String baseName) {
            String name = file.getName();
            if (name.length() <= baseName.length() + 1) {
                return 0;
            }
            try {
                return Integer.parseInt(name.substring(baseName.length() + 1));
            } catch (NumberFormatException e) {
                return Integer.MAX_VALUE;
            }
        }
    }
}
