/*
 * Thrown by MimeTypeChecker when a file's detected content type does not match its extension.
 */
package jp.co.eldeto.system.servlet.filter.filechecker.exception;

/**
 *　アップロードファイルの拡張子と形式が異なることを表す例外クラス.<br>
 *
 */
public class IllegalFileFormatException extends NotAcceptableFileException {

    private static final long serialVersionUID = -7947482035125882625L;

    public IllegalFileFormatException(String fileName) {
        super(fileName);
    }
}
