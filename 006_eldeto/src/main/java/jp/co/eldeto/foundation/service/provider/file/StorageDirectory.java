/*
 * Gives the single shared directory rooted at the system/file-root environment property, or at the
 * JVM's user.dir when that property is absent; it is built eagerly when the class loads.
 */
package jp.co.eldeto.foundation.service.provider.file;

import jp.co.eldeto.foundation.service.provider.Platform;
import jp.co.eldeto.foundation.utility.file.ExtendedDirectory;

/**
 * <p>アプリケーションが共通して取扱可能なファイル領域へのアクセス手段を提供します<br>
 * ルートは環境設定 system/file-root で指定されたディレクトリです(未指定の場合は user.dir)<br>
 * </p>
 *@see Platform
 */
public class StorageDirectory extends ExtendedDirectory {
    private static StorageDirectory _instance = new StorageDirectory();

    /**
     * インスタンスを返します
     *
     * @return StorageDirectory
     */
    public static StorageDirectory instance() {
        return _instance;
    }

    private StorageDirectory() {
        // The root is read only once, so later changes to the property do not move it.
        super(Platform.getEnvironment().getProperty("system/file-root", System.getProperty("user.dir")), 64);
    }
}
