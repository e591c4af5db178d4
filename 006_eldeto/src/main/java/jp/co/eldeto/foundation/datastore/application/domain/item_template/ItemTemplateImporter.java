package jp.co.eldeto.foundation.datastore.application.domain.item_template;

import java.io.InputStream;

import jp.co.eldeto.foundation.datastore.exception.ImportException;

/**
 * アイテムテンプレートに関するインポート機能の実装クラスを取り扱うインターフェースです。<br>
 * 
 */
public interface
ItemTemplateImporter {
			
	/**
	 * アイテムテンプレートに関する情報をインポートします。
	 * @param inputstream インポートデータ
	 * @param user ユーザ
	 * @param group グループ
	 * @throws ImportException 処理中に問題が発生した場合に発行される例外
	 */
	public void
	doImport( InputStream inputstream, String user, String group )
	throws ImportException;

}
