/*
 * Drafter search provider with no wizard page. Its target name comes from the message resource key
 * target.drafterSearch, and its result is one selection built from this provider's class instead
 * of options chosen on a page.
 */
package jp.co.eldeto.system.rcp.search.client.ui.providers;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.ISearchAdapter;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchSelection;
import jp.co.eldeto.system.rcp.search.client.ui.SearchSelection;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;

/**
 * 起案者検索のプロバイダ。
 * 
 */
public class DrafterSearchWizardProvider extends
		AbstractNoPageSearchWizardProvider {

	/**
	 * Messageリソースから値を取得して返す。
	 * 
	 * {@inheritDoc}
	 */
	public String getSearchTargetName() {
		return Messages.getString("target.drafterSearch");
	}

	/**
	 * ロジックから起案者を指定して「検索一覧」を表示する。
	 * 
	 * {@inheritDoc}
	 */
	public void setResultTo(ISearchAdapter searchAdapter) {
		List<ISearchSelection> noOption = new ArrayList<ISearchSelection>();
		// this.getClass() yields the runtime class, so the selection identifies the concrete
		// provider.
		noOption.add(new SearchSelection(this.getClass()));
		searchAdapter.setSelections(noOption);

		searchAdapter.setSelections(noOption);
	}
}
