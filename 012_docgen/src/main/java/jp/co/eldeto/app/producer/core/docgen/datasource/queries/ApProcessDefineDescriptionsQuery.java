/*
 * Produces a description list result set for a business program, leaving out the first entry of
 * the component's description list. executeQuery gets the list from the component supplied by the
 * context or, failing that, from a controller loaded from the workspace file named by queryText.
 * subList then trims the list before it is wrapped in a DescriptionsResultSet.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.util.Collections;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
* 機能 : 業務プログラム説明書 変更履歴一覧取得処理
*
*/
public class ApProcessDefineDescriptionsQuery extends AbstractApProcessDefineQuery {

	//***************************************************************
	//メソッド
	//
	/* (非 Javadoc)
	 * 概要 : 結果セットを返す。
	 * @return 結果セット
	 * @see org.eclipse.datatools.connectivity.oda.IStatement#executeQuery()
	 */
	public IResultSet executeQuery() throws OdaException {
		//ファイルからプロセスコントローラコンポーネントの読み込み
		List<Description> descriptions = null;		//説明リスト
		if(ctrComponent != null){
			descriptions = ctrComponent.getDescriptions();
		}else if(queryText != null && queryText.length() != 0){
			IFile file;			//ファイル
			//プロセスコントローラコンポーネント
			file = ResourceUtil.getWorkspaceFile(this.queryText);
			BizProcessControllerComponent ctr = ComponentUtil.loadController(file);
			descriptions = ctr.getDescriptions();
		}
		// When neither source applies, descriptions stays null and subList turns it into an empty
		// list, so the result set is never built from null.
		return new DescriptionsResultSet(subList(descriptions));
	}

	/**
	 *
	 * 概要 : 最新の説明を省いた説明リストを返す。
	 * 	@param descriptions 説明リスト
	 *	@return 最新の説明を省いた説明リスト
	 */
	private List<Description> subList(List<Description> descriptions){
		if (descriptions == null || descriptions.isEmpty()) {
			return Collections.emptyList();
		}

		// subList(1, size) drops index 0. With three descriptions the rows are the second and
		// third; with one description the result is an empty list. The returned list is a view
		// backed by the component's list.
		return descriptions.subList(1, descriptions.size());
	}
	/* (非 Javadoc)
	 * 概要 : メタデータを返す。
	 * @return メタデータ
	 * @see org.eclipse.datatools.connectivity.oda.IStatement#getMetaData()
	 */
	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(DescriptionsResultSet.COLUMNS);
	}

}
