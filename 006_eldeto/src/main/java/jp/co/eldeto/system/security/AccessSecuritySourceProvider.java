package jp.co.eldeto.system.security;

import java.io.InputStream;

/**
 * AccessSecuritySourceProvider
 * 
 * 
 */
public interface AccessSecuritySourceProvider
{
    /**
     * <p>
     * <p>入力ストリームを戻します。
     * @return 入力ストリーム
     */
    InputStream getInputStream();    
}
