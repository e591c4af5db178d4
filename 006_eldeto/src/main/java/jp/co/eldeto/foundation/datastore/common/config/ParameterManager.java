/*
 * Keeps one lazily created, shared set of configuration parameters whose source is the provider
 * registered as "init-param" in SourceProviderHandler, which builds that provider from its
 * configured class name. Each lookup asks the provider for its map again, so results follow
 * whatever map it returns at call time. The package-private setSourceProvider swaps the provider
 * on the shared instance.
 */
package jp.co.eldeto.foundation.datastore.common.config;

import java.util.Set;

/**
 * 各アクセッサ共通の環境設定項目を管理するクラスです.
 *
 *
 */
public class ParameterManager {

    /**
     * パラメータリソース
     */
    private static ParameterManager manager = null;
    private static String PROVIDER_NAME = "init-param";
    private ParameterSourceProvider provider = null;

    /**
     * コンストラクタ
     */
    private ParameterManager(){
        // The created object must implement ParameterSourceProvider, or this cast throws
        // ClassCastException.
        provider = (ParameterSourceProvider)SourceProviderHandler.getInstance().getClassInstance(PROVIDER_NAME);
    }

    /**
     * {@link ParameterManager}のインスタンスを取得します.
     * @return インスタンス
     */
    public static synchronized ParameterManager getInstance(){
        if(manager == null){
            manager = new ParameterManager();
        }
        return manager;
    }

    /**
     * パラメータ値を取得します.
     * @param paramName パラメータ名
     * @return パラメータ値
     */
    public String getParameter(String paramName){
        // A name absent from the map returns null. A non-String value throws ClassCastException.
        return (String)provider.getParameters().get(paramName);
    }

    /**
     * パラメータ名セットを取得します.
     * @return パラメータ名セット
     */
    public String[] getParameterNames(){
        Set set = provider.getParameters().keySet();
        // The array is sized to the key set and filled in that set's iteration order.
        String[] parameterNames = (String[])set.toArray(new String[set.size()]);
        return parameterNames;
    }

    /**
     * プロバイダを設定します.<br>
     * <b>注意！</b><br>
     * 本メソッドはライブラリ内部処理用です.
     * 利用しないようにしてください.
     * @param provider プロバイダ
     */
    void setSourceProvider(ParameterSourceProvider provider){
        this.provider = provider;
    }

}
