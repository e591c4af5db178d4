/*
 * An unchecked rejection that carries the refused file name in its own field; the inherited
 * message is left unset.
 */
package jp.co.eldeto.system.servlet.filter.filechecker.exception;

/**
 *　アップロードファイルが不許可であることを表す例外クラス.<br>
 *
 */
public class NotAcceptableFileException extends IllegalArgumentException {

    private static final long serialVersionUID = 3093079534724605468L;
    private final String fileName;

    public NotAcceptableFileException(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return this.fileName;
    }
}
