package jp.co.eldeto.system.rcp.connector.client;

/**
 * {@link IClientConnector}を生成するファクトリです。
 * <p>
 * 実装として{@link HttpServletClientConnectorProvider}があります。
 * </p>
 */
public interface IClientConnectorProvider {

	/**
	 * {@link IClientConnector}を生成します。
	 * 
	 * @param classLoader 生成するインスタンスがサーバーから送られたオブジェクトを生成するクラスローダー。
	 * @return 生成したクライアントコネクタ。
	 */
	IClientConnector createClientConnector(ClassLoader classLoader);
}
