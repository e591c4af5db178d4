/*
 * Lists a batch definition's descriptions except the first, which the main information sheet
 * already shows. executeQuery takes the inherited batch component, else loads one from the
 * workspace path in queryText, else uses no descriptions. subList then trims the result to the
 * remaining entries. The rows use DescriptionsResultSet and its columns.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.util.Collections;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * バッチ処理定義単位からの説明情報のデータセットクラス.
 */
public class BatchDefineDescriptionsQuery extends AbstractBatchDefineQuery {
	
	public IResultSet executeQuery() throws OdaException {
		List<Description> descriptions;
		// Unlike the main query, the component alone is enough here, because no diagram file is
		// read.
		if (bsComponent != null) {
			descriptions = bsComponent.getDescriptions();
		} else if (queryText != null && queryText.length() != 0) {
			IFile file = ResourceUtil.getWorkspaceFile(queryText);
			BatchComponent bs = ComponentUtil.loadBatch(file);
			descriptions = bs.getDescriptions();
		} else {
			descriptions = null; // 初期表示は説明抽出しない.
		}
		// A null list from any branch becomes an empty result set through subList.
		return new DescriptionsResultSet(subList(descriptions));
	}
	
	/**
	 * 説明の一覧を表示するので、メイン情報シートで表示済みの一覧の一番目の要素を除く部分リストを返す.
	 * 
	 * @param descriptions 説明のリスト.
	 * @return 一番目の要素を除いたリスト.
	 */
	private List<Description> subList(List<Description> descriptions) {
		if (descriptions == null || descriptions.isEmpty()) {
			return Collections.emptyList();
		}
		// With three descriptions the rows are the second and third; with exactly one, subList(1,
		// 1) gives no rows. The returned view is backed by the component's own list.
		return descriptions.subList(1, descriptions.size());
	}
	
	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(DescriptionsResultSet.COLUMNS);
	}
	
}
