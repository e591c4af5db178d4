/*
 * Carries out the WorkflowFile operations on local storage through PublicStorage. PNG data goes
 * through WorkflowImageUtil and ImageIO, XML through JDOM's SAXBuilder and XMLOutputter, and
 * zipping through Archiver4Storage. Most methods wrap IOException in WorkflowFileIOException with
 * a code per kind of operation: 0401 copy and move, 0402 zip, 0403 PNG write, 0404 PNG read, 0405
 * XML read, 0406 XML write, and 0407 for a missing source. Copy and move methods call
 * checkOriginSrc before touching the destination, so a missing source fails before any directory
 * is created. getDirectoryList and removeDirectory swallow IO errors instead.
 */
package jp.co.eldeto.system.workflow.engine.file;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;

import javax.imageio.ImageIO;

import jp.co.eldeto.foundation.service.client.file.PublicStorage;
import jp.co.eldeto.foundation.service.client.file.Storage;
import jp.co.eldeto.foundation.service.client.file.StorageFilter;
import jp.co.eldeto.foundation.utility.Archiver4Storage;
import jp.co.eldeto.system.workflow.engine.image.WorkflowImageUtil;
import jp.co.eldeto.system.workflow.engine.tool.EngineFilePathUtil;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * ファイル操作クラス。<br>
 * <br>
 * 各種ファイル操作処理を行います。
 *
 */
public class WorkflowLocalFileManager implements WorkflowFile {

    /**
     * Package-private and stateless, so instances are created inside this package and one instance
     * can serve any number of calls.
     */
    WorkflowLocalFileManager() {
    }

    /**
     * 指定パスのファイル/ディレクトリ名一覧の配列を取得します。<br>
     *
     * @param path 対象のパス
     * @param recursive 再帰的にリストを取得するかどうか
     *
     * @return ファイル/ディレクトリ名の配列
     */
    @Override
	public String[] getDirectoryList(String path, boolean recursive) {
        // If list throws IOException, fileList stays the empty ArrayList created below, so the
        // caller gets a zero-length array rather than an exception.
        PublicStorage file = new PublicStorage(path);
        Collection<String> fileList = new ArrayList<String>();
        try {
            fileList = file.list(recursive);
        } catch (IOException e) {
        }

        return fileList.toArray(new String[fileList.size()]);
    }

    /**
     * コピー元src以下の階層をそのままコピー先destarに複写します。<br>
     *
     * @param src コピー元
     * @param dest コピー先
     * @throws WorkflowFileIOException コピー元が存在しない場合
     */
    @Override
	public void copyDirectory(String src, String dest) throws WorkflowFileIOException {

        // 大本のコピー元のチェック
        PublicStorage copySrc = new PublicStorage(src);
        PublicStorage copyDest = new PublicStorage(dest);
        // A missing source throws IMW.SRV.ERR.0407 here, before any copying starts.
        checkOriginSrc(copySrc);

        try {
            // false is passed here while copyFile passes true; IO errors during the copy are
            // reported as IMW.SRV.ERR.0401, as in copyFile.
            copySrc.copy((Storage) copyDest, false);
        } catch (IOException e) {
            throw new WorkflowFileIOException("IMW.SRV.ERR.0401", e);
        }
    }

    /**
     * 単体ファイルをコピーします。<br>
     *
     * @param src コピー元ファイル
     * @param dest コピー先ファイル
     * @throws WorkflowFileIOException IO処理で問題が発生した場合
     */
    @Override
	public void copyFile(String src, String dest) throws WorkflowFileIOException {

        try {
            // 大本のコピー元のチェック
            checkOriginSrc(new PublicStorage(src));

            // コピー先のディレクトリチェック
            String[] dests = EngineFilePathUtil.seperateDirFileName(dest);
            // A null result from seperateDirFileName means dest could not be split, and this
            // throws 0401 with no cause attached.
            if (dests == null)
            	throw new WorkflowFileIOException("IMW.SRV.ERR.0401");

            // dests[0] is treated as the destination's parent directory and created when missing,
            // so a file can be copied into a directory tree that does not exist yet.
            PublicStorage destDirSrc = new PublicStorage(dests[0]);
            if (!destDirSrc.exists()) {
                destDirSrc.makeDirectories();
            }

            // コピー実行
            PublicStorage copySrc = new PublicStorage(src);
            PublicStorage copyDest = new PublicStorage(dest);
            copySrc.copy((Storage) copyDest, true);
        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException; both branches yield the same
            // code and keep the cause.
            throw new WorkflowFileIOException("IMW.SRV.ERR.0401", e);
        } catch (IOException e) {
            throw new WorkflowFileIOException("IMW.SRV.ERR.0401", e);
        }
    }

    /**
     * オリジナルコピー元のファイルチェック。<br>
     *
     * @param originSrc オリジナルコピー元のファイルオブジェクト
     * @throws WorkflowFileIOException オリジナルファイルが存在しない場合
     */
    private void checkOriginSrc(PublicStorage originSrc) throws WorkflowFileIOException{

        // A missing source and an IOException from exists() both give 0407, with the storage's
        // string form as the message argument and no cause attached.
        try {
            if (!originSrc.exists()) {
                throw new WorkflowFileIOException("IMW.SRV.ERR.0407", originSrc.toString());
            }
        } catch (IOException e) {
            throw new WorkflowFileIOException("IMW.SRV.ERR.0407", originSrc.toString());
        }
    }

    /**
     * 指定したディレクトリ以下の階層をそのままコピー先のディレクトリに移動します。<br>
     *
     * @param src 移動するファイル
     * @param dest 移動されるディレクトリ
     * @param destDirectoryName 移動されるディレクトリ名
     * @throws WorkflowFileIOException 移動元が存在しない場合
     */
    @Override
	public void moveDirectory(String src, String dest, String destDirectoryName)
            throws WorkflowFileIOException {
        // 大本のコピー元のチェック
        PublicStorage moveSrc = new PublicStorage(src);
        PublicStorage moveDest = new PublicStorage(dest);
        checkOriginSrc(moveSrc);

        try {
            // dest is created as a directory when absent, and the source is then moved to a child
            // named destDirectoryName. For example, src /w/a, dest /w/b and name x move /w/a to
            // the child x under /w/b.
            if (!moveDest.exists()) {
                moveDest.makeDirectories();
            }

            // ディレクトリ名を含んだ移動先を設定
            moveDest = new PublicStorage(moveDest, destDirectoryName);

            // Move errors are reported as IMW.SRV.ERR.0401.
            moveSrc.move(moveDest.getPath());
        } catch (IOException e) {
            throw new WorkflowFileIOException("IMW.SRV.ERR.0401", e);
        }
    }

    /**
     * 対象のファイルを移動します。<br>
     *
     * @param src ファイルパス
     * @param dest 移動先ファイルパス
     * @throws WorkflowFileIOException 移動元が存在しない場合
     */
    @Override
	public void moveFile(String src, String dest) throws WorkflowFileIOException {
        // 大本のコピー元のチェック
        PublicStorage moveSrc = new PublicStorage(src);
        PublicStorage moveDest = new PublicStorage(dest);
        checkOriginSrc(moveSrc);

        try {
            // Here dest is treated as a directory and the moved entry keeps its own name. For
            // example, src /w/a/f.xml with dest /w/b ends up as the child f.xml under /w/b.
            if (!moveDest.exists()) {
                moveDest.makeDirectories();
            }

            // ディレクトリ／ファイル名を含んだ移動先を設定
            moveDest = new PublicStorage(moveDest, moveSrc.getName());

            moveSrc.move(moveDest.getPath());
        } catch (IOException e) {
            throw new WorkflowFileIOException("IMW.SRV.ERR.0401", e);
        }
    }

    /**
     * 対象のファイルを削除します。<br>
     * ディレクトリであっても削除を行います。<br>
     *
     * @param src ファイルパス(配列)
     */
    @Override
	public void removeDirectory(String[] src) {

        // Each path is removed recursively. An IOException on one path is ignored and the loop
        // goes on to the next. A null array throws NullPointerException from the loop itself.
        for (String s : src) {
            PublicStorage removeFile;
			try {
				removeFile = new PublicStorage(s);
	            removeFile.remove(true);
			} catch (IOException e) {
			}
        }
    }

    /**
     * タスクエリアをZIP化します。<br>
     *
     * @param src ZIP化したいディレクトリパス
     * @param dest ZIPファイルの出力先
     * @param fileFilter ZIP対象ファイルフィルタ
     * @throws WorkflowFileIOException IO処理で問題が発生した場合
     */
    @Override
	public void makeZipFile(String src, String dest, StorageFilter fileFilter) throws WorkflowFileIOException {

        try {
            // ZIP化を行う。
            PublicStorage zipSrc = new PublicStorage(src);
            // The archive is always named task.zip inside the dest directory.
            PublicStorage zipDest = new PublicStorage(dest, "task.zip");

            Archiver4Storage.zip((Storage) zipSrc, (Storage) zipDest, fileFilter);

            // ZIP化が完了したので対象のディレクトリ内ファイルを全て削除する。
            Collection<PublicStorage> arrDeleteDir = zipSrc.listStorages(fileFilter);
            // Deletion runs only after zip returns, so a failed zip leaves the source untouched.
            // The same filter chooses both what is zipped and what is deleted.
            for (PublicStorage deleteDir : arrDeleteDir) {
                deleteDir.remove(true);
            }

        } catch (IOException e) {
            throw new WorkflowFileIOException("IMW.SRV.ERR.0402", e);
        }
    }

    /**
     * PNGデータを外部ファイルに出力します。<br>
     *
     * @param campass 出力データ(本文)
     * @param outPath 出力先ファイル名
     * @throws WorkflowFileIOException IO処理で問題が発生した場合
     */
    @Override
	public void writeOutPngImageFile(byte[] campass , String outPath) throws WorkflowFileIOException {

        PublicStorage output = new PublicStorage(outPath);

        try {
            // The bytes are decoded to an image before the output file is created, so a decoding
            // IOException leaves no file behind. The image is then re-encoded as PNG.
            BufferedImage image = WorkflowImageUtil.getPngImageFromBytes(campass);

            // The stream from create is closed after writing.
            OutputStream os = output.create();
            try {
                ImageIO.write(image, "png", os);
            } finally {
                os.close();
            }
        } catch (IOException e) {
            throw new WorkflowFileIOException("IMW.SRV.ERR.0403", e);
        }
    }

    /**
     * PNGデータを外部ファイルから読み込みます。<br>
     *
     * @param filePath 読み込み対象ファイルパス
     * @return PNG Image データ
     * @throws WorkflowFileIOException IO処理で問題が発生した場合
     */
    @Override
	public byte[] readPngImageFile(String filePath) throws WorkflowFileIOException {

        try {
            // The result is the decoded image converted back to bytes by WorkflowImageUtil, not
            // the file's bytes copied as they are.
            BufferedImage image = ImageIO.read(new PublicStorage(filePath).open());

            return WorkflowImageUtil.getBytesFromPngImage(image);
        } catch (IOException e) {
            throw new WorkflowFileIOException("IMW.SRV.ERR.0404", e);
        }
    }

    /**
     * XMLファイルを読み込みます。<br>
     *
     * @param filePath 読み込み対象ファイルパス
     * @return Documentオブジェクト
     * @throws WorkflowFileIOException IO処理で問題が発生した場合
     */
    @Override
	public Document readXmlFile(String filePath) throws WorkflowFileIOException {

        // This form passes true, so a missing file is an error rather than a null result.
        return this.readXmlFile(filePath, true);
    }

    /**
     * XMLファイルを読み込みます。<br>
     *
     * @param filePath 読み込み対象ファイルパス
     * @param noFileErrorFlag ファイルがない場合にエラーとするか
     * @return Documentオブジェクト
     * @throws WorkflowFileIOException IO処理で問題が発生した場合
     */
    @Override
	public Document readXmlFile(String filePath , boolean noFileErrorFlag) throws WorkflowFileIOException {

        Document document = null;
        InputStream is = null;
        try {
            // エラーがOKの場合は存在チェックをする。
            PublicStorage file = new PublicStorage(filePath);

            // The existence check runs only when noFileErrorFlag is false, and then a missing file
            // returns null. With true, a missing file shows up as an IOException from open and
            // becomes 0405.
            if (!noFileErrorFlag && !file.exists()) {
                return null;
            }

            // SAXBuilderを生成する。
            SAXBuilder builder = new SAXBuilder();
            // 外部エンティティを解決しない
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            // ファイルを読み込む。
            is = new PublicStorage(filePath).open();
            document = builder.build(is);
        } catch (JDOMException e) {
            throw new WorkflowFileIOException("IMW.SRV.ERR.0405", e);
        } catch (IOException e) {
            throw new WorkflowFileIOException("IMW.SRV.ERR.0405", e);
        } finally {
            // A failure while closing also becomes 0405. Because it is thrown from finally, it
            // replaces any exception already leaving the try block.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                throw new WorkflowFileIOException("IMW.SRV.ERR.0405", e);
            }
        }

        return document;
    }

    /**
     * XMLファイルを出力します。<br>
     *
     * @param root ROOTオブジェクト
     * @param filePath 出力先ファイルパス
     * @param fileName 出力ファイル名
     * @param encoding 文字コード
     * @throws WorkflowFileIOException IO処理で問題が発生した場合
     */
    @Override
	public void writeOutXmlFile(Document root , String filePath , String fileName , String encoding)
            throws WorkflowFileIOException {

        PublicStorage output = null;
        OutputStream os = null;

        try {
            // 存在チェックをする。
            PublicStorage file = new PublicStorage(filePath);
            // ディレクトリ生成をする。
            if (!file.isDirectory()) {
                file.makeDirectories();
            }

            // Outputterを作成する。
            Format format = Format.getPrettyFormat();
            // Pretty format indents the output. The encoding set here is written into the XML
            // declaration and used to encode the bytes written to the stream.
            format.setEncoding(encoding);

            XMLOutputter outputter = new XMLOutputter(format);
            String fullPathName = EngineFilePathUtil.appendPath(filePath, true, fileName, false).toString();
            output = new PublicStorage(fullPathName);

            // 保存する。
            os = output.create();
            outputter.output(root, os);
        } catch (IOException e) {
            throw new WorkflowFileIOException("IMW.SRV.ERR.0406", e);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e1) {
                // A close failure also yields 0406 and, thrown from finally, takes the place of
                // any earlier exception.
                throw new WorkflowFileIOException("IMW.SRV.ERR.0406", e1);
            }
        }
    }

}
