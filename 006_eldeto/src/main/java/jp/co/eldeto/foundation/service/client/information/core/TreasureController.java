/*
 * Keeps SaveBox data per TreasurePath4File and persists each entry as a serialized file under a
 * directory taken from the registry. Every static method forwards to one TreasureFileBox, a
 * low-priority daemon thread created when the class is initialised. Writes land in POOL. The
 * worker swaps POOL into LOUNGE after sleeping and writes the LOUNGE entries to disk, first moving
 * the previous file to a trash copy. Reads check POOL, then LOUNGE, then a fixed-size cache, then
 * the file. An optional second thread zips the entity directory into timestamped archives.
 */
package jp.co.eldeto.foundation.service.client.information.core;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import jp.co.eldeto.common.aid.jdk.java.lang.ShutdownListener;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.provider.GarbageController;
import jp.co.eldeto.foundation.service.provider.information.PermanentDataDirectory;
import jp.co.eldeto.foundation.utility.EventListener;
import jp.co.eldeto.foundation.utility.ExtendedThread;
import jp.co.eldeto.foundation.utility.FixedSizeMap;
import jp.co.eldeto.foundation.utility.file.ExtendedDirectory;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.ShutdownController;
import jp.co.eldeto.system.log.ReportRecord;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.platform.PrimaryServiceConnection;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;

/**
 * サービス間のデータ受け渡し装置です。
 */
public class TreasureController
{
    /** ディレクトリ */
    private static ExtendedDirectory treasureDir = new ExtendedDirectory(Registry.instance().getProperty("system/treasure-root"), 64);
    
    /** プール */
    private static TreasureFileBox DISC = new TreasureFileBox();

    /** ディレクトリを取得します。 */
    public static ExtendedDirectory treasureRootDirectory()
    {
        return treasureDir;
    }

    /**
     * パスを基に取得します。
     *
     * @param path パス
     */
    public static SaveBox get(TreasurePath4File path) throws IOException
    {
        // The returned value is never null. A pending in-memory write is preferred over the file,
        // and a missing or unreadable file yields a new empty SaveBox.
        return DISC.get(path);
    }

    /**
     * パスを基に格納します。
     *
     * @param path パス
     * @param data データ
     */
    public static void put(TreasurePath4File path, SaveBox data)
    {
        // Only queues the data in memory; the file is written later by the worker or by flush.
        // Because the maps are Hashtables, a null path or null data throws NullPointerException.
        DISC.put(path, data);
    }

    /**
     * パスを基に削除します。
     *
     * @param path パス
     * @return データ
     */
    public static SaveBox remove(TreasurePath4File path) throws IOException
    {
        // Returns the last value seen for the path, drops it from every in-memory map, and moves
        // its file to the trash location.
        return DISC.remove(path);
    }

    /**
     * パスを基に移動します。
     *
     * @param old_path 旧パス
     * @param new_path 新パス
     * @return true(成功/false(失敗)
     */
    public static boolean move(TreasurePath4File old_path, TreasurePath4File new_path) throws IOException
    {
        // Pending data is flushed before the rename, so the file being moved holds the latest
        // value. The result is whatever File.renameTo reports.
        return DISC.move(old_path, new_path);
    }

    /** バーチャルリストを取得します。 */
    public static List getVirtualList()
    {
        // Lists only paths with writes not yet flushed, taken from POOL and LOUNGE, not files
        // already on disk. A path present in both maps appears twice.
        return DISC.getVirtualList();
    }

    /**
     * ファイルにフラッシュします。
     */
    public static void flush()
    {
        // Writes all pending data synchronously on the calling thread instead of waiting for the
        // worker.
        DISC.flush();
    }

    /** サービスアーカイブ */
    public static void archive(File output) throws IOException
    {
        // Flushes first, then archives the selected persistent files into the given output file.
        DISC.archive(output);
    }

    private TreasureController()
    {
    }

    /**
     * データをファイルへ書き出す常駐スレッド
     */
    private static final class TreasureFileBox extends ExtendedThread
                                               implements EventListener, ShutdownListener
    {
        /**
         * Service ID used to decide whether this node serves the data store; loaded values are
         * cached only when it does.
         */
        private static final String SERVICE_ID = "server.service.datastore";
        private static final String FILE_SEPARATOR = String.valueOf(File.separatorChar);
        
        /** 書き出し待機時間 */
        private static long SLEEP_TIME = Registry.instance().longValue("intra-mart/platform/service/permanent/data-pool/delay-time", 1000L);

        /** 読込みデータのキャッシュ */
        private static Map CACHE_MEMORY = new FixedSizeMap(Math.max(Registry.instance().intValue("intra-mart/platform/service/permanent/data-pool/size", 8), 1));

        /** プール */
        private static volatile Map POOL = new Hashtable();

        /** ロビー */
        private static volatile Map LOUNGE = new Hashtable();

        /** 通常稼働中フラグ */
        private boolean nomalPhase = true;

        /** コンストラクタ */
        protected TreasureFileBox()
        {
            // The thread is a daemon, so it does not keep the JVM alive. Unwritten data is instead
            // saved by handleShutdown.
            this.setDaemon(true);

            try {
                // The platform may reject the priority; the catch keeps that from stopping
                // construction.
                this.setPriority(Thread.MIN_PRIORITY);
            } catch(IllegalArgumentException iae) {}

            // Starts the background writer as soon as the shared box is constructed during class
            // initialisation.
            this.start();

            // These registrations are what lead to handleEvent on status changes and
            // handleShutdown at shutdown.
            ServerNetworkDistributor.instance().addListener(this);
            GarbageController.addListener(this);
            ShutdownController.addListener(this);

            // The history archiver runs only when the registry flag is set. It is given this box
            // so each archive flushes pending data first.
            if (Registry.instance().isTrue("intra-mart/platform/service/permanent/history/enable")) {
                new TreasureLibraryController(this).start();
            }
        }

        /**
         * サービスステータスが変化すると当たり判定処理を実施します。
         */
        public synchronized void handleEvent()
        {
            // With nothing pending, the cache can simply be dropped. Otherwise pending data is
            // written first, so later cache misses read the flushed files.
            if (POOL.isEmpty() && LOUNGE.isEmpty()) {
                // ステータスリストは初期化できる。
                CACHE_MEMORY.clear();

            } else {
                // 常駐リストは残す
                flush();
                CACHE_MEMORY.clear();
            }
        }
        
        /**
         * シャットダウン時に未書き出しのデータをフラッシュします。
         */
        public void handleShutdown() {
            // Clearing the flag first makes the worker loop exit and makes later put calls flush
            // immediately, so data stored after shutdown still reaches disk.
            this.nomalPhase = false;
            try {
                flush();
            } finally {
                // Wakes the worker from its sleep so it sees the cleared flag. It sits in finally
                // so this happens even if flush throws.
                this.interrupt();
            }

        }

        /** パスを基に取得します。 */
        public SaveBox get(TreasurePath4File path) throws IOException
        {
            // POOL holds the newest unflushed writes and LOUNGE the batch being written, so both
            // must be checked before the cache or the file could return stale data.
            SaveBox value = (SaveBox)POOL.get(path);
            if (value != null) return value;

            value = (SaveBox)LOUNGE.get(path);
            if (value != null) return value;

            // The file is read only on a cache miss.
            value = (SaveBox)CACHE_MEMORY.get(path);
            if (value == null) {
                try {
                    try {
                        // readFile throws FileNotFoundException when the path is not a regular
                        // file. That case is treated as data never saved and yields an empty
                        // SaveBox.
                        value = readFile(path.getSaveFile());

                    } catch(FileNotFoundException fnfe) {
                        value = new SaveBox();
                        // 情報を格納したことがないので何もしない
                        {
                            Logger logger = Logger.getLogger();
                            logger.debug("The appointed data file cannot be accessed: " + path.getSaveFile().getAbsolutePath(), fnfe);
                        }

                    } catch(IOException ioe) {
                        // Any other read failure falls back to the trash copy, which holds the
                        // previous generation because file2trash moves the old file aside before
                        // every write. Example: after writing A and then B, the trash holds A, so
                        // an unreadable B file makes get return A.
                        File trushFile = path.getTrashFile();
                        if(trushFile.isFile()) {
                            try {
                                // バックアップファイルを経由して復旧する
                                value = readFile(trushFile);
                                Report.error.writeDetail(new ReportRecord("Since breakage of a data file was detected, " +
                                                                         "it restored from history data: " +
                                                                         path.getSaveFile().getAbsolutePath() + " covered by " + trushFile.getAbsolutePath()), ioe);
                            } catch(IOException ioe4trash) {
                                Report.error.writeDetail(new ReportRecord("File read error: " + trushFile.getAbsolutePath()), ioe4trash);
                                Report.error.write("File read error: " + path.getSaveFile().getAbsolutePath(), ioe);
                                value = new SaveBox();
                            }

                        } else {
                            // バックアップがない場合
                            Report.error.write("File read error: " + path.getSaveFile().getAbsolutePath(), ioe);
                            value = new SaveBox();
                        }
                    }

                } catch(ClassNotFoundException cnfe) {
                    // Reached both when the save file and when the trash copy contain a class that
                    // cannot be loaded; the error is reported and an empty SaveBox is returned.
                    Report.error.write("Treasure data error: " + path.getSaveFile().getAbsolutePath(), cnfe);
                    value = new SaveBox();
                }

                // After shutdown nothing is cached. Otherwise the value is cached only if this
                // node is primary for the data store, or if its own profile equals the primary
                // connection's profile.
                if (nomalPhase) {
                    // このノードがサービスを担当している場合のみキャッシュする
                    try {
                        if (ServerNetworkDistributor.instance().isPrimary(SERVICE_ID)) {
                            CACHE_MEMORY.put(path, value);
                        } else {
                            if (PlatformProfile.instance().equals(PrimaryServiceConnection.getConnection(SERVICE_ID).getPlatformProfile())) {
                                CACHE_MEMORY.put(path, value);
                            }
                        }
                    } catch (IOException ioe) {
                        // If the primary connection cannot be reached, the value is still returned
                        // but left uncached. The error goes to the network log when error level is
                        // enabled.
                        Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
                        boolean enabledFlg = networkLogger.isErrorEnabled();
                        if (enabledFlg) {
                            networkLogger.error("Another Service-Platfoem connect error[Permanent-memory]: " + ioe.getMessage(), ioe);
                        }
                    }
                }
            }

            return value;
        }

        /** パスを基に格納します。 */
        public void put(TreasurePath4File path, SaveBox data)
        {
            // Not synchronized; Hashtable guards the put itself. When nomalPhase is false the
            // worker has stopped, so the data is flushed at once.
            POOL.put(path, data);

            // thread存命を確認
            if (!nomalPhase) flush();
        }

        /** パスを基に削除します。 */
        public synchronized SaveBox remove(TreasurePath4File path) throws IOException
        {
            // flush しないで
            SaveBox backup = get(path);
            // The value is read before the maps are cleared, so the caller still gets data that
            // existed only in memory.
            CACHE_MEMORY.remove(path);
            LOUNGE.remove(path);
            POOL.remove(path);

            // ファイル削除
            file2trash(path);
            // Removes the save file if the rename to trash left it in place. The previous value
            // remains recoverable from the trash copy.
            path.getSaveFile().delete();

            return backup;
        }

        /** パスを基に移動します。 */
        public synchronized boolean move(TreasurePath4File old_path, TreasurePath4File new_path)
                                            throws IOException
        {
            // 移動前にメモリ上のデータをファイルへ書き出す
            flush();
            // Both paths leave the cache so neither serves a stale value afterwards. Old-path
            // entries still in LOUNGE or POOL are dropped so the worker cannot recreate the old
            // file after the rename.
            CACHE_MEMORY.remove(old_path);
            CACHE_MEMORY.remove(new_path);
            LOUNGE.remove(old_path);
            POOL.remove(old_path);

            // ファイルを移動
            return old_path.getSaveFile().renameTo(new_path.getSaveFile());
        }

        /** ファイルをtrashに移動する */
        private void file2trash(TreasurePath4File path) throws IOException
        {
            // Only an existing regular file is moved. An older trash copy is deleted first, so one
            // history generation is kept per path, and missing trash directories are created.
            File targetPath = path.getSaveFile();
            if (targetPath.isFile()) {
                File trashPath = path.getTrashFile();
                if(trashPath.isFile()) {
                    trashPath.delete();
                } else {
                    if (!trashPath.getParentFile().isDirectory()) trashPath.getParentFile().mkdirs();
                }

                targetPath.renameTo(trashPath);
            }
        }

        /** clearHeapMemory */
        public void clear()
        {
            // Drops only the read cache; pending POOL and LOUNGE data are kept.
            CACHE_MEMORY.clear();
        }

        /** バーチャルリストを取得します。 */
        public List getVirtualList()
        {
            // Retries until both key sets are copied without ConcurrentModificationException or
            // NoSuchElementException. Each attempt starts from a new list, so a failed attempt
            // leaves no partial keys.
            while (true) {
                try {
                    List list = new ArrayList();

                    // 全クエリを吸い出し ConcurrentModificationException の可能性有
                    synchronized(POOL) {
                        list.addAll(POOL.keySet());
                    }
                    synchronized (LOUNGE) {
                        list.addAll(LOUNGE.keySet());
                    }

                    return list;
                } catch (ConcurrentModificationException cme) {
                    // 何もしない
                } catch (NoSuchElementException nsee) {
                    // 何もしない
                }
            }
        }

        /**
         * 優先フラッシュスレッドの完了を待ちます。
         */
        public void waitFor()
        {
            // Returns at once when nothing is pending. Otherwise it wakes the worker and polls
            // with intermission until POOL and then LOUNGE are empty, ignoring interrupts so it
            // keeps waiting.
            if (POOL.isEmpty() && LOUNGE.isEmpty()) return; // 処理なし

            // 休眠状態ならば起こす
            // 一応、どのスレッドが動いているかなんて考えない
            interrupt();

            // POOL を待つ
            while (!POOL.isEmpty()) {
                try {
                    intermission();
                } catch(InterruptedException ie) {
                    // NOP
                }
            }

            // LOUNGE を待つ
            while (!LOUNGE.isEmpty()) {
                try {
                    intermission();
                } catch(InterruptedException ie) {
                    // NOP
                }
            }
        }

        /**
         * 優先的にファイルフラッシュを行います。
         */
        public synchronized void flush()
        {
            while(true) {
                try {
                    // Building a HashMap snapshot lets the writes below run without holding either
                    // map's lock.
                    Map list = new HashMap();

                    synchronized (LOUNGE) {
                        list.putAll(LOUNGE);
                    }

                    // POOL is copied after LOUNGE, so when a path is in both, the newer POOL value
                    // overwrites the LOUNGE one in the snapshot.
                    if (!POOL.isEmpty()) {
                        synchronized(POOL) {
                            list.putAll(POOL);

                            // 取り出し直後にゴミが残るのは好ましくない
                            POOL.clear();
                        }
                    }

                    // Each entry moves the old file to trash, writes the new file, then removes
                    // the path from LOUNGE. A failed write is reported and the loop goes on to the
                    // next entry.
                    for (Iterator cursor = list.entrySet().iterator(); cursor.hasNext();) {
                        try {
                            Map.Entry me = (Map.Entry)cursor.next();
                            TreasurePath4File path = (TreasurePath4File)me.getKey();
                            file2trash(path); // 元のファイル削除
                            writeFile(path.getSaveFile(), me.getValue()); // ファイル書き出し
                            LOUNGE.remove(path);

                        } catch(IOException ioe) {
                            Report.error.writeDetail(new ReportRecord("File write error."), ioe); // ログに保存する
                        }
                    }

                    // Leaving the loop happens only here. Any Exception restarts the whole
                    // copy-and-write pass, and any other Throwable is reported and the pass is
                    // also repeated.
                    break;
                } catch(Exception e) {
                    // 再試行する

                } catch(Throwable t) {
                    Report.error.write(new ReportRecord("System error."), t);
                }
            }
        }

        //*******************************************
        // WORKER Thread
        //*******************************************
        /**
         * runメソッド
         */
        public void fire() {
            // Worker loop. While LOUNGE is empty it sleeps and moves a non-empty POOL into LOUNGE.
            // It then sleeps once more and writes every LOUNGE path. With the default 1000 ms
            // delay, a put typically reaches disk within about two sleep periods.
            while (nomalPhase) {
                try {
                    while(LOUNGE.isEmpty()) {
                        // お休み
                        intermission();
                        // Because LOUNGE is empty at this point, the swap gives new puts an empty
                        // POOL and turns the queued writes into the batch to be written.
                        if (!POOL.isEmpty()) toQueue();

                        if (!nomalPhase) break;
                    }

                    // ゆっくりと処理する
                    intermission();

                    // Snapshotting the keys lets LOUNGE change while the files are written.
                    Collection collection = new ArrayList();
                    synchronized (LOUNGE) {
                        collection.addAll(LOUNGE.keySet());
                    }

                    for (Iterator view = collection.iterator(); view.hasNext();) {
                        TreasurePath4File path = (TreasurePath4File)view.next();
                        try {
                            // A failed path is logged and moved back to POOL, so it is tried again
                            // on a later pass.
                            writeFile(path);
                        } catch(IOException ioe) {
                            // 次の書き出しで再試行される
                            Report.error.writeDetail(new ReportRecord("File write error."), ioe);
                            // The failed path goes back to POOL, so it is retried after the next
                            // swap.
                            requeue(path);
                        }

                        // Yields between files so this minimum-priority writer gives way to other
                        // threads.
                        Thread.yield();
                    }
                } catch(InterruptedException ie) {
                    // Interrupts from handleShutdown or waitFor only cut the sleep short. The loop
                    // condition then decides whether to continue.
                    Thread.yield();
                } catch(ConcurrentModificationException cme) {
                    // 処理後しばらくして remove しているので問題ない
                } catch(NoSuchElementException nsee) {
                    // 何もしない
                } catch(Throwable t) {
                    Report.error.write("System Error in TreasureFileBox", t);
                }
            }
        }

        /** 書き出せなかったデータをPOOLへ戻す */
        private synchronized void requeue(TreasurePath4File path)
        {
            // The LOUNGE value returns to POOL only when POOL has no entry for the path, so a
            // newer put is never replaced by older data.
            Object value = LOUNGE.get(path);
            if (value != null) {
                synchronized (POOL) {
                    if (!POOL.containsKey(path)) POOL.put(path, value);
                }
            }
            LOUNGE.remove(path);
        }

        /** POOLとLOUNGEを入れ替える */
        private synchronized void toQueue()
        {
            // Swaps the map references instead of copying entries. The volatile fields make the
            // new maps visible to other threads.
            Map work = LOUNGE;
            LOUNGE = POOL;
            POOL = work;
        }

        /** お休み */
        private void intermission() throws InterruptedException
        {
            // SLEEP_TIME comes from the registry with a default of 1000 ms. Zero or a negative
            // value means no sleep, just a yield.
            if (SLEEP_TIME > 0) {
                Thread.sleep(SLEEP_TIME);
            } else {
                Thread.yield();
            }
        }

        /** メモリーのデータを書き出す。 */
        private synchronized void writeFile(TreasurePath4File path) throws IOException
        {
            // When POOL already holds a newer value for the path, the LOUNGE copy is discarded
            // unwritten, because the POOL value will be written later.
            if (POOL.containsKey(path)) {
                LOUNGE.remove(path);

            } else {
                SaveBox entirety = (SaveBox)LOUNGE.get(path);
                if (entirety != null) {
                    // Old file to trash, then write, then cache, then remove from LOUNGE. If the
                    // write throws, the entry stays in LOUNGE for requeue.
                    file2trash(path);
                    writeFile(path.getSaveFile(), entirety);

                    // このノードがサービスを担当している場合のみキャッシュする
                    try {
                        if (ServerNetworkDistributor.instance().isPrimary(SERVICE_ID)) {
                            CACHE_MEMORY.put(path, entirety);

                        } else {
                            if (PlatformProfile.instance().equals(PrimaryServiceConnection.getConnection(SERVICE_ID).getPlatformProfile())) {
                                CACHE_MEMORY.put(path, entirety);
                            }
                        }
                    } catch (IOException ioe) {
                        Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
                        boolean enabledFlg = networkLogger.isErrorEnabled();
                        if (enabledFlg) {
                            networkLogger.error("Another Service-Platfoem connect error[Permanent-memory]: " + ioe.getMessage(), ioe);
                        }
                    }

                    // LOUNGEから削除
                    LOUNGE.remove(path);
                }
            }
        }

        /** バックグラウンドのデータを書き出す。 */
        private void writeFile(File cabin, Object entirety) throws IOException
        {
            // A failed mkdirs is only reported. The FileOutputStream below then fails with
            // FileNotFoundException, an IOException.
            if(!cabin.getParentFile().isDirectory() && !cabin.getParentFile().mkdirs()) {
                Report.error.write("Make directory error: " + cabin.getParent());
            }

            // Closing the ObjectOutputStream in finally also closes the buffered and file streams
            // beneath it.
            FileOutputStream fos = new FileOutputStream(cabin);
            BufferedOutputStream bos = new BufferedOutputStream(fos, 1024);
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            try {
                oos.writeObject(entirety);
            } finally {
                oos.close();
            }

            // Passes the written file's absolute path as the only detail of the system report
            // entry.
            List<String> list = new ArrayList<String>();
            list.add(0, cabin.getAbsolutePath());
            Report.system.writeDetail("server.information.treasure.file.write", list);
        }

        /** バックグラウンドのデータを読み込む。 */
        private synchronized SaveBox readFile(File cabin) throws ClassNotFoundException, IOException
        {
            // Drops the cache when the file is larger than the free heap, to make room for
            // deserializing. Example: a 2 MB file with 1 MB free clears the cache first.
            if (Runtime.getRuntime().freeMemory() < cabin.length()) {
                // ヒープを空ける
                CACHE_MEMORY.clear();
            }

            // A missing path or a directory skips reading and throws FileNotFoundException, which
            // get treats as empty data.
            if (cabin.isFile()) {
                FileInputStream fis = new FileInputStream(cabin);
                BufferedInputStream bis = new BufferedInputStream(fis, 5*1024);
                ObjectInputStream ois = new ObjectInputStream(bis);
                try {
                    return (SaveBox)ois.readObject();
                } finally {
                    ois.close();
                }
            }

            throw new FileNotFoundException(cabin.getAbsolutePath() + " not found.");
        }

        /**
         * アーカイブ処理/復元処理時などの一括永続ファイル操作時に使用します。
         */
        public synchronized void archive(File output) throws IOException
        {
            // flush
            flush();
            // The flush above makes the archive include pending writes. Failure to create the
            // output's parent directory aborts with IOException.
            if (!output.getParentFile().isDirectory() && !output.getParentFile().mkdirs()) {
                throw new IOException(output.getParentFile().getAbsolutePath() + ": Creation of a directory went wrong.");
            }

            // PermanentDataDirectory で永続ディレクトリ全体を zip
            PermanentDataDirectory pdd = PermanentDataDirectory.instance();
            // The filter decides which files under the permanent directory go into the zip.
            pdd.archive(output, new FileFilter4archive());
        }

        //*****************************************
        // file filter
        //*****************************************

        /**
         * アーカイブ対象のファイルを選別するフィルタ
         */
        private static class FileFilter4archive implements FileFilter
        {
            // CONFIGURATION
            private File configurationFile;

            // TARGET
            private File targetDir;

            /**
             * コンストラクタ
             */
            protected FileFilter4archive()
            {
                // Both paths are fixed at construction; accept then only compares pathnames and
                // never touches the disk.
                super();

                this.configurationFile = TreasurePath4File.getNameConfigurationFile();
                this.targetDir = PermanentDataDirectory.instance().entityDirectory();
            }

            // チェック
            public boolean accept(File pathname)
            {
                // Accepts the name-configuration file and any file with targetDir as an ancestor,
                // walking up through the parents. Example: for target /r/e and file /r/e/g/f,
                // parent /r/e/g compares negative and /r/e compares zero, so the file is accepted.
                int res;

                // 当処理内で具体的にファイルアクセス処理をしてはならない
                if (this.configurationFile.equals(pathname)) return true;

                for (File parentDir = pathname.getParentFile(); parentDir != null; parentDir = parentDir.getParentFile()) {
                    // ディレクトリ階層の親順に処理
                    res = this.targetDir.compareTo(parentDir);

                    if (res == 0) { // 比較値 0 は一致
                        // 対象ディレクトリ配下
                        // アーカイブを採用
                        return true;

                    } else if (res > 0) {   // 比較値 0 より大きい場合
                        // 不採用
                        break;
                    }
                    // 比較値 0 より小さい場合は更に親ディレクトリを調べる
                }

                return false;
            }
        }

        /**
         * TreasureLibraryController
         */
        private static class TreasureLibraryController extends Thread
                                                       implements ShutdownListener
        {
            private static final String SERVICE_ID = "server.service.datastore";
            
            /**
             * Archives are written to the history subdirectory under the treasure root.
             */
            private static File buckupDir = new File(TreasureController.treasureRootDirectory(), "history");
            private TreasureFileBox treasureFileBox;

            /**
             * Parsing only HH:mm gives that clock time on the epoch's first day, so the
             * constructor adds whole days to reach a future time.
             */
            private SimpleDateFormat timeParser = new SimpleDateFormat("HH:mm");
            private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd-HHmmss");

            /**
             * One day in milliseconds: 86,400,000.
             */
            private long ONE_DAY = (24*60*60*1000);

            /**
             * Both schedule fields stay -1 when their schedule is disabled, and getTargetTime
             * ignores values that are not positive.
             */
            private long nextTargetDayTime = -1;
            private long historyTime = -1;

            private boolean isAlive = true;

            /**
             * コンストラクタ
             * @param box TreasureFileBox
             */
            protected TreasureLibraryController(TreasureFileBox box)
            {
                super();
                this.treasureFileBox = box;

                if (Registry.instance().isTrue("intra-mart/platform/service/permanent/history/time/enable")) {
                    // The registry value is in seconds. Example: 3600 becomes 3,600,000 ms, so an
                    // archive is made an hour after each wait begins. A result of zero is reported
                    // and then ignored.
                    this.historyTime = Registry.instance().longValue("intra-mart/platform/service/permanent/history/time") * 1000;
                    if (this.historyTime == 0L) {
                        // 設定エラー
                        Report.error.write("Contiguration error: intra-mart/platform/service/permanent/history/time");
                    }
                }

                if (Registry.instance().isTrue("intra-mart/platform/service/permanent/history/everyday/enable")) {
                    try {
                        Date dayTime = this.timeParser.parse(Registry.instance().getProperty("intra-mart/platform/service/permanent/history/everyday"));

                        this.nextTargetDayTime = dayTime.getTime();
                        long nowTime = System.currentTimeMillis();

                        // Example: "02:30" parses to 02:30 on the epoch day. Whole days are added
                        // until the time is later than now, giving the next 02:30.
                        while (nowTime > this.nextTargetDayTime) {
                            this.nextTargetDayTime += ONE_DAY;
                        }
                    } catch(ParseException pe) {
                        // 設定エラー
                        Report.error.write("Contiguration error: intra-mart/platform/service/permanent/history/everyday", pe);
                    }
                }

                this.setDaemon(true);

                try {
                    this.setPriority(Thread.MIN_PRIORITY);
                } catch(IllegalArgumentException iae) {
                    // NOP
                }

                // Registration lets handleShutdown stop this thread; run unregisters it when it
                // exits.
                ShutdownController.addListener(this);
            }

            //--------------------------------------
            // ShutdownListener
            //--------------------------------------
            /** ハンドラ */
            public void handleShutdown()
            {
                // Clearing isAlive ends both loops in run, and the interrupt breaks the current
                // sleep.
                this.isAlive = false;

                // スリープ解除
                this.interrupt();
            }

            //--------------------------------------
            // Abstract method
            //--------------------------------------
            /** スレッドを実行します。 */
            public void run()
            {
                // Each round computes the next target time, sleeps until then, and archives if
                // still alive. An interrupt without shutdown re-enters the wait with the same
                // target.
                try {
                    while (this.isAlive) {
                        long targetTime = getTargetTime();

                        // 待機
                        while (this.isAlive) {
                            try {
                                long sleepTime = targetTime - System.currentTimeMillis();
                                if (sleepTime > 0L) {
                                    Thread.sleep(sleepTime);
                                } else {
                                    Thread.yield();
                                }
                               // Reached after a full sleep, or immediately when the target is
                               // already due.
                               break;
                            } catch(InterruptedException ie) {
                                // NOP
                            }
                        }

                        if (this.isAlive) {
                            try {
                                // Primary nodes fall through to the archive step.
                                if (ServerNetworkDistributor.instance().isPrimary(SERVICE_ID)) {
                                    // このノードがステートの対象場合
                                    // ※処理を行う
                                } else {
                                    try {
                                        // Other nodes skip the archive when their profile differs
                                        // from the primary's. If the connection lookup throws, the
                                        // error is logged and the archive is still made.
                                        if (!PlatformProfile.instance().equals(PrimaryServiceConnection.getConnection(SERVICE_ID).getPlatformProfile())) {
                                            // 処理なし
                                            continue;
                                        }
                                    } catch (IOException ioe) {
                                        Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
                                        boolean enabledFlg = networkLogger.isErrorEnabled();
                                        if (enabledFlg) {
                                            networkLogger.error("Another Service-Platfoem connect error[Permanent-memory]: " + ioe.getMessage(), ioe);
                                        }
                                    }
                                }
                                // The file name is the current local time formatted as
                                // yyyyMMdd-HHmmss, plus ".zip".
                                String path = this.dateFormatter.format(new Date()).concat(".zip");
                                File archiveFile = new File(buckupDir, path);

                                // アーカイブ処理
                                this.treasureFileBox.archive(archiveFile);

                            } catch(IOException ioe) {
                                // アーカイブ処理失敗
                                Report.error.write("Archive-file make error[Permanent-memory]: " + ioe.getMessage(), ioe);
                            }
                        }
                    }

                } catch(Throwable t) { // どんな例外が発生しても、スレッドが落ちないようにする。
                    // Any Throwable, including getTargetTime's exception when no schedule is set,
                    // ends the run after being reported. The finally removes the shutdown
                    // listener.
                    Report.error.write("System runtime error: " + t.getMessage(), t);

                } finally {
                    ShutdownController.removeListener(this);
                }
            }

            /** 処理タイミング */
            private long getTargetTime()
            {
                // Returns the earlier of now plus historyTime and the next daily time, first
                // advancing the daily time by whole days past now. Example: an hourly interval
                // with the daily time 20 minutes away gives the daily time.
                long nowTime = System.currentTimeMillis();
                long targetTime = Long.MAX_VALUE;

                // アライベトする時刻を検出
                if (this.historyTime > 0L) {
                    // 起動からN時間
                    targetTime = this.historyTime + nowTime;
                }

                if (this.nextTargetDayTime > 0L) {
                    //起動から日にち変わった時
                    while (nowTime > this.nextTargetDayTime) {
                        this.nextTargetDayTime += ONE_DAY;
                    }

                    targetTime = Math.min(this.nextTargetDayTime, targetTime);
                }

                // Long.MAX_VALUE remains only when neither schedule is active, which is treated as
                // a configuration error.
                if (targetTime < Long.MAX_VALUE) {
                    return targetTime;
                }

                // 設定不備
                throw new IllegalArgumentException("Contiguration error: intra-mart/platform/service/permanent/history");
            }
        }
    } // TreasureFileBox
}
