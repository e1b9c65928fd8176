/*
 * Loads cached records for each StorageType from files under the app's files directory, checking
 * each record's CRC32, and keeps them in a per-type TreeSet. The constructor creates each type's
 * folder, opens a lock file beside it and gives every type an empty set. loadEntries fills a set
 * from disk and hands corrupt records to a single-thread executor for deletion. ClearPendingTask
 * drains a set and deletes the matching files. loadEntries and both task constructors dereference
 * AppContextHolder.context, so it must be set before they run.
 */
package app.telemetry.core;

import android.text.TextUtils;

import lib.text.TextUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

public class FileCache {
    public static FileCache instance;
    /**
     * One open RandomAccessFile per storage type id, opened on the "Lock<id>" file in that type's
     * parent folder.
     */
    public Map<Integer, RandomAccessFile> lockFiles;
    /**
     * A TreeSet built without a comparator, so CacheRecord must be Comparable, and records equal
     * by that ordering are stored only once.
     */
    public HashMap<Integer, TreeSet<CacheRecord>> entries;
    public ExecutorService executor;
    /**
     * Shared checksum object; it is only used inside the synchronized loadEntries, so its reset,
     * update and getValue calls do not interleave.
     */
    public CRC32 crc;

    /**
     * Ignores a null record or type; a type id missing from entries throws a NullPointerException,
     * which is logged.
     */
    public final synchronized void addEntry(CacheRecord entry, StorageType storage) {
        try {
            if ((storage != null) && (entry != null)) {
                entries.get(storage.id).add(entry);
            }
        } catch (Throwable throwable) {
            TDLogTool.logError(throwable);
        }
    }

    /**
     * Not synchronized, and a null type or unknown id is silently ignored by the catch.
     */
    public void clearEntries(StorageType storage) {
        try {
            TreeSet<CacheRecord> storageEntries = entries.get(storage.id);
            storageEntries.clear();
        } catch (Throwable throwable) {
        }
    }

    /**
     * Reads up to maxCount files from <filesDir>[/destinationsFolder]/<folderName>, in whatever
     * order File.list returns them. It returns the live set for the type, which still holds
     * records added by earlier calls.
     */
    public synchronized TreeSet<CacheRecord> loadEntries(StorageType type, int maxCount, String destinationsFolder) {
        String rootPath = AppContextHolder.context.getFilesDir().getAbsolutePath();
        File rootFolder;
        if (destinationsFolder != null) {
            rootFolder = new File(rootPath, destinationsFolder);
        } else {
            rootFolder = new File(rootPath);
        }
        File recordsFolder = new File(rootFolder, type.folderName());
        if (recordsFolder.exists()) {
            String[] filesInFolder = recordsFolder.list();
            if (filesInFolder != null && filesInFolder.length > 0) {
                // With 10 files and maxCount 4, only the first 4 names are examined; a maxCount of
                // zero or less reads none.
                int minCount = Math.min(filesInFolder.length, maxCount);
                for (int i = 0; i < minCount; i++) {
                    RandomAccessFile recordFile = null;
                    FileLock lock = null;
                    CacheRecord record = null;

                    try {
                        String fileName = filesInFolder[i];
                        File file = new File(recordsFolder, fileName);
                        // Zero-length files are skipped without being deleted, but they still use
                        // up one of the maxCount slots.
                        if (file.length() == 0L) {
                            continue;
                        }

                        record = new CacheRecord(filesInFolder[i]);
                        recordFile = new RandomAccessFile(file, "rw");
                        // tryLock returns null when another process holds the lock; the file is
                        // then left untouched for a later pass.
                        lock = recordFile.getChannel().tryLock();
                        if (lock != null) {
                            // record layout: one header byte, CRC32 of the data, data length, data
                            recordFile.seek(1L);
                            int crcSaved = recordFile.readInt();
                            int dataLen = recordFile.readInt();
                            byte[] data = new byte[dataLen];
                            recordFile.readFully(data);
                            this.crc.reset();
                            this.crc.update(data);
                            // CRC32.getValue returns a long from 0 to 2^32-1; casting it to int
                            // keeps the low 32 bits, which is what was stored. A mismatch deletes
                            // the file asynchronously instead of caching it.
                            if (crcSaved != (int)this.crc.getValue()) {
                                Runnable deleteTask = new DeleteEntryTask(record, type, destinationsFolder, null);
                                this.executor.execute(deleteTask);
                            } else {
                                record.setData(data);
                                this.addEntry(record, type);
                            }
                        } else {
                            recordFile.close();
                        }
                    } catch (Throwable throwable) {
                        Runnable deleteTask = new DeleteEntryTask(record, type, destinationsFolder, null);
                        this.executor.execute(deleteTask);
                    } finally {
                        // The lock is released before the file is closed, and both steps swallow
                        // errors so the loop continues with the next file.
                        if (lock != null) {
                            try {
                                lock.release();
                                lock = null;
                            } catch (Throwable throwable) {
                            }
                        }

                        try {
                            if (recordFile != null) {
                                recordFile.close();
                                recordFile = null;
                            }
                        } catch (Throwable throwable) {
                        }

                    }
                }
            }
        }
        // entries is filled in the constructor, so this returns the type's set, or null for an id
        // that was never registered.
        return entries != null ? entries.get(type.id) : null;
    }


    public static FileCache getInstance() {
        // Every call takes the class lock, so the null check and creation happen under one lock
        // even without volatile.
        synchronized(FileCache.class) {
            if (instance == null) {
                instance = new FileCache();
            }
        }
        return instance;
    }


    public FileCache() {
        this.lockFiles = new HashMap<Integer, RandomAccessFile>();
        this.entries = new HashMap<Integer, TreeSet<CacheRecord>>();

        try {
            // Each type gets <filesDir>/<parentFolder>/<folderName>. If a folder neither exists
            // nor can be created, the loop stops and later types get no lock file; an exception
            // also ends the loop and is logged.
            for (StorageType storageType : StorageType.all) {
                File filesPath = AppContextHolder.context.getFilesDir();
                File folder = new File(filesPath, storageType.parentFolder());
                File storeFolder = new File(folder, storageType.folderName());
                if (storeFolder.exists() || storeFolder.mkdirs()) {
                    File lockFileObj = new File(folder, "Lock" + storageType.id);
                    RandomAccessFile lockFile = new RandomAccessFile(lockFileObj, "rw");
                    this.lockFiles.put(storageType.id, lockFile);
                    continue;
                }
                break;
            }
        } catch (Throwable throwable) {
            TDLogTool.logError(throwable);
        }

        // Runs outside the try, so every type still gets an empty set when folder or lock setup
        // failed.
        for (StorageType storageType : StorageType.all) {
            this.entries.put(storageType.id, new TreeSet<CacheRecord>());
        }

        // One worker thread, so scheduled deletions run one at a time in the order they were
        // submitted.
        this.executor = Executors.newSingleThreadExecutor();
        this.crc = new CRC32();
    }

    public void clearPendingEntries(StorageType type) {
        // Runs the task directly on the caller's thread rather than on the executor.
        new FileCache.ClearPendingTask(type, null).run();
    }

    /**
     * Drains one type's record set and deletes each record's file from both
     * <filesDir>/<folderName> and <filesDir>/<parentFolder>/<folderName>.
     */
    public class ClearPendingTask implements Runnable {
        public final TreeSet<CacheRecord> pending;
        public final String folderPath;
        public final String typedFolderPath;

        public ClearPendingTask(StorageType type, TaskOptions options) {
            this.folderPath = AppContextHolder.context.getFilesDir() + File.separator + type.folderName();
            this.typedFolderPath = AppContextHolder.context.getFilesDir() + File.separator + type.parentFolder() + File.separator + type.folderName();
            // This is the same TreeSet held in entries, so draining it empties the in-memory cache
            // for the type; the drain does not take the FileCache lock.
            this.pending = FileCache.this.entries.get(type.id);
        }

        /**
         * A file that does not exist is skipped.
         */
        public final void deleteEntry(String folderPath, CacheRecord entry) {
            String path = TextUtil.builder(folderPath).append(File.separator).append(entry.fileName).toString();
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }

        }

        @Override
        public void run() {
            try {
                if (this.pending != null) {
                    boolean empty = this.pending.isEmpty();
                    if (!empty) {
                        while(!this.pending.isEmpty()) {
                            // pollFirst removes the record that sorts first, so the loop ends once
                            // every record has been taken out.
                            CacheRecord entry = this.pending.pollFirst();
                            if (entry != null) {
                                File oldFolder = new File(this.folderPath);
                                if (oldFolder.exists()) {
                                    this.deleteEntry(oldFolder.getAbsolutePath(), entry);
                                }

                                File folder = new File(this.typedFolderPath);
                                if (folder.exists()) {
                                    this.deleteEntry(folder.getAbsolutePath(), entry);
                                }
                            }
                        }

                        this.pending.clear();
                    }
                }
            } catch (Throwable throwable) {
                TDLogTool.logError(throwable);
            }

        }
    }

    /**
     * Deletes one record's file from <filesDir>[/destinationsFolder]/<folderName>, the same folder
     * loadEntries reads from; loadEntries runs it on the executor.
     */
    public class DeleteEntryTask implements Runnable {
        public final String path;
        public final CacheRecord entry;

        public DeleteEntryTask(CacheRecord entry, StorageType type, String destinationsFolder, TaskOptions options) {
            String prefix = AppContextHolder.context.getFilesDir().getAbsolutePath();
            // TextUtils.isEmpty treats both null and "" as empty, and either one falls back to the
            // files directory itself.
            StringBuilder builder = TextUtil.builder(!TextUtils.isEmpty(destinationsFolder) ? TextUtil.joinPath(TextUtil.builder(prefix), File.separator, destinationsFolder) : prefix);
            builder.append(File.separator).append(type.folderName());
            this.path = builder.toString();
            this.entry = entry;
        }

        @Override
        public void run() {
            try {
                // A missing file is ignored, and any error, such as a null entry, is logged.
                String fname = this.path + File.separator + this.entry.fileName;
                File file = new File(fname);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Throwable throwable) {
                TDLogTool.logError(throwable);
            }

        }
    }
}
