package jp.co.eldeto.system.servlet.filter.filechecker.exception;

import java.util.ArrayList;
import java.util.List;

/**
 * An uploaded file whose extension is not among those accepted.
 */
public class IllegalFileExtensionException extends NotAcceptableFileException {

    private static final long serialVersionUID = 1L;

    private final List<String> acceptExtensions;

    public IllegalFileExtensionException(String fileName, List<String> acceptExtensions) {
        super(fileName);
        // Copied on the way in and on the way out, so nobody can change the list held by the
        // exception. A null list throws NullPointerException.
        this.acceptExtensions = new ArrayList<String>(acceptExtensions);
    }

    /** the extensions accepted (a copy) */
    public List<String> getAcceptExtensions() {
        return new ArrayList<String>(acceptExtensions);
    }
}
