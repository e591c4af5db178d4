/*
 * Returns a constant system ID with no lookup, so it never throws IOException.
 */
package jp.co.eldeto.system.service.client.information;

/**
 * 固定のシステムID"wp"を返す実装クラスです。
 */
public class LocalSystemIdProviderImpl implements SystemIdProvider {
    /**
     * システムIDを取得します。
     * 
     * @return システムID
     */
    public String getSystemId() {
        return "wp";
    }
}
