/*
 * Gets the system ID from ServicePlatformManager.getPlatformSystemId and passes on any IOException
 * it throws.
 */
package jp.co.eldeto.system.service.client.information;

import java.io.IOException;

import jp.co.eldeto.system.service.ServicePlatformManager;

/**
 * <code>ServicePlatformManager</code>からシステムIDを取得する実装クラスです。
 */
public class SystemIdProviderImpl implements SystemIdProvider {
    /**
     * システムIDを取得します。
     * 
     * @return システムID
     * @throws IOException 取得失敗
     */
    public String getSystemId() throws IOException {
        return ServicePlatformManager.getPlatformSystemId();
    }
}
