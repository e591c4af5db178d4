/*
 * Compares the MIME types detected from a file's content bytes with those derived from its name,
 * using the mime-util library. It logs a warning when the comparison fails and a trace line when
 * it succeeds.
 */
package jp.co.eldeto.system.servlet.filter.filechecker;

import eu.medsea.mimeutil.MimeUtil2;

import java.io.InputStream;
import java.util.Collection;

import jp.co.eldeto.common.platform.log.Logger;

/**
 * ファイル拡張子とファイル内容 MIMEタイプが一致するかを判定するクラス.<br>
 * <br>
 * 本クラスを利用するにはMIMEユーティリティ「mime-util.jar」が必要となる.<br>
 *
 */
public class MimeChecker {

    private static Logger logger = Logger.getLogger();
    /**
     * Two separate MimeUtil2 instances, each given a single detector in the static block, so that
     * content-based and name-based results never mix.
     */
    private static MimeUtil2 magic = new MimeUtil2();
    private static MimeUtil2 extension = new MimeUtil2();

    /**
     * クラスロード時に両チェッカーに判定ルールの登録を行う.<br>
     *
     */
    static {
        magic.registerMimeDetector("eu.medsea.mimeutil.detector.MagicMimeMimeDetector");
        extension.registerMimeDetector("eu.medsea.mimeutil.detector.ExtensionMimeDetector");
    }

    /**
     * ファイル名の拡張子とファイルデータのファイル形式が一致するかを判定する.<br>
     *
     * @param in ファイルデータStream
     * @param path ファイル名
     * @return 一致する場合はtrue、一致しない場合はfalse
     */
    public static boolean isContentCorrespondingToExtension(InputStream in, String path) {
        // Reads from the caller's stream; MimeTypeChecker passes a buffered stream over the
        // uploaded entity.
        Collection<?> mimeTypeByMagic = magic.getMimeTypes(in);
        Collection<?> mimeTypeByExtension = extension.getMimeTypes(path);
        boolean result = mimeTypeByExtension.contains(mimeTypeByMagic);

        if (!result) {
            logger.warn(String.format("%s was detected. But file extension indicates %s.", mimeTypeByExtension, mimeTypeByMagic));
        } else {
            logger.trace(String.format("%s was detected. file extension indicates %s.", mimeTypeByExtension, mimeTypeByMagic));
        }
        return result;
    }
}
