/*
 * Keeps one JSSPSourceManager per Locale in a static map and builds it on the first request for
 * that locale. Each instance is a DualSourceManager that gets a RemoteSourceManager as its parent
 * and, as its second manager, the manager that SourceManagerBuilder4runtime builds from the
 * configured runtime source directories.
 */
package jp.co.eldeto.system.jssp.provider.application;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.system.jssp.provider.DualSourceManager;
import jp.co.eldeto.system.jssp.provider.SourceManager;
import jp.co.eldeto.system.jssp.provider.SourceManagerBuilder;

public class JSSPSourceManager extends DualSourceManager {
	// ソースマネージャーを保持
	private static Map sourceManagerMap = new HashMap();

	/**
	 *  ソースマネージャー生成
	 *  
	 */
	public synchronized static SourceManager getSourceManager(final Locale locale){
		// ソースマネージャーを取得
		SourceManager sourceManager = (SourceManager)sourceManagerMap.get(locale);

		// ソースマネージャーが null の場合
		if(sourceManager == null){
			// The runtime manager is built before the remote one, and both are built only on a
			// cache miss, inside the class-level lock.
			SourceManagerBuilder builder = new SourceManagerBuilder4runtime();
			SourceManager runtimeManager = builder.getManager(locale);
			
			// ソースマネージャー生成
			SourceManager remoteManager = new RemoteSourceManager(locale);
			sourceManager = new JSSPSourceManager(remoteManager, runtimeManager);

			// ソースマネージャーを登録
			sourceManagerMap.put(locale, sourceManager);
		}
		
		return sourceManager;
	}

	/**
	 * Private, so instances come only from getSourceManager and are always cached there.
	 */
	private JSSPSourceManager(final SourceManager parent, final SourceManager manager){
		super(parent, manager);
	}
}
