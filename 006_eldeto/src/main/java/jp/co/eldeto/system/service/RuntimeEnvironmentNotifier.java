/*
 * When fired, it resolves the environment report file from a property, defaulting to
 * environment.txt, into an absolute path. It creates the parent directories if they are absent,
 * then has the registry write its report there.
 */
package jp.co.eldeto.system.service;

import java.io.File;

import jp.co.eldeto.bin.server.core.FoundationProperties;
import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.system.Registry;

/**
 * システム開始時にシステムの稼動環境に関する情報を出力します。
 * 
 */
public class RuntimeEnvironmentNotifier extends AbstractServiceProvider {
    
    public void fire(ServiceProfile profile){
        FoundationProperties  foundationProperties  = FoundationProperties.instance();
        File path = foundationProperties.toAbsoluteFile(
            foundationProperties.getProperty("product.file.report.environment", "environment.txt")
            );
        
        if(! path.getParentFile().isDirectory()){
            path.getParentFile().mkdirs();
        }

        // The parent directories are created first so that the report file can be written into
        // them.
        Registry.report(path);
    }
}
