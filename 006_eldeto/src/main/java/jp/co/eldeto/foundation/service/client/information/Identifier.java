/*
 * Builds identifiers from a generated unique id followed by the system id of the running system.
 * The SystemIdProvider is looked up once, when the class loads, under the key system-id-provider.
 */
package jp.co.eldeto.foundation.service.client.information;

import java.io.IOException;

import jp.co.eldeto.common.aid.jdk.util.UniqueIdGenerator;
import jp.co.eldeto.system.service.client.information.IdentifierHandler;
import jp.co.eldeto.system.service.client.information.SystemIdProvider;

/**
 * 識別情報を生成するユーティリティです.
 *
 * <p>
 * UniqueIdGeneratorによって生成されたIDの後ろに<br>
 * SystemIdProviderから取得したシステムIDを連結します.</p>
 */
public final class Identifier {

	/** システムIDプロバイダーの取得キー */
	private static final String SYSTEM_ID_PROVIDER = "system-id-provider";

	/** システムIDプロバイダー */
	private static SystemIdProvider provider = null;

	/** 静的初期化 */
	static {
		provider = (SystemIdProvider)IdentifierHandler.getInstance().getClassInstance(SYSTEM_ID_PROVIDER);
	}

	/**
	 * 固有IDを取得します.
	 * @return システムIDを含む識別ID.
	 * @throws IOException システムIDの取得に失敗した場合.
	 */
	public String get() throws IOException {
		// This method needs an instance, while make is static; make alone leaves out the system id
		// suffix.
		return make().concat(provider.getSystemId());
	}

	/**
	 * 一意なIDを生成します.
	 * @return 生成されたID.
	 */
	public static String make(){ return UniqueIdGenerator.getUniqueId(); }
}
