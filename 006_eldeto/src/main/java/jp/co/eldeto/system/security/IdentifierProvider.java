package jp.co.eldeto.system.security;

/**
 * ライセンス機能にてサーバーを一意識別する詞別子を提供します。
 */
public interface IdentifierProvider {
	/** 一意識別子を提供します。 */
	public String getIdentifier() throws Exception;
}
