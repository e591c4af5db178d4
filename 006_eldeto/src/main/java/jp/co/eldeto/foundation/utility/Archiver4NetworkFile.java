package jp.co.eldeto.foundation.utility;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipException;

import jp.co.eldeto.bin.server.core.WorkDirectory;
import jp.co.eldeto.common.aid.jdk.java.util.Archiver;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.file.NetworkFile;
import jp.co.eldeto.foundation.service.provider.Platform;
import jp.co.eldeto.system.common.communication.CarrierPigeon;

/**
 * <p>Archiver - zip, unzip<br>
 * Archiver4NetworkFile
 * </p>
 * <p>
 * NetworkFile を対象に、Archiver::zip(), unzip() 実行をサポートするユーティリティクラスです。<br>
 * </p>
 * <p>
 * <b>（注意）</b><br>
 * 当クラスは、NetworkFile を ZIP/unzip する際のヘルパークラスです。<br>
 * </p>
 *
 */
public class Archiver4NetworkFile extends Archiver{
    private static Logger logger = Logger.getLogger();

    /**
     * Defaults to true, so temporary files are deleted after each operation unless the system
     * property named after this class plus "._tempFileDeleteFlag" is set to something other than
     * "true".
     */
    private static boolean _tempFileDeleteFlag = true;
    static {
        // Boolean.parseBoolean accepts "true" in any case and treats every other value as false,
        // so a misspelled property value keeps temporary files.
        String flag = System.getProperty(Archiver4NetworkFile.class.getName() + "._tempFileDeleteFlag", "true");
        _tempFileDeleteFlag = Boolean.parseBoolean(flag);
        // Keeping temporary files is the unusual setting, so it is logged at info level; the
        // default is logged only at trace.
        if (_tempFileDeleteFlag == false){
            logger.info("_tempFileDelete: {}", _tempFileDeleteFlag);
        }else{
            logger.trace("_tempFileDelete: {}", _tempFileDeleteFlag);
        }
    }

    /**
     * <p>
     * Creates a zip file with the contents of the src directory in dest.<br>
     * </p>
     * <p>
     * <b>[使用上の注意]</b><br>
     * src が空のディレクトリの場合は、warnログを出力し、ZIPファイルは生成されません。<br>
     * </p>
     *
     * @param src 圧縮対象のディレクトリまたはファイル
     * @param dest 作成されるzipファイル名。
     * @param filter フィルタ
     * @exception IOException 入出力エラーが発生した場合。
     */
    public static void zip( File src, NetworkFile dest, FileFilter filter ) throws IOException {
        String[] argName = { "src", "dest", "filter" };
        // The filter may be null; only src and dest are required.
        if( src == null || dest == null ) {
            throw new IllegalArgumentException( "Argument '" +argName[0] + "' and '" + argName[1] + "' cannot specify null." );
        }
        // A missing source is reported as an IllegalArgumentException that wraps a
        // FileNotFoundException, not as a checked IOException.
        if( !src.exists() ){
            String last = "'" + src.getAbsolutePath() + "' is not found.";
            FileNotFoundException fnfe = new FileNotFoundException( last );
            throw new IllegalArgumentException( fnfe );
        }

        // An empty directory returns here without creating or changing dest. A plain file, or a
        // directory with any entries, is archived.
        if( src != null && src.isDirectory() ){
            // ディレクトリ直下にファイルが存在しない場合は、ワーニングを出力して終了
            if( src.list().length == 0 ){
                logger.warn("skipping zip archive because no files were included: " + src);
                return;
            }
        }

        //実行環境上の一時ファイルに圧縮
        File tempZipFileOnAppRuntime = createTempFileOnAppRuntime(".zip");
        // The archive is first built in a local temporary file because the whole result must be
        // sent to the NetworkFile in one save call.
        Archiver.zip(src, tempZipFileOnAppRuntime, filter);

        //親フォルダがない場合は作成しておく
        getParentNetworkFile(dest).makeDirectories();

        //destファイル内容を設定
        dest.save(load(tempZipFileOnAppRuntime));

        //テンポラリファイルを削除
        deleteTempFileOnAppRuntime(tempZipFileOnAppRuntime);
    }

    /**
     * <p>
     * Creates a zip file with the contents of the src directory in dest.<br>
     * </p>
     * <p>
     * <b>[使用上の注意]</b><br>
     * src が空のディレクトリの場合は、warnログを出力し、ZIPファイルは生成されません。<br>
     * </p>
     *
     * @param src 圧縮対象のディレクトリまたはファイル
     * @param dest 作成されるzipファイル名。
     * @param filter フィルタ
     * @exception IOException 入出力エラーが発生した場合。
     */
    public static void zip( NetworkFile src, File dest, FileFilter filter ) throws IOException {
        // Same argument rules as the File-to-NetworkFile overload; filter may be null.
        String[] argName = { "src", "dest", "filter" };
        if( src == null || dest == null ) {
            throw new IllegalArgumentException( "Argument '" +argName[0] + "' and '" + argName[1] + "' cannot specify null." );
        }
        if( !src.exists() ){
            String last = "'" + src.getPath() + "' is not found.";
            FileNotFoundException fnfe = new FileNotFoundException( last );
            throw new IllegalArgumentException( fnfe );
        }

        // The emptiness check runs here because the array overload it delegates to has no such
        // check.
        if( src != null && src.isDirectory() ){
            // ディレクトリ直下にファイルが存在しない場合は、ワーニングを出力して終了
            if( src.lists().size() == 0 ) {
                logger.warn("skipping zip archive because no files were included: " + src.getPath());
                return;
            }
        }

        //単一の src を配列版の zip に委譲
        NetworkFile[] sources = { src };
        // Wrapping src in a one-element array reuses the path that archives on the storage side
        // and copies the result back to the local dest.
        zip(sources, dest, filter);
    }

    /**
     * <p>
     * Creates a zip file with the contents of the src directory in dest.<br>
     * </p>
     * <p>
     * <b>[使用上の注意]</b><br>
     * src が空のディレクトリの場合は、warnログを出力し、ZIPファイルは生成されません。<br>
     * </p>
     *
     * @param src 圧縮対象のディレクトリまたはファイル
     * @param dest 作成されるzipファイル名。
     * @param filter フィルタ
     * @exception IOException 入出力エラーが発生した場合。
     */
    public static void zip( NetworkFile src, NetworkFile dest, FileFilter filter ) throws IOException {
        // Same argument rules as the other single-source overloads; filter may be null.
        String[] argName = { "src", "dest", "filter" };
        if( src == null || dest == null ) {
            throw new IllegalArgumentException( "Argument '" +argName[0] + "' and '" + argName[1] + "' cannot specify null." );
        }
        if( !src.exists() ){
            String last = "'" + src.getPath() + "' is not found.";
            FileNotFoundException fnfe = new FileNotFoundException( last );
            throw new IllegalArgumentException( fnfe );
        }

        // An empty remote directory returns here without creating dest, matching the local-source
        // overload.
        if( src != null && src.isDirectory() ){
            // ディレクトリ直下にファイルが存在しない場合は、ワーニングを出力して終了
            if( src.lists().size() == 0 ) {
                logger.warn("skipping zip archive because no files were included: " + src.getPath());
                return;
            }
        }

        //単一の src を配列版の zip に委譲
        NetworkFile[] sources = { src };
        // Delegates to the array overload, which archives directly on the storage side with no
        // local temporary file.
        zip(sources, dest, filter);
    }

    /**
     * 指定されたバイナリデータを、指定されたファイル名のエントリとして zip 圧縮し、dest に出力する。
     *
     * @param binary 圧縮対象のバイナリデータ
     * @param fileName 圧縮対象ファイルのファイル名
     * @param dest 作成されるzipファイル。
     * @exception IOException 入出力エラーが発生した場合。
     */
     public static void zip( byte[] binary, String fileName, NetworkFile dest)
     throws IOException {

        String[] argName = { "binary", "fileName", "dest" };
        // All three arguments are required, and an empty byte array is rejected below. The message
        // says "empty string" even though the check is on array length.
        if( binary == null || fileName == null || dest == null ) {
            throw new IllegalArgumentException( "Argument '" +argName[0] + "', '" + argName[1] + "' and '" + argName[2] + "' cannot specify null." );
        }
        if( binary.length == 0 ){
            throw new IllegalArgumentException( "Argument '" + argName[0] + "' cannot specify empty string.");
        }

        //tmpzipファイルを実行環境上に作成
        File tempZipFileOnAppRuntime = createTempFileOnAppRuntime(".zip");

        //binaryからzip圧縮
        Archiver.zip(binary, fileName, tempZipFileOnAppRuntime);

        //親フォルダがない場合は作成しておく
        getParentNetworkFile(dest).makeDirectories();

        //destファイル内容を設定
        dest.save(load(tempZipFileOnAppRuntime));

        //テンポラリファイルを削除
        deleteTempFileOnAppRuntime(tempZipFileOnAppRuntime);
     }

    /**
     * <p>入力されたsourceFiles群から圧縮ファイルを作成します。フォルダの場合は階層をフォルダごと保存します。</p>
     * <pre>
     * 指定例：
     * Archiver4NetworkFile.zip(
     *      new File[]{
     *          new File( "zip/hoge" ),
     *          new File( "zip/hoge1.txt" )
     *      },
     *      network,
     *      null
     * )
     * すると、
     * 圧縮ファイルには以下の内容が作成される
     * ├hoge
     * │ ├hoge2.txt
     * │ ├hoge3.txt
     * │ └hoge4.txt
     * └hoge1.txt
     * </pre>
     *
     * @param sources    圧縮対象ファイル群
     * @param destination 圧縮ファイル作成位置
     * @param filter      フィルタ
     * @exception IOException IOエラー時
     */
    public static void zip( File[] sources, NetworkFile destination, FileFilter filter ) throws IOException {
        // Only sources and destination are checked. The elements of sources and the filter are
        // passed on unchecked.
        String[] argName = { "sources", "destination", "filter" };
        if( sources == null || destination == null ) {
            throw new IllegalArgumentException( "Argument '" +argName[0] + "' and '" + argName[1] + "' cannot specify null." );
        }

        //実行環境上の一時ファイルに圧縮
        File tempZipFileOnAppRuntime = createTempFileOnAppRuntime(".zip");
        // The list of sources is archived locally. The result is then copied to the NetworkFile in
        // a single save.
        Archiver.zip(sources, tempZipFileOnAppRuntime, filter);

        //親フォルダがない場合は作成しておく
        getParentNetworkFile(destination).makeDirectories();

        //destファイル内容を設定
        destination.save(load(tempZipFileOnAppRuntime));

        //テンポラリファイルを削除
        deleteTempFileOnAppRuntime(tempZipFileOnAppRuntime);
    }

    /**
     * <p>入力されたsourceFiles群から圧縮ファイルを作成します。フォルダの場合は階層をフォルダごと保存します。</p>
     *
     * @param sources    圧縮対象ファイル群
     * @param destination 圧縮ファイル作成位置
     * @param filter      フィルタ
     * @exception IOException IOエラー時
     */
    public static void zip( NetworkFile[] sources, File destination, FileFilter filter ) throws IOException{
        // The archive is built on the storage side and the bytes are fetched afterwards, so
        // nothing has to be staged locally.
        String[] argName = { "sources", "destination", "filter" };
        if( sources == null || destination == null ) {
            throw new IllegalArgumentException( "Argument '" +argName[0] + "' and '" + argName[1] + "' cannot specify null." );
        }

        // This instance has an empty path. It is used only as a carrier for commands run through
        // action().
        ArchiveExecuterViaNetworkFile archiveExecuterViaNetworkFile = new ArchiveExecuterViaNetworkFile();

        //StorageServiceWorkDir上で圧縮実行
        String destPathOnStorageWorkDir = archiveExecuterViaNetworkFile.zip(sources, filter);
        if(destPathOnStorageWorkDir == null){
            throw new IOException("failed to zip on storage service.");
        }
        // Reads the whole archive into memory on the storage side and sends it back as one byte
        // array, before the existing destination is deleted.
        byte[] zipped = archiveExecuterViaNetworkFile.loadFileOnWorkDir(destPathOnStorageWorkDir);
        if(zipped == null){
            deleteTempFileOnStorageServiceWorkDir(destPathOnStorageWorkDir);
            throw new IOException("failed to load zip data on storage service.");
        }

        //destFileに圧縮完了データを出力
        if(destination.exists()){
            //destinationが既に存在する場合は削除しておく
            deleteFileRecursive(destination);
        }
        // The absolute form is used so that a destination without a directory part still has a
        // parent.
        destination.getAbsoluteFile().getParentFile().mkdirs(); //destinationの親ディレクトリを作成
        save(destination, zipped);

        //テンポラリファイルを削除
        deleteTempFileOnStorageServiceWorkDir(destPathOnStorageWorkDir);
    }

    /**
     * <p>入力されたsourceFiles群から圧縮ファイルを作成します。フォルダの場合は階層をフォルダごと保存します。</p>
     *
     * @param sources    圧縮対象ファイル群
     * @param destination 圧縮ファイル作成位置
     * @param filter      フィルタ
     * @exception IOException IOエラー時
     */
    public static void zip( NetworkFile[] sources, NetworkFile destination, FileFilter filter ) throws IOException{
        // Sources and destination both live on the storage service, so the archive is written
        // there directly and no bytes come back to this runtime.
        String[] argName = { "sources", "destination", "filter" };
        if( sources == null || destination == null ) {
            throw new IllegalArgumentException( "Argument '" +argName[0] + "' and '" + argName[1] + "' cannot specify null." );
        }

        ArchiveExecuterViaNetworkFile archiveExecuterViaNetworkFile = new ArchiveExecuterViaNetworkFile();

        //StorageService上で圧縮実行
        if(archiveExecuterViaNetworkFile.zip(sources, destination, filter) == null){
            throw new IOException("failed to zip on storage service.");
        }
    }

    /**
     * 現在の runtime 上に、一時ファイルを生成する。
     * 本メソッド内で、File#deleteOnExit() を実行するため、プロセス終了時にも一時ファイルの削除を行う。
     * @param suffix 一時ファイルのサフィックス
     * @return 生成した一時ファイル
     * @throws IOException 一時ファイルの生成に失敗した場合
     */
    private static File createTempFileOnAppRuntime(String suffix) throws IOException {
        // The file goes in the JVM's default temporary directory. Its name starts with this
        // class's simple name, which is long enough for File.createTempFile's three-character
        // minimum.
        File tempFile = File.createTempFile(Archiver4NetworkFile.class.getSimpleName(), suffix);
        // Registered for deletion at JVM exit, so the file is still removed at exit when the
        // delete flag is off or a step fails before the explicit delete.
        tempFile.deleteOnExit();
        logger.debug("Create Temp File @AppRuntime: {}", tempFile);
        return tempFile;
    }

    /**
     * 現在の runtime 上に生成した一時ファイルを削除する。
     * @param tempFile 削除する一時ファイル
     */
    private static void deleteTempFileOnAppRuntime(File tempFile){
        // When the flag is false, files stay until JVM exit so they can be inspected.
        if(_tempFileDeleteFlag){
            tempFile.delete();
        }
    }

    /**
     * StorageService の WorkDir 上に生成した一時ファイルを削除する。
     * @param destPathOnStorageWorkDir
     *      WorkDir 配下の相対パス。( e.g. "xxxx.zip" )
     * @throws IOException 通信に失敗した場合
     */
    private static void deleteTempFileOnStorageServiceWorkDir(String destPathOnStorageWorkDir) throws IOException {
        // The removal runs as a separate command on the storage service, because the file exists
        // only in that service's work directory.
        if(_tempFileDeleteFlag){
            ArchiveExecuterViaNetworkFile archiveExecuterViaNetworkFile = new ArchiveExecuterViaNetworkFile();
            archiveExecuterViaNetworkFile.removeFileOnWorkDir(destPathOnStorageWorkDir);
        }
    }

    /**
     * File からバイト配列に load する。
     * @param src 読み込むファイル
     * @return ファイルの内容
     * @throws IOException 入出力エラーが発生した場合
     */
    private static byte[] load( File src ) throws IOException{

        FileInputStream fis = new FileInputStream( src );

        // The file length is cast to int, which sets the buffer size, so files must be smaller
        // than 2 GB.
        int iFSize = (int)src.length();
        byte[] aBuf = new byte[iFSize];
        fis.read(aBuf);

        fis.close();

        return aBuf;
    }

    /**
     * バイト配列から File に save する。
     * @param dest 出力先ファイル
     * @param value 出力するデータ
     * @throws IOException 入出力エラーが発生した場合
     */
    private static void save( File dest, byte[] value ) throws IOException{

        FileOutputStream fos = new FileOutputStream( dest );
        fos.write(value);
        fos.flush();
        fos.close();
    }

    /**
     * <p>圧縮ファイルを dest に解凍します。</p>
     * @param src 解凍対象のzipファイル
     * @param dest 解凍後の出力ディレクトリ。
     * @exception IOException 入出力エラーが発生した場合。
     * @exception ZipException zip 圧縮の形式エラーが発生した場合。
     */
    public static void unzip( File src, NetworkFile dest ) throws IOException, ZipException{

        String[] argName = { "src", "dest" };
        if( src == null || dest == null ) {
            throw new IllegalArgumentException( "Argument '" +argName[0] + "' and '" + argName[1] + "' cannot specify null." );
        }
        if( !src.exists() ){
            String last = "'" + src.getAbsolutePath() + "' is not found.";
            FileNotFoundException fnfe = new FileNotFoundException( last );
            throw new IllegalArgumentException( fnfe );
        }

        //srcファイルの中身を実行環境上でバイト配列で取得
        byte[] bytes = load(src);

        //バイト配列から解凍
        Archiver4NetworkFile.unzip(bytes, dest);
    }

    /**
     * <p>圧縮ファイルを dest に解凍します。</p>
     * @param src 解凍対象のzipファイル
     * @param dest 解凍後の出力ディレクトリ。
     * @exception IOException 入出力エラーが発生した場合。
     * @exception ZipException zip 圧縮の形式エラーが発生した場合。
     */
    public static void unzip( NetworkFile src, File dest ) throws IOException, ZipException{

        String[] argName = { "src", "dest" };
        if( src == null || dest == null ) {
            throw new IllegalArgumentException( "Argument '" +argName[0] + "' and '" + argName[1] + "' cannot specify null." );
        }
        if( !src.exists() ){
            String last = "'" + src.getPath() + "' is not found.";
            FileNotFoundException fnfe = new FileNotFoundException( last );
            throw new IllegalArgumentException( fnfe );
        }

        //NetworkFileの中身をバイト配列で取得
        byte[] bytes = src.load();

        //バイト配列から解凍
        Archiver.unzip(bytes, dest);
    }

    /**
     * <p>圧縮ファイルを dest に解凍します。</p>
     * @param src 解凍対象のzipファイル
     * @param dest 解凍後の出力ディレクトリ。
     * @exception IOException 入出力エラーが発生した場合。
     * @exception ZipException zip 圧縮の形式エラーが発生した場合。
     */
    public static void unzip( NetworkFile src, NetworkFile dest ) throws IOException, ZipException{

        String[] argName = { "src", "dest" };
        if( src == null || dest == null ) {
            throw new IllegalArgumentException( "Argument '" +argName[0] + "' and '" + argName[1] + "' cannot specify null." );
        }
        if( !src.exists() ){
            String last = "'" + src.getPath() + "' is not found.";
            FileNotFoundException fnfe = new FileNotFoundException( last );
            throw new IllegalArgumentException( fnfe );
        }

        // Both the archive and the output directory are on the storage service, so extraction runs
        // there and no archive bytes travel.
        ArchiveExecuterViaNetworkFile archiveExecuterViaNetworkFile = new ArchiveExecuterViaNetworkFile();
        if(archiveExecuterViaNetworkFile.unzip(src, dest) == null){
            throw new IOException("failed to unzip on storage service.");
        }
    }

    /**
     * <p>
     * バイナリデータとして渡された圧縮データを dest に解凍します。
     * </p>
     * @param binary 解凍対象のバイナリデータ
     * @param dest 解凍後の出力ディレクトリ。
     * @exception IOException 入出力エラーが発生した場合。
     * @exception ZipException zip 圧縮の形式エラーが発生した場合。
     */
    public static void unzip( byte[] binary, NetworkFile dest ) throws IOException, ZipException{

        String[] argName = { "binary", "dest" };
        if( binary == null || dest == null ) {
            throw new IllegalArgumentException( "Argument '" +argName[0] + "' and '" + argName[1] + "' cannot specify null." );
        }

        // The archive is extracted through three storage-side commands: create a temporary file,
        // write the bytes to it, then unzip it.
        ArchiveExecuterViaNetworkFile archiveExecuterViaNetworkFile = new ArchiveExecuterViaNetworkFile();

        //StorageServiceWorkDir上に一時ファイル作成
        String tempZipFilePathOnStorageServiceWorkDir = archiveExecuterViaNetworkFile.createTempFileOnWorkDir(".zip");

        //一時ファイルにbinaryのデータ出力
        Boolean saved = archiveExecuterViaNetworkFile.saveFileOnWorkDir(tempZipFilePathOnStorageServiceWorkDir, binary);
        if(!Boolean.TRUE.equals(saved)){
            deleteTempFileOnStorageServiceWorkDir(tempZipFilePathOnStorageServiceWorkDir);
            throw new IOException("failed to write zip data on storage service.");
        }

        //一時ファイルを解凍
        String unzippedPath = archiveExecuterViaNetworkFile.unzipOnWork(tempZipFilePathOnStorageServiceWorkDir, dest);

        //一時ファイルを削除
        deleteTempFileOnStorageServiceWorkDir(tempZipFilePathOnStorageServiceWorkDir);
        if(unzippedPath == null){
            throw new IOException("failed to unzip on storage service.");
        }
     }

    /**
     * Derives the parent by cutting at the last "/". For example, "a/b/c.zip" gives "a/b", and
     * "c.zip" gives "/".
     */
    private static NetworkFile getParentNetworkFile(NetworkFile networkFile){
        String path = networkFile.getPath();
        // Only "/" is treated as a separator, so NetworkFile paths are expected in that form.
        int slashPos = path.lastIndexOf("/");

        String parentPath;
        if(slashPos == -1){ //パスにスラッシュが含まれない場合は slashPos == -1 になる
            parentPath = "/";
        }else{
            // A path such as "/x.zip" has its slash at index 0 and yields an empty parent path,
            // not "/".
            parentPath = path.substring(0, slashPos);
        }

        return new NetworkFile(parentPath);
    }

    //======================================================================================================

    /**
     * StorageService 上で、アーカイブ処理の実行 & サポートを行う内部クラス。
     * NetworkFile#action() をオーバーライドしてそのリソース上で実行する。
     */
    private static class ArchiveExecuterViaNetworkFile extends NetworkFile{

        /**
         * Runs the archive work inside the storage service. Each public method packs its arguments
         * into a CarrierPigeon, and action() unpacks them on the storage side.
         */
        private static Logger logger = Logger.getLogger();

        /**
         * synchronized ブロックに対するロック。
         */
        private static Object _lock = new Object();

        /**
         * StorageService のRootDir の実ディレクトリパス。<br>
         */
        private static final File STORAGE_ROOT = new File(Platform.getEnvironment().getProperty("system/file-root"));

        /**
         * 指定された複数ファイルを、workDir 上に zip 圧縮する際に使用するコマンド番号。<br>
         */
        private static final int ZIP_SRC = 0x00000100;
        /**
         * 指定された複数ファイルから、対象ファイルに zip 圧縮する際に使用するコマンド番号。<br>
         */
        private static final int ZIP_SRC_DEST = 0x00000110;

        /**
         * unzip の際に使用するコマンド番号。<br>
         */
        private static final int UNZIP_SRC_DEST = 0x00000200;
        /**
         * WorkDirectory 上 zip src からの unzip の際に使用するコマンド番号。<br>
         */
        private static final int UNZIP_SRC_DEST_ON_WORK = 0x00000210;

        /**
         * workDir 上のファイルからbyte 配列でデータを load する際に使用するコマンド番号。<br>
         */
        private static final int LOAD_FILE_ON_WORK_DIR = 0x00000300;

        /**
         * workDir 上のファイルに データを save する際に使用するコマンド番号。<br>
         */
        private static final int SAVE_FILE_ON_WORK_DIR = 0x00000310;

        /**
         * workDir 上のファイルを削除する際に使用するコマンド番号。<br>
         */
        private static final int REMOVE_FILE_ON_WORK_DIR = 0x00000320;

        /**
         * WorkDir 上に空ファイルを作成する際に使用するコマンド番号。<br>
         */
        private static final int CREATE_TEMP_FILE_ON_WORK_DIR = 0x00000330;

        /**
         * テンポラリファイルを生成する StorageService の WorkDir<br>
         * システムプロパティで指定がない場合は、WorkDirectory 配下の
         * tmp/ArchiveExecuterViaNetworkFile を使用する。<br>
         */
        private static File ARCHIVER_WORK_DIR_ON_STORAGE = null;
        static {

            //sysprop でこのパスに任意の場所を設定可として、なければ、デフォルト値を使用する
            String workDirPath = System.getProperty(ArchiveExecuterViaNetworkFile.class.getName() + ".ARCHIVER_WORK_DIR_ON_STORAGE");

            // The system property, when set, replaces the default location under WorkDirectory.
            if(workDirPath != null){
                ARCHIVER_WORK_DIR_ON_STORAGE = new File(workDirPath);
            }else{
                ARCHIVER_WORK_DIR_ON_STORAGE = new File(WorkDirectory.instance(), "tmp/" + ArchiveExecuterViaNetworkFile.class.getSimpleName());
            }

            // Created when the class loads so that temporary files can be created in it right
            // away.
            ARCHIVER_WORK_DIR_ON_STORAGE.mkdirs();

            // deleteOnExit removes the directory only if it is empty at exit.
            ARCHIVER_WORK_DIR_ON_STORAGE.deleteOnExit();

            logger.trace("ARCHIVER_WORK_DIR_ON_STORAGE: {}", ARCHIVER_WORK_DIR_ON_STORAGE);
        }

        /**
         * WorkDir パスと一時ファイル名の間の区切り文字の長さ。<br>
         */
        private static final int pathSeparatorLength = File.pathSeparator.length();

        /**
         * An empty path is used because commands never act on this object's own path.
         */
        public ArchiveExecuterViaNetworkFile(){
            super("");
        }

        public ArchiveExecuterViaNetworkFile(String path){
            super(path);
        }

        // 以下 NetworkFile API -----------------------------------------
        @Override
        public Object action( Object args ) {
            CarrierPigeon param = (CarrierPigeon)args;
            Object[] arg = (Object[])param.getValue();

            // The argument array's order and types must match what the public method put into the
            // CarrierPigeon, or the casts fail.
            switch ( param.getCommand() ){
                case ZIP_SRC:{
                    return zip_for_action((NetworkFile[])arg[0], (FileFilter)arg[1]);
                }
                case ZIP_SRC_DEST:{
                    return zip_for_action((NetworkFile[])arg[0], (NetworkFile)arg[1], (FileFilter)arg[2]);
                }
                case UNZIP_SRC_DEST:{
                    return unzip_for_action( (NetworkFile)arg[0], (NetworkFile)arg[1] );
                }
                case UNZIP_SRC_DEST_ON_WORK:{
                    return unzipOnWork_for_action( (String)arg[0], (NetworkFile)arg[1] );
                }
                case LOAD_FILE_ON_WORK_DIR:{
                     return loadFileOnWorkDir_for_action((String)arg[0]);
                }
                case SAVE_FILE_ON_WORK_DIR:{
                    return saveFileOnWorkDir_for_action((String)arg[0], (byte[])arg[1]);
                }
                case REMOVE_FILE_ON_WORK_DIR:{
                    return removeFileOnWorkDir_for_action((String)arg[0]);
                }
                case CREATE_TEMP_FILE_ON_WORK_DIR:{
                    return createTempFileOnWorkDir_for_action((String)arg[0]);
                }
            }

            // An unknown command falls through to NULL_DATA without throwing.
            return NULL_DATA;
        }

        /**
         * 指定された src ファイル群を、workDir にzip出力する。<br>
         * 戻り値は、作成したファイルの workDir を基準とした相対パス。<br>
         *
         * @param sources files to zip
         * @param filter filter
         * @return result zip-ed file path on storageServiceWorkDir
         * @throws IOException
         */
        public String zip(NetworkFile[] sources, FileFilter filter) throws IOException {
            CarrierPigeon arg = new CarrierPigeon(ZIP_SRC , new Object[]{sources, filter});
            String destPathOnWorkDir = (String) execute(arg);
            return destPathOnWorkDir;
        }

        /**
         * Errors are logged on the storage side and turned into a null return, so the caller sees
         * null and not an exception.
         */
        private String zip_for_action(NetworkFile[] sources, FileFilter filter){
            try {
                File[] srcFiles = new File[sources.length];
                for (int idx = 0; idx < sources.length; idx++){
                    // NetworkFile paths are resolved under STORAGE_ROOT to get real files on the
                    // storage host.
                    srcFiles[idx] = new File(STORAGE_ROOT, sources[idx].getPath());
                }

                //一時ファイル作成
                String destPathOnWorkDir = createTempFileOnWorkDir(".zip");

                //一時ディレクトリ上のzipファイル
                File dest = new File(ARCHIVER_WORK_DIR_ON_STORAGE, destPathOnWorkDir);

                //StorageServiceWorkDir上でzip圧縮する
                Archiver.zip(srcFiles, dest, filter);

                return destPathOnWorkDir;
            }catch(Exception e){
                logger.error(e.getMessage(), e);
            }

            return null;
        }

        /**
         * 指定された src ファイル群を、指定dest.path に圧縮出力する。<br>
         * 戻り値は、dest.path。<br>
         *
         * @param sources files to zip
         * @param destination the files are saved by zip-ed to destination
         * @param filter filter
         * @return result zip-ed file path on storage root<br>
         *
         * @throws IOException
         */
        public String zip(NetworkFile[] sources, NetworkFile destination, FileFilter filter) throws IOException {
            CarrierPigeon arg = new CarrierPigeon(ZIP_SRC_DEST, new Object[]{sources, destination, filter});
            String destPathOnStorageRoot = (String) execute(arg);
            return destPathOnStorageRoot;
        }

        /**
         * Writes the archive straight to the destination under STORAGE_ROOT and returns its
         * NetworkFile path. Returns null on any error.
         */
        private String zip_for_action(NetworkFile[] sources, NetworkFile destination, FileFilter filter){
            try {
                File[] srcFiles = new File[sources.length];
                for (int idx = 0; idx < sources.length; idx++){
                    srcFiles[idx] = new File(STORAGE_ROOT, sources[idx].getPath());
                }
                File dest = new File(STORAGE_ROOT, destination.getPath());

                //ストレージ上で直接zip圧縮する
                Archiver.zip(srcFiles, dest, filter);

                String destPathOnStorageRoot = destination.getPath();
                return destPathOnStorageRoot;
            }catch(Exception e){
                logger.error(e.getMessage(), e);
            }

            return null;
        }

        /**
         * 指定された src ファイルを、指定した dest ディレクトリ位置に解凍する<br>
         * 戻り値は、dest.path。<br>
         *
         * @param src file to unzip
         * @param dest the directory to unzip to
         * @return dest path on storage root
         * @throws IOException
         */
        public String unzip(NetworkFile src, NetworkFile dest) throws IOException {
            CarrierPigeon arg = new CarrierPigeon(UNZIP_SRC_DEST, new Object[]{src, dest});
            String destPathOnStorageRoot = (String) execute(arg);
            return destPathOnStorageRoot;
        }

        /**
         * Both paths are resolved under STORAGE_ROOT, and extraction runs on the storage host.
         * Returns null on any error.
         */
        private String unzip_for_action(NetworkFile src, NetworkFile dest){
            try {
                //ストレージ上の実ファイル位置
                File srcFile = new File(STORAGE_ROOT, src.getPath());
                File destFile = new File(STORAGE_ROOT, dest.getPath());

                //ストレージ上で直接解凍する
                Archiver.unzip(srcFile, destFile);

                return dest.getPath();
            }catch(Exception e){
                logger.error(e.getMessage(), e);
            }

            return null;
        }

        /**
         * workDir 上の src ファイルを、指定した dest ディレクトリ位置に解凍する<br>
         * 戻り値は、dest.path。<br>
         *
         * @param srcPathOnWorkDir file name to unzip at storageServiceWorkDir
         * @param dest the directory to unzip to
         * @return dest path on storage root
         * @throws IOException
         */
        public String unzipOnWork(String srcPathOnWorkDir, NetworkFile dest) throws IOException {
            CarrierPigeon arg = new CarrierPigeon(UNZIP_SRC_DEST_ON_WORK, new Object[]{srcPathOnWorkDir, dest});
            String destPathOnStorageRoot = (String) execute(arg);
            return destPathOnStorageRoot;
        }

        /**
         * The source path is relative to the work directory, while the destination is relative to
         * STORAGE_ROOT.
         */
        private String unzipOnWork_for_action(String srcPathOnWorkDir, NetworkFile dest){
            try {
                //ストレージ上の実ファイル位置
                File srcFile = new File(ARCHIVER_WORK_DIR_ON_STORAGE, srcPathOnWorkDir);
                File destFile = new File(STORAGE_ROOT, dest.getPath());

                //ストレージ上で直接解凍する
                Archiver.unzip(srcFile, destFile);

                return dest.getPath();
            }catch(Exception e){
                logger.error(e.getMessage(), e);
            }

            return null;
        }

        /**
         * StorageService の workDir 上の指定 path のファイルを、byte 配列として読み込む。<br>
         * @param srcPathOnWorkDir workDir を基準とした相対パス<br>
         * @return ファイルの内容。失敗した場合は null
         * @throws IOException
         */
        public byte[] loadFileOnWorkDir(String srcPathOnWorkDir) throws IOException {
            CarrierPigeon arg = new CarrierPigeon(LOAD_FILE_ON_WORK_DIR, new Object[]{srcPathOnWorkDir});
            return (byte[]) execute(arg);
        }

        /**
         * Returns null and logs the error if the file is missing or cannot be read.
         */
        private byte[] loadFileOnWorkDir_for_action(String srcPathOnWorkDir){
            try {
                File root = new File(ARCHIVER_WORK_DIR_ON_STORAGE, srcPathOnWorkDir);

                // The length is taken before the stream opens, and the buffer size comes from that
                // int cast.
                int iFSize = (int)root.length();
                FileInputStream oFIn = new FileInputStream(root);

                try {
                    byte[] aBuf = new byte[iFSize];

                    oFIn.read(aBuf);

                    return aBuf;
                }finally {
                    oFIn.close();
                }
            }catch(Exception e){
                logger.error(e.getMessage(), e);
            }

            return null;
        }

        /**
         * StorageService の workDir 上の指定 path のファイルに、byteStream を出力する。<br>
         * @param destPathOnWorkDir workDir を基準とした相対パス<br>
         *  (e.g. ファイル名 test.zip の場合、対象は、"workDir/test.zip")<br>
         * @param byteStream 出力するデータ
         * @return 成功した場合は true
         * @throws IOException
         */
        public Boolean saveFileOnWorkDir(String destPathOnWorkDir, byte[] byteStream) throws IOException {
            CarrierPigeon arg = new CarrierPigeon(SAVE_FILE_ON_WORK_DIR, new Object[]{destPathOnWorkDir, byteStream});
            return (Boolean) execute(arg);
        }

        private Boolean saveFileOnWorkDir_for_action(String destPathOnWorkDir, byte[] byteStream) {
            // Writes and deletes in the work directory share one lock, so within this JVM a delete
            // cannot run during a write.
            synchronized( _lock ) {
                try {
                    File root = new File(ARCHIVER_WORK_DIR_ON_STORAGE, destPathOnWorkDir);

                    // Creates missing parent directories, so the relative path may contain
                    // subdirectories.
                    root.getParentFile().mkdirs();

                    FileOutputStream fos = new FileOutputStream(root);
                    try {
                        fos.write(byteStream);
                        fos.flush();

                        return new Boolean(true);
                    }finally {
                        fos.close();
                    }
                }catch(Exception e){
                    logger.error(e.getMessage(), e);
                }

                // Reached only when an exception was caught and logged.
                return new Boolean(false);
            }
        }

        /**
         * StorageService の workDir 上の指定 path のファイルを削除する。<br>
         * @param pathOnWorkDir workDir を基準とした相対パス
         * @return 削除できた場合は true
         * @throws IOException
         */
        public Boolean removeFileOnWorkDir(String pathOnWorkDir) throws IOException {
            CarrierPigeon arg = new CarrierPigeon(REMOVE_FILE_ON_WORK_DIR, new Object[]{pathOnWorkDir});
            return (Boolean) execute(arg);
        }

        private Boolean removeFileOnWorkDir_for_action(String pathOnWorkDir){
            //ロック
            synchronized( _lock ){
                File file = new File(ARCHIVER_WORK_DIR_ON_STORAGE, pathOnWorkDir);
                // File.delete returns false if the file is absent, so a second removal of the same
                // path reports false.
                boolean result = file.delete();

                return new Boolean(result);
            }
        }

        /**
         * StorageService の WorkDir 上 に テンポラリファイルを生成する。<br>
         * 生成したファイル位置は ARCHIVER_WORK_DIR_ON_STORAGE 配下であり、<br>
         * ARCHIVER_WORK_DIR_ON_STORAGE 部分のパスを削除した、
         * WorkDir を基準とした相対パス文字列を返す。<br>
         *
         * 生成したファイルは、deleteOnExit() により終了時に削除されるよう登録する。<br>
         *
         * @throws IOException
         */
        public String createTempFileOnWorkDir(String suffix) throws IOException {
            CarrierPigeon arg = new CarrierPigeon(CREATE_TEMP_FILE_ON_WORK_DIR, new Object[]{suffix});
            return (String) execute(arg);
        }

        private String createTempFileOnWorkDir_for_action(String suffix){
            try {
                //一時ファイルを生成
                File tempFile = File.createTempFile(ArchiveExecuterViaNetworkFile.class.getSimpleName(), suffix, ARCHIVER_WORK_DIR_ON_STORAGE);

                //終了時に削除されるよう登録
                tempFile.deleteOnExit();

                logger.debug("Create Temp File @StorageService: {}", tempFile.getAbsolutePath());

                // Both paths are canonicalized so that symbolic links or "." segments do not
                // change the prefix length.
                String workDirPath = ARCHIVER_WORK_DIR_ON_STORAGE.getCanonicalPath();
                String tempFilePath = tempFile.getCanonicalPath();

                // Removes the work-directory prefix plus one separator character. For example,
                // "/w/tmp/A" and "/w/tmp/A/X1.zip" give "X1.zip".
                String tempFilePathOnWorkDir = tempFilePath.substring(workDirPath.length() + pathSeparatorLength);

                //Windows の区切り文字を "/" に統一する
                tempFilePathOnWorkDir = tempFilePathOnWorkDir.replace("\\", "/");

                if (logger.isTraceEnabled()){
                    logger.trace("=================================================");
                    logger.trace("workDirPath           : {}", workDirPath);
                    logger.trace("tempFilePath          : {}", tempFilePath);
                    logger.trace("tempFilePathOnWorkDir : {}", tempFilePathOnWorkDir);
                    logger.trace("=================================================");
                }

                return tempFilePathOnWorkDir;
            }catch(Exception e){
                logger.error(e.getMessage(), e);
            }

            return null;
        }
    }
}
