/*
 * User selection provider with no wizard page, whose target name is read from the message resource
 * key target.runSelectSearch.
 */
package jp.co.eldeto.system.rcp.search.client.ui.providers;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.ISearchAdapter;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchSelection;
import jp.co.eldeto.system.rcp.search.client.ui.SearchSelection;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;

/**
 * ユーザ選択のプロバイダ。
 *
 */
public class RunSelectSearchWizardProvider extends AbstractNoPageSearchWizardProvider {

	/**
	 * Messageリソースから値を取得して返す。
	 *
	 * {@inheritDoc}
	 */
	public String getSearchTargetName(){
		return Messages.getString("target.runSelectSearch");
	}

	/**
	 * ロジックからユーザを指定して「申請画面」を表示する。
	 *
	 * {@inheritDoc}
	 */
	public void setResultTo(ISearchAdapter searchAdapter) {
		// With no page to choose options on, the result is a list with one selection built from
		// this provider's runtime class.
		List<ISearchSelection> noOption = new ArrayList<ISearchSelection>();
		noOption.add(new SearchSelection(this.getClass()));
		searchAdapter.setSelections(noOption);

		searchAdapter.setSelections(noOption);
	}

}
