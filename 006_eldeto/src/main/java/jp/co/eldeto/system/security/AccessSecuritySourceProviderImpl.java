/*
 * Opens conf/access-security.xml through AdministrationFile and hands back its stream. On an I/O
 * failure it logs the error with the file path and returns null, so callers must check for null.
 */
package jp.co.eldeto.system.security;

import java.io.IOException;
import java.io.InputStream;

import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.service.provider.platform.AdministrationFile;

/**
 * AccessSecuritySourceProviderImpl
 * 
 * 
 */
public class AccessSecuritySourceProviderImpl implements AccessSecuritySourceProvider
{
    private static final String ROOT_FOLDER = "conf/";
    /**
     * Resolves to "conf/access-security.xml", used both to open the file and in the log message.
     */
    private static final String SECURITY_FILE = ROOT_FOLDER + "access-security.xml";

    
    /**
     * <p>
     * <p>入力ストリームを戻します。
     * @return 入力ストリーム
     */
    public InputStream getInputStream()
    {
        AdministrationFile adminFile = new AdministrationFile(SECURITY_FILE);
        try
        {
            return adminFile.getInputStream();
        }
        catch (IOException e)
        {
            Report.error.write(
                    AccessSecurityMessageBundle.getMessage(
                    "access.security.file.not.found", SECURITY_FILE), e);
            return null;
        }    
    }
}
