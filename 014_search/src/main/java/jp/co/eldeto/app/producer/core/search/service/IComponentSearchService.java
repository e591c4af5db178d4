/*
 * Defines what a component search service supplies: the component type it serves, the folder to
 * scan, which files qualify, whether editing and reference projects are covered, and a matcher for
 * each condition type. Results come back as maps from each file to the component read from it. The
 * string constants are the component type names that services compare with a condition's component
 * type.
 */
package jp.co.eldeto.app.producer.core.search.service;

import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.search.component.SearchComponent;
import jp.co.eldeto.app.producer.core.search.core.ComponentCatch;
import jp.co.eldeto.app.producer.core.search.core.ConditionType;
import jp.co.eldeto.app.producer.core.search.core.ISearchablePart;
import jp.co.eldeto.app.producer.core.search.core.SearchCondition;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * コンポーネントサーチサービスインターフェースです。
 * このインターフェースを実装する際、{@link AbstractComponentSearchService}を継承すると、デフォルトの設定で実装することができます。
 *
 * <pre>
 * 検索結果はKeyが{@link IFile}、Valueが{@link SearchComponent}のMapで返されます。
 * Key値には対象ファイルが、Value値には対象ファイル内のコンポーネント情報が格納されます。
 * </pre>
 *
 * @see UpdateDateMatchService
 * @see VersionMatchService
 * @see NameMatchService
 * @see DescMatchService
 * @see ProviderMatchService
 * @see IDMatchService
 *
 */
public interface IComponentSearchService {

	/**
	 * Search Type ST
	 */
	public static final String  ST_TYPE = "ST";

	/**
	 * Search Type CTR
	 */
	public static final String  CTR_TYPE = "CTR";

	/**
	 * Search Type BIZ
	 */
	public static final String  BIZ_TYPE = "BIZ";

	/**
	 * Search Type DAO
	 */
	public static final String  DAO_TYPE = "DAO";

	/**
	 * Search Type FC
	 */
	public static final String  FC_TYPE = "FC";

	/**
	 * Search Type VC
	 */
	public static final String  VC_TYPE = "VC";

	/**
	 * Shared default list of condition types, returned by
	 * AbstractComponentSearchService.getConditionTypes.
	 */
	public static final List<ConditionType> TYPES = ConditionType.DEFAULT_VALUES;

	/**
	 * 指定された{@link SearchCondition}で検索し、マッチしたコンポーネントを返す。
	 */
	Map<IFile, SearchComponent> search(SearchCondition condition,IProgressMonitor monitor,ISearchablePart searchPart);
	/**
	 * 設定された{@link SearchCondition}の全てで検索し、結果をまとめて返す。
	 */
	Map<IFile, SearchComponent> search(SearchCondition[] conditions,IProgressMonitor monitor,ISearchablePart searchPart);

	/**
	 * 指定されたコンディションをこのサービスがサポートするか判定する。
	 */
	boolean isSupportCondition(SearchCondition condition);

	/**
	 * 設定するサーチ条件を取得する。
	 */
	List<ConditionType> getConditionTypes();

	/**
	 * コンディションのタイプに対応するマッチサービスを取得する。
	 */
	ITypeMatchService getTypeMatchService(SearchCondition condition);

	/**
	 * 指定されたコンポーネントタイプをサポートするか判定する。
	 */
	boolean isSupportSearchServiceType(String matchType);

	/**
	 * サーチサービスのコンポーネントタイプを取得する。
	 */
	String getSearchServiceType();

	/**
	 * 表示やデバッグ用のエイリアス的な名前
	 */
	String getSearchServiceAlias();

	/**
	 * Tells whether the service applies to the editor with this class name.
	 */
	boolean isSupportTheEditor(String editorClass);

	/**
	 * Returns the catch that loads components from this service's scan root for the condition's
	 * project.
	 */
	ComponentCatch getComponentCatch(SearchCondition condition);

	/**
	 * Decides for each file whether the walk should load and match it; the DAO and FC services
	 * test the extension.
	 */
	boolean check(IFile f);

	/**
	 * isSupportCondition consults this when the condition's isRefProject flag is set.
	 */
	boolean isSupportReferenceProject();

	/**
	 * isSupportCondition consults this when the condition does not target a reference project.
	 */
	boolean isSupportEditingProject();

	/**
	 * Gives the root folder that is searched within the given project.
	 */
	IContainer getContainer(IProject project);

}
