package jp.co.eldeto.foundation.scenario;

import java.io.IOException;
import java.util.Locale;

import jp.co.eldeto.system.jssp.provider.SourceManager;
import jp.co.eldeto.system.jssp.provider.application.JSSPSourceManager;
import jp.co.eldeto.system.jssp.source.SourceFile;

/**
 * 
 * jssp container
 */
public class FunctionContainerFile extends FunctionContainer {

    private String path;

    /**
     * Constructor
     * 
     * @param path jssp script path.
     * @param locale locale for the jssp source.
     * @throws IOException
     * @throws ScriptCompileException
     */
    public FunctionContainerFile(String path, Locale locale) throws IOException,
            ScriptCompileException {

        // The path must be set before compileReader, because compiling reads sourceName.
        super();
        this.path = path;

        // The locale selects which localized source the path resolves to.
        SourceManager sourceManager = JSSPSourceManager.getSourceManager(locale);
        SourceFile sourceFile = sourceManager.getSource(path);

        // The reader from the source file is not closed here.
        this.compileReader(sourceFile.getReader());
    }

    /**
     * Constructor
     * 
     * @param path jssp script path.
     * @throws IOException
     * @throws ScriptCompileException
     */
    public FunctionContainerFile(String path) throws IOException,
            ScriptCompileException {
        this(path, Locale.getDefault());
    }

    /**
     * @return JavaScriptSource's name. This is used by JavaScript runtime.
     */
    public String sourceName() {
        return this.path;
    }

}
