/*
 * Manages domain definition (DDF) data for application producer projects. For each producer ID it
 * keeps a two-slot DomainDefComponent array in a static map: a shared DDF saved as a workspace
 * file and a local DDF serialized under a private project folder. It keeps DomainDefCacheManager's
 * name lookups and reverse-reference index in step with that array. Loading goes through loadDdf
 * and checkMemoryAndLoadDdf, which fill the map and then the cache. The edit methods read the pair
 * from the map, change the model, save the affected file, and only then add, update or delete
 * cache entries, so they assume the producer has already been loaded. Domain changes reach
 * referencing components through listeners loaded from an extension point, and a workspace job
 * runs that step.
 */
package jp.co.eldeto.app.producer.core.component.ddf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.ddf.cache.DomainDefCacheManager;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.core.util.EObjectCacheUtil;
import jp.co.eldeto.app.producer.core.util.EncodeUtil;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.BaseElement;
import jp.co.eldeto.app.producer.ddf.Constraint;
import jp.co.eldeto.app.producer.ddf.DdfFactory;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainDefComponent;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.DragAndDropMode;
import jp.co.eldeto.app.producer.ddf.ElementAddType;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.eldeto.app.producer.ddf.ItemManageMode;
import jp.co.eldeto.app.producer.ddf.Validation;
import jp.co.eldeto.app.producer.ddf.impl.IDomainImpl;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.NamedItem;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ui.texteditor.MarkerUtilities;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.impl.XSDElementDeclarationImpl;
import org.eclipse.xsd.impl.XSDImportImpl;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * <p>
 * ドメイン定義マネージャー！
 * </p>
 * 
 */
public class DomainDefComponentManager {
	/** ドメイン定義のコンポーネントID */
	public static final String DDF_COMPOID = "domainDef";
	/** ドメイン定義の表示名 */
	public static final String DDF_NAME = "ドメイン定義";
	/** ドメイン定義ファイルの物理名 */
	public static final String DDF_FILENAME = "domainDef.ddf";
	/** ドメイン定義ローカルファイルの物理名 */
	private static final String LOCAL_DDF_FILENAME = "domainDef.local";

	/* ドメイン定義編集時の論理名・カラム名の整合性チェックの結果のコード*/
	/** 新たに追加されるドメインの論理名とカラム名はすでに存在しない（新規に使える）場合 */
	public static final int DOMAINNAME_CANUSE_LOGICALNAME_COLUMNNAME = 0;
	/** 新たに追加されるドメインのカラム名はすでに存在し、論理名はまだ存在していない場合 */
	public static final int DOMAINNAME_COLUMNNAME_ALERADY_EXIST = 1;
	/** 新たに追加されるドメインの論理名はすでに存在, カラム名はまだ存在していない場合 */
	public static final int DOMAINNAME_LOGICALNAME_ALREADY_EXIST = 2;
	/** 新たに追加されるドメインの論理名はすでに存在し、かつ、カラム名はすでに存在する場合、かつ、 両方とも同じドメインから使う場合 */
	public static final int DOMAINNAME_COLUMNNAME_LOGICALNAME_ALREADY_EXISTS_SAMEOBJ = 3;
	/** 新たに追加されるドメインの論理名はすでに存在し、 カラム名はすでに存在する, かつ、 両方とも別のドメインを使う場合 */
	public static final int DOMAINNAME_COLUMNNAME_LOGICALNAME_ALREADER_EXISTS_ANOTHEROBJ = 4;

	/** ローカルDDF ファイルがまだ存在しない場合、そのタイスタンプ値は、のちに判断に使うためこの定数に使う。 */
	public static final long LOCAL_DDF_ISNOTEXISTS_TIMESTAMP = 0;

	/** 未使用の場合＝0　*/
	public static final int NOT_USED_VC_DM = 0;
	/** VC にのみ使用の場合＝１　*/
	public static final int USED_ONLY_VC = 1;
	/** DMにのみ使用の場合＝2　*/
	public static final int USED_ONLY_DM = 2;
	/** DM,VC、両方に使用の場合＝3　*/
	public static final int USED_BOTH_VC_DM = 3;

	/** ドメイン定義のキャッシュ */
	// key -> producerId
	// value ->   DomainDefComponentManager.IDX_LOCAL_DDF, DomainDefComponentManager.IDX_SHARED_DDF
	private static Map<String, DomainDefComponent[]> ddfMapsByProducerId = new HashMap<String, DomainDefComponent[]>();
	/** ローカルなドメイングループ用ドメイン定義コンポのインデクス */
	public static final int IDX_LOCAL_DDF = 0;
	/** 共有するドメイングループ用ドメイン定義コンポのインデクス */
	public static final int IDX_SHARED_DDF = 1;

	/** 
	 * ドメイン定義リフレクション編集のリポートリスナー
	 */
	private static List<IDomainChangeListener> domainChangeListeners;

	/**
	 * <p>
	 * 物理名からElementを取得します！
	 * </p>
	 * @param producerId　物理名に対応するプロダクトID
	 * @param physicalName 物理名です。
	 * @return 物理名によって特定されたドメイン なお、複数hit の場合は、一つ目しか取得しません。
	 */
	public static IDomain getElementByPhysicalName(String producerId, String physicalName) {
		// Looks only at DomainDefCacheManager, not at the models in the static map. A domain
		// becomes findable here only after it has been added to the cache.
		return DomainDefCacheManager.getCachedElementByPhysicalName(producerId, physicalName);
	}

	/**
	 * <p>
	 * 論理名からElementを取得します！
	 * </p>
	 * @param producerId　論理名に対応するプロダクトID
	 * @param logicalName 論理名です。
	 * @return 論理名によって特定されたドメイン なお、複数hit の場合は、一つ目しか取得しません。
	 */
	public static IDomain getElementByLogicalName(String producerId, String logicalName) {
		// Cache-only lookup, like the physical-name variant. When several domains share the name,
		// the cache manager decides which one comes back.
		return DomainDefCacheManager.getCachedElementByLogicalName(producerId, logicalName);
	}

	/**
	 * <p>
	 * カラム名からElementを取得します！
	 * </p>
	 * @param producerId カラム名に対応するプロダクトID
	 * @param columnName カラム名です。
	 * @return カラム名によって特定されたドメイン なお、複数hit の場合は、一つ目しか取得しません。
	 */
	public static IDomain getElementByColumnName(String producerId, String columnName) {
		// Cache-only lookup by column name. existsColumnNameAndLogicalName also uses it to detect
		// column clashes.
		return DomainDefCacheManager.getCachedElementByColumnName(producerId, columnName);
	}

	/**
	 * <p>
	 * アイテムIDからElementを取得します！
	 * </p>
	 * @param producerId アイテムIDに対応するプロダクトID
	 * @param itemId 一意のITEM ID です。
	 * @return アイテムIDによって特定されたドメイン なお、複数hit の場合は、一つ目しか取得しません。
	 */
	public static IDomain getElementByItemId(String producerId, String itemId) {
		// Cache-only lookup by item ID, the key that the edit and refactoring paths use to match
		// old and new instances.
		return DomainDefCacheManager.getCachedElementByItemId(producerId, itemId);
	}

	/**
	 * <p>
	 * 論理名既に存在するかないか、キャッシュから判断します。
	 * </p>
	 * @param producerId 対象プロダクトID
	 * @param logicalName　判断する論理名
	 * @return 既に存在の場合は、true
	 */
	public static boolean existsLogicalName(String producerId, String logicalName) {
		// Answers from the cache, so names held only in unsaved or unloaded DDFs do not count.
		return DomainDefCacheManager.existsLogicalName(producerId, logicalName);
	}

	/**
	 * <p>
	 * 論理名既に存在するかないか、キャッシュから判断します。
	 * </p>
	 * @param producerId 対象プロダクトID
	 * @param logicalName　判断する論理名
	 * @param itemId 既存かの判断を免除する自分のアイテムID
	 * @return 既に存在の場合は、true, 既存しない場合は、false
	 */
	public static boolean existsLogicalName(String producerId, String logicalName, String itemId) {
		// Passes the caller's own item ID so that editing an existing domain does not report a
		// clash with itself.
		return DomainDefCacheManager.existsLogicalName(producerId, logicalName, itemId);
	}

	/**
	 * <p>
	 * 物理名既に存在するかないか、キャッシュから判断します。
	 * </p>
	 * @param producerId 対象プロダクトID
	 * @param physicalName　判断する物理名
	 * @return 既に存在の場合は、true
	 */
	public static boolean existsPhysicalName(String producerId, String physicalName) {
		// Cache-only check of physical names within one producer.
		return DomainDefCacheManager.existsPhysicalName(producerId, physicalName);
	}

	/**
	 * <p>
	 * 物理名既に存在するかないか、キャッシュから判断します。
	 * </p>
	 * @param producerId 対象プロダクトID
	 * @param physicalName　判断する物理名
	 * @param itemId 既存かの判断を免除する自分のアイテムID
	 * @return 既に存在の場合は、true
	 */
	public static boolean existsPhysicalName(String producerId, String physicalName, String itemId) {
		// Same as the two-argument form, except the element with the given item ID is left out of
		// the comparison.
		return DomainDefCacheManager.existsPhysicalName(producerId, physicalName, itemId);
	}

	/**
	 * <p>
	 * カラム名既に存在するかないか、キャッシュから判断します。
	 * </p>
	 * @param producerId 対象プロダクトID
	 * @param columnName　判断するカラム名
	 * @return 既に存在の場合は、true
	 */
	public static boolean existsColumnName(String producerId, String columnName) {
		// Cache-only check of column names within one producer.
		return DomainDefCacheManager.existsColumnName(producerId, columnName);
	}

	/**
	 * <p>
	 * カラム名既に存在するかないか、キャッシュから判断します。
	 * </p>
	 * @param producerId 対象プロダクトID
	 * @param columnName　判断するカラム名
	 * @param itemId 既存かの判断を免除する自分のアイテムID
	 * @return 既に存在の場合は、true
	 */
	public static boolean existsColumnName(String producerId, String columnName, String itemId) {
		// Self-excluding variant, used when the element being edited already owns the column name.
		return DomainDefCacheManager.existsColumnName(producerId, columnName, itemId);
	}

	/**
	 * 
	 * カラム名と論理名は既存チェック結果を返す。
	 *  ０＝新たに追加されるドメインの論理名とカラム名はすでに存在しない（新規に使える）場合は。０が返る。<br/>
	 * <br/>
	 *  １=新たに追加されるドメインのカラム名はすでに存在し、論理名はまだ存在していない場合　１が返る。<br/>
	 * 　<br/>
	 * ２＝新たに追加されるドメインの論理名はすでに存在し、 カラム名はまだ存在していない場合は。２が返る。
	 * ３＝新たに追加されるドメインの論理名はすでに存在し、かつ、カラム名はすでに存在する場合、かつ、 両方とも同じドメインから使う場合に３が返る。
	 * ４＝新たに追加されるドメインの論理名はすでに存在し、 カラム名はすでに存在する, かつ、 両方とも別のドメインを使う場合に４が返る。
	 * @param producerId　対象プロダクトID
	 * @param columnName　カラム名
	 * @param logicalName 論理名
	 * @return カラム名と論理名チェックの結果
	 */
	public static int existsColumnNameAndLogicalName(String producerId, String columnName, String logicalName) {
		// Three independent cache lookups: column name, logical name, and the column name
		// converted to an XSD-style physical name. A physical-name hit is treated as a column-name
		// clash.
		IDomain searchDomainByColumnName = DomainDefCacheManager.getCachedElementByColumnName(producerId, columnName);
		IDomain searchDomainByLogicalName = DomainDefCacheManager.getCachedElementByLogicalName(producerId, logicalName);
		// The converted name catches domains whose column name differs but whose physical name
		// matches the converted form. The conversion rules live in StringUtil.
		String phyName = StringUtil.convertToXSDName(columnName, false);
		IDomain searchDomainByPhysicalName = DomainDefCacheManager.getCachedElementByPhysicalName(producerId, phyName);

		// ０＝新たに追加されるドメインの論理名とカラム名はすでに存在しない（新規に使える）場合
		if (searchDomainByColumnName == null && searchDomainByLogicalName == null && searchDomainByPhysicalName == null) {
			return DomainDefComponentManager.DOMAINNAME_CANUSE_LOGICALNAME_COLUMNNAME;
		}

		// １=新たに追加されるドメインのカラム名はすでに存在し、論理名はまだ存在していない場合
		if ((searchDomainByColumnName != null || searchDomainByPhysicalName != null) && searchDomainByLogicalName == null) {
			return DomainDefComponentManager.DOMAINNAME_COLUMNNAME_ALERADY_EXIST;
		}

		// ２＝新たに追加されるドメインの論理名はすでに存在し、 カラム名はまだ存在していない場合
		if (searchDomainByColumnName == null && searchDomainByPhysicalName == null && searchDomainByLogicalName != null) {
			return DomainDefComponentManager.DOMAINNAME_LOGICALNAME_ALREADY_EXIST;
		}

		// Every combination with a null on either side has already returned above, so past this
		// point both sides are non-null. The later dereferences rely on that.
		if ((searchDomainByColumnName == null && searchDomainByPhysicalName == null) || searchDomainByLogicalName == null) {
			throw new UnsupportedOperationException();
		}

		// 両方とも、同じドメインを使う
		String itemIdOfColumnName = searchDomainByColumnName != null ? searchDomainByColumnName.getItemId() : searchDomainByPhysicalName.getItemId();
		String itemIdOfLogicalName = searchDomainByLogicalName.getItemId();
		// Example: column "CUST_NO" belongs to domain D1 and logical name "Customer number" also
		// belongs to D1, so the result is 3. If the logical name belonged to D2 instead, the
		// result would be 4.
		if (itemIdOfColumnName.equals(itemIdOfLogicalName)) {

			// ３＝新たに追加されるドメインの論理名はすでに存在し、かつ、カラム名はすでに存在する場合、かつ、 両方とも同じドメインから使う場合
			return DomainDefComponentManager.DOMAINNAME_COLUMNNAME_LOGICALNAME_ALREADY_EXISTS_SAMEOBJ;
		} else {

			// ４＝新たに追加されるドメインの論理名はすでに存在し、 カラム名はすでに存在する, かつ、 両方とも別のドメインを使う場合
			return DomainDefComponentManager.DOMAINNAME_COLUMNNAME_LOGICALNAME_ALREADER_EXISTS_ANOTHEROBJ;
		}
	}

	/**
	 * 
	 * @param mainProducerId メインプロジェクトプロダクトID
	 * @param selfProducerId　参照プロダクトID
	 * @param refPrjFindFlg 参照プロジェクトを探すためのフラグ
	 * @param logicalName　チェックする論理名
	 * @return 存在の場合は、trueが返る、そうではない場合は、falseが返す。
	 */
	public static boolean existsLogicalName(String mainProducerId, String selfProducerId, boolean refPrjFindFlg, String logicalName) {
		// The main and self producer IDs, plus the flag, let the cache manager also search
		// referenced projects. How far it searches is decided there.
		return DomainDefCacheManager.existsLogicalName(mainProducerId, selfProducerId, refPrjFindFlg, logicalName);
	}

	/**
	 * 
	 * @param mainProducerId メインプロジェクトプロダクトID
	 * @param selfProducerId　参照プロダクトID
	 * @param refPrjFindFlg 参照プロジェクトを探すためのフラグ
	 * @param physicalName　チェックする物理名
	 * @return 存在の場合は、trueが返る、そうではない場合は、falseが返す。
	 */
	public static boolean existsPhysicalName(String mainProducerId, String selfProducerId, boolean refPrjFindFlg, String physicalName) {
		// Physical-name counterpart of the cross-project logical-name check, answered entirely by
		// the cache manager.
		return DomainDefCacheManager.existsPhysicalName(mainProducerId, selfProducerId, refPrjFindFlg, physicalName);
	}

	/**
	 * <p>
	 * 物理名から論理名のキャッシュを取得します。
	 * </p>
	 * @param producerId 対象プロダクトID
	 * @param physicalName　物理名です。
	 * @return 論理名
	 */
	public static String getLogicalNameFromPhysicalName(String producerId, String physicalName) {
		// Lookup from the cache, not from the DDF models.
		return DomainDefCacheManager.getLogicalNameFromPhysicalName(producerId, physicalName);
	}

	/**
	 * Pure delegation. The key and contents of the map are defined by DomainDefCacheManager.
	 */
	public static Map<String, IDomain> getAllDomains(IProject project) {
		return DomainDefCacheManager.getAllDomains(project);
	}

	/**
	 * Builds, for the project and each related producer, a flat list of domains with their
	 * attributes. The list comes from the shared DDF's domain groups and the local DDF's
	 * auto-added groups. It also resets each group's parent DDF as it goes.
	 */
	public static Map<String, List<IDomain>> getElementsGrpByPrj(IProject project) {
		Map<String, List<IDomain>> domainsGrpByPrj = new HashMap<String, List<IDomain>>();

		// A null project or a non-application-producer project gives an empty map, not null.
		if (project == null) {
			return domainsGrpByPrj;
		}

		if (!ApplicationProducerProjectManager.isApplicationProducerProject(project)) {
			return domainsGrpByPrj;
		}

		String producerId = ApplicationProducerProjectManager.getProducerId(project);
		// Which producers count as related is decided by the cache manager.
		String[] relatedProducerIds = DomainDefCacheManager.getAllRelatedProducerId(producerId);
		for (String relatedProducerId : relatedProducerIds) {
			List<IDomain> allElements = new ArrayList<IDomain>();
			IProject currProject = ApplicationProducerProjectManager.getProjectByProducerId(relatedProducerId);
			try {
				// Reuses the in-memory pair when there is one, and otherwise loads from disk.
				// Either way, both components are stamped with this call's producer as the main
				// producer.
				DomainDefComponent[] ddfComposOfProject = checkMemoryAndLoadDdf(currProject, false, producerId);
				DomainDefComponent sharedDdfOfProject = ddfComposOfProject[DomainDefComponentManager.IDX_SHARED_DDF];
				DomainDefComponent localDdfOfProject = ddfComposOfProject[DomainDefComponentManager.IDX_LOCAL_DDF];

				for (DomainGroup domainGrp : sharedDdfOfProject.getDomainGroups()) {
					for (Domain currDomain : domainGrp.getDomains()) {
						// Points the group back at this shared DDF before collecting, so code that
						// walks domain, then group, then DDF reaches the component just loaded.
						currDomain.getDomainGroup().setDomainDefCompo(sharedDdfOfProject);
						
						allElements.add(currDomain);
						for (Attribute currAttr : currDomain.getAttributes()) {
							// Walks from the attribute up to the same group the outer loop already
							// set, so the parent ends up the same. Each attribute is listed right
							// after its domain.
							currAttr.getDomain().getDomainGroup().setDomainDefCompo(sharedDdfOfProject);
							allElements.add(currAttr);
						}
					}
				}

				// From the local DDF only the auto-added groups are read. Its ordinary domain
				// groups do not contribute.
				for (DomainGroup domainGrp : localDdfOfProject.getAutoAddedDomainGrps()) {
					for (Domain currDomain : domainGrp.getDomains()) {
						currDomain.getDomainGroup().setDomainDefCompo(localDdfOfProject);
						allElements.add(currDomain);
						for (Attribute currAttr : currDomain.getAttributes()) {
							currAttr.getDomain().getDomainGroup().setDomainDefCompo(localDdfOfProject);
							allElements.add(currAttr);
						}
					}
				}
				// The entry is stored only after both loops finish. A CoreException for one
				// project leaves that producer out, gets logged, and the loop moves on to the
				// next.
				domainsGrpByPrj.put(relatedProducerId, allElements);
			} catch (CoreException coreEx) {
				LogUtil.logError("jp.co.eldeto.app.producer.core", coreEx);
			}
		}
		return domainsGrpByPrj;
	}

	/**
	 * <p>
	 * プロジェクトのキャッシュをクリーンアップして、ＤＤＦをもう一度ロードする。
	 * </p>
	 * @param project4Clean　キャッシュのクリーンを実施するプロジェクト
	 * @throws CoreException　例外の場合
	 */
	public static void clearDdfCachesAndResetCache(IProject project4Clean) throws CoreException {

		//対象プロジェクトのプロダクトＩＤを取得する。
		String producerId4Clean = ApplicationProducerProjectManager.getProducerId(project4Clean);

		//キャッシュの内容をクリアする。
		DomainDefCacheManager.cleanAllCachesOfProject(producerId4Clean);

		//キャッシュにリセットのため、再度ロードする
		loadDdf(project4Clean, true, producerId4Clean);
	}

	/**
	 * Reports whether any referencing component still exists. Stale references are checked one by
	 * one rather than trusted.
	 */
	public static boolean isUsedInComponents(String producerId, String itemId) {
		// A null or empty reference list means the item is unused.
		List<RefEObjectFile> usedComponents = DomainDefCacheManager.getUsedComponentIdsByItemId(producerId, itemId);
		if (usedComponents == null || usedComponents.isEmpty()) {
			return false;
		} else {

			//存在しないコンポーネントの参照の場合は、Indexを削除して、使用なしの場合は、削除してもよい。
			int existingRefComponentCount = 0;
			for (RefEObjectFile refEObjectFile : usedComponents) {
				// A reference counts when ComponentManager still recognises it as a component
				// file.
				boolean isExistComponent = ComponentManager.isComponentFile(refEObjectFile);
				if (isExistComponent) {
					existingRefComponentCount++;
				}
				// An xsd reference is also checked through its interface model. If the model no
				// longer exists, its index entry is deleted as a side effect of this query.
				if ("xsd".equals(refEObjectFile.getFileExtension())) {
					RefModel refModel = InterfaceModelManager.getRefModel(refEObjectFile);
					if (refModel != null) {
						if (refModel.exist()) {
							existingRefComponentCount++;
						} else {
							DomainDefCacheManager.deleteComponentIndex(true, refEObjectFile);
						}
					}
				}
				// A dm reference counts when the editor lookup still finds an entity or view with
				// that name.
				if ("dm".equals(refEObjectFile.getFileExtension())) {
					NamedItem namedItem = ApplicationProducerProjectManager.getDMEntityOrViewByNameOfEditor(refEObjectFile);
					if (namedItem != null) {
						existingRefComponentCount++;
					}
				}
			}

			// Only zero versus non-zero matters. Example: one vc reference to a deleted file plus
			// one dm reference to a removed entity gives a count of 0, so the result is false.
			if (existingRefComponentCount == 0) {
				return false;
			} else {
				return true;
			}
		}
	}
	
	/**
	 * アイテム IDによってコンポーネントIDリストを集計します。
	 */
	public static List<RefEObjectFile> getComponentIdsOfDomain(String producerId, String itemId){
		// Returns the cached references for one item ID, without checking whether those components
		// still exist.
		List<RefEObjectFile> usedComponents = DomainDefCacheManager.getUsedComponentIdsByItemId(producerId, itemId);
		List<RefEObjectFile> returnList = new ArrayList<RefEObjectFile>();
		// Iterates the cache result directly, so the cache manager must return a list for this
		// item ID.
		for(RefEObjectFile usedComponent : usedComponents) {
			// A dao reference whose ID starts with "dm" is dropped. Every other extension passes
			// through unchanged, duplicates included.
			if( "dao".equals(usedComponent.getFileExtension())) {
				if(!usedComponent.getId().startsWith("dm")) {
					returnList.add(usedComponent);
				}
			} else {
					returnList.add(usedComponent);
			}
		}
		return returnList;
	}

	/** VC にのみ使っている場合は、１＝USED_ONLY_VC,DM にのみ使っている場合は、2＝USED_ONLY_DM。 ＤＭもＶＣも使っている場合は、3＝USED_BOTH_VC_DM。
	 * 0＝NOT_USED_VC_DM どのコンポーネントでも使用されていない場合。
	 * 
	 *　ＤＭでもＶＣでも使う＝３
	 * ＶＣにのみ使う＝１
	 * ＤＭにのみ使う＝２
	 * ＶＣでもＤＭでも使わない＝０
	 */
	public static int isUsedInDbOrVcComponents(String producerId, String itemId) {
		// These initial values are overwritten right away by the helper's result, which is ordered
		// {vc, dm}.
		int usedCountOfVc = 0;
		int usedCountOfDm = 0;
		int[] totalCounts = { usedCountOfVc, usedCountOfDm };
		totalCounts = countUsedInDbOrVcComponents(producerId, itemId);
		usedCountOfVc = totalCounts[0];
		usedCountOfDm = totalCounts[1];

		// 別名の使用数もusedCountOfVc, usedCountOfDmに加える。
		IDomain domain = getElementByItemId(producerId,itemId);
		if(domain instanceof Domain) {
			Domain domainObj = (Domain)domain;
			EList<Attribute> attrs = domainObj.getAttributes();
			for(Attribute attr : attrs) {
				totalCounts = countUsedInDbOrVcComponents(producerId, attr.getItemId());
				usedCountOfVc += totalCounts[0];
				usedCountOfDm += totalCounts[1]; 
			}
		}
		
		// Example: the domain itself has vc=0 and dm=0, and one alias has dm=2, so the totals are
		// vc=0 and dm=2 and the result is USED_ONLY_DM (2).
		if (usedCountOfVc == 0 && usedCountOfDm == 0) {

			// ＤＭ、ＶＣ両方とも未使用の場合
			return DomainDefComponentManager.NOT_USED_VC_DM;

		} else if (usedCountOfVc == 0 && usedCountOfDm > 0) {

			// ＤＭのみで使われる。
			return DomainDefComponentManager.USED_ONLY_DM;

		} else if (usedCountOfVc > 0 && usedCountOfDm == 0) {

			// ＶＣのみで使われる。
			return DomainDefComponentManager.USED_ONLY_VC;

		} else if (usedCountOfVc > 0 && usedCountOfDm > 0) {

			// ＶＣとＤＭで使われる。
			return DomainDefComponentManager.USED_BOTH_VC_DM;
			
		} else {
			// The counts start at zero and only increase, so the four branches above cover every
			// case. This return only satisfies the compiler.
			return DomainDefComponentManager.NOT_USED_VC_DM;
		}
	}

	/**
	 * Counts one item's references by extension and returns {vc, dm}, which is the reverse of the
	 * local declaration order.
	 */
	private static int[] countUsedInDbOrVcComponents(String producerId, String itemId) {
		int usedCountOfDm = 0;
		int usedCountOfVc = 0;

		List<RefEObjectFile> usedComponents = DomainDefCacheManager.getUsedComponentIdsByItemId(producerId, itemId);
		if (usedComponents == null || usedComponents.isEmpty()) {
			return new int[] { 0, 0 };
		} else {
			for (RefEObjectFile refEObjectFile : usedComponents) {
				// dm and dao both count toward the DM total. Other extensions, such as xsd, are
				// not counted at all. Example: [dm, dao, vc, xsd] gives {1, 2}.
				if ("dm".equals(refEObjectFile.getFileExtension()) || "dao".equals(refEObjectFile.getFileExtension())) { //$NON-NLS-1$
					usedCountOfDm++;
				} else if ("vc".equals(refEObjectFile.getFileExtension())) { //$NON-NLS-1$
					usedCountOfVc++;
				}
			}

			return new int[] { usedCountOfVc, usedCountOfDm };
		}
	}

	/**
	 * <p>
	 * ドメイン（およびその別名）で使われているＤＭ・ＤＡＯコンポーネント名のリストを取得します
	 * </p>
	 * @param producerId 対象プロダクトID
	 * @param itemId アイテムID
	 * @return コンポーネント名
	 */
	public static List<String> getUsedComponentIdsInDbByDdfItemId(String producerId, String itemId) {
		// Starts from the item's own references and, for a domain, appends the references of each
		// alias.
		List<RefEObjectFile> usedComponents = DomainDefCacheManager.getUsedComponentIdsByItemId(producerId, itemId);

		IDomain iDomain = DomainDefCacheManager.getCachedElementByItemId(producerId, itemId);
		List<RefEObjectFile> usedCompoentsOfAttr = new ArrayList<RefEObjectFile>();

		// Alias references are merged only when the item is a domain. For an attribute, only its
		// own references are listed.
		if (iDomain != null && !iDomain.isAttribute()) {
			EList<Attribute> attrs = iDomain.getAttributes(); //　別名も登録する。
			for (Attribute attr : attrs) {
				usedCompoentsOfAttr.addAll(DomainDefCacheManager.getUsedComponentIdsByItemId(producerId, attr.getItemId()));
			}
			usedComponents.addAll(usedCompoentsOfAttr);
		}

		List<String> usedComponentNames = new ArrayList<String>();

		// Builds display labels. The prefix shows whether an entry came from a DM entity or from a
		// DAO.
		for (RefEObjectFile refEObjectFile : usedComponents) {
			if ("dm".equals(refEObjectFile.getFileExtension())) { //$NON-NLS-1$
				// A dm reference is listed only while its entity or view still resolves in the
				// editor model.
				if (ApplicationProducerProjectManager.getDMEntityOrViewByNameOfEditor(refEObjectFile) != null) {
					String componentIdStr = "dm[" + refEObjectFile.getId() + "]";
					// The contains check removes duplicates that appear when a domain and its
					// alias are used by the same component. Example: both used by entity ORDERS
					// give a single "dm[ORDERS]".
					if (!usedComponentNames.contains(componentIdStr)) {
						usedComponentNames.add(componentIdStr);
					}
				}
			} else if ("dao".equals(refEObjectFile.getFileExtension())) { //$NON-NLS-1$

				// dao references whose ID starts with "dm" are skipped, the same filter
				// getComponentIdsOfDomain applies.
				if (!refEObjectFile.getId().startsWith("dm")) { //$NON-NLS-1$
					String componentIdStr = "DAO[" + refEObjectFile.getId() + "]"; //$NON-NLS-1$
					if (!usedComponentNames.contains(componentIdStr)) {
						usedComponentNames.add(componentIdStr);
					}
				}

			}
		}

		return usedComponentNames;
	}

	/**
	 * <p>
	 * ドメインで使われているVCコンポーネントのリストを取得します
	 * </p>
	 * @param producerId 対象プロダクトID
	 * @param itemId アイテムID
	 * @return コンポーネント
	 */
	public static List<RefComponent> getVcUsedComponentIdsByDdfItemId(String producerId, String itemId) {
		// Only the item's own references are examined. Unlike the DM listing, aliases are not
		// merged.
		List<RefEObjectFile> usedComponents = DomainDefCacheManager.getUsedComponentIdsByItemId(producerId, itemId);

		List<RefComponent> usedComponentsOfVc = new ArrayList<RefComponent>();

		for (RefEObjectFile refEObjectFile : usedComponents) {
			if ("vc".equals(refEObjectFile.getFileExtension())) { //$NON-NLS-1$
				// vc references that no longer resolve to a RefComponent are dropped.
				RefComponent refComponent = ComponentManager.getRefComponent(refEObjectFile);
				if(refComponent != null ) {
					usedComponentsOfVc.add(refComponent);	
				}
			}
		}
		return usedComponentsOfVc;
	}

	/**
	 * Requires the producer to be loaded in the map. Returns the live validation list of either
	 * the shared or the local DDF, which drops use to rebind constraints.
	 */
	public static EList<Validation> getValidationsOfProject(String producerId, boolean isSharedDdf) {
		DomainDefComponent[] ddfsOfProject = ddfMapsByProducerId.get(producerId);
		if (isSharedDdf) {
			DomainDefComponent sharedDdfOfProject = ddfsOfProject[DomainDefComponentManager.IDX_SHARED_DDF];
			return sharedDdfOfProject.getValidations();
		} else {
			DomainDefComponent localDdfOfProject = ddfsOfProject[DomainDefComponentManager.IDX_LOCAL_DDF];
			return localDdfOfProject.getValidations();
		}
	}

	/**
	 * <p>
	 * 「ドメイングループ」名称の存在チェック。
	 * </p>
	 * @param producerId　対象プロダクトID
	 * @param newDomainGroupName ドメイングループ名
	 * @return 既に存在する場合が、trueが返る
	 */
	public static boolean existsSameDomainGropupName(String producerId, String newDomainGroupName) {
		// Requires a loaded producer. Matches display names exactly, using String.equals, first
		// against the shared groups and then against the local auto-added groups.
		DomainDefComponent[] ddfsOfProject = ddfMapsByProducerId.get(producerId);
		DomainDefComponent sharedDdfOfProject = ddfsOfProject[DomainDefComponentManager.IDX_SHARED_DDF];
		for (DomainGroup domainGroup : sharedDdfOfProject.getDomainGroups()) {
			if (newDomainGroupName.equals(domainGroup.getDisplayName())) {
				return true;
			}
		}

		//ローカルのＤＤＦも存在チエック
		DomainDefComponent localDdfOfProject = ddfsOfProject[DomainDefComponentManager.IDX_LOCAL_DDF];
		for (DomainGroup domainGroup : localDdfOfProject.getAutoAddedDomainGrps()) {
			if (newDomainGroupName.equals(domainGroup.getDisplayName())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * <p>
	 * 共有ＤＤＦのドメイングループを追加・更新・削除して保存する。
	 * </p>
	 * @param producerId　対象プロダクトID
	 * @param itemManageMode どんな操作を行うかのモード
	 * @param newOrUpdateOrDeleteDomainGroup 対象ドメイングループ
	 */
	public static synchronized void updateOrAddToSharedDdf(String producerId, ItemManageMode itemManageMode, DomainGroup newOrUpdateOrDeleteDomainGroup) {
		// Applies one group-level change to the shared DDF held in the map, saves the shared file,
		// and only then clears the cache for the elements of a deleted group.
		DomainDefComponent[] ddfsOfProject = ddfMapsByProducerId.get(producerId);
		DomainDefComponent sharedDdfOfProject = ddfsOfProject[DomainDefComponentManager.IDX_SHARED_DDF];

		List<IDomain> iDomains4Delete = new ArrayList<IDomain>();

		// ADD appends the group at the end, after pointing it at the shared DDF.
		if (itemManageMode == ItemManageMode.DOMAIN_GRP_ADD) {

			//ドメイングループの追加
			newOrUpdateOrDeleteDomainGroup.setDomainDefCompo(sharedDdfOfProject);
			sharedDdfOfProject.getDomainGroups().add(newOrUpdateOrDeleteDomainGroup);
		} else if (itemManageMode == ItemManageMode.DOMAIN_GRP_UPDATE) {
			// UPDATE replaces the group with the same item ID at the same index, so the group
			// order stays the same. If nothing matches, the list is left unchanged but is still
			// saved below.
			int selectedIdx = 0;
			for (DomainGroup domainGroup : sharedDdfOfProject.getDomainGroups()) {
				if (newOrUpdateOrDeleteDomainGroup.getItemId().equals(domainGroup.getItemId())) {
					newOrUpdateOrDeleteDomainGroup.setDomainDefCompo(sharedDdfOfProject); //親はＤＤＦファイル
					sharedDdfOfProject.getDomainGroups().set(selectedIdx, newOrUpdateOrDeleteDomainGroup);
					break;
				} else {
					selectedIdx++;
				}
			}

		} else if (itemManageMode == ItemManageMode.DOMAIN_GRP_DELETE) {

			// DELETE first overwrites the matching slot with the passed group, so the domains
			// collected below are those of the passed object. The group must exist: with no match,
			// selectedIdx ends at the list size and get throws IndexOutOfBoundsException.
			int selectedIdx = 0;
			for (DomainGroup domainGroup : sharedDdfOfProject.getDomainGroups()) {
				if (newOrUpdateOrDeleteDomainGroup.getItemId().equals(domainGroup.getItemId())) {
					sharedDdfOfProject.getDomainGroups().set(selectedIdx, newOrUpdateOrDeleteDomainGroup);
					break;
				} else {
					selectedIdx++;
				}
			}
			DomainGroup domainGroup4Delete = sharedDdfOfProject.getDomainGroups().get(selectedIdx);

			// Every domain of the group, and every attribute of each domain, is collected for
			// cache removal.
			if (!domainGroup4Delete.getDomains().isEmpty()) {
				for (Domain deleteDomain : domainGroup4Delete.getDomains()) {
					iDomains4Delete.add(deleteDomain);
					if (!deleteDomain.getAttributes().isEmpty()) {
						for (Attribute deleteAttr : deleteDomain.getAttributes()) {
							iDomains4Delete.add(deleteAttr);
						}
					}
				}
			}
			// The group is removed by index only after its contents have been collected.
			sharedDdfOfProject.getDomainGroups().remove(selectedIdx);
		}
		// Saved for all three modes. In ADD and UPDATE no cache entries are added or refreshed
		// here.
		saveSharedDdfComponent(producerId, sharedDdfOfProject);

		// Cache entries are removed only after the file has been written.
		if (!iDomains4Delete.isEmpty()) {
			DomainDefCacheManager.deleteCache(producerId, iDomains4Delete);
		}
	}

	/**
	 * <p>
	 * ドメイン編集ダイアログから、エレメントの登録・更新・削除を実行する。
	 * </p>
	 * @param domainGroup 親ドメイングループ
	 * @param itemManageMode どんな操作を行うかのモード
	 * @throws CoreException 例外の場合
	 */
	public static synchronized void manageItemsFromDomainItemEditDialog(String producerId, ItemManageMode itemManageMode, DomainGroup domainGroup, Domain beforeDomain, Domain afterDomain)
			throws CoreException {

		//　ドメインが操作された場合の後で、更新されるドメイングループを示す。
		DomainDefComponent[] ddfsOfProject = ddfMapsByProducerId.get(producerId);
		// Both slots are read from the map, so the producer must already be loaded.
		DomainDefComponent sharedDdfOfProject = ddfsOfProject[DomainDefComponentManager.IDX_SHARED_DDF];
		DomainDefComponent loacalDdfOfProject = ddfsOfProject[DomainDefComponentManager.IDX_LOCAL_DDF];
		// Resolves the group held in the map by item ID, because the dialog's group may be a
		// different instance. A CoreException is thrown if the group is in neither the shared
		// groups nor the local auto-added groups.
		DomainGroup workingGroup = specifyDomainGroup(ddfsOfProject, domainGroup);
		// Uses the same search order as specifyDomainGroup, so both agree on which DDF holds the
		// group.
		int shareOrLocalDdf = specifyDdfSharedOrLocal(ddfsOfProject, domainGroup);

		// updateDdf fills these two lists in the order it processes elements. They drive the cache
		// changes and notifications below.
		List<IDomain> updateElementsOfCache = new ArrayList<IDomain>();
		List<IDomain> deleteElementsOfCache = new ArrayList<IDomain>();
		// Both branches run the same updateDdf. The only difference is which file gets saved.
		if (shareOrLocalDdf == DomainDefComponentManager.IDX_SHARED_DDF) {
			updateDdf(itemManageMode, workingGroup, beforeDomain, afterDomain, updateElementsOfCache, deleteElementsOfCache); //発出された順序に合わせるので、値を受ける
			saveSharedDdfComponent(producerId, sharedDdfOfProject);
		} else {
			updateDdf(itemManageMode, workingGroup, beforeDomain, afterDomain, updateElementsOfCache, deleteElementsOfCache); //発出された順序に合わせるので、値を受ける
			saveLocalDdfComponent(producerId, loacalDdfOfProject);
		}

		// Notify の発火の前に、Index　にあるＩＤ同じＩＤの通知アダプターを updateElementsOfCache 引き継ぐ
		// 更新前にこの処理を行うによって、updateElementsOfCacheも、更新される場合の反映
		IDomain iDomain4Notify = DomainDefCacheManager.getCachedElementByItemId(producerId, afterDomain.getItemId());
		if (iDomain4Notify != null) {
			for (IDomain iDomain4Upt : updateElementsOfCache) {
				if (iDomain4Notify.getItemId().equals(iDomain4Upt.getItemId())) {
					// Only the first element with a matching item ID receives the adapters.
					iDomain4Upt.eAdapters().addAll(iDomain4Notify.eAdapters());
					break;
				}
			}
		}

		// Deletion runs before update. In DOMAIN_UPDATE the deleted copy and the new domain share
		// an item ID, so the entries written by the update are the ones that remain.
		if (!deleteElementsOfCache.isEmpty()) {
			DomainDefCacheManager.deleteCache(producerId, deleteElementsOfCache);

		}
		if (!updateElementsOfCache.isEmpty()) {
			DomainDefCacheManager.updateCache(producerId, updateElementsOfCache, true);
		}

		/** VO の更新のイベントはNotifyで流す */
		for (IDomain iDomain4Upt : updateElementsOfCache) {
			if (iDomain4Upt.eAdapters() != null && !iDomain4Upt.eAdapters().isEmpty()) {

				//EDITOR(Acceptor)= 8
				iDomain4Upt.eNotify(new ENotificationImpl((IDomainImpl) iDomain4Upt, Notification.SET, 8, beforeDomain, afterDomain));
			}
		}
	}

	/**
	 * <p>
	 * 　ドメイン変更のリフレクションを実行するワークスペースジョブ
	 * </p>
	 */
	public static class DomainChangeExecuteWorkspaceJob extends WorkspaceJob {

		/**
		 * Producer whose domain changed. It is passed unchanged to executeRefactoring.
		 */
		private String producerId;
		/**
		 * Maps each changed item ID to the component files that reference it. executeRefactoring
		 * removes duplicate files per item.
		 */
		private Map<String, List<RefEObjectFile>> refactoringElements;
		private int refactoringMode;
		private Domain beforeDomain;
		private Domain afterDomain;

		/**
		 * コンストラクタ
		 * @param name 名前
		 */
		public DomainChangeExecuteWorkspaceJob(String name, String producerId, int refactoringMode, Domain beforeDomain, Domain afterDomain, Map<String, List<RefEObjectFile>> refactoringElements) {
			// Stores the passed references directly, without copying. The map and domains must not
			// change while the job is pending.
			super(name);
			this.producerId = producerId;
			this.refactoringMode = refactoringMode;
			this.beforeDomain = beforeDomain;
			this.afterDomain = afterDomain;
			this.refactoringElements = refactoringElements;
		}

		/* (非 Javadoc)
		 * @see org.eclipse.core.resources.WorkspaceJob#runInWorkspace(org.eclipse.core.runtime.IProgressMonitor)
		 */
		@Override
		public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
			// Only used to build the status returned on the two failure paths.
			IStatus result = null;

			// A single-unit task. The finally block calls done on every outcome.
			monitor.beginTask("データディクショナリ変更処理実行中...", 1);
			try {

				DomainDefComponentManager.executeRefactoring(this.producerId, this.refactoringMode, this.beforeDomain, this.afterDomain, this.refactoringElements);

			} catch (OperationCanceledException e) {

				// Cancellation becomes a CANCEL status without logging. Any other exception is
				// logged and becomes an ERROR status instead of propagating out of the job.
				result = new Status(IStatus.CANCEL, "jp.co.eldeto.app.producer.core", "データディクショナリ変更処理実行中にキャンセルされました...", e);
				return result;

			} catch (Exception e) {
				LogUtil.logError("jp.co.eldeto.app.producer.core", e);
				result = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core", "データディクショナリ変更処理実行中に失敗...", e);
				return result;

			} finally {
				monitor.done();
			}

			// OK is returned only when executeRefactoring finished normally.
			return new Status(IStatus.OK, "jp.co.eldeto.app.producer.core", "データディクショナリ変更処理が終了しました。");
		}
	}

	/**
	 * Orders references by their internal hash key. Two distinct instances with equal keys
	 * therefore count as one element in a TreeSet. It is Serializable so that a set using it can
	 * be serialized.
	 */
	private static class RefEObjectFileComparator implements Comparator<RefEObjectFile>, Serializable {
		private static final long serialVersionUID = 1L;

		public int compare(RefEObjectFile o1, RefEObjectFile o2) {
			return o1.toInternalHashKey().compareTo(o2.toInternalHashKey());
		}
	}

	/**
	 * ドメインが変更される時、リフレクション処理
	 *
	 * @param producerId プロダクトＩＤ
	 * @param refactoringMode リファクタリングモード
	 * @param domainBefore　変更前のドメイン
	 * @param domainAfter 変更後のドメイン
	 * @param refactoringElements アイテムＩＤごとのリファクタリング対象コンポーネント
	 * @throws CoreException e
	 */
	public static synchronized void executeRefactoring(String producerId, int refactoringMode, Domain domainBefore, Domain domainAfter, Map<String, List<RefEObjectFile>> refactoringElements)
			throws CoreException {

		// ドメイン定義リフレクション編集のリポートリスナー
		DomainDefComponentManager.loadDomainChangeListeners();

		// Collects one de-duplicated set of component files per changed item ID before any
		// listener runs.
		Iterator<String> itemIdIterators = refactoringElements.keySet().iterator();
		// A TreeMap, so listeners receive item IDs in natural string order, not in the order of
		// the incoming map.
		Map<String, Set<RefEObjectFile>> components4Refactoring = new TreeMap<String, Set<RefEObjectFile>>();

		while (itemIdIterators.hasNext()) {
			String currItemId = itemIdIterators.next();
			List<RefEObjectFile> refactoringComponents = refactoringElements.get(currItemId);

			// Duplicates are judged by RefEObjectFileComparator's key, not by object identity.
			Set<RefEObjectFile> refEObjectSets = new TreeSet<RefEObjectFile>(new RefEObjectFileComparator());
			for (RefEObjectFile currRefEObjectFile : refactoringComponents) {
				if (!refEObjectSets.contains(currRefEObjectFile)) {
					refEObjectSets.add(currRefEObjectFile);
				}
			}
			components4Refactoring.put(currItemId, refEObjectSets);
		}

		IDomain afterChangeDomain = null;
		// loadDomainChangeListeners always leaves a non-null list, empty if the extension point is
		// missing. Each listener handles every item ID before the next listener starts.
		for (IDomainChangeListener iDomainChangeListener : domainChangeListeners) {
			Iterator<String> itemIds = components4Refactoring.keySet().iterator();

			while (itemIds.hasNext()) {
				String itemId = itemIds.next();
				Set<RefEObjectFile> refactoringCompos = components4Refactoring.get(itemId);

				// Finds the domain or the alias with this item ID in the before and after domains.
				// Either result may be null when the item exists on only one side.
				IDomain beforeChangeDomain = DomainDefComponentManager.specifyiDomain(itemId, domainBefore);
				afterChangeDomain = DomainDefComponentManager.specifyiDomain(itemId, domainAfter);
				// The refactoring mode is worked out separately for each item from its own before
				// and after pair.
				int refactoring = DomainUtil.calculateRefactoringMode4OneItem(producerId, beforeChangeDomain, afterChangeDomain);

				for (RefEObjectFile refEObjectFile : refactoringCompos) {
					// Every component file referencing the item gets one notification from each
					// listener, carrying the after state.
					iDomainChangeListener.notifyDomainChanged(refactoring, afterChangeDomain, refEObjectFile);
				}
			}
		}
	}

	/**
	 * @param refEObjectFile コンポーネントファイル参照
	 * @param message マーカーのメッセージ
	 */
	public static void createComponentMarker(RefEObjectFile refEObjectFile, String message) {
		// Adds an info-level marker to the component file unless a marker of the same type with
		// the same message is already on it.
		Map<String, Object> attributes = new HashMap<String, Object>();

		//INFOレベル
		attributes.put(IMarker.SEVERITY, IMarker.SEVERITY_INFO);
		// The message and the component identifiers are attached only when a reference is given.
		if (refEObjectFile != null) {
			attributes.put(IMarker.MESSAGE, message);
			attributes.put("producerId", refEObjectFile.getProducerId());
			attributes.put("componentId", refEObjectFile.getId());
			attributes.put("fileExtension", refEObjectFile.getFileExtension());
		}

		// The file is resolved through the DM file lookup using the reference's ID, whatever its
		// extension.
		IProject project = ApplicationProducerProjectManager.getProjectByProducerId(refEObjectFile.getProducerId());
		IFile markTargetComponentFile = ApplicationProducerProjectManager.getDMFileByName(project, refEObjectFile.getId());

		try {
			// DEPTH_ZERO with subtypes excluded: only markers of exactly this type, placed
			// directly on this file, are checked.
			List<IMarker> registerdMarkers = Arrays.asList(markTargetComponentFile.findMarkers("jp.co.eldeto.app.producer.core.domain_change_marker", false, IResource.DEPTH_ZERO));
			boolean isRegisteredMssg = false;

			// Duplicates are detected by message text alone. Re-running the same refactoring does
			// not stack identical markers.
			for (IMarker registerdMarker : registerdMarkers) {
				String registeredMssg = (String) registerdMarker.getAttribute(IMarker.MESSAGE);
				if (message != null && message.equals(registeredMssg)) {
					isRegisteredMssg = true;
					break;
				}
			}

			if (!isRegisteredMssg) {
				MarkerUtilities.createMarker(markTargetComponentFile, attributes, "jp.co.eldeto.app.producer.core.domain_change_marker");
			}

			return;

		} catch (CoreException e) {
			// Marker failures are written to the plugin log and are not rethrown.
			Activator.getDefault().getLog().log(e.getStatus());
		}
	}

	/**
	 * 
	 * アイテムＩＤから、ドメインを特定
	 * @param itemId アイテムＩＤ
	 * @param domain4Search　ドメイン
	 * @return 見つかったが、見つからない場合は、nullを返す。
	 */
	private static IDomain specifyiDomain(String itemId, Domain domain4Search) {
		// The domain is searched first and its attributes afterwards, and the first match wins.
		// Example: domain D1 with aliases A1 and A2, itemId "A2", returns the A2 attribute. No
		// match returns null.
		List<IDomain> domains = new ArrayList<IDomain>();
		domains.add(domain4Search);			
		domains.addAll(domain4Search.getAttributes());	
		for(IDomain domain : domains) {	
			if(domain.getItemId().equals(itemId)) {
				return domain;
			}
		}
		return null;
	}

	/**
	 * <p>
	 * ドメイングループの内容を操作モードに合わせて更新する。
	 * </p>
	 * @param itemManageMode エレメント構造の操作モード
	 * @param domainGroup　親ドメイングループ
	 * @param beforeDomain 更新前のドメイン
	 * @param afterDomain 更新後のドメイン
	 * @param updateElementsOfCache キャッシュを更新するエレメント
	 * @param deleteElementsOfCache キャッシュから削除するエレメント
	 * @throws CoreException 例外の場合
	 */
	private static synchronized void updateDdf(ItemManageMode itemManageMode, DomainGroup domainGroup, Domain beforeDomain, Domain afterDomain, List<IDomain> updateElementsOfCache,
			List<IDomain> deleteElementsOfCache) throws CoreException {
		// The modes are tested with separate ifs, so exactly one block runs for a given mode. ADD
		// appends the domain to the end of the group and queues it with all its aliases for
		// caching.
		if (itemManageMode == ItemManageMode.DOMAIN_ADD) {
			afterDomain.setDomainGroup(domainGroup);
			domainGroup.getDomains().add(afterDomain);
			updateElementsOfCache.add(afterDomain);
			for (Attribute attr : afterDomain.getAttributes()) {
				updateElementsOfCache.add(attr);
			}
		}
		if (itemManageMode == ItemManageMode.DOMAIN_UPDATE) {

			//更新前＝＞削除
			Domain deleteDomain = EcoreUtil.copy(beforeDomain);
			deleteElementsOfCache.add(deleteDomain);
			deleteElementsOfCache.addAll(deleteDomain.getAttributes());

			//更新後Afteから、更新する。
			int indexForUpdate = specifyDomain(domainGroup, beforeDomain);
			// The new domain takes over the old item ID, so cache entries and reverse references
			// keyed by that ID stay with the replacement.
			afterDomain.setItemId(beforeDomain.getItemId());
			afterDomain.setDomainGroup(domainGroup);
			// set keeps the domain in the same position within the group.
			domainGroup.getDomains().set(indexForUpdate, afterDomain);
			updateElementsOfCache.add(afterDomain);
			// The new aliases are queued for caching. The old aliases were queued for deletion
			// above.
			updateElementsOfCache.addAll(afterDomain.getAttributes()); //更新するアトリビュート
		}
		if (itemManageMode == ItemManageMode.DOMAIN_DELETE) {
			// The index is taken before removal. The delete list holds the live before-domain and
			// its aliases, not copies.
			int indexForUpdate = specifyDomain(domainGroup, beforeDomain);
			deleteElementsOfCache.add(beforeDomain);
			deleteElementsOfCache.addAll(beforeDomain.getAttributes());
			domainGroup.getDomains().remove(indexForUpdate);
		}
		// ALIAS_UPDATE replaces the domain the same way UPDATE does.
		if (itemManageMode == ItemManageMode.ALIAS_UPDATE) {
			int indexForUpdate = specifyDomain(domainGroup, beforeDomain);
			afterDomain.setItemId(beforeDomain.getItemId());
			afterDomain.setDomainGroup(domainGroup);
			domainGroup.getDomains().set(indexForUpdate, afterDomain);

			// 更新前の別名をキャッシュから削除する。

			deleteElementsOfCache.addAll(beforeDomain.getAttributes());
			updateElementsOfCache.add(afterDomain);
			updateElementsOfCache.addAll(afterDomain.getAttributes());
		}
	}

	/**
	 * 
	 * 現時点でドメイングループを特定
	 * @param ddfsOfProject プロジェクトのＤＤＦ
	 * @param workDomainGroup　現在のドメイングループ
	 * @return 見つかったドメイングループ、
	 * @throws CoreException　 見つかられない場合
	 */
	private static DomainGroup specifyDomainGroup(DomainDefComponent[] ddfsOfProject, DomainGroup workDomainGroup) throws CoreException {
		// Searches the shared DDF's groups first, then the local DDF's auto-added groups, and
		// returns the instance held in the map rather than the one passed in.
		DomainDefComponent sharedDdfOfProject = ddfsOfProject[DomainDefComponentManager.IDX_SHARED_DDF];
		String groupItemId = workDomainGroup.getItemId();
		for (DomainGroup domainGroup : sharedDdfOfProject.getDomainGroups()) {
			if (groupItemId.equals(domainGroup.getItemId())) {
				return domainGroup;
			}
		}

		DomainDefComponent localDdfOfProject = ddfsOfProject[DomainDefComponentManager.IDX_LOCAL_DDF];
		for (DomainGroup domainGroup : localDdfOfProject.getAutoAddedDomainGrps()) {
			if (groupItemId.equals(domainGroup.getItemId())) {
				return domainGroup;
			}
		}
		// No group with that item ID in either DDF gives a CoreException, which aborts the calling
		// edit before anything is saved.
		IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core", "ドメイングループが特定できませんでした。");
		throw new CoreException(status);
	}

	/**
	 * 
	 * 現時点でドメインを特定
	 * @param workGroup インデックス対象のドメイングループ
	 * @param workDomain　対象ドメイン
	 * @return 見つかったのインデックスが、見つからない場合は、CoreExceptionが出す。
	 * @throws CoreException e
	 */
	private static int specifyDomain(DomainGroup workGroup, Domain workDomain) throws CoreException {

		//いつものドメインの場合
		String domainItemId = workDomain.getItemId();
		// Returns the position by item ID so callers can use set or remove on the live list.
		int index = 0;

		for (Domain domain : workGroup.getDomains()) {
			if (domainItemId.equals(domain.getItemId())) {
				return index;
			}
			index++;
		}
		// Throws instead of returning -1, so callers never index with a missing position.
		IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core", "ドメインが特定できませんでした。");
		throw new CoreException(status);

	}

	/**
	 * 
	 * 現時点でドメインの別名を特定
	 * @param workDomain 別名を持つドメイン
	 * @param workAttr 別名
	 * @return 見つかったインデックスが、見つからない場合は、CoreExceptionが出す。
	 * @throws CoreException エラー情報
	 */
	private static int specifyAttribute(Domain workDomain, Attribute workAttr) throws CoreException {
		// Position of an alias within its domain, matched by item ID. The ATTR_TO_DOMAIN drop uses
		// it to remove the source alias.
		String attrItemId = workAttr.getItemId();
		int index = 0;
		for (Attribute attr : workDomain.getAttributes()) {
			if (attrItemId.equals(attr.getItemId())) {
				return index;
			}
			index++;
		}
		// A missing alias gives a CoreException, like the domain and group lookups.
		IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core", "別名が特定できませんでした。");
		throw new CoreException(status);

	}

	/**
	 * 
	 * ドメイングループが共有ＤＤＦかローカルＤＤＦかを特定
	 * @param ddfsOfProject プロジェクトのＤＤＦ
	 * @param workDomainGroup　操作対象のドメイングループ
	 * @return IDX_LOCAL_DDF もしくは IDX_SHARED_DDF 特定に失敗した場合は、CoreExceptionが出す。
	 * @throws CoreException e
	 */
	private static int specifyDdfSharedOrLocal(DomainDefComponent[] ddfsOfProject, DomainGroup workDomainGroup) throws CoreException {
		// If the same group item ID appears in both DDFs, the shared DDF wins because it is
		// checked first.
		DomainDefComponent sharedDdfOfProject = ddfsOfProject[DomainDefComponentManager.IDX_SHARED_DDF];
		String groupItemId = workDomainGroup.getItemId();
		for (DomainGroup domainGroup : sharedDdfOfProject.getDomainGroups()) {
			if (groupItemId.equals(domainGroup.getItemId())) {
				return DomainDefComponentManager.IDX_SHARED_DDF;
			}
		}

		DomainDefComponent localDdfOfProject = ddfsOfProject[DomainDefComponentManager.IDX_LOCAL_DDF];
		for (DomainGroup domainGroup : localDdfOfProject.getAutoAddedDomainGrps()) {
			if (groupItemId.equals(domainGroup.getItemId())) {
				return DomainDefComponentManager.IDX_LOCAL_DDF;
			}
		}
		IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core", "ドメイングループが特定できませんでした。");
		throw new CoreException(status);
	}

	/**
	 * 
	 * 共有ＤＤＦロードのタイムスタンプを取得
	 * @param project 　対象プロジェクト
	 * @return ドメイン定義のタイムスタンプ
	 */
	public static long getSharedDdfLoadedTimestampOfProject(IProject project) {
		// The value to compare later with needToRefreshDataDictionnary.
		return getLoadedTimestampOfDdf(project, DomainDefComponentManager.IDX_SHARED_DDF);
	}

	/**
	 * 
	 * ローカルＤＤＦロードのタイムスタンプを取得
	 * @param project 　対象プロジェクト
	 * @return ドメイン定義のタイムスタンプ
	 */
	public static long getLocalDdfLoadedTimestampOfProject(IProject project) {
		// Returns 0 while the local DDF has never been written, because loadDdf sets
		// LOCAL_DDF_ISNOTEXISTS_TIMESTAMP.
		return getLoadedTimestampOfDdf(project, DomainDefComponentManager.IDX_LOCAL_DDF);
	}

	/**
	 * 
	 * ＤＤＦロードのタイムスタンプを取得
	 * @param project 　対象プロジェクト
	 * @param ddfIdx IDX_LOCAL_DDF もしくは IDX_SHARED_DDF
	 * @return ドメイン定義のタイムスタンプ 未ロードの場合は、-1
	 */
	private static long getLoadedTimestampOfDdf(IProject project, int ddfIdx) {
		// Returns -1 when the producer is not in the map. Otherwise it returns the timestamp
		// recorded when the file was last loaded or saved.
		String producerId = ApplicationProducerProjectManager.getProducerId(project);
		DomainDefComponent[] ddfCompos = ddfMapsByProducerId.get(producerId);
		if (ddfCompos == null) {
			return -1;
		} else {
			return ddfCompos[ddfIdx].getLastLoadedTimestamp();
		}
	}

	/**
	 * 
	 * <p>
	 * ＤＤＦ定義ファイルが更新されている場合を判断します。
	 * </p>
	 * @param selectedProject　選択したプロジェクト
	 * @param sharedDdfLoadedTimestampOfView ＤＤＦの共通のタイムスタンプ
	 * @param localDdfTimestampofView ＤＤＦのローカルのタイムスタンプ
	 * @return 更新している場合には、true, そうではない場合は、falseが返ります。
	 */
	public static boolean needToRefreshDataDictionnary(IProject selectedProject, long sharedDdfLoadedTimestampOfView, long localDdfTimestampofView) {

		// Not an application producer project means nothing to refresh.
		if (selectedProject == null || !ApplicationProducerProjectManager.isApplicationProducerProject(selectedProject)) {
			return false;
		}

		// -1 is the "never evaluated" value a view passes in, so the first check always asks for a
		// refresh.
		if (sharedDdfLoadedTimestampOfView == -1 || localDdfTimestampofView == -1) { //初期化時に未評価の場合は、常に更新する。
			return true;
		}

		long localTimestamp = getLoadedTimestampOfDdf(selectedProject, DomainDefComponentManager.IDX_LOCAL_DDF);
		long sharedTimestamp = getLoadedTimestampOfDdf(selectedProject, DomainDefComponentManager.IDX_SHARED_DDF);

		// Example: the view stored shared=1000 and local=0. After a save the shared timestamp is
		// 1500, which is greater than 1000, so the result is true. An unloaded producer returns -1
		// for both, which is never greater, so the result is false.
		if (sharedTimestamp > sharedDdfLoadedTimestampOfView) {
			return true;
		} else if (localTimestamp > localDdfTimestampofView) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * <p>
	 * ＤＤＦ定義ファイルが更新されている場合を判断します。
	 * </p>
	 * @param selectedProjectProducerId　選択したプロジェクトのプロダクトID
	 * @param sharedDdfLoadedTimestampOfView ＤＤＦの共通のタイムスタンプ
	 * @param localDdfTimestampofView ＤＤＦのローカルのタイムスタンプ
	 * @return 更新している場合には、true, そうではない場合は、falseが返ります。
	 */
	public static boolean needToRefreshDdfComponent(String selectedProjectProducerId, long sharedDdfLoadedTimestampOfView, long localDdfTimestampofView) {

		// A null producer ID or an unresolvable project means the view must refresh. This is the
		// opposite of the project-based check, which returns false for a missing project.
		if (selectedProjectProducerId == null) {
			return true;
		}
		IProject selectedProject = ApplicationProducerProjectManager.getProjectByProducerId(selectedProjectProducerId);
		if (selectedProject == null || !ApplicationProducerProjectManager.isApplicationProducerProject(selectedProject)) {
			return true;
		}
		return DomainDefComponentManager.needToRefreshDataDictionnary(selectedProject, sharedDdfLoadedTimestampOfView, localDdfTimestampofView);
	}

	//------------------------------------------------------------------
	// DomainSorterFromDragAndDrop
	//------------------------------------------------------------------

	/**
	 * <p>
	 * ドラッグ＆ドロップの結果をＤＤＦに反映して保存する。
	 * </p>
	 * @param producerId　対象プロダクトID
	 * @param dropAcceptElement 　ドロップ先エレメント
	 * @param modeAndDropReqObjs　ドラッグ＆ドロップのモードと対象エレメントのリスト
	 */
	public static synchronized void manageItemsFromDragAndDrop(String producerId, BaseElement dropAcceptElement, List<Object[]> modeAndDropReqObjs) throws CoreException {

		// Every entry is an Object[] holding {DragAndDropMode, IDomain}. All drops are applied in
		// list order before anything is saved.
		DomainDefComponent[] ddfsOfProject = ddfMapsByProducerId.get(producerId);

		// 更新するコンポーネント・ツリーを受ける
		List<IDomain> updateElementsOfCache = new ArrayList<IDomain>();
		for (Object[] modeAndDropReqObj : modeAndDropReqObjs) {
			// A different element type in either slot throws ClassCastException.
			DragAndDropMode dndMode = (DragAndDropMode) modeAndDropReqObj[0];
			IDomain copiedDomain = (IDomain) modeAndDropReqObj[1];
			executeDrop(ddfsOfProject, dndMode, dropAcceptElement, copiedDomain, updateElementsOfCache);
		}

		DomainDefComponent sharedDdfOfProject = ddfsOfProject[DomainDefComponentManager.IDX_SHARED_DDF];
		DomainDefComponent loacalDdfOfProject = ddfsOfProject[DomainDefComponentManager.IDX_LOCAL_DDF];

		//　ＤＤＦファイルの更新の後で、キャッシュを更新する。
		saveSharedDdfComponent(producerId, sharedDdfOfProject);
		saveLocalDdfComponent(producerId, loacalDdfOfProject);

		//ＩＤＤＦキャッシュにも更新。
		if (!updateElementsOfCache.isEmpty()) {
			// The cache is updated only after both saves.
			DomainDefCacheManager.updateCache(producerId, updateElementsOfCache, true);
		}
	}

	/**
	 * <p>
	 * ドラッグ＆ドロップの１件をＤＤＦに反映する。
	 * </p>
	 * @param ddfsOfProject　プロジェクトのＤＤＦ
	 * @param dndMode　ドラッグ＆ドロップのモード
	 * @param dropAcceptElement ドロップ先エレメント
	 * @param copiedIDomain ドラッグしたエレメント
	 * @param updateElementsOfCache キャッシュを更新するエレメント
	 */
	private static void executeDrop(DomainDefComponent[] ddfsOfProject, DragAndDropMode dndMode, BaseElement dropAcceptElement, IDomain copiedIDomain, List<IDomain> updateElementsOfCache) throws CoreException {

		// Moves a domain into another group of the same project. The target may be in the shared
		// or the local DDF.
		if (dndMode == DragAndDropMode.DOMAIN_TO_GROUP) {

			//ドメイン　⇒　ドメイングループ
			DomainGroup workDomainGroup = (DomainGroup) dropAcceptElement;
			// Swaps the drop target for the live group instance held in the map.
			workDomainGroup = specifyDomainGroup(ddfsOfProject, workDomainGroup); //実際のインスタンスを特定します。
			// The target's DDF decides which validation list the constraints are rebound to.
			int idxOfDdf = specifyDdfSharedOrLocal(ddfsOfProject, workDomainGroup);
			boolean isSharedDdf = true;
			if (idxOfDdf == DomainDefComponentManager.IDX_LOCAL_DDF) {
				isSharedDdf = false;
			}

			//選択されいた、ドメイン
			Domain copiedDomain = (Domain) copiedIDomain;

			//ドメイングループを実際のものに更新します。
			DomainGroup dragDomainGroup = copiedDomain.getDomainGroup();
			// The source group is found through the dragged domain's own group pointer.
			DomainGroup reqDomainGrp = specifyDomainGroup(ddfsOfProject, dragDomainGroup);
			// The source index is taken before the domain is added to the target, so the remove
			// below works on the original source positions.
			int selectedIdx = specifyDomain(reqDomainGrp, copiedDomain);

			//　制約のバリデーションを、ドロップ先ＤＤＦの同じ組み込みバリデーションに置き換える。
			EList<Validation> workValidations = getValidationsOfProject(workDomainGroup.getProducerId(), isSharedDdf);
			for (Constraint constraint : copiedDomain.getConstraints()) {
				Validation validation = constraint.getValidation();
				for (Validation workValidation : workValidations) {
					if (workValidation.getBuildInItem() == validation.getBuildInItem()) {
						constraint.setValidation(workValidation);
						break;
					}
				}
			}

			// The parent is set before adding, as in the other add paths.
			copiedDomain.setDomainGroup(workDomainGroup);
			workDomainGroup.getDomains().add(copiedDomain);

			//選択したドメインを削除
			reqDomainGrp.getDomains().remove(selectedIdx);
			// Only the domain is queued. Its aliases are not added to the update list.
			updateElementsOfCache.add(copiedDomain);

		} else if (dndMode == DragAndDropMode.ATTR_TO_DOMAIN) {

			//別名　⇒　ドメイン
			Domain workDomain = (Domain) dropAcceptElement;
			// Moves one alias from its domain to the target domain. Both domains are first
			// resolved to the live instances held in the map.
			DomainGroup workDomainGroup = workDomain.getDomainGroup();
			workDomainGroup = specifyDomainGroup(ddfsOfProject, workDomainGroup); //実際のインスタンスを特定します。
			int selectedIdx = specifyDomain(workDomainGroup, workDomain);
			workDomain = workDomainGroup.getDomains().get(selectedIdx); //実際のインスタンスを特定します。

			//選択されいた、別名
			Attribute copiedAttr = (Attribute) copiedIDomain;
			// The source domain comes from the alias's parent pointer and is resolved again below.
			Domain copiedDomain = copiedAttr.getDomain();

			//ドメイングループを実際のものに更新します。
			DomainGroup dragDomainGroup = copiedDomain.getDomainGroup();
			DomainGroup reqDomainGrp = specifyDomainGroup(ddfsOfProject, dragDomainGroup);
			int reqDomainSelectedIdx = specifyDomain(reqDomainGrp, copiedDomain);

			//選択した別名用項目
			int reqAttrSelectIdx = specifyAttribute(reqDomainGrp.getDomains().get(reqDomainSelectedIdx), copiedAttr);

			// The alias is re-parented and added to the target.
			copiedAttr.setDomain(workDomain);
			workDomain.getAttributes().add(copiedAttr);

			//選択した別名を削除
			copiedDomain = reqDomainGrp.getDomains().get(reqDomainSelectedIdx);
			copiedDomain.getAttributes().remove(reqAttrSelectIdx);

			//ＩＤＤＦキャッシュにも更新。
			updateElementsOfCache.add(copiedAttr);
			updateElementsOfCache.add(workDomain);
		} else if (dndMode == DragAndDropMode.DOMAIN_TO_DOMAIN) {

			//ドメイン　⇒　ドメイン
			Domain workDomain = (Domain) dropAcceptElement;
			DomainGroup workDomainGroup = workDomain.getDomainGroup();
			workDomainGroup = specifyDomainGroup(ddfsOfProject, workDomainGroup); //実際のインスタンスを特定します。
			int selectedIdx = specifyDomain(workDomainGroup, workDomain);
			workDomain = workDomainGroup.getDomains().get(selectedIdx); //実際のインスタンスを特定します。

			//選択されいた、ドメイン
			Domain copiedDomain = (Domain) copiedIDomain;

			//ドメイングループを実際のものに更新します。
			DomainGroup dragDomainGroup = copiedDomain.getDomainGroup();
			DomainGroup reqDomainGrp = specifyDomainGroup(ddfsOfProject, dragDomainGroup);
			int reqSelectedDomainIdx = specifyDomain(reqDomainGrp, copiedDomain);
			// Replaced with the live instance so its names and aliases are read from the map's
			// model.
			copiedDomain = reqDomainGrp.getDomains().get(reqSelectedDomainIdx);

			//　選択したドメインを別名に変換する。
			Attribute dToAttr = DdfFactory.eINSTANCE.createAttribute();
			// The new alias keeps the dragged domain's item ID.
			dToAttr.setItemId(copiedDomain.getItemId());
			dToAttr.setAliasLogicalName(copiedDomain.getLogicalName());
			dToAttr.setAliasPhysicalName(copiedDomain.getPhysicalName());
			dToAttr.setAliasColumnName(copiedDomain.getColumnName());
			dToAttr.setDomain(workDomain);
			workDomain.getAttributes().add(dToAttr);

			//選択したドメインを削除
			reqDomainGrp.getDomains().remove(reqSelectedDomainIdx);

			//　更新するコンポーネント・ログに登録する。
			updateElementsOfCache.add(dToAttr);

			// もともとの別名もドロップ先のドメインに移動する。
			if (!copiedDomain.getAttributes().isEmpty()) {
				// The loop then runs over every alias of the target, pre-existing ones included.
				// Example: the target had A1 and the dragged domain had B1, so A1, the new alias
				// and B1 are all re-parented and queued.
				workDomain.getAttributes().addAll(copiedDomain.getAttributes());
				for (Attribute attr : workDomain.getAttributes()) { //親を変更します。
					attr.setDomain(workDomain);
					updateElementsOfCache.add(attr);
				}
			}
			//　ドロップ先のドメインに別名が追加されたので、キャッシュを更新する。
			updateElementsOfCache.add(workDomain);

		} else if (dndMode == DragAndDropMode.DOMAIN_TO_GRP_CROSS_PROJECT) {

			//ドメイン　⇒　別プロジェクトのドメイングループ
			DomainGroup workDomainGroup = (DomainGroup) dropAcceptElement;
			// Adds a domain dragged from another project. The source group is not resolved and
			// nothing is removed here.
			workDomainGroup = specifyDomainGroup(ddfsOfProject, workDomainGroup); //実際のインスタンスを特定します。
			int idxOfDdf = specifyDdfSharedOrLocal(ddfsOfProject, workDomainGroup);
			boolean isSharedDdf = true;
			if (idxOfDdf == DomainDefComponentManager.IDX_LOCAL_DDF) {
				isSharedDdf = false;
			}

			//選択されいた、ドメイン
			Domain copiedDomain = (Domain) copiedIDomain;

			//　制約のバリデーションを、ドロップ先ＤＤＦの同じ組み込みバリデーションに置き換える。
			EList<Validation> workValidations = getValidationsOfProject(workDomainGroup.getProducerId(), isSharedDdf);
			for (Constraint constraint : copiedDomain.getConstraints()) {
				Validation validation = constraint.getValidation();
				for (Validation workValidation : workValidations) {
					if (workValidation.getBuildInItem() == validation.getBuildInItem()) {
						constraint.setValidation(workValidation);
						break;
					}
				}
			}

			// The dragged object goes into the group as it is.
			copiedDomain.setDomainGroup(workDomainGroup);
			workDomainGroup.getDomains().add(copiedDomain);

			//ＩＤＤＦキャッシュにも更新。
			updateElementsOfCache.add(copiedDomain);
		}

		// Any other mode changes nothing.
		return;
	}

	//------------------------------------------------------------------
	// ＤＤＦロード　ファイル
	//------------------------------------------------------------------
	/**
	 * 選択したプロジェクトのＤＤＦとキャッシュを破棄します。
	 *
	 * @param selectedProjectProducerId 対象プロダクトID
	 */
	public static void clearDdfOfSelectedProject(String selectedProjectProducerId) {
		// Drops both the model pair and the cache entries. The next load reads both files from
		// disk again.
		ddfMapsByProducerId.remove(selectedProjectProducerId);
		DomainDefCacheManager.cleanAllCachesOfProject(selectedProjectProducerId);
	}

	/**
	 * 
	 * <p>
	 * ドメイン定義ファイルをロードします。
	 * </p>
	 * @param newSelectedProject 新たしく選択されたプロジェクト
	 * @return 全てのＤＤＦファイルコンポーネントのリスト、初めに、メインのＤＤＦの後で、その他の参照ＤＤＦ
	 */
	public static List<DomainDefComponent[]> loadAllDdfs(IProject newSelectedProject) {
		// The returned list is ordered with the main project first, then the referenced projects
		// in the order ProjectUtil gives them.
		List<DomainDefComponent[]> domainDefCompos = new ArrayList<DomainDefComponent[]>();
		try {
			// A CoreException from any later step is logged, and the list loaded up to that point
			// is returned.
			List<IProject> refProjects = ProjectUtil.getReferencedProjects(newSelectedProject);

			String mainProducerId = ApplicationProducerProjectManager.getProducerId(newSelectedProject);

			//メインプロジェクトＤＤＦマネージャーに必要
			DomainDefComponent[] mainProjectDdfComponent = DomainDefComponentManager.checkMemoryAndLoadDdf(newSelectedProject, true, mainProducerId);
			domainDefCompos.add(mainProjectDdfComponent);

			//メインプロジェクトの参照プロジェクトからＤＤＦコンポーネントを取得します。
			for (IProject currProject : refProjects) {
				// Referenced projects are stamped with the main project's producer ID too, which
				// changes state shared with other callers.
				DomainDefComponent[] refDdfComponent = DomainDefComponentManager.checkMemoryAndLoadDdf(currProject, false, mainProducerId);
				domainDefCompos.add(refDdfComponent);
			}
		} catch (CoreException coreEx) {

			LogUtil.logError("jp.co.eldeto.app.producer.core", coreEx);
		}
		return domainDefCompos;
	}

	/**
	 * <p>
	 * キャッシュを更新するため、ＤＤＦコンポーネントを準備します。
	 * </p>
	 * @param newSelectedProject　選択したプロジェクト
	 */
	public static void loadDdfs4AddToCache(IProject newSelectedProject) {
		// Unlike loadAllDdfs, this calls loadDdf directly, so pairs already in memory are read
		// from disk again and added to the cache again.
		try {
			List<IProject> refProjects = ProjectUtil.getReferencedProjects(newSelectedProject);

			String mainProducerId = ApplicationProducerProjectManager.getProducerId(newSelectedProject);

			//メインプロジェクトＤＤＦマネージャーに必要
			DomainDefComponentManager.loadDdf(newSelectedProject, true, mainProducerId);

			//メインプロジェクトの参照プロジェクトからＤＤＦコンポーネントを取得します。
			for (IProject currProject : refProjects) {
				DomainDefComponentManager.loadDdf(currProject, false, mainProducerId);
			}
		} catch (CoreException coreEx) {
			LogUtil.logError("jp.co.eldeto.app.producer.core", coreEx);
		}
	}

	/**
	 * 
	 * <p>
	 * ロード済みでなければ、ドメイン定義ファイルをロードします。
	 * </p>
	 * @param newSelectedProject 新たしく選択されたプロジェクト
	 * @param isMainDdf メインのドメイン定義ファイルの場合は、true,そうではない場合は、ｆalse
	 * @param mainProducerId　メインプロジェクトのプロダクトID
	 * @return　ルートのドメイン定義コンポーネント＋「ローカル」のドメイン定義コンポ
	 */
	private static DomainDefComponent[] checkMemoryAndLoadDdf(IProject newSelectedProject, boolean isMainDdf, String mainProducerId) throws CoreException {
		// The map is keyed by the loading project's own producer ID, not by the main producer ID.
		String loadingProjectProducerId = ApplicationProducerProjectManager.getProducerId(newSelectedProject);
		boolean isMainProjectProducerId = mainProducerId.equals(loadingProjectProducerId);
		boolean isAlreadyLoaded = ddfMapsByProducerId.containsKey(loadingProjectProducerId);
		DomainDefComponent[] domainDefComposOfProject = null;
		if (isAlreadyLoaded) {

			//既にロードした場合は、メモリのものを使います。
			domainDefComposOfProject = ddfMapsByProducerId.get(loadingProjectProducerId);

		} else {

			// Passes the project's own producer ID. The caller's main producer ID is applied to
			// both components just below. Callers must pass an application producer project,
			// because loadDdf returns null for any other.
			domainDefComposOfProject = loadDdf(newSelectedProject, isMainProjectProducerId, loadingProjectProducerId);
		}

		// Stamped even when the pair was already in memory, so the pair always carries the main
		// producer of the latest caller.
		domainDefComposOfProject[DomainDefComponentManager.IDX_SHARED_DDF].setMainProducerId(mainProducerId);
		domainDefComposOfProject[DomainDefComponentManager.IDX_LOCAL_DDF].setMainProducerId(mainProducerId);
		return domainDefComposOfProject;
	}

	/**
	 * 
	 * <p>
	 * ドメイン定義ファイルをロードします。
	 * </p>
	 * @param newSelectedProject 新たしく選択されたプロジェクト
	 * @param isMainDdf メインのドメイン定義ファイルの場合は、true,そうではない場合は、ｆalse
	 * @param mainProducerId　メインプロジェクトのプロダクトID
	 * @return　ルートのドメイン定義コンポーネント＋「ローカル」のドメイン定義コンポ
	 */
	private static DomainDefComponent[] loadDdf(IProject newSelectedProject, boolean isMainDdf, String mainProducerId) throws CoreException {

		// Returns null instead of throwing for a null project or a project of another type.
		if (newSelectedProject == null || !ApplicationProducerProjectManager.isApplicationProducerProject(newSelectedProject)) {
			return null;
		}
		// Slot IDX_LOCAL_DDF (0) holds the local DDF and IDX_SHARED_DDF (1) holds the shared one.
		DomainDefComponent[] domainDefCompos = new DomainDefComponent[2];
		//--------------------------------------------
		// ルートのドメイン定義コンポーネントを作成
		//--------------------------------------------
		IApplicationProducerProjectInfo applicationProducerProjectInfo = new ApplicationProducerProjectInfoImpl(newSelectedProject);
		IFolder domainDefFolder = (IFolder) applicationProducerProjectInfo.getDomainDefinitonFolder();
		IResource[] domainDefFiles = null;
		// IResource.members throws CoreException when the folder does not exist.
		domainDefFiles = domainDefFolder.members();
		if (domainDefFiles != null && domainDefFiles.length > 1) {
		}
		// A single member that does not exist counts as no file, which takes the default path
		// below.
		if (domainDefFiles != null && domainDefFiles.length == 1 && !domainDefFiles[0].exists()) {
			domainDefFiles = null;
		}

		DomainDefComponent sharedDdfComponent = null;

		//キャッシュのアップデートで使うリスト
		List<IDomain> needToAddNamesCache = new ArrayList<IDomain>();

		if (domainDefFiles != null && domainDefFiles.length != 0) {

			// The first member of the folder becomes the shared DDF, whatever its name.
			Component domainDefCompoObj = ComponentManager.getComponent((IFile) domainDefFiles[0]);
			sharedDdfComponent = (DomainDefComponent) domainDefCompoObj; //フォルダーの先頭のファイルを使います。

			//共有ＤＤＦのプロジェクトのプロパティをセットします。
			needToAddNamesCache = DomainDefComponentManager.preSetValues4Ddf(newSelectedProject, sharedDdfComponent);

		} else {

			//ＤＤＦコンポーネントがない。現在のプロジェクトにＤＤＦフォルダはあっても、ＤＤＦファイルはない場合は。
			IFile domainDefFile = domainDefFolder.getFile(DomainDefComponentManager.DDF_FILENAME);

			//ＤＤＦがないの場合は、デフォルトドメイン定義を利用します。
			sharedDdfComponent = DdfDefaultXmlReader.getDefaultDomainDefData(newSelectedProject);

			//　属性値を初期値で変更
			needToAddNamesCache = DomainDefComponentManager.preSetValues4Ddf(newSelectedProject, sharedDdfComponent);

			//チェックなしで、デフォルト値をＤＤＦファイルで保存します。
			domainDefFiles = new IResource[1];
			domainDefFiles[0] = domainDefFile;
			// The default DDF is written to disk at once, so getSharedDdfFile can find it when
			// later saves look it up.
			ComponentManager.saveComponentToFile(domainDefFile, sharedDdfComponent);
		}

		// 共有ＤＤＦのタイムスタンプを設定します。
		long localTimestamp = domainDefFiles[0].getLocalTimeStamp();
		sharedDdfComponent.setLastLoadedTimestamp(localTimestamp);
		// Overrides the project's own producer ID that preSetValues4Ddf stored as the main
		// producer.
		sharedDdfComponent.setMainProducerId(mainProducerId);

		//-----------------------------
		// ＤＤＦ（ローカル　ファイル)
		//-----------------------------
		File localDdfFile = DomainDefComponentManager.getLocalDdfFile(sharedDdfComponent);
		DomainDefComponent localDdfComponent = null;
		// With no local file, a new local DDF gets copies of the shared validations, each
		// re-parented to it, and timestamp 0.
		if (localDdfFile == null || !localDdfFile.exists()) {
			localDdfComponent = DdfFactory.eINSTANCE.createDomainDefComponent();

			//ロードしたばかりの共有ＤＤＦからバリデーションリストを複製。
			for (Validation validation : sharedDdfComponent.getValidations()) {
				Validation copiedValidation = EcoreUtil.copy(validation);
				copiedValidation.setDomainDefCompo(localDdfComponent);
				localDdfComponent.getValidations().add(copiedValidation);
			}
			//タイムスタンプは、０にセットします。
			localDdfComponent.setLastLoadedTimestamp(DomainDefComponentManager.LOCAL_DDF_ISNOTEXISTS_TIMESTAMP);
		} else {

			// A local file that exists is deserialized, and its file modification time becomes the
			// loaded timestamp.
			EObject deserialzedEObject = EObjectCacheUtil.deserialize(localDdfFile);
			if (deserialzedEObject instanceof DomainDefComponent) {
				long localTimestampOfLocalDdf = localDdfFile.lastModified();
				localDdfComponent = (DomainDefComponent) deserialzedEObject;
				localDdfComponent.setLastLoadedTimestamp(localTimestampOfLocalDdf);
			}
		}
		// The local DDF is also preset, and its elements join the same cache list as the shared
		// DDF's.
		needToAddNamesCache.addAll(DomainDefComponentManager.preSetValues4Ddf(newSelectedProject, localDdfComponent));
		localDdfComponent.setMainProducerId(mainProducerId);

		String producerId = ApplicationProducerProjectManager.getProducerId(newSelectedProject);
		domainDefCompos[DomainDefComponentManager.IDX_SHARED_DDF] = sharedDdfComponent;
		domainDefCompos[DomainDefComponentManager.IDX_LOCAL_DDF] = localDdfComponent;

		// Replaces any earlier pair for this producer.
		ddfMapsByProducerId.put(producerId, domainDefCompos);

		//キャッシュを追加します。
		DomainDefCacheManager.addCache(producerId, needToAddNamesCache);
		return domainDefCompos;
	}

	/**
	 * <p>
	 * DMドメイングループに、カラムリストを追加します
	 * </p>
	 * @param producerId 対象プロダクトID
	 * @param entityToDdfLink エンティティ
	 * @return 確認が必要なカラムのリスト、ない場合は、null
	 */
	public static synchronized List<Column> addColumnsToDmAutoAddedGroup(String producerId, Entity entityToDdfLink) throws CoreException {

		// A null entity or an entity without columns returns null.
		if (entityToDdfLink == null || entityToDdfLink.getColumnList().isEmpty()) {
			return null;
		}

		List<Domain> newDomainList = new ArrayList<Domain>();
		List<String> domainItemIds = new ArrayList<String>();
		List<Column> needToConfirmColumnList = new ArrayList<Column>();

		for (Column column : entityToDdfLink.getColumnList()) {

			// もとのドメインアイテムＩＤがない、つまり、未リンクの場合のみ処理する。
			String logicalName = column.getAlias();
			String columnName = column.getName();

			// Columns already linked to a domain are skipped silently and are not reported for
			// confirmation.
			if (column.getDomainItemId() != null && column.getDomainItemId().length() > 0) {
				continue; //処理スルーのこと。
			}

			//属性名重複は未登録
			int resultCode = existsColumnNameAndLogicalName(producerId, columnName, logicalName);
			if (resultCode != DomainDefComponentManager.DOMAINNAME_CANUSE_LOGICALNAME_COLUMNNAME) { //いずれかおかしい場合は、確認対象とする。
				needToConfirmColumnList.add(column);
				continue; //処理スルーのこと。
			}

			//新たにＤＭのドメインを作成して、
			Domain domainNew = DomainUtil.createDomainFromDmColumn(producerId, entityToDdfLink, column);

			//コンポーネント参照をＩＤＤＦ・キャッシュに追加予定のため、一括で返す。
			column.setDomainItemId(domainNew.getItemId());
			newDomainList.add(domainNew);
			domainItemIds.add(domainNew.getItemId());
		}

		// Nothing new means no save and no cache or index change.
		if (!newDomainList.isEmpty()) {

			// ドメイングループにのみセット、キャッシュ用には addCacheFromDmでセットする。
			DomainDefComponent[] domainDefComponents = ddfMapsByProducerId.get(producerId);
			// Requires the producer to be loaded in the map.
			DomainDefComponent localDdfComponent = domainDefComponents[DomainDefComponentManager.IDX_LOCAL_DDF];
			DomainGroup dmAutoAddedGroup = DomainUtil.getDmAutoAddedDomainGroup(localDdfComponent);
			// Added to the DM auto-added group of the local DDF, then each domain is given that
			// group as parent.
			dmAutoAddedGroup.getDomains().addAll(newDomainList);
			for (Domain newDomain : newDomainList) {
				newDomain.setDomainGroup(dmAutoAddedGroup);
			}
			// The local file is written before the cache is touched.
			saveLocalDdfComponent(producerId, localDdfComponent);

			// IDDFキャッシュに対してのみ追加
			// コンポーネントリファレンスインデクスは追加したドメインのみ更新する。
			DomainDefCacheManager.addCacheFromDm(producerId, newDomainList, false);
			updateComponentReferenceIndex(producerId, entityToDdfLink, domainItemIds);
		}

		// Returns null, not an empty list, when no column needs confirmation.
		if (!needToConfirmColumnList.isEmpty()) {
			return needToConfirmColumnList;
		} else {
			return null;
		}
	}

	/**
	 * <p>
	 * エンティティに関連するコンポーネントの逆参照索引を更新します。
	 * </p>
	 * @param entityToDdfLink エンティティ
	 */
	public static synchronized void updateComponentReferenceIndex(String producerId, Entity entityToDdfLink, List<String> domainItemIds4RefEObjectFile) {

		// Builds a map from each item ID to a one-element list holding a dm reference named after
		// the entity. Example: ids [D1, D2] and entity ORDERS give {D1: [dm ORDERS], D2: [dm
		// ORDERS]}.
		Map<String, List<RefEObjectFile>> componentReferenceMap = new HashMap<String, List<RefEObjectFile>>();

		// The producer ID comes from the caller, while the component ID is the entity name.
		RefEObjectFile refEObjectFile = ModelFactory.eINSTANCE.createRefEObjectFile();
		refEObjectFile.setProducerId(producerId);
		refEObjectFile.setFileExtension("dm");
		refEObjectFile.setId(entityToDdfLink.getName());
		List<RefEObjectFile> refEObjectFiles = new ArrayList<RefEObjectFile>();
		// Every key shares this one list instance.
		refEObjectFiles.add(refEObjectFile);

		//逆索引キャッシュのアップデート
		for (String domainItemId : domainItemIds4RefEObjectFile) {
			componentReferenceMap.put(domainItemId, refEObjectFiles);
		}
		// Whether existing entries are replaced or merged is up to the cache manager.
		DomainDefCacheManager.updateComponentReferenceIndex(producerId, componentReferenceMap);
	}

	/**
	 * <p>
	 * コンポーネントの逆参照索引を更新します。
	 * </p>
	 * @param workComponent コンポーネント
	 */
	private static synchronized void updateVcComponentReferenceIndex(Component workComponent, List<String> domainItemIds4RefEObjectFile) {

		// Takes the producer, extension and ID from the component itself, so it works for VC, DTO
		// and DAO components alike.
		Map<String, List<RefEObjectFile>> componentReferenceMap = new HashMap<String, List<RefEObjectFile>>();

		RefEObjectFile refEObjectFile = ModelFactory.eINSTANCE.createRefEObjectFile();
		refEObjectFile.setProducerId(workComponent.getProducerId());
		refEObjectFile.setFileExtension(workComponent.getFileExtension());
		refEObjectFile.setId(workComponent.getId());
		List<RefEObjectFile> refEObjectFiles = new ArrayList<RefEObjectFile>();
		refEObjectFiles.add(refEObjectFile);

		//逆索引キャッシュのアップデート
		for (String domainItemId : domainItemIds4RefEObjectFile) {
			componentReferenceMap.put(domainItemId, refEObjectFiles);
		}
		DomainDefCacheManager.updateComponentReferenceIndex(workComponent.getProducerId(), componentReferenceMap);
	}

	/**
	 * <p>
	 * コンポーネントの逆参照索引を更新します。
	 * </p>
	 * @param refEObjectFile コンポーネント参照ファイル
	 */
	private static synchronized void updateVcComponentReferenceIndex(RefEObjectFile refEObjectFile, List<String> domainItemIds4RefEObjectFile) {

		// Uses the given reference as it is. It also serves XSD interfaces that have no Component
		// object.
		Map<String, List<RefEObjectFile>> componentReferenceMap = new HashMap<String, List<RefEObjectFile>>();
		List<RefEObjectFile> refEObjectFiles = new ArrayList<RefEObjectFile>();
		refEObjectFiles.add(refEObjectFile);

		//逆索引キャッシュのアップデート
		for (String domainItemId : domainItemIds4RefEObjectFile) {
			componentReferenceMap.put(domainItemId, refEObjectFiles);
		}

		DomainDefCacheManager.updateComponentReferenceIndex(refEObjectFile.getProducerId(), componentReferenceMap);
	}

	/**
	 * <p>
	 * DMのオートアドグループにドメインを追加します。
	 * 「ＩＤＤＦキャッシュ」も追加、「逆索引」がキャッシュで、「ドメイングループ」はＩＤＤＦコンポーネントで保存します。
	 * </p>
	 * @param producerId 対象プロダクトID
	 * @param entityToDdfLink エンティティ
	 * @param addDomains 　追加するドメイン
	 * @param onlyAddToReverseCacheDomains 　逆参照索引のキャッシュのみを更新の場合のドメイン
	 */
	public static synchronized void addDomainsToDmAutoAddedGroup(String producerId, Entity entityToDdfLink, List<IDomain> addDomains, List<IDomain> onlyAddToReverseCacheDomains) throws CoreException {

		// Combines the new domains and the reverse-only domains into a single index update for the
		// entity.
		List<String> domainItemIds4Indexing = new ArrayList<String>();

		// New domains go into the DM auto-added group of the local DDF. Each must be a Domain.
		if (!addDomains.isEmpty()) {

			// ドメイングループにのみセット、キャッシュ用には addCacheFromDm2でセットする。
			DomainDefComponent[] domainDefComponents = ddfMapsByProducerId.get(producerId);
			DomainDefComponent localDdfComponent = domainDefComponents[DomainDefComponentManager.IDX_LOCAL_DDF];
			DomainGroup dmAutoAddedGroup = DomainUtil.getDmAutoAddedDomainGroup(localDdfComponent);
			for (IDomain newDomain : addDomains) {
				if (newDomain instanceof Domain) {
					((Domain) newDomain).setDomainGroup(dmAutoAddedGroup);
					dmAutoAddedGroup.getDomains().add((Domain) newDomain);
				} else {
					// Domains added before a non-Domain element stay in the group but are not
					// saved.
					throw new UnsupportedOperationException("★★★★★異常[想定外]★★★★★");
				}
			}
			// The local file is written before the cache is updated.
			saveLocalDdfComponent(producerId, localDdfComponent);

			// IDDFキャッシュに対してのみ追加
			DomainDefCacheManager.addCacheFromDm2(producerId, addDomains, false);

			//★iDomain.getItemId() が、ドメインのアイテムＩＤと同じ
			for (IDomain domain4Add : addDomains) {
				// New domains are indexed under their own item IDs.
				domainItemIds4Indexing.add(domain4Add.getItemId());
			}
		}

		//逆参照索引のキャッシュのみを更新する。
		for (IDomain domain4Indexing : onlyAddToReverseCacheDomains) {
			// Existing domains are only indexed. The DDF is not changed for them.
			domainItemIds4Indexing.add(domain4Indexing.getItemId());
		}

		//逆参照索引のキャッシュを更新する。
		if (!domainItemIds4Indexing.isEmpty()) {
			// Nothing is indexed when both lists are empty.
			updateComponentReferenceIndex(producerId, entityToDdfLink, domainItemIds4Indexing);
		}

	}

	/**
	 * <p>
	 * 逆参照索引のキャッシュのみを更新する。
	 * </p>
	 * @param producerId　対象プロダクトID
	 * @param entities4ReverseIndexing 対象エンティティリスト
	 */
	public static synchronized void refreshDmReverseIndexes(String producerId, List<NamedItem> entities4ReverseIndexing) {
		// Re-indexes each entity from its columns' linked domain IDs. Items that are not entities
		// are skipped.
		for (NamedItem namedItem : entities4ReverseIndexing) {
			if (!(namedItem instanceof Entity)) {
				continue;
			}
			Entity entityToDdfLink = (Entity) namedItem;

			RefEObjectFile refComponent4Delete = ModelFactory.eINSTANCE.createRefEObjectFile();
			refComponent4Delete.setProducerId(producerId);
			refComponent4Delete.setId(entityToDdfLink.getName());
			refComponent4Delete.setFileExtension("dm");

			EList<Column> columns = entityToDdfLink.getColumnList();
			List<String> domainItemIds4Indexing = new ArrayList<String>();

			for (Column column : columns) {
				// Columns whose domain item ID is null or blank are ignored.
				if (!StringUtil.isNullOrBlank(column.getDomainItemId())) {
					domainItemIds4Indexing.add(column.getDomainItemId());
				}
			}
			// An entity with no linked columns leaves its existing index entries untouched.
			if (!domainItemIds4Indexing.isEmpty()) {
				updateComponentReferenceIndex(producerId, entityToDdfLink, domainItemIds4Indexing);
			}
		}
	}

	/**
	 * <p>
	 * 逆参照索引キャッシュを削除する。
	 * </p>
	 * @param producerId　対象プロダクトID
	 * @param entities4ReverseIndexing 対象エンティティリスト
	 */
	public static synchronized void refreshDeletedDmReverseIndexes(String producerId, List<NamedItem> entities4ReverseIndexing) {
		// Builds one dm reference per entity name and deletes all their index entries in a single
		// call. A null list does nothing.
		List<RefEObjectFile> deleteEntities = new ArrayList<RefEObjectFile>();

		if (entities4ReverseIndexing != null) {
			for (NamedItem namedItem : entities4ReverseIndexing) {
				if (!(namedItem instanceof Entity)) {
					continue;
				}
				Entity entityToDdfLink = (Entity) namedItem;

				RefEObjectFile refComponent4Delete = ModelFactory.eINSTANCE.createRefEObjectFile();
				refComponent4Delete.setProducerId(producerId);
				refComponent4Delete.setId(entityToDdfLink.getName());
				refComponent4Delete.setFileExtension("dm");
				deleteEntities.add(refComponent4Delete);
			}
			// Items that are not entities are left out, so a list of them alone causes no
			// deletion.
			if (!deleteEntities.isEmpty()) {
				DomainDefCacheManager.deleteComponentIndexes(deleteEntities);
			}
		}
	}

	/**
	 * <p>
	 * VCのオートアドグループにドメインを追加します。
	 * 「ＩＤＤＦキャッシュ」も追加、「逆索引」がキャッシュで、「ドメイングループ」はＩＤＤＦコンポーネントで保存します。
	 * </p>
	 * @param viewComponent コンポーネント
	 * @param addDomains 　追加するドメイン
	 * @param onlyAddToReverseCacheDomains 　逆参照索引のキャッシュのみを更新の場合のドメイン
	 */
	private static synchronized void addDomainsToVcAutoAddedGroup(Component viewComponent, List<IDomain> addDomains, List<IDomain> onlyAddToReverseCacheDomains) throws CoreException {

		// Reverse-only IDs are collected first, and the IDs of new domains are added afterwards.
		List<String> domainItemIds4Indexing = new ArrayList<String>();

		//逆参照索引のキャッシュのみを更新する。
		// 今回追加のドメイン以外は、もとからの列のドメインの場合常に最初から追加必要。
		for (IDomain domain : onlyAddToReverseCacheDomains) {
			domainItemIds4Indexing.add(domain.getItemId());
		}

		// The component's producer decides which local DDF receives the new domains.
		String producerId = viewComponent.getProducerId();

		if (!addDomains.isEmpty()) {

			// ドメイングループにのみセット、キャッシュ用には addCacheFromDm2でセットする。
			DomainDefComponent[] domainDefComponents = ddfMapsByProducerId.get(producerId);
			DomainDefComponent localDdfComponent = domainDefComponents[DomainDefComponentManager.IDX_LOCAL_DDF];
			// The VC auto-added group of the local DDF.
			DomainGroup vcAutoAddedGroup = DomainUtil.getVcAutoAddedDomainGroup(localDdfComponent);
			for (IDomain newDomain : addDomains) {
				if (newDomain instanceof Domain) {
					((Domain) newDomain).setDomainGroup(vcAutoAddedGroup);
					vcAutoAddedGroup.getDomains().add((Domain) newDomain);
				} else {
					throw new UnsupportedOperationException("★★★★★異常[想定外]★★★★★");
				}
			}
			// Saved before the cache and index are updated.
			saveLocalDdfComponent(producerId, localDdfComponent);

			// IDDFキャッシュに対してのみ追加
			DomainDefCacheManager.addCacheFromDm2(producerId, addDomains, false);
			for (IDomain domain4Add : addDomains) {
				domainItemIds4Indexing.add(domain4Add.getItemId());
			}

		}

		// When both lists are empty, the component's existing index entries are left as they are,
		// unlike the RefEObjectFile DTO variant.
		if(!domainItemIds4Indexing.isEmpty()) {
			updateVcComponentReferenceIndex(viewComponent, domainItemIds4Indexing);
		}

	}

	/**
	 * ＤＴＯのオートアドグループにドメインを追加する場合
	 */
	private static synchronized void addDomainsToDtoAutoAddedGroup(Component workComponent, List<IDomain> addDomains, List<IDomain> onlyAddToReverseCacheDomains) throws CoreException {

		// DTO counterpart of the VC method. New domains go to the DTO auto-added group.
		List<String> domainItemIds4Indexing = new ArrayList<String>();

		//逆参照索引のキャッシュのみを更新する。
		// 今回追加のドメイン以外は、もとからの列のドメインの場合常に最初から追加必要。
		for (IDomain domain : onlyAddToReverseCacheDomains) {
			domainItemIds4Indexing.add(domain.getItemId());
		}

		if (!addDomains.isEmpty()) {

			// The producer is read only when there is something to add.
			String producerId = workComponent.getProducerId();

			// ドメイングループにのみセット、キャッシュ用には addCacheFromDm2でセットする。
			DomainDefComponent[] domainDefComponents = ddfMapsByProducerId.get(producerId);
			DomainDefComponent localDdfComponent = domainDefComponents[DomainDefComponentManager.IDX_LOCAL_DDF];
			// The DTO auto-added group of the local DDF.
			DomainGroup DtoAutoAddedGroup = DomainUtil.getDtoAutoAddedDomainGroup(localDdfComponent);
			for (IDomain newDomain : addDomains) {
				if (newDomain instanceof Domain) {
					((Domain) newDomain).setDomainGroup(DtoAutoAddedGroup);
					DtoAutoAddedGroup.getDomains().add((Domain) newDomain);
				} else {
					throw new UnsupportedOperationException("★★★★★異常[想定外]★★★★★");
				}
			}
			// Saved before the cache and index are updated.
			saveLocalDdfComponent(producerId, localDdfComponent);

			// IDDFキャッシュに対してのみ追加
			DomainDefCacheManager.addCacheFromDm2(producerId, addDomains, false);
			for (IDomain domain4Add : addDomains) {
				domainItemIds4Indexing.add(domain4Add.getItemId());
			}
		}

		// The reverse-only IDs are appended a second time. The repeats collapse because the IDs
		// become keys of a HashMap in updateVcComponentReferenceIndex.
		if (!domainItemIds4Indexing.isEmpty()) {
			for (IDomain domain4Indexing : onlyAddToReverseCacheDomains) {
				domainItemIds4Indexing.add(domain4Indexing.getItemId());
			}
			updateVcComponentReferenceIndex(workComponent, domainItemIds4Indexing);
		}
	}

	/**
	 * ＤＴＯのオートアドグループにドメインを追加する場合
	 */
	private static synchronized void addDomainsToDtoAutoAddedGroup(RefEObjectFile refEObjectFile, List<IDomain> addDomains, List<IDomain> onlyAddToReverseCacheDomains) throws CoreException {

		// Same flow as the Component variant, but keyed by a file reference, which also serves XSD
		// interfaces.
		List<String> domainItemIds4Indexing = new ArrayList<String>();

		//逆参照索引のキャッシュのみを更新する。
		// 今回追加のドメイン以外は、もとからの列のドメインの場合常に最初から追加必要。
		for (IDomain domain : onlyAddToReverseCacheDomains) {
			domainItemIds4Indexing.add(domain.getItemId());
		}

		if (!addDomains.isEmpty()) {

			// The producer comes from the reference.
			String producerId = refEObjectFile.getProducerId();

			// ドメイングループにのみセット、キャッシュ用には addCacheFromDm2でセットする。
			DomainDefComponent[] domainDefComponents = ddfMapsByProducerId.get(producerId);
			DomainDefComponent localDdfComponent = domainDefComponents[DomainDefComponentManager.IDX_LOCAL_DDF];
			// The DTO auto-added group of the local DDF.
			DomainGroup DtoAutoAddedGroup = DomainUtil.getDtoAutoAddedDomainGroup(localDdfComponent);
			for (IDomain newDomain : addDomains) {
				if (newDomain instanceof Domain) {
					((Domain) newDomain).setDomainGroup(DtoAutoAddedGroup);
					DtoAutoAddedGroup.getDomains().add((Domain) newDomain);
				} else {
					throw new UnsupportedOperationException("★★★★★異常[想定外]★★★★★");
				}
			}
			// Saved before the cache and index are updated.
			saveLocalDdfComponent(producerId, localDdfComponent);

			// IDDFキャッシュに対してのみ追加
			DomainDefCacheManager.addCacheFromDm2(producerId, addDomains, false);
			for (IDomain domain4Add : addDomains) {
				domainItemIds4Indexing.add(domain4Add.getItemId());
			}
		}

		// When nothing is left to index, the reference's index entry is deleted instead, because
		// the component no longer links to any domain.
		if (!domainItemIds4Indexing.isEmpty()) {
			for (IDomain domain4Indexing : onlyAddToReverseCacheDomains) {
				//逆参照索引のキャッシュのみを更新する。
				domainItemIds4Indexing.add(domain4Indexing.getItemId());
			}
			updateVcComponentReferenceIndex(refEObjectFile, domainItemIds4Indexing);
		} else {
			//このコンポーネントは、　もはや　ＤＴＯとのリンクセットはないのため、そのインデクスを削除します。
			DomainDefCacheManager.deleteComponentIndex(true, refEObjectFile);
		}
	}

	/**
	 * <p>
	 * ローカルＤＤＦをセーブします。
	 * </p>
	 * @param producerId　登録するプロダクトＩＤ
	 * @param localDdfComponent ローカルＤＤＦ
	 * @throws CoreException　ファイル実行時の例外
	 */
	private static synchronized void saveLocalDdfComponent(String producerId, DomainDefComponent localDdfComponent) throws CoreException {
		// Serializes to the local file and records that file's modification time, so
		// needToRefreshDataDictionnary sees the change.
		File localDdf = getLocalDdfFile(producerId);
		EObjectCacheUtil.serialize(localDdf, localDdfComponent);

		long localTimestampOfLocalDdf = localDdf.lastModified();
		localDdfComponent.setLastLoadedTimestamp(localTimestampOfLocalDdf);
		// Writes back into the existing array, so the producer must already be in the map.
		DomainDefComponent[] domainDefComponents = ddfMapsByProducerId.get(producerId);
		domainDefComponents[DomainDefComponentManager.IDX_LOCAL_DDF] = localDdfComponent;
		ddfMapsByProducerId.put(producerId, domainDefComponents);
	}

	/**
	 * <p>
	 * ＤＤＦーローカルのフォルダーパスを受ける
	 * </p>
	 * @param producerId 対象プロダクトＩＤ
	 * @return　フォルダーパス
	 * @throws CoreException　ファイル実行時の例外
	 */
	private static IPath getLocalDdfFolderPath(String producerId) throws CoreException {
		// Returns the workspace-relative full path of the project's "im-privates" directory.
		IProject project = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
		IApplicationProducerProjectInfo applicationProducerProjectInfo = new ApplicationProducerProjectInfoImpl(project);
		IFolder domainDefFolder4LocalDdf = (IFolder) applicationProducerProjectInfo.getApplicaitonProjectDirectoryByID("im-privates");
		return domainDefFolder4LocalDdf.getFullPath();
	}

	/**
	 * <p>
	 * ＤＤＦのローカルファイルを受ける
	 * </p>
	 * @param domainDefCompo ドメイン定義コンポーネント
	 * @return　ファイル
	 * @throws CoreException　ファイル実行時の例外
	 */
	private static File getLocalDdfFile(DomainDefComponent domainDefCompo) throws CoreException {
		return getLocalDdfFile(domainDefCompo.getProducerId());
	}

	/**
	 * <p>
	 * ＤＤＦのローカルファイルを受ける
	 * </p>
	 * ファイルが存在しない場合は、プラグインの状態フォルダーにあるものをワークスペースにコピーする。
	 * @param producerId 対象プロダクトＩＤ
	 * @return　ファイル
	 * @throws CoreException　ファイル実行時の例外
	 */
	private static File getLocalDdfFile(String producerId) throws CoreException {
		IPath localDdfRootPath = getLocalDdfFolderPath(producerId);
		// The local DDF file name is appended to the private folder path.
		localDdfRootPath = localDdfRootPath.append("/").append(DomainDefComponentManager.LOCAL_DDF_FILENAME);

		IProject project = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
		// The project's parent is the workspace root, so the full path resolves to a file handle.
		IFile iFile = project.getParent().getFile(localDdfRootPath);
		// Converted to a local file system path for plain file I/O.
		File localDdfFile = iFile.getLocation().toFile();

		// If the local file is missing, it is restored from the plugin state location. There the
		// file sits under a folder named after this class and a per-producer cache folder.
		if (localDdfFile == null || !localDdfFile.exists()) {

			IPath folderOfLocalDdfTemp = Activator.getDefault().getStateLocation().append(DomainDefComponentManager.class.getSimpleName());
			File localDdfTemp = EObjectCacheUtil.getProjectUnitCacheRootFolder(folderOfLocalDdfTemp, producerId);

			//状態フォルダーのローカルＤＤＦからリストア
			if (localDdfTemp != null && localDdfTemp.exists()) {
				try {
					// Copy failures are printed only. The method still returns the missing file's
					// path.
					FileUtil.copyFile(localDdfTemp.getAbsolutePath(), localDdfFile.getAbsolutePath());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		//ドメイン定義ローカルファイル
		return iFile.getLocation().toFile();
	}

	/**
	 * <p>
	 * 共有ＤＤＦをセーブします。
	 * </p>
	 * @param producerId　対象プロダクトＩＤ
	 * @param sharedDdfComponent 共有ＤＤＦ
	 */
	private static synchronized void saveSharedDdfComponent(String producerId, DomainDefComponent sharedDdfComponent) {
		// Always writes the fixed domainDef.ddf, even if loadDdf read a differently named first
		// file.
		IFile sharedDdf = getSharedDdfFile(producerId);
		ComponentManager.saveComponentToFile(sharedDdf, sharedDdfComponent);

		// Records the saved file's timestamp so views can detect the change.
		long localTimestampOfSharedDdf = sharedDdf.getLocalTimeStamp();
		sharedDdfComponent.setLastLoadedTimestamp(localTimestampOfSharedDdf);
		// Writes back into the existing array, so the producer must be loaded.
		DomainDefComponent[] domainDefComponents = ddfMapsByProducerId.get(producerId);
		domainDefComponents[DomainDefComponentManager.IDX_SHARED_DDF] = sharedDdfComponent;
		ddfMapsByProducerId.put(producerId, domainDefComponents);
	}

	/**
	 * <p>
	 * 対象プロジェクトのＤＤＦファイルを取得します。
	 * </p>
	 * @param producerId 対象プロダクトＩＤ
	 * @return　DDFのファイル
	 */
	private static IFile getSharedDdfFile(String producerId) {
		// The "domain-def" directory is looked up by its ID in the project info.
		IProject selectedProject = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
		IApplicationProducerProjectInfo applicationProducerProjectInfo = new ApplicationProducerProjectInfoImpl(selectedProject);
		//get domainDef folder
		IFolder domainDefFolder = (IFolder) applicationProducerProjectInfo.getApplicaitonProjectDirectoryByID("domain-def");
		IFile ddfFile = domainDefFolder.getFile("domainDef.ddf");
		// A missing file throws IllegalArgumentException instead of creating the file.
		if (ddfFile == null || !ddfFile.exists()) {
			throw new IllegalArgumentException("該当プロジェクト(" + selectedProject + ")にドメイン定義ファイルがありません。");
		}
		return ddfFile;
	}

	/**
	 * <p>
	 * ＤＤＦファイルの属性をプリセットします。
	 * </p>
	 * @param selectedProject 選択したプロジェクト
	 * @param ddfComponent 対象ＤＤＦ
	 * @return　キャッシュ対象のエレメント
	 */
	private static List<IDomain> preSetValues4Ddf(IProject selectedProject, DomainDefComponent ddfComponent) {

		// Producer ID, version and provider are read from project properties and applied to the
		// DDF.
		String producerId = ApplicationProducerProjectManager.getProperty(selectedProject, "ApplicationProducer.ProjectId");
		String version = ApplicationProducerProjectManager.getProperty(selectedProject, "component.version");
		String provider = ApplicationProducerProjectManager.getProperty(selectedProject, "component.provider");
		ddfComponent.setProducerId(producerId);
		ddfComponent.setVersion(version);
		ddfComponent.setProvider(provider);
		ddfComponent.setName(DomainDefComponentManager.DDF_NAME);
		ddfComponent.setFileExtension("ddf");
		// Sets the main producer to the project's own ID. loadDdf and checkMemoryAndLoadDdf
		// overwrite it afterwards.
		ddfComponent.setMainProducerId(producerId);
		ddfComponent.setInitValueSetFlag(true);

		//各ドメインに親のエレメントを登録します。
		EList<DomainGroup> groups = ddfComponent.getDomainGroups();
		List<IDomain> cacheElements = new ArrayList<IDomain>();
		// Restores the parent links of groups, domains and aliases, and returns a flat list of
		// each domain followed by its aliases. Example: group G with D1 (A1, A2) and D2 gives [D1,
		// A1, A2, D2].
		for (DomainGroup domainGrp : groups) {
			domainGrp.setDomainDefCompo(ddfComponent);
			EList<Domain> domains = domainGrp.getDomains();
			if (domains != null) {
				for (Domain domain : domains) {
					domain.setDomainGroup(domainGrp);
					cacheElements.add(domain); //キャッシュ対象
					EList<Attribute> attrs = domain.getAttributes();
					if (attrs != null) {
						for (Attribute attr : attrs) {
							attr.setDomain(domain);
							cacheElements.add(attr); //キャッシュ対象
						}
					}
				}
			}
		}

		//オートアドのドメイングループに親のエレメントを登録します。
		EList<DomainGroup> autoAddedGroups = ddfComponent.getAutoAddedDomainGrps();
		// Auto-added groups are wired and collected the same way, after the ordinary groups.
		for (DomainGroup domainGrp : autoAddedGroups) {
			domainGrp.setDomainDefCompo(ddfComponent);
			EList<Domain> domains = domainGrp.getDomains();
			if (domains != null) {
				for (Domain domain : domains) {
					domain.setDomainGroup(domainGrp);
					cacheElements.add(domain); //キャッシュ対象
					EList<Attribute> attrs = domain.getAttributes();
					if (attrs != null) {
						for (Attribute attr : attrs) {
							attr.setDomain(domain);
							cacheElements.add(attr); //キャッシュ対象
						}
					}
				}
			}
		}

		//バリデーションに、ドメイン定義関連の親をセットします。
		EList<Validation> validations = ddfComponent.getValidations();
		// Validations are pointed back at this DDF as well.
		for (Validation validation : validations) {
			validation.setDomainDefCompo(ddfComponent);
		}
		return cacheElements;
	}

	/**
	 * <p>
	 * プロパティの国際化用にキーと値のペアーを作成する。
	 * プロダクトＩＤを、プリフィックスとして、属性名の前に加える。
	 * </p>
	 * @param project 選択したプロジェクト
	 * @return キーと値のペアー（native2ascii変換済み）
	 */
	public static String getEncodedPropertiesLabels(IProject project) {

		//選択したプロジェクトと参照しているプロジェクトの中、プロダクトＩＤを識別するため、キーと値のペアー
		Map<String, List<IDomain>> allElements = getElementsGrpByPrj(project);

		//(選択したプロジェクトの) 自分プロダクトＩＤを取得。
		String selfPrjProducerId = ApplicationProducerProjectManager.getProducerId(project);

		// The own producer's list comes from getElementsGrpByPrj, and the referenced producers'
		// elements are appended to it.
		List<IDomain> elements = allElements.get(selfPrjProducerId);

		//参照にするプロジェクトも含めて取得
		List<IProject> refPrjs = ProjectUtil.getReferencedProjects(project);
		List<String> refProducerIds = new ArrayList<String>();
		for (IProject refPrj : refPrjs) {
			refProducerIds.add(ApplicationProducerProjectManager.getProducerId(refPrj));
		}

		for (String refProducerId : refProducerIds) {
			elements.addAll(allElements.get(refProducerId));
		}

		//--------------------------------------------------------------
		// 物理名＝論理名形式の行を作成します
		//--------------------------------------------------------------
		StringBuffer buf = new StringBuffer();
		String prefix = null;

		//キーの先頭に、プロダクトＩＤ．を追加
		prefix = selfPrjProducerId + ".domain.";

		for (IDomain element : elements) {
			buf.append(prefix);
			buf.append(element.getPhysicalName());
			buf.append("=");
			buf.append(element.getLogicalName());
			buf.append("\n");
		}

		try {
			// native2ascii-style escaping makes the non-ASCII logical names valid in a properties
			// file.
			return EncodeUtil.native2AsciiWithoutComment(buf.toString());
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
		}
		// Returns null when the encoding fails.
		return null;
	}

	/**
	 * <p>
	 * コンポーネント・インデックスを削除する。
	 * </p>
	 * @param refComponent　VCコンポーネントリファレンス
	 * @throws CoreException　削除の例外の場合
	 */
	public static void deleteComponentIndeOfDdf(RefComponent refComponent) throws CoreException {
		// Removes the component's entries from the reverse index only. The DDF itself is not
		// changed.
		DomainDefCacheManager.deleteComponentIndex(refComponent);		
	}

	/**
	 * <p>
	 * 　ＶＣの変数をIDDFに反映する。
	 * </p>
	 * @param workComponent VC
	 * @param variables 変数リスト
	 * @throws CoreException 処理実行の例外の場合
	 */
	public static synchronized void reflectVcInputOutputsToDdf(Component workComponent, List<String> variables) throws CoreException {
		// Thin synchronized wrapper, so VC reflection shares the class lock with the other DDF
		// mutators.
		DomainDefComponentManager.updateDdfFromVcVariables(workComponent, variables);
	}

	/**
	 * <p>
	 * 　ドメイン定義に登録する。
	 * </p>
	 * @param workComponent VC
	 * @param variables 変数リスト
	 */
	private static void updateDdfFromVcVariables(Component workComponent, List<String> variables) throws CoreException {
		// Each variable name is looked up as a physical name. A missing name becomes a new domain
		// with logical name equal to physical name.
		IDomain domainObj = null;
		List<IDomain> newDomainsToAddDdf = new ArrayList<IDomain>();
		List<IDomain> reflectDomainsToReverseIdx = new ArrayList<IDomain>();

		for (String element : variables) {

			//既存のドメインを取得します。
			domainObj = DomainDefComponentManager.getElementByPhysicalName(workComponent.getProducerId(), element);
			if (domainObj == null) {
				domainObj = createDomainInstance(workComponent, element);
				newDomainsToAddDdf.add(domainObj);
			}
			// Existing and new domains both go to the reverse-index list, so the VC is indexed
			// against every variable it uses.
			reflectDomainsToReverseIdx.add(domainObj);
		}

		// 　ＤＤＦに変更後、逆参照のキャッシュも更新する。
		DomainDefComponentManager.addDomainsToVcAutoAddedGroup(workComponent, newDomainsToAddDdf, reflectDomainsToReverseIdx);
	}

	/**
	 * <p>
	 * XSDのインターフェースをドメイン定義に反映する。
	 * </p>
	 * @param producerId プロダクトＩＤ
	 * @param xsdId ＸＳＤのＩＤ
	 * @param variables インターフェースのリスト
	 */
	public static synchronized void reflectXsdInputOutputsToDdf(String producerId, String xsdId, List<Interface> variables) throws CoreException {
		// Only primitive interfaces with a variable name are reflected. Other interface types are
		// skipped.
		IDomain domainObj = null;
		List<IDomain> newDomainsToAddDdf = new ArrayList<IDomain>();
		List<IDomain> reflectDomainsToReverseIdx = new ArrayList<IDomain>();

		for (Interface aInterface : variables) {

			if (InterfaceType.TYPE_PRIMITIVE.equals(aInterface.getType())) {

				aInterface.getModel().getId();
				String aVariableName = aInterface.getVariableName();
				// Interfaces without a variable name are skipped.
				if (aVariableName == null || aVariableName.length() == 0) {
					continue; //変数名が未セットの場合は、スキップ。
				}

				//既存のドメインを取得します。
				domainObj = DomainDefComponentManager.getElementByPhysicalName(producerId, aVariableName);
				if (domainObj == null) {
					// The interface model's ID is passed on as the XSD data type of the new
					// domain.
					domainObj = createDomainInstanceForXsd(xsdId, aVariableName, aInterface.getModel().getId());
					newDomainsToAddDdf.add(domainObj);
				}
				reflectDomainsToReverseIdx.add(domainObj);
			}
		}
		
		// A reference is built from the XSD's ID. If no domain is collected, the DTO variant
		// deletes that reference's index entry.
		RefEObjectFile refEObjectFile = ModelFactory.eINSTANCE.createRefEObjectFile();
		refEObjectFile.setProducerId(producerId);
		refEObjectFile.setFileExtension("xsd");
		refEObjectFile.setId(xsdId);
		
		// 　ＤＤＦに変更後、逆参照のキャッシュも更新する。
		DomainDefComponentManager.addDomainsToDtoAutoAddedGroup(refEObjectFile, newDomainsToAddDdf, reflectDomainsToReverseIdx);
	}

	/**
	 * <p>
	 * 　ＤＴＯのインターフェースをドメイン定義に反映する。
	 * </p>
	 * @param workComponent 対象コンポーネント
	 * @param interfaces インターフェースのリスト
	 * @throws CoreException 処理実行の例外の場合
	 */
	public static synchronized void reflectDtosToDdf(Component workComponent, List<Interface> interfaces) throws CoreException {
		// Each interface is sorted into either new domains or already-known domains, then applied
		// in a single call.
		List<IDomain> newDomainsToAddDdf = new ArrayList<IDomain>();
		List<IDomain> reflectDomainsToReverseIdx = new ArrayList<IDomain>();
		for (Interface aInterface : interfaces) {
			DomainDefComponentManager.checkAndReflectInterfacesToDdf(workComponent, aInterface, newDomainsToAddDdf, reflectDomainsToReverseIdx);
		}
		// 　ＤＤＦに変更後、逆参照のキャッシュも更新する。
		DomainDefComponentManager.addDomainsToDtoAutoAddedGroup(workComponent, newDomainsToAddDdf, reflectDomainsToReverseIdx);
	}

	/**
	 * <p>
	 * インターフェースの種類に合わせて、追加するドメインと逆参照対象のドメインを振り分けます。
	 * </p>
	 * @param workComponent　対象コンポーネント
	 * @param aInterface インターフェースの定義
	 * @param newDomainsToAddDdf 追加するドメインのリスト
	 * @param reflectDomainsToReverseIdx 逆参照キャッシュに反映するドメインのリスト
	 */
	private static void checkAndReflectInterfacesToDdf(Component workComponent, Interface aInterface, List<IDomain> newDomainsToAddDdf, List<IDomain> reflectDomainsToReverseIdx) throws CoreException {
		// Primitive interfaces are matched by variable name. For a DAO, interfaces backed by an
		// XSD model are expanded into their primitive elements.
		IDomain domainObj;
		String producerId = workComponent.getProducerId();
		if (InterfaceType.TYPE_PRIMITIVE.equals(aInterface.getType())) {

			String aVariableName = aInterface.getVariableName();

			// A blank variable name is skipped.
			if (aVariableName == null || aVariableName.length() == 0) {
				return; //変数名が未セットの場合は、スキップ。
			}

			//既存のドメインを取得します。
			IDomain iDomain4Search = DomainDefComponentManager.getElementByPhysicalName(producerId, aVariableName);
			if (iDomain4Search == null) {

				// A DAO never creates domains. An unknown name is only printed to the console.
				if ("dao".equals(workComponent.getFileExtension())) {
					//DAOの項目に対応するドメインが見つからない場合は、コンソールに出力するのみ。

					System.out.println("жжжжжжжжжжжжжжжжжжжжжжжжжжжжжж");
					System.out.println("жжжDAOがおかしい[" + workComponent + "]жжж");
					System.out.println("жжжжжжжжжжжжжжжжжжжжжжжжжжжжжж");

				} else {
					// Other components get a new domain that is added to the DDF.
					domainObj = createDomainInstance(workComponent, aVariableName); //新しく作成したドメインをドメイン定義に反映します。
					newDomainsToAddDdf.add(domainObj);
				}

			} else {
				// Only already-known domains go to the reverse-only list. New ones are indexed by
				// the add method.
				reflectDomainsToReverseIdx.add(iDomain4Search);
			}

		} else if (workComponent.getFileExtension().equals("dao") && aInterface != null && aInterface.getModel() != null && "xsd".equals(aInterface.getModel().getFileExtension())) {

			// For an XSD-backed DAO interface, each primitive element name must already be a
			// domain's physical name.
			XSDModel xsdModel = (XSDModel) aInterface.getModel().getModel();
			// Only the primitive elements of the schema's top-level complex types are read.
			List<XSDElementDeclaration> elements = loadXsdElementsFromFile(xsdModel);

			String physicalName = null;
			for (XSDElementDeclaration element : elements) {
				// The element name is used as the physical name.
				physicalName = element.getName();

				//既存のドメインを取得します。
				IDomain iDomain4Search = DomainDefComponentManager.getElementByPhysicalName(workComponent.getProducerId(), physicalName);
				// Unknown element names are printed and skipped. No domain is created.
				if (iDomain4Search == null) {

					System.out.println("жжжжжжжжжжжжжжжжжжжжжжжжжжжжжж");
					System.out.println("жжжコンポーネントのＸＳＤがおかしい[" + workComponent + "]жжж");
					System.out.println("жжжжжжжжжжжжжжжжжжжжжжжжжжжжжж");
					continue;
				}
				// Only matched domains are indexed.
				reflectDomainsToReverseIdx.add(iDomain4Search);
			}
		}
	}

	/**
	 * <p>
	 * DMの変更を逆参照インデックスに通知する。
	 * </p>
	 * @param producerId　プロダクトＩＤ
	 * @param entity　リファレンス・インデックスを更新するエンティティ
	 */
	public static synchronized void reflectDmToDdf(String producerId, Entity entity) throws CoreException {
		// Indexes the entity against every column that has a domain item ID. Columns with a null
		// or empty ID are skipped.
		List<String> itemIdsOfReverseIndex = new ArrayList<String>();
		for (Column column : entity.getColumnList()) {
			if (column.getDomainItemId() != null && column.getDomainItemId().length() > 0) {
				itemIdsOfReverseIndex.add(column.getDomainItemId());
			}
		}
		// The index is left untouched when no column is linked.
		if (!itemIdsOfReverseIndex.isEmpty()) {
			DomainDefComponentManager.updateComponentReferenceIndex(producerId, entity, itemIdsOfReverseIndex);
		}
	}

	/**
	 * <p>
	 * DMの変更を逆参照インデックスに通知する。
	 * 指定したドメインのアイテムＩＤのリストをもとにして、インデクスだけを更新します。
	 * </p>
	 * @param producerId　プロダクトＩＤ
	 * @param entity　リファレンス・インデックスを更新するエンティティ
	 * @param iDomainsToReflect 反映するドメイン
	 */
	public static synchronized void reflectDmToDdf(String producerId, Entity entity, List<IDomain> iDomainsToReflect) {
		// Indexes only the given domains, not every column of the entity.
		if (!iDomainsToReflect.isEmpty()) {
			List<String> itemIdsToReflect = new ArrayList<String>();
			for (IDomain iDomain : iDomainsToReflect) {
				itemIdsToReflect.add(iDomain.getItemId());
			}
			DomainDefComponentManager.updateComponentReferenceIndex(producerId, entity, itemIdsToReflect);
		}
	}

	/**
	 * <p>
	 * XSDから複合型のプリミティブ型エレメントを読み込みます。
	 * </p>
	 * @param model XSDモデル
	 * @return　XSDから読み込んだエレメント
	 */
	private static List<XSDElementDeclaration> loadXsdElementsFromFile(XSDModel model) {

		// Reads the schema of the already loaded XSD resource.
		XSDResourceImpl xsdResourceImpl = model.getXSDResourceImpl();
		XSDSchema schema = xsdResourceImpl.getSchema();
		List<XSDSchemaContent> schemaContentList = schema.getContents();
		List<XSDElementDeclaration> elements = new ArrayList<XSDElementDeclaration>();
		// Only the schema's top-level contents are examined.
		for (XSDSchemaContent schemaContent : schemaContentList) {
			if (schemaContent instanceof XSDImportImpl) {
				//デバック時参照
			}

			// Only direct element particles of top-level complex types are considered. Nested
			// groups and anonymous types inside elements are not traversed.
			if (schemaContent instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition) schemaContent;
				XSDParticle xsdParticle = complexTypeDefinition.getComplexType();
				// Complex types without a content particle are skipped.
				if (xsdParticle == null) {
					continue;
				}
				// The particle content is cast to a model group, as in a sequence of child
				// elements.
				XSDModelGroup modelGroupImpl = (XSDModelGroup) xsdParticle.getContent();
				EList<XSDParticle> elementList = modelGroupImpl.getContents();
				for (XSDParticle particle : elementList) {
					// Particles that are not element declarations, such as wildcards, are skipped.
					if (!(particle.getContent() instanceof XSDElementDeclarationImpl)) {
						continue;
					}

					XSDElementDeclaration element = (XSDElementDeclarationImpl) particle.getContent();
					// Primitive type is decided by XSDUtil from the element's type name. Example:
					// a type named "string" passes if XSDUtil treats it as primitive.
					boolean primitiveTypeFlg = XSDUtil.isPrimitiveType(element.getType().getName());
					if (primitiveTypeFlg) {
						elements.add(element);
					}
				}
			}
		}

		return elements;
	}

	/**
	 * <p>
	 * 変数名からドメインインスタンスを作成します。
	 * </p>
	 * @param workComponent 対象コンポーネント
	 * @param aVariableName	変数名
	 */
	private static IDomain createDomainInstance(Component workComponent, String aVariableName) {
		// The remark records the source component's ID, and the add mode marks the domain as
		// created by the builder.
		Domain domainObj = DdfFactory.eINSTANCE.createDomain();
		// The variable name is used as both the logical and the physical name.
		domainObj.setLogicalName(aVariableName);
		domainObj.setPhysicalName(aVariableName);
		String remarkStr = "Interface Of[" + workComponent.getId() + "]";
		domainObj.setRemark(remarkStr);
		domainObj.setItemAddMode(ElementAddType.AUTO_ADD_BY_BUILDER);
		return domainObj;
	}

	/**
	 * <p>
	 * XSDの変数からドメインインスタンスを作成します。
	 * </p>
	 * @param xsdId ＸＳＤのＩＤ
	 * @param aVariableName	変数名
	 * @param xsdModelType　データ・タイプ
	 */
	private static IDomain createDomainInstanceForXsd(String xsdId, String aVariableName, String xsdModelType) {
		// Same as createDomainInstance, but the remark holds the XSD ID and the data type comes
		// from the XSD model.
		Domain domainObj = DdfFactory.eINSTANCE.createDomain();
		domainObj.setLogicalName(aVariableName);
		domainObj.setPhysicalName(aVariableName);
		String remarkStr = "Interface Of[" + xsdId + "]"; //XSD　のＩＤ。
		domainObj.setModelDataType(xsdModelType);

		//データ・タイプからカテゴリーを設定
		XSDDatatypeCategory category = ApplicationProducerDatatypeManager.getXSDDatatypeCategoryByXSDDatatype(xsdModelType);
		// A category is set only when the data type manager knows the type.
		if (category != null) {
			domainObj.setDataCategory(category.getName());
		}

		domainObj.setRemark(remarkStr);
		domainObj.setItemAddMode(ElementAddType.AUTO_ADD_BY_BUILDER);
		return domainObj;
	}

	/**
	 * <p>
	 * ドメイン定義リフレクト用リスナーを初回の呼び出し時にロードし、キャッシュします。
	 * </p>
	 */
	public static synchronized void loadDomainChangeListeners() {
		// Loaded once and then reused on every later call.
		if (DomainDefComponentManager.domainChangeListeners != null) {
			return;
		}

		// The list is assigned before the registry lookup. If the extension point is missing, it
		// stays empty and no later call tries again.
		DomainDefComponentManager.domainChangeListeners = new ArrayList<IDomainChangeListener>();

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint("jp.co.eldeto.app.producer.core.DataDictionaryChangeListener");
		if (point == null)
			return;

		IExtension[] extensions = point.getExtensions();
		for (IExtension extension : extensions) {
			IConfigurationElement[] cfgElements = extension.getConfigurationElements();
			for (IConfigurationElement cfgElement : cfgElements) {
				// Only "listener" elements are instantiated, from their "class" attribute. Objects
				// that do not implement IDomainChangeListener are ignored.
				if ("listener".equals(cfgElement.getName())) {
					try {
						Object object = cfgElement.createExecutableExtension("class");
						if (object instanceof IDomainChangeListener) {
							IDomainChangeListener listener = (IDomainChangeListener) object;
							domainChangeListeners.add(listener);
						}
					} catch (CoreException e) {
						// A listener that fails to instantiate is printed and skipped. The others
						// still load.
						e.printStackTrace();
					}
				}
			}
		}
	}
}
