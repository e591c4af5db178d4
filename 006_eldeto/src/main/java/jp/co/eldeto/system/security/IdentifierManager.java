/*
 * A lazily created singleton that hands out the server identifier from a pluggable
 * IdentifierProvider. The provider is first taken from the identifier-provider source provider and
 * can be replaced through setProvider.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.foundation.exception.FoundationRuntimeException;

/**
 * ライセンス機能にてサーバーを一意識別する詞別子を提供します。
 */

public class IdentifierManager {

	/** 識別子プロバイダのソースプロバイダ名 */
	private static final String SOURCE_PROVIDER_NAME = "identifier-provider";

	/** シングルトンパターン */
	private static IdentifierManager instance = null;
	public synchronized static IdentifierManager getInstance(){
		if(instance==null){
			instance = new IdentifierManager();
		}
		return instance;
	}

	private IdentifierProvider provider = null;
	private IdentifierManager(){
		try{
			// Any lookup failure is swallowed, which leaves provider null until setProvider
			// supplies one.
			provider = (IdentifierProvider)SourceProviderHandler.getInstance().getClassInstance(SOURCE_PROVIDER_NAME);
		}catch(Exception e){
			// 取得できない場合は、setProviderで設定されるまで未設定のままとする。
		}
	}

	/** 一意識別子を提供します。 */
	public synchronized String getIdentifier(){
		try {
			// Any exception is rethrown as FoundationRuntimeException with the system-error
			// message. This includes the case where the provider is still null.
			return provider.getIdentifier();
		} catch (Exception e) {
			throw new FoundationRuntimeException(AccessSecurityMessageBundle.getMessage("system.error"), e);
		}
	}

	/** 識別子プロバイダを設定します。nullの場合は何もしません。 */
	public synchronized void setProvider(IdentifierProvider provider){
		if(provider != null){
			this.provider = provider;
		}
	}
}
