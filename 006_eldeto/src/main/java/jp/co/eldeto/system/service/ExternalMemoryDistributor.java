package jp.co.eldeto.system.service;

import jp.co.eldeto.bin.server.core.ServiceProfile;

/**
 * JSSP Shared Memory Distributor
 */
public class ExternalMemoryDistributor extends AbstractServiceProvider {


    /**
     * コンストラクタ
     */
    public ExternalMemoryDistributor() {
        // Does nothing beyond registration as a service.
        super();
    }


    /**
     * 初期化（何もしない）
     * @param profile サービスプロファイル
     */
    @Override
    public void fire(ServiceProfile profile) {
    }

}
