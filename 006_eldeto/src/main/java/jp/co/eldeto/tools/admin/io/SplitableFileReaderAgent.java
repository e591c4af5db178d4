/*
 * ActionListener that finds the PlatformManager registered under the server id and runs a
 * Request4ServerLogFileReader built from the type and line limit. It returns whatever the manager
 * returns. The param argument is ignored.
 */
package jp.co.eldeto.tools.admin.io;

import java.io.IOException;

import jp.co.eldeto.foundation.service.client.ActionListener;
import jp.co.eldeto.system.service.provider.administration.PlatformManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.system.service.provider.administration.Request4ServerLogFileReader;

/**
 * マネージャからのメッセージ取得用クラス。<br/>
 */
public class SplitableFileReaderAgent implements ActionListener {
	/** サーバID */
	private String id = null;
	/** 参照先タイプ */
	private String type = null;
	/** 最大行数 */
	private int    lines;

	/**
	 * コンストラクタ<br/>
	 * @param id 対象サーバのID
	 * @param type 参照先タイプ
	 * @param lines 最大行数
	 */
	public SplitableFileReaderAgent(String id, String type, int lines) { 
		this.id = id;
		this.type = type;
		this.lines = lines;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object action(Object param) throws RuntimeException,Error {
		PlatformManagerMap managerMap = PlatformManagerMap.instance();
		PlatformManager manager = managerMap.getPlatformManager( id );		

		Object obj = null;
		try {
			// Any exception or error from execute is printed and swallowed, leaving obj null, so
			// callers must treat null as failure.
			obj = manager.execute(new Request4ServerLogFileReader(type, lines));
		} catch (UnsupportedOperationException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		return obj;
	}

}
