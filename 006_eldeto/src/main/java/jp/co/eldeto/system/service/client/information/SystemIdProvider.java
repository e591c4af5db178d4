package jp.co.eldeto.system.service.client.information;

import java.io.IOException;

/**
 * システムIDを取得するためのインターフェースです。
 */
public interface SystemIdProvider {
    /**
     * システムIDを取得します。
     * 
     * @return システムID
     * @throws IOException 取得失敗
     */
    public String getSystemId() throws IOException;
}
