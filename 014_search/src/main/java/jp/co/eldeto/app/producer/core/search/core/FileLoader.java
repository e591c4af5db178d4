/*
 * Reads one workspace file through ComponentManager and copies its name, id, version, provider,
 * last update, descriptions, producer id and file extension into a new SearchComponent. load
 * returns null when ComponentManager gives no component for the file. ComponentCatch calls it and
 * turns either exception into a null result.
 */
package jp.co.eldeto.app.producer.core.search.core;

import java.io.IOException;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.search.component.SearchComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

/**
 * ファイルを読み込み、コンポーネントオブジェクトへ変換する<br>
 */
public class FileLoader {

	private IFile fFile;

	/**
	 * コンストラクタ<br>
	 * @param file ファイル
	 */
	public FileLoader(IFile file) {
		// Checked only when assertions are enabled.
		assert file != null;
		this.fFile = file;
	}
	
	/**
	 * 読み込みを実行する<br>
	 * @return 検索コンポーネントオブジェクト
	 * @throws IOException IO例外
	 * @throws CoreException WorkspaceErrot
	 */
	public SearchComponent load() throws IOException, CoreException {

		Component sc = ComponentManager.getComponent(fFile);
		if ( sc != null ) {
			return new SearchComponent(sc.getName(), sc.getId(), sc.getVersion(), sc.getProvider(), 
					sc.getLastUpdate(), sc.getDescriptions(), sc.getProducerId(), sc.getFileExtension());
		} else {
			return null;
		}
	}

}
