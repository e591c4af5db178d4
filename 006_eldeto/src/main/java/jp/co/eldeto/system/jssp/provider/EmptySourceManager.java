/*
 * Terminal source manager that never finds a source. getSource always throws FileNotFoundException
 * carrying the requested path, so a chain that reaches it moves on to its fallback manager.
 */
package jp.co.eldeto.system.jssp.provider;

import java.io.FileNotFoundException;
import java.io.IOException;

import jp.co.eldeto.system.jssp.source.SourceFile;

/**
 * ソースマネージャの末端クラス。<br>
 *
 */
public class EmptySourceManager implements SourceManager{
    /**
	 * 常にFileNotFoundExceptionをスローします。
	 */
    @Override
    public SourceFile getSource(String path) throws FileNotFoundException, IOException {
        throw new FileNotFoundException(path);
    }
}
