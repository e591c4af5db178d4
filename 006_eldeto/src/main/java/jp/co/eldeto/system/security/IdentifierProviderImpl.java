/*
 * Supplies the server identifier by passing each request to one Identifier created in the
 * constructor; exceptions from it propagate to the caller.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.foundation.service.client.information.Identifier;

/**
 * ライセンス機能にてサーバーを一意識別する詞別子を提供します。
 */
public class IdentifierProviderImpl implements IdentifierProvider {

	private Identifier identifier = null;

	/** サーバー一意識別子を取得します。 */
	@Override
    public String getIdentifier() throws Exception{
		return identifier.get();
	}

	/** コンストラクタ */
	public IdentifierProviderImpl() {
		identifier = new Identifier();
	}

}
