/*
 * Keeps static caches, keyed by producer ID, for workspace projects that carry the producer
 * nature. The caches are a two-way project-name/producer-ID map, format patterns read from one XML
 * file, FC exception entries read from one XML file each, and the entities and views of every .dm
 * file. The format, FC exception and DM lookups first turn a project into its producer ID through
 * getProducerId, which reads the project preference store on a cache miss, then load the needed
 * map lazily under the class lock. Writers change the cached map and rewrite the backing files
 * through saveEObjectToTargetFile. init must run once to register the workspace listener that
 * drops a removed project's caches, while DM file updates and deletions are pushed to the
 * named-item listeners loaded from an extension point.
 */
package jp.co.eldeto.app.producer.core.project;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.component.editors.IDataModelDiagramEditor;
import jp.co.eldeto.app.producer.core.component.model.INamedItemChangeListener;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.model.fc.FcPackage;
import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.WorkbenchUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.NamedItem;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * Application Producer のプロジェクトを管理するクラス.
 */
public class ApplicationProducerProjectManager {
	/** 初期化済みかどうかを示すフラグ. */
	private static boolean isInited = false;

	/** 「プロデューサID」をキーとする「ApplicationProducer プロジェクト名」のマップ */
	private static Map<String, String> producerIdKeyProjectMap = new HashMap<String, String>();

	/** 「プロジェクト名」をキーとする「ApplicationProducer プロデューサID」のマップ */
	private static Map<String, String> projectNameKeyProducerIdMap = new HashMap<String, String>();

	/** 「プロデューサID」をキーとする「ApplicationProducer フォーマットパターン」のマップ */
	private static Map<String, Map<String, FormatPattern>> producerIdKeyFormatPatternMap =
			new HashMap<String, Map<String, FormatPattern>>();

	/** 「プロデューサID」をキーとする「ApplicationProducer FC例外」のマップ */
	private static Map<String, Map<String, FCException>> producerIdKeyFCExceptionMap =
			new HashMap<String, Map<String,FCException>>();

	/** 「プロデューサID」をキーとする「ApplicationProducer DM エンティティ」のマップ */
	private static Map<String, Map<String, List<NamedItem>>> producerIdKeyNamedItemMap =
			new HashMap<String, Map<String,List<NamedItem>>>();

	/** プロジェクトに対してのリソース変更を検知するリスナ */
	private static IResourceChangeListener resourceChangeListener;

	/** ApplicationProducer DM エンティティ、ビューの情報変更を検知するリスナ */
	private static List<INamedItemChangeListener> namedItemChangeListeners
		= new ArrayList<INamedItemChangeListener>();

	/**
	 * 初期化メソッド.
	 */
	public synchronized static void init() {
		// Only the first call does any work, and later calls return at once. The flag is set
		// before loading starts, so a runtime failure below still leaves the manager marked as
		// initialised.
		if (isInited) return;
		isInited = true;
		// Listeners from the extension registry are loaded before the workspace listener is
		// attached. Notifications from notifyDMFileUpdated and notifyDMFileDeleted go only to the
		// listeners loaded here.
		loadNamedItemChangeListeners();

		resourceChangeListener = new ApplicationProducerProjectChangeListener();
		// From here on, each workspace change delta reaches
		// ApplicationProducerProjectChangeListener until dispose removes it.
		WorkbenchUtil.getWorkspace().addResourceChangeListener(resourceChangeListener);
	}

	/**
	 * dispose.
	 */
	public static void dispose() {
		// Detaches the listener that init registered and leaves every cache as it is.
		WorkbenchUtil.getWorkspace().removeResourceChangeListener(resourceChangeListener);
	}

	/**
	 * プロジェクトの削除を検知するリスナ.
	 */
	private static class ApplicationProducerProjectChangeListener implements IResourceChangeListener {
		@Override
		public void resourceChanged(IResourceChangeEvent event) {
			// The delta is null for events that carry none, such as pre-close and pre-delete
			// notifications, so those events are ignored.
			IResourceDelta delta = event.getDelta();
			if (delta != null) {
				try {
					// The visitor walks the delta tree from the workspace root. Returning true for
					// non-project nodes lets it reach the project level, and returning false there
					// stops it descending into folders and files.
					delta.accept(new IResourceDeltaVisitor() {
						@Override
						public boolean visit(IResourceDelta delta) throws CoreException {
							if (delta.getResource().getType() == IResource.PROJECT) {
								switch (delta.getKind()) {
								// Only a project removal clears caches. Added or changed projects
								// fall through the switch, and their caches refill lazily on the
								// next lookup.
								case IResourceDelta.REMOVED:
									IProject removedProject = (IProject) delta.getResource();
									String removedProjectName = removedProject.getName();
									// The cache map is asked instead of the nature, because a
									// removed project is no longer open and the nature check would
									// return false. A project whose ID was never looked up has
									// nothing cached to clear.
									if (isApplicationProducerProject(removedProjectName)) {
										clearCache(removedProjectName);
									}
									break;
								}
								return false;
							}
							return true;
						}
					});
				} catch (CoreException e) {
					// A failure while visiting is only logged, and the event is not processed
					// again.
					LogUtil.log(e.getStatus());
				}
			}
		}
	}

	/**
	 * プロジェクトのプロパティを取得する.
	 * @param project プロジェクト.
	 * @param key キー
	 * @return プロパティを取得する。見つからなかった場合、空文字が返される。
	 */
	public synchronized static String getProperty(IProject project, String key) {
		// A fresh store is built on each call, so each read sees the current project preferences.
		// A key that is not set yields the empty string.
		return getScopedPreferenceStore(project).getString(key);
	}

	/**
	 * プロジェクトのプロパティを取得する.
	 * @param project プロジェクト.
	 * @param key キー
	 * @return プロパティを取得する。見つからなかった場合、false が返される。
	 */
	public synchronized static Boolean getBoolean(IProject project, String key) {
		// The primitive result is boxed here. A value that is missing or not "true" reads as
		// false.
		return getScopedPreferenceStore(project).getBoolean(key);
	}

	/**
	 * プロジェクトのプロパティを設定する.
	 * @param project プロジェクト.
	 * @param name プロパティキー
	 * @param value プロパティ値
	 * @throws CoreException プロパティの保存に失敗した場合、例外が発生する。
	 */
	public synchronized static boolean setProperty(IProject project, String name, String value) throws CoreException {
		try {
			ScopedPreferenceStore ps = getScopedPreferenceStore(project);
			// An unchanged value returns true without writing, so no save happens.
			if (ps.getString(name).equals(value)) {
				return true;
			}
			ps.setValue(name, value);
			// The store's listener, attached in getScopedPreferenceStore, passes a change to the
			// producer ID key on to updateCache.
			ps.save();
			return true;
		} catch (Exception e) {
			IStatus status = new Status(
					IStatus.ERROR,					//重要度
					"jp.co.eldeto.app.producer.core",	//プラグインID
					"{" + name + " : '" + value + "'} の"
								+ "プロパティ設定に失敗...",	//エラーメッセージ
					e);								//例外
			LogUtil.log(status);
			throw new CoreException(status);
		}
	}

	/**
	 * プロジェクトのプロパティを設定する.
	 * @param project プロジェクト.
	 * @param keyValues プロパティキーと値のマップ
	 * @throws CoreException プロパティの保存に失敗した場合、例外が発生する。
	 */
	public synchronized static boolean setProperties(IProject project, Map<String, String> keyValues) throws CoreException {
		try {
			ScopedPreferenceStore ps = getScopedPreferenceStore(project);
			// The flag lets a batch of identical values skip the save entirely, and all changed
			// keys are written with one save. For example, with {a:1, b:2} where only b differs,
			// there is one setValue and one save.
			boolean updated = false;
			for (String key : keyValues.keySet()) {
				String aNewValue = keyValues.get(key);
				if (ps.getString(key).equals(aNewValue)) {
					continue;
				}
				ps.setValue(key, aNewValue);
				updated = true;
			}
			if (updated) {
				ps.save();
			}
			// The result is true whether or not anything changed, and failure is reported only
			// through the exception.
			return true;
		} catch (Exception e) {
			IStatus status = new Status(
					IStatus.ERROR,					//重要度
					"jp.co.eldeto.app.producer.core",	//プラグインID
					"引数で指定された " + keyValues.toString() + " の"
								+ "プロパティ設定に失敗...",	//エラーメッセージ
					e);								//例外
			LogUtil.log(status);
			throw new CoreException(status);
		}
	}

	/**
	 * ScopedPreferenceStore を取得する.
	 * @param project プロジェクト
	 * @return ScopedPreferenceStore
	 */
	public static ScopedPreferenceStore getScopedPreferenceStore(final IProject project) {
		// The store is scoped to the project, with this bundle's symbolic name as the preference
		// node, so it reads and writes the project's own settings.
		ScopedPreferenceStore ps = new ScopedPreferenceStore(new ProjectScope(project),
				Activator.getDefault().getBundle().getSymbolicName());
		// Each call adds a listener to its own new store, and that listener reacts only to the
		// producer ID key.
		ps.addPropertyChangeListener(new IPropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				String propertyName = event.getProperty();
				if ("ApplicationProducer.ProjectId".equals(propertyName)) {
					String projectName = project.getName();
					// プロデューサIDのキャッシュを更新する。
					String newProducerId = (String) event.getNewValue();
					// Clearing a non-empty ID is not copied into the cache, so the project keeps
					// its old ID there. For example, old "P1" and new "" returns here, while old
					// null and new "" still reaches updateCache with "".
					if ("".equals(newProducerId) && event.getOldValue() != null && !"".equals((String)event.getOldValue())) {
						// 空文字への変更はキャッシュに反映しない
						return;
					}
					updateCache(projectName, newProducerId);

				}
			}
		});
		return ps;
	}

	/**
	 * プロジェクト名とプロデューサ ID のキャッシュを更新する.
	 * @param projectName プロジェクト名
	 * @param producerId プロデューサID
	 */
	private synchronized static void updateCache(String projectName, String producerId) {
		// Both directions are written together, so a project can be found from its ID and an ID
		// from its project name. An empty ID is stored as well when the preference is unset.
		projectNameKeyProducerIdMap.put(projectName, producerId);
		producerIdKeyProjectMap.put(producerId, projectName);
	}

	/**
	 * キャッシュするプロジェクトかどうかを判断する.
	 * @param projectName プロジェクト名
	 * @return キャッシュするプロジェクトの場合は true
	 */
	private synchronized static boolean isApplicationProducerProject(String projectName) {
		// A project is in this map only after its ID has been looked up or changed, so this
		// answers whether it is cached, not whether it has the nature.
		return projectNameKeyProducerIdMap.containsKey(projectName);
	}

	/**
	 * プロジェクトに関するキャッシュを全てクリアする.
	 * @param project プロジェクト
	 */
	public static void clearCache(IProject project) {
		// Public entry point that takes a project; the overload that takes a name does the work
		// under the class lock.
		clearCache(project.getName());
	}

	/**
	 * プロジェクトに関するキャッシュを全てクリアする.
	 * @param projectName プロジェクト名
	 */
	private synchronized static void clearCache(String projectName) {
		// The producer ID that comes back from removing the project entry is the key to every
		// other cache, so a project with no cached ID clears nothing more.
		String producerId = projectNameKeyProducerIdMap.remove(projectName);
		if (producerId != null) {
			producerIdKeyProjectMap.remove(producerId);
			producerIdKeyFormatPatternMap.remove(producerId);
			producerIdKeyFCExceptionMap.remove(producerId);
			producerIdKeyNamedItemMap.remove(producerId);
		}
	}

	/**
	 * 指定されたプロジェクトが Application Producer プロジェクトかどうかを返す.
	 * @param project プロジェクト
	 * @return Application Producer プロジェクトの場合、true.それ以外の場合は false.
	 */
	public static boolean isApplicationProducerProject(IProject project) {
		try {
			// isOpen is checked first because hasNature needs an open project. A CoreException is
			// logged and reported as false.
			return project.isOpen() && project.hasNature("jp.co.eldeto.app.producer.core.ApplicationProducerNature");
		} catch (CoreException e) {
			Activator.getDefault().getLog().log(e.getStatus());
			return false;
		}
	}

	/**
	 * 指定された プロデューサID に対応する、プロジェクト名を取得する.
	 * @param producerId プロデューサID
	 * @return プロジェクト名
	 */
	public static String getProjectNameByProducerId(String producerId) {
		return getProjectByProducerId(producerId).getName();
	}

	/**
	 * 指定された プロデューサID に対応する、プロジェクトを取得する.
	 * @param producerId プロデューサID
	 * @return プロジェクト
	 * @throws ApplicationProducerProductUnexpectedException プロデューサIDに対応するプロジェクトが見つからない場合
	 */
	public static IProject getProjectByProducerId(String producerId) {
		// A cached project name is used directly, and only a miss scans the open projects.
		String projectName = producerIdKeyProjectMap.get(producerId);
		if (projectName == null) {
			// キャッシュにない場合、プロジェクトに設定されている「プロデューサID」を確認する。
			for (IProject aProject : getApplicationProducerProjects()) {
				// Every project scanned has the nature, so getProducerId does not throw here and
				// caches each ID it reads as a side effect. The scan stops at the first project
				// whose ID matches.
				if (getProducerId(aProject).equals(producerId)) {
					projectName = aProject.getName();
					break;
				}
			}
			if (projectName == null) {
				// The message tells a null, an empty and an unknown ID apart. With a null ID the
				// scan never matches, since equals(null) is false.
				if (producerId == null) {
					throw new ApplicationProducerProductUnexpectedException(
							"指定されたプロデューサIDが「null」です...");
				} else if (producerId.length() == 0) {
					throw new ApplicationProducerProductUnexpectedException(
							"指定されたプロデューサIDが「空」です...");
				}
				throw new ApplicationProducerProductUnexpectedException(
						"プロデューサIDが '" + producerId + "' の Application Producer プロジェクトが見つかりません...");
			}
		}
		// getProject returns a handle by name, so the cached name turns straight into a project
		// handle.
		return WorkbenchUtil.getWorkspaceRoot().getProject(projectName);
	}

	/**
	 * ワークスペース内の Application Producer プロジェクトを返す.
	 * @return Application Producer プロジェクトリスト
	 */
	public static List<IProject> getApplicationProducerProjects() {
		List<IProject> applicationProducerProjects = new ArrayList<IProject>();
		IProject[] projects = WorkbenchUtil.getWorkspaceRoot().getProjects();
		for (IProject aProject : projects) {
			// Closed projects are skipped, so an ID stored in a closed project cannot be found
			// through getProjectByProducerId.
			if (aProject.isOpen() && isApplicationProducerProject(aProject)) {
				applicationProducerProjects.add(aProject);
			}
		}
		return applicationProducerProjects;
	}

	/**
	 * "ApplicationProducer.ProjectId" の値を取得する.
	 * @param project プロジェクト
	 * @return プロデューサIDが存在しない場合、空文字が返される。
	 */
	public static String getProducerId(IProject project) {
		// A cache hit skips the preference store. On a miss, the stored value is cached even when
		// it is empty, so later calls do not read the store again.
		String producerId = projectNameKeyProducerIdMap.get(project.getName());
		if (producerId == null) {
			// For a project without the nature whose ID is empty, this throws before anything is
			// cached.
			producerId = getProducerIdFromScopedPreferenceStore(project);
			updateCache(project.getName(), producerId);
		}
		return producerId;
	}

	/**
	 * "ApplicationProducer.ProjectId" の値を取得する.
	 * @param project プロジェクト
	 * @return プロデューサID
	 * @throws ApplicationProducerProductUnexpectedException
	 *   当プラグインのプロジェクトプリファレンスが存在しない場合
	 *   または当プラグインのプロパティを保持していない場合
	 */
	private static String getProducerIdFromScopedPreferenceStore(IProject project) {
		String key = "ApplicationProducer.ProjectId";
		return getValueFromScopedPreferenceStore(project, key, "プロデューサID");
	}

	/**
	 * プロデューサIDに対応する im-JavaEE のアプリケーションIDを取得する。
	 * @param producerId プロデューサID
	 * @return im-JavaEE のアプリケーションID
	 */
	public static String getJavaEEApplicationIdByProducerId(String producerId) {
		// The producer ID is turned into a project first, so an unknown ID throws before any
		// preference is read.
		return getValueFromScopedPreferenceStore(
				getProjectByProducerId(producerId), "applicaiton.id", "im-JavaEEアプリケーションID");
	}

	/**
	 * プロデューサ名を取得する.
	 * @param project プロデューサ
	 * @return プロデューサ名
	 */
	public static String getProducerName(IProject project) {
		return getValueFromScopedPreferenceStore(project, "project.projectKanjiName", "プロデューサ名");
	}

	/**
	 * Java モデルを生成しないパターンを示すプロパティの値を取得する.
	 * @param project プロデューサ
	 * @return 生成しないパターン
	 */
	public static List<String> getNotCreateJavaModelPatterns(IProject project) {
		// Entries are separated by the token ",@,", so "a,@,b" gives [a, b]. The non-empty result
		// is a fixed-size list backed by the split array, while the empty case returns a new list
		// that can be changed.
		String pattern = getValueFromScopedPreferenceStore(project, "notCreateJavaModelPattern", "Javaモデルを生成しないパターン");
		if (pattern == null || "".equals(pattern)) {
			return new ArrayList<String>();
		}
		return Arrays.asList(pattern.split(",@,"));
	}

	/**
	 * 指定されたアプリケーション情報IDに対応するフォルダーを取得する。
	 * @param project プロジェクト
	 * @param folderId アプリケーション情報ID
	 * @return フォルダー
	 */
	public static IFolder getApplicaitonProjectFolderByID(IProject project, String folderId) {
		// The folder lookup is left to the project info object, and a result that is not a folder
		// fails the cast.
		IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(project);
		return (IFolder) projectInfo.getApplicaitonProjectDirectoryByID(folderId);
	}

	/**
	 * 指定されたアプリケーション情報IDに対応するフォルダーを取得する。
	 * @param project プロジェクト
	 * @param folderId アプリケーション情報ID
	 * @param create 使用されない
	 * @return 常に null
	 */
	public static IFolder getApplicaitonProjectFolderByID(IProject project, String folderId, boolean create) {
		return null;
	}

	/**
	 * 存在するプロデューサIDかを返す。
	 * @param producerId プロデューサID
	 * @return 存在するプロデューサIDの場合は true、それ以外は false が返される。
	 */
	public static boolean existsProducerId(String producerId) {
		try {
			// Existence is decided by whether the lookup throws, so a miss also scans every open
			// project. Runtime failures of any other type still propagate.
			getProjectByProducerId(producerId);
		} catch (ApplicationProducerProductUnexpectedException e) {
			return false;
		}
		return true;
	}

	/**
	 * ScopedPreferenceStore から指定したキーに対する値を取得する処理を集約するためのメソッド.
	 * @param project プロデューサ
	 * @param key キー
	 * @param label 値の文言
	 * @throws ApplicationProducerProductUnexpectedException
	 *   当プラグインのプロジェクトプリファレンスが存在しない場合
	 *   または当プラグインのプロパティを保持していない場合
	 * @return 値
	 */
	private static String getValueFromScopedPreferenceStore(IProject project, String key, String label) {
		// An empty value is returned as is for a project with the nature. Only an empty value from
		// a project without it throws, so a non-empty value is returned whatever the project.
		String value = ApplicationProducerProjectManager.getProperty(project, key);
		if ("".equals(value) &&
				!ApplicationProducerProjectManager.isApplicationProducerProject(project)) {
			throw new ApplicationProducerProductUnexpectedException(
					"プロジェクト [" + project.getName() + "] は Application Producer プロジェクトではない...");
		}
		return value;
	}

	/**
	 * プロジェクトのプリファレンスの格納されたフォルダーを取得する。
	 * @param project プロジェクト
	 * @return フォルダー
	 */
	public static IFolder getProjectPreferenceFolder(IProject project) {
		IScopeContext scope = new ProjectScope(project);
		// The scope location is the project's .settings folder in the file system. For a project
		// at /w/p, the location /w/p/.settings loses two segments and leaves the project-relative
		// folder .settings.
		IPath path = scope.getLocation();
		// project.getLocation().segmentCount() に相当するセグメントをremove.
		path = path.removeFirstSegments(project.getLocation().segmentCount());
		return project.getFolder(path);
	}

	/**
	 * 指定されたフォーマットIDに対応するフォーマットパターンを取得する。<br />
	 * 見つからない場合は、空のフォーマットパターンが取得される。
	 * @param project プロデューサ
	 * @param formatId フォーマットID
	 * @return フォーマットパターン
	 */
	public static FormatPattern getFormatPattern(IProject project, String formatId) {
		// A null ID and an unknown ID both give a new empty pattern that is not stored. Changes
		// made to it stay out of the cache unless it is passed to addFormatPattern.
		if (formatId == null) {
			return ModelFactory.eINSTANCE.createFormatPattern();
		}
		FormatPattern aFormatPattern = getFormatPatternMap(project).get(formatId);
		if (aFormatPattern == null) {
			return ModelFactory.eINSTANCE.createFormatPattern();
		}
		return aFormatPattern;
	}

	/**
	 * 指定されたフォーマットIDに対応するフォーマットパターンを取得する。<br />
	 * 見つからない場合は、空のフォーマットパターンが取得される。
	 * @param producerId プロデューサID
	 * @param formatId フォーマットID
	 * @return フォーマットパターン
	 */
	public static FormatPattern getFormatPattern(String producerId, String formatId) {
		// An unknown producer ID throws here rather than giving an empty pattern.
		return getFormatPattern(getProjectByProducerId(producerId), formatId);
	}

	/**
	 * フォーマットパターン一覧を取得する.
	 * @param project プロデューサ
	 * @return フォーマットパターン一覧
	 */
	public static List<FormatPattern> getFormatPatterns(IProject project) {
		// The list is a copy of the cached values in ID order, because the map is a TreeMap.
		// Changing the list leaves the cache as it was, but the pattern objects are shared with
		// it.
		List<FormatPattern> formatPatterns = new ArrayList<FormatPattern>();
		Map<String, FormatPattern> formatPatternMap = getFormatPatternMap(project);
		formatPatterns.addAll(formatPatternMap.values());
		return formatPatterns;
	}

	/**
	 * 指定されたIDを持つ、フォーマットパターンが存在するかを返す。
	 * @param project プロデューサ
	 * @param formatId フォーマットID
	 * @return フォーマットパターンが存在する場合は、true
	 *         フォーマットパターンが存在しない場合は、false
	 */
	public static boolean existsFormatPattern(IProject project, String formatId) {
		return getFormatPatternMap(project).containsKey(formatId);
	}

	/**
	 * フォーマットパターンマップを取得する.<br />
	 * フォーマットファイルが存在しない場合、空のマップが返される。<br />
	 * @param project プロデューサ
	 * @return フォーマットパターンマップ
	 */
	private static Map<String, FormatPattern> getFormatPatternMap(IProject project) {
		// The ID lookup runs before any lock and throws for a project without the nature whose ID
		// is empty.
		String producerId = getProducerId(project);
		Map<String, FormatPattern> formatPatternMap = producerIdKeyFormatPatternMap.get(producerId);
		// The unlocked read serves the usual case. The second read under the class lock stops two
		// threads from loading the file twice.
		if (formatPatternMap == null) {
			synchronized(ApplicationProducerProjectManager.class) {
				formatPatternMap = producerIdKeyFormatPatternMap.get(producerId);
				if (formatPatternMap == null) {
					formatPatternMap = new TreeMap<String, FormatPattern>();
					// The map is cached only after loading, so a missing format file leaves an
					// empty map cached until clearCache, while a failure while loading caches
					// nothing.
					IFile formatFile = getFormatFile(project);
					if (formatFile.exists()) {
						ResourceSet resourceSet = new ResourceSetImpl();
						// The model package is registered by its namespace URI on this private
						// resource set so the XML can be read into pattern objects.
						resourceSet.getPackageRegistry().put(
								ModelPackage.eINSTANCE.getNsURI(),
								ModelPackage.eINSTANCE
								);
						URI uri = URI.createPlatformResourceURI(formatFile.getFullPath().toString(), true);
						// Passing true loads the file at once. Patterns are collected from
						// anywhere in the content tree, and a later pattern with the same ID
						// replaces an earlier one.
						Resource resource = resourceSet.getResource(uri, true);
						for (TreeIterator<EObject> allContents = resource.getAllContents();
								allContents.hasNext();) {
							EObject next = allContents.next();
							if (next instanceof jp.co.eldeto.app.producer.core.model.FormatPattern) {
								FormatPattern aFormatPattern = (FormatPattern) next;
								formatPatternMap.put(aFormatPattern.getId(), aFormatPattern);
							}
						}
						// The resource is unloaded once the patterns are in the map, and the map
						// keeps its references to the pattern objects.
						resource.unload();
					}
					producerIdKeyFormatPatternMap.put(producerId, formatPatternMap);
				}
			}
		}
		return formatPatternMap;
	}

	/**
	 * 対象プロジェクトにフォーマット情報の追加を行う.
	 * <br />項目IDが重複している場合は、上書きされる。
	 *
	 * @param formatPattern 項目フォーマット
	 * @throws CoreException フォーマット情報の保存に失敗した場合に発生
	 */
	public synchronized static void addFormatPattern(
			IProject project, FormatPattern formatPattern) throws CoreException {
		// The cached map is changed before the file is written, so if saving throws, the cache
		// holds the new pattern while the file does not. An existing ID is replaced.
		getFormatPatternMap(project).put(formatPattern.getId(), formatPattern);
		saveFormatFile(project);
	}

	/**
	 * 対象プロジェクトのフォーマット情報の更新をおこなう.
	 * <br />項目IDが重複している場合は、更新される。
	 *
	 * @param formatPattern 項目フォーマット
	 * @throws CoreException フォーマット情報の保存に失敗した場合に発生
	 */
	public synchronized static void updateFormatPattern(
			IProject project, FormatPattern formatPattern) throws CoreException {
		// Same steps as addFormatPattern: put replaces by ID, then the whole map is written back.
		getFormatPatternMap(project).put(formatPattern.getId(), formatPattern);
		saveFormatFile(project);
	}

	/**
	 * フォーマットパターン一覧を保存する.
	 * @param project プロデューサ
	 * @throws CoreException フォーマットファイルの保存に失敗した場合
	 */
	private static void saveFormatFile(IProject project)
			throws CoreException {
		// The whole cached map is written, not just one pattern, so after a successful save the
		// file matches the cache.
		IFile formatFile = getFormatFile(project);
		Map<String, EPackage> packageRegistry = new TreeMap<String, EPackage>();
		packageRegistry.put("jp.co.melmelor.app.producer.core", ModelPackage.eINSTANCE);
		saveEObjectToTargetFile(formatFile,
				getFormatPatternMap(project).values(), packageRegistry);
	}

	/**
	 * 指定されたフォーマットパターンで設定する。
	 * @param project プロデューサ
	 * @param formatPatterns フォーマットパターン
	 * @throws CoreException フォーマットファイルの保存に失敗した場合
	 */
	public synchronized static void setFormatPatterns(
			IProject project, List<FormatPattern> formatPatterns)
					throws CoreException {
		// The cached map is cleared and refilled in place, so anyone holding that map sees the new
		// content. With duplicate IDs the last entry wins: a list of x then y, both with ID A,
		// leaves only y.
		Map<String, FormatPattern> formatPatternMap = getFormatPatternMap(project);
		formatPatternMap.clear();
		for (FormatPattern aFormatPattern : formatPatterns) {
			formatPatternMap.put(aFormatPattern.getId(), aFormatPattern);
		}
		saveFormatFile(project);
	}

	/**
	 * 指定されたフォーマットIDのフォーマットパターンを削除する。
	 * @param project プロデューサ
	 * @param formatId フォーマットID
	 * @throws CoreException フォーマットファイルの保存に失敗した場合
	 */
	public synchronized static void deleteFormatPattern(
			IProject project, String formatId)
					throws CoreException {
		// Removing an ID that is absent still rewrites the file.
		getFormatPatternMap(project).remove(formatId);
		saveFormatFile(project);
	}

	/**
	 * プロデューサのフォーマットファイルオブジェクトを取得する.
	 * @param project プロデューサ
	 * @return フォーマットファイル
	 */
	private static IFile getFormatFile(IProject project) {
		// The format file lies below the project preference folder that getProjectPreferenceFolder
		// finds.
		return getProjectPreferenceFolder(project).getFile(
				new Path("intra-mart/format.xml"));
	}

	/**
	 * プロデューサのFC例外情報を格納しているフォルダーを取得する.
	 * @param project プロデューサ
	 * @return フォルダー
	 */
	private static IFolder getFCExceptionStoredFolder(IProject project) {
		return getProjectPreferenceFolder(project).getFolder(
				new Path("intra-mart/FCExceptions"));
	}

	/**
	 * 指定されたプロデューサのFC例外情報のリストを取得する。<br />
	 * 見つからない場合、空のリストが取得される。
	 * @param project プロデューサ
	 * @return FC例外情報
	 */
	public static List<FCException> getFCExceptions(IProject project) {
		// Returns a new list of the values in ID order; a missing or empty folder gives an empty
		// list.
		List<FCException> fcExceptions = new ArrayList<FCException>();
		Map<String, FCException> fcExceptionMap = getFCExceptionMap(project);
		fcExceptions.addAll(fcExceptionMap.values());
		return fcExceptions;
	}

	/**
	 * 指定されたIDのFC例外情報が見つかったかを取得する。<br />
	 * @param project プロデューサ
	 * @param id FC例外情報ID
	 * @return 見つかった場合は true、それ以外は false を返す。
	 */
	public static boolean existstFCException(IProject project, String id) {
		return getFCExceptionMap(project).containsKey(id);
	}

	/**
	 * 指定されたIDのFC例外情報の取得を行う。<br />
	 * @param project プロデューサ
	 * @param id FC例外情報ID
	 * @return FC例外情報
	 */
	public static FCException getFCException(IProject project, String id) {
		// An unknown ID gives null.
		return getFCExceptionMap(project).get(id);
	}

	/**
	 * アプリケーションプロデューサのFC例外情報を取得する.
	 * @return FC例外情報マップ
	 */
	private static Map<String, FCException> getFCExceptionMap(IProject project) {
		// When no map is cached for this ID, the map is read from the exception files while the
		// class lock is held.
		String producerId = getProducerId(project);
		Map<String, FCException> fcExceptionMap = producerIdKeyFCExceptionMap.get(producerId);
		if (fcExceptionMap == null) {
			synchronized (ApplicationProducerProjectManager.class) {
				fcExceptionMap = producerIdKeyFCExceptionMap.get(producerId);
				if (fcExceptionMap == null) {
					fcExceptionMap = getFCExceptionMapFromResource(project);
				}
			}
		}
		return fcExceptionMap;
	}

	/**
	 * アプリケーションプロデューサの FC例外情報を取得する.<br>
	 * intra-mart/FCExceptions 配下にある
	 * *.xml を走査して情報を取得する。
	 * @param project プロデューサ
	 * @return FC例外情報マップ
	 */
	private static Map<String, FCException> getFCExceptionMapFromResource(IProject project) {
		final Map<String, FCException> newFcExceptionMap = new TreeMap<String, FCException>();
		try {
			// accept visits the folder and every descendant, and returning true keeps it
			// descending, so the per-type subfolders made by getFCExceptionFile are searched.
			getFCExceptionStoredFolder(project).accept(new IResourceVisitor() {
				public boolean visit(IResource resource) throws CoreException {
					if (resource instanceof IFile && "xml".equals(resource.getFileExtension())) {
						try {
							// A file with no exception entry is logged and skipped, so one bad
							// file does not stop the scan. Entries with the same ID keep the last
							// one visited.
							FCException aFCException = loadFCException((IFile) resource);
							newFcExceptionMap.put(aFCException.getId(), aFCException);
						} catch (ApplicationProducerProductUnexpectedException e) {
							LogUtil.logError("jp.co.eldeto.app.producer.core"
									, "FC例外情報の読み込み中にエラーが発生... " , e);
						}
					}
					return true;
				}
			});
		} catch (CoreException e) {
			// A missing folder makes accept fail. The error is logged and the map built so far,
			// possibly empty, is returned.
			LogUtil.logError("jp.co.eldeto.app.producer.core"
					, "FC例外情報の読み込み中にエラーが発生... " , e);
		}
		return newFcExceptionMap;
	}

	/**
	 * FC例外情報ファイルを読み込む.
	 * @param file FC例外情報ファイル
	 * @return FC例外情報
	 * @throws ApplicationProducerProductUnexpectedException FC例外情報が見つからない場合
	 */
	private static FCException loadFCException(IFile file) {
		// Both model packages are registered so that the file's exception objects can be read.
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getPackageRegistry().put(
				ModelPackage.eINSTANCE.getNsURI(), ModelPackage.eINSTANCE);
		resourceSet.getPackageRegistry().put(
				FcPackage.eINSTANCE.getNsURI(), FcPackage.eINSTANCE);
		URI uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		Resource resource = resourceSet.getResource(uri, true);
		for (TreeIterator<EObject> allContents = resource.getAllContents();
				allContents.hasNext();) {
			EObject next = allContents.next();
			if (next instanceof FCException) {
				FCException aFCException = (FCException) next;
				// The first exception object in the tree is returned, and the resource is unloaded
				// before the return.
				resource.unload();
				return aFCException;
			}
		}
		// Reached only when the file holds no exception object; the scanning caller logs this case
		// and skips the file.
		throw new ApplicationProducerProductUnexpectedException(
				"FC例外情報が見つからない.. " + file.toString());
	}

	/**
	 * 指定されたプロデューサのFC例外情報の設定を行う。<br />
	 * 現在の情報を置き換える。<br />
	 * 保存に失敗した場合、ログの出力は行われるが、何も例外は投げられない。
	 * @param project プロデューサ
	 * @param newFCExceptions 設定するFC例外情報
	 */
	public synchronized static void setFCExceptions(
			IProject project, List<FCException> newFCExceptions) {
		// The old state is read from the files on disk, not from the cache.
		Map<String, FCException> oldFCExceptionMap =
				getFCExceptionMapFromResource(project);
		Map<String, FCException> newFcExceptionMap =
				new TreeMap<String, FCException>();

		// 追加されたり、修正されたりしたFC情報を移す。
		for (FCException aNewFCException : newFCExceptions) {
			FCException aOldFCException = oldFCExceptionMap.get(aNewFCException.getId());
			// An old entry is kept off the delete list only when its type and name are the same,
			// since they name the file. If either changed, the old file is deleted.
			if (aOldFCException != null &&
					aOldFCException.getExceptionType().equals(
							aNewFCException.getExceptionType()) &&
					aOldFCException.getExceptionName().equals(
							aNewFCException.getExceptionName())) {
				// Old IDs that are missing from the new list also stay in the old map, so their
				// files are deleted below. For example, with old {1, 2} and new {1 unchanged}, 1
				// leaves the map and only 2's file is deleted.
				oldFCExceptionMap.remove(aNewFCException.getId());
			}
			// New entries that share an ID overwrite each other, and the last one wins.
			newFcExceptionMap.put(aNewFCException.getId(), aNewFCException);
		}

		// 新規、更新したFC例外情報の保存を行う。
		IFolder fcExceptionStoredFolder = getFCExceptionStoredFolder(project);
		// Every new entry is written, whether or not it changed. A failed write is logged and the
		// loop goes on with the next entry.
		for (FCException aNewFCException : newFcExceptionMap.values()) {
			IFile fcExceptionFile = getFCExceptionFile(fcExceptionStoredFolder,
					aNewFCException);
			try {
				updateFCException(fcExceptionFile, aNewFCException);
			} catch (Exception e) {
				LogUtil.logError("jp.co.eldeto.app.producer.core"
						, "FC例外情報の保存中にエラーが発生... " + fcExceptionFile.toString(), e);
			}
		}

		// 不要になったFC例外情報ファイルの削除
		for (FCException aOldFCException : oldFCExceptionMap.values()) {
			// The old file path is built from the old exception's type and name. A renamed
			// exception keeps its old file in the delete list, so no file under the old name
			// remains.
			IFile fcExceptionFile = getFCExceptionFile(fcExceptionStoredFolder,
					aOldFCException);
			// Only files that exist are deleted; the delete is forced and keeps no local history.
			if (fcExceptionFile.exists()) {
				try {
					fcExceptionFile.delete(true, false, null);
				} catch (CoreException e) {
					LogUtil.logError("jp.co.eldeto.app.producer.core"
							, "不要になったFC例外情報の削除中にエラーが発生... " , e);
				}
			}
		}

		// FC例外情報ディレクトリのリフレッシュ
		try {
			// The whole folder is refreshed so the workspace sees every file written and deleted
			// above.
			fcExceptionStoredFolder.refreshLocal(IProject.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			LogUtil.logError("jp.co.eldeto.app.producer.core"
					, "FC例外情報のリフレッシュ中にエラーが発生... " , e);
		}

		// The cache is replaced with the new map even when some writes or deletes failed, so it
		// holds the requested state rather than what is on disk.
		producerIdKeyFCExceptionMap.put(getProducerId(project), newFcExceptionMap);
	}

	/**
	 * FC例外情報を追加する
	 * @param project プロデューサ
	 * @param fcException 追加するFC例外情報
	 */
	public synchronized static void addFCException(IProject project,
			FCException fcException) {
		// The file path comes from the exception's type and name. Unlike setFCExceptions, no other
		// file is deleted here.
		IFile fcExceptionFile = getFCExceptionFile(getFCExceptionStoredFolder(project),
				fcException);
		try {
			updateFCException(fcExceptionFile, fcException);
			// The cache entry is written only after the file was saved, so a failed save leaves
			// the cached map as it was.
			getFCExceptionMap(project).put(fcException.getId(), fcException);
		} catch (Exception e) {
			LogUtil.logError("jp.co.eldeto.app.producer.core"
					, "FC例外情報の保存中にエラーが発生... " + fcExceptionFile.toString(), e);
		}
	}

	/**
	 * FC例外情報ファイルを保存する
	 * @param fcExceptionFile FC例外情報ファイル
	 * @param fcException FC例外情報
	 * @throws CoreException FC例外情報ファイルの保存に失敗した場合
	 */
	private static void updateFCException(IFile fcExceptionFile, FCException fcException)
			throws CoreException {
		// Each exception file holds exactly one exception object.
		List<FCException> contents = new ArrayList<FCException>();
		contents.add(fcException);

		Map<String, EPackage> packageRegistry = new TreeMap<String, EPackage>();
		packageRegistry.put("jp.co.melmelor.app.producer.core", ModelPackage.eINSTANCE);
		packageRegistry.put("jp.co.eldeto.app.producer.core.model.ctr.fc", FcPackage.eINSTANCE);
		saveEObjectToTargetFile(fcExceptionFile, contents, packageRegistry);
	}

	/**
	 * FC例外情報ファイルの保存先へのパスを取得する。
	 * @param fcExceptionStoredFolder FC例外情報保存フォルダ
	 * @param fcException FC例外情報
	 * @return FC例外情報ファイル
	 */
	private static IFile getFCExceptionFile(IFolder fcExceptionStoredFolder,
			FCException fcException) {
		// Type "A" and name "B" give A/B.xml inside the stored folder. A type that contains
		// slashes adds more folder levels, since it is parsed as a path.
		return fcExceptionStoredFolder.getFolder(
				new Path(fcException.getExceptionType()))
				.getFile(fcException.getExceptionName() + ".xml");
	}

	/**
	 * プロデューサ毎の DM ファイル毎の 名前付き項目(エンティティ、ビューマップ) を取得する。<br />
	 * @param project プロデューサ
	 * @return 名前付き項目リストのマップ
	 */
	private static Map<String, List<NamedItem>> getDMFileKeyNamedItemMap(IProject project) {
		// The loaded map is cached under the producer ID, so a project's DM files are read once,
		// until clearCache or the DM notifications change entries.
		String producerId = getProducerId(project);
		Map<String, List<NamedItem>> dmFileKeyEntityMap =
				producerIdKeyNamedItemMap.get(producerId);
		if (dmFileKeyEntityMap == null) {
			synchronized (ApplicationProducerProjectManager.class) {
				dmFileKeyEntityMap = producerIdKeyNamedItemMap.get(producerId);
				if (dmFileKeyEntityMap == null) {
					dmFileKeyEntityMap = getDMFileKeyNamedItemMapFromResource(project);
					producerIdKeyNamedItemMap.put(producerId, dmFileKeyEntityMap);
				}
			}
		}
		return dmFileKeyEntityMap;
	}

	/**
	 * DMファイル毎の 名前付き項目(エンティティ、ビューマップ) を取得する。<br />
	 * 各DMファイルの保存フォルダを走査し、*.dm を走査して、情報を取得する。<br />
	 * @param project プロデューサ
	 * @return 名前付き項目リストのマップ
	 */
	private static Map<String, List<NamedItem>> getDMFileKeyNamedItemMapFromResource(
			IProject project) {
		Map<String, List<NamedItem>> newDMFileKeyEntityMap =
				new TreeMap<String, List<NamedItem>>();
		// Keys are the files' portable full paths and the TreeMap sorts them, so the lookups below
		// visit DM files in path order; /p/dm/a.dm is searched before /p/dm/b.dm.
		for (IFile aDMFile : ApplicationProducerProjectManager.getDMFileList(project)) {
			newDMFileKeyEntityMap.put(toDMFileKey(aDMFile), loadNamedItemList(aDMFile));
		}
		return newDMFileKeyEntityMap;
	}

	/**
	 * DMファイルを読み込んで、名前付き項目リストを取得する.
	 * @param dmFile DMファイル
	 * @return 名前付き項目リスト
	 */
	private static List<NamedItem> loadNamedItemList(IFile dmFile) {
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getPackageRegistry().put(dmPackage.eINSTANCE.getNsURI(), dmPackage.eINSTANCE);
		URI uri = URI.createPlatformResourceURI(dmFile.getFullPath().toString(), true);
		Resource resource = resourceSet.getResource(uri, true);
		// Only the first data model diagram in the file is used, and its entities come before its
		// views in the list. A file without a diagram gives an empty list.
		TreeIterator<EObject> allContents = resource.getAllContents();
		List<NamedItem> namedItemList = new ArrayList<NamedItem>();
		while (allContents.hasNext()) {
			EObject next = allContents.next();
			if (!(next instanceof DataModelDiagram)) {
				continue;
			}
			DataModelDiagram aDataModelDiagram = (DataModelDiagram) next;
			resource.unload();
			namedItemList.addAll(aDataModelDiagram.getEntityList());
			namedItemList.addAll(aDataModelDiagram.getViewList());
			break;
		}
		return namedItemList;
	}

	/**
	 * Collects only entities, skipping views, in DM file path order, into a new list on each call.
	 */
	public static List<Entity> getDMEntityList(IProject project) {
		List<Entity> dmEntityList = new ArrayList<Entity>();
		Map<String, List<NamedItem>> dmFileKeyNamedItemMap =
				getDMFileKeyNamedItemMap(project);
		for (List<NamedItem> aNamedItemList : dmFileKeyNamedItemMap.values()) {
			for (NamedItem aNamedItem : aNamedItemList) {
				if (aNamedItem instanceof Entity) {
					dmEntityList.add((Entity) aNamedItem);
				}
			}
		}
		return dmEntityList;
	}

	/**
	 * Entities and views of every DM file in path order, with each file's entities before its
	 * views.
	 */
	public static List<NamedItem> getDMEntityAndViewList(IProject project) {
		List<NamedItem> dmEntityAndViewList = new ArrayList<NamedItem>();
		Map<String, List<NamedItem>> dmFileKeyNamedItemMap =
				getDMFileKeyNamedItemMap(project);
		for (List<NamedItem> aNamedItemList : dmFileKeyNamedItemMap.values()) {
			dmEntityAndViewList.addAll(aNamedItemList);
		}
		return dmEntityAndViewList;
	}

	/**
	 * Names only, in the same order as getDMEntityAndViewList, so a name defined in two files
	 * appears twice.
	 */
	public static List<String> getDMEntityNameListAndViewList(IProject project) {
		List<String> dmEntityAndViewNameList = new ArrayList<String>();
		Map<String, List<NamedItem>> dmFileKeyNamedItemMap =
				getDMFileKeyNamedItemMap(project);
		for (List<NamedItem> aNamedItemList : dmFileKeyNamedItemMap.values()) {
			for (NamedItem aNamedItem : aNamedItemList) {
				dmEntityAndViewNameList.add(aNamedItem.getName());
			}
		}
		return dmEntityAndViewNameList;
	}

	/**
	 * テーブル名に対応するエンティティを取得する。<br />
	 * 見つからない場合は null が返される。<br />
	 * @param project プロデューサ
	 * @param tableName テーブル名
	 * @return エンティティ
	 */
	public static Entity getDMEntityByTableName(IProject project, String tableName) {
		Map<String, List<NamedItem>> dmFileKeyNamedItemMap =
				getDMFileKeyNamedItemMap(project);
		for (List<NamedItem> aNamedItemList : dmFileKeyNamedItemMap.values()) {
			for (NamedItem aNamedItem : aNamedItemList) {
				// The name is checked before the type, so a view with the table's name is passed
				// over and the search goes on; the first matching entity in path order wins. A
				// null tableName throws NullPointerException.
				if (!tableName.equals(aNamedItem.getName())) continue;
				if (!(aNamedItem instanceof Entity)) continue;
				return (Entity) aNamedItem;
			}
		}
		return null;
	}

	/**
	 * ビュー名に対応するビューを取得する。<br />
	 * 見つからない場合は null が返される。
	 * @param project プロデューサ
	 * @param viewName ビュー名
	 * @return ビュー
	 */
	public static View getDMViewByViewName(IProject project, String viewName) {
		Map<String, List<NamedItem>> dmFileKeyNamedItemMap =
				getDMFileKeyNamedItemMap(project);
		for (List<NamedItem> aNamedItemList : dmFileKeyNamedItemMap.values()) {
			for (NamedItem aNamedItem : aNamedItemList) {
				// Mirror of getDMEntityByTableName for views: an entity with this name is passed
				// over.
				if (!viewName.equals(aNamedItem.getName())) continue;
				if (!(aNamedItem instanceof View)) continue;
				return (View) aNamedItem;
			}
		}
		return null;
	}

	/**
	 * 指定された名前に対応するエンティティ、またはビュー名を取得する。<br />
	 * 見つからない場合は null が返される。
	 * @param project プロデューサ
	 * @param name 指定された名前 (エンティティ、またはビュー名)
	 * @return エンティティ、ビューのどちらか。ない場合は、null
	 */
	public static NamedItem getDMEntityOrViewByName(IProject project, String name) {
		Map<String, List<NamedItem>> dmFileKeyNamedItemMap =
				getDMFileKeyNamedItemMap(project);
		for (List<NamedItem> aNamedItemList : dmFileKeyNamedItemMap.values()) {
			for (NamedItem aNamedItem : aNamedItemList) {
				// There is no type check, so the first item with this name wins, whether it is an
				// entity or a view.
				if (!name.equals(aNamedItem.getName())) continue;
				return aNamedItem;
			}
		}
		return null;
	}

	/**
	 * 指定された名前の DM エンティティまたはビューを格納する DM ファイルを取得する。<br />
	 * 見つからない場合は null が返される。
	 * @param project プロデューサ
	 * @param name 指定されたエンティティ、またはビューの名前
	 * @return 指定されたエンティティ、またはビューを格納する DM ファイル
	 */
	public static IFile getDMFileByName(IProject project, String name) {
		Map<String, List<NamedItem>> dmFileKeyNamedItemMap =
				getDMFileKeyNamedItemMap(project);
		for (String dmFileName : dmFileKeyNamedItemMap.keySet()) {
			for (NamedItem aNamedItem : dmFileKeyNamedItemMap.get(dmFileName)) {
				if (!name.equals(aNamedItem.getName())) continue;
				// The key is a full workspace path, so getFile rebuilds the file handle from it;
				// for example, the key /p/dm/a.dm gives that file.
				return WorkbenchUtil.getWorkspaceRoot().getFile(new Path(dmFileName));
			}
		}
		return null;
	}

	/**
	 * 指定された名前に対応するエンティティ、またはビューが存在するかを返す。
	 * @param project プロデューサ
	 * @param name 指定された名前 (エンティティ、またはビュー名)
	 * @return 存在する場合は true、それ以外は false
	 */
	public static boolean existsDMEntityOrView(IProject project, String name) {
		return ApplicationProducerProjectManager.getDMEntityOrViewByName(project, name) != null;
	}

	/**
	 * DMファイル一覧を取得する.
	 * @param project プロデューサ
	 * @return DMファイル一覧
	 */
	public static List<IFile> getDMFileList(IProject project) {
		IApplicationProducerProjectInfo projectInfo =
				new ApplicationProducerProjectInfoImpl(project);
		// The DM folder comes from the project info under the ID "dm", and the cast expects a
		// folder.
		IFolder dmStoredFolder =
				(IFolder) projectInfo.getApplicaitonProjectDirectoryByID("dm");
		final List<IFile> fileList = new ArrayList<IFile>();
		try {
			// Every .dm file at any depth below the folder is collected. A failed walk, such as
			// one over a missing folder, is logged, and the files collected so far are returned.
			dmStoredFolder.accept(new IResourceVisitor() {
					@Override
					public boolean visit(IResource resource) throws CoreException {
						if ("dm".equals(resource.getFileExtension())
								&& (resource instanceof IFile)) {
							fileList.add((IFile) resource);
						}
						return true;
						}
			});
		} catch (CoreException e) {
			LogUtil.logError("jp.co.eldeto.app.producer.core", "DMファイル一覧の取得に失敗しました。", e);
		}
		return fileList;
	}

	/**
	 * DMファイル情報に更新があった際に呼び出される。<br />
	 * キャッシュを更新して、アクションを取る。
	 * @param dmFile DMファイル
	 */
	public synchronized static void notifyDMFileUpdated(IFile dmFile) throws CoreException {
		// If this producer's DM cache was not built yet, it is built here from disk, which already
		// holds this file's saved state. The old list then matches the new one by name, so no
		// removals are reported.
		Map<String, List<NamedItem>> dmFileKeyEntityMap =
				getDMFileKeyNamedItemMap(dmFile.getProject());
		List<NamedItem> newNamedItemList = loadNamedItemList(dmFile);
		// put returns the list that was cached under the same path key, or null for a file new to
		// the cache.
		List<NamedItem> oldNamedItemList =
				dmFileKeyEntityMap.put(
						toDMFileKey(dmFile), newNamedItemList);

		// 以前のマップを作成
		Map<String, NamedItem> oldNamedItemMap = new HashMap<String, NamedItem>();
		if (oldNamedItemList != null) {
			for (NamedItem aNamedItem : oldNamedItemList) {
				oldNamedItemMap.put(aNamedItem.getName(), aNamedItem);
			}
		}

		// 新しい名前付き項目の通知
		for (NamedItem aNewNamedItem : newNamedItemList) {
			// Every item in the file is reported as changed, not only the items that differ. A
			// CoreException from a listener stops the remaining notices, while the cache already
			// holds the new list.
			notifyNamedItemChangeListener(dmFile.getProject(), aNewNamedItem);
		}

		// 新しいマップを作成
		Map<String, NamedItem> newNamedItemMap = new HashMap<String, NamedItem>();
		for (NamedItem aNamedItem : newNamedItemList) {
			newNamedItemMap.put(aNamedItem.getName(), aNamedItem);
		}

		// 以前のマップを走査して、削除されている要素に対して、アクションを取る
		if (oldNamedItemList != null) {
			for (NamedItem aOldNamedItem : oldNamedItemList) {
				// Removal is decided by name only, after all change notices. With old {A, B} and
				// new {B, C}, B and C are reported changed and A removed, so a renamed entity
				// shows up as one change and one removal.
				if (!newNamedItemMap.containsKey(aOldNamedItem.getName())) {
					notifyNamedItemRemovedListener(dmFile.getProject(), aOldNamedItem);
				}
			}
		}
	}

	/**
	 * 新しい (更新された) エンティティ、またはビューを通知する。
	 * @param project プロデューサ
	 * @param newNamedItem 新しい (更新された) エンティティ、またはビュー
	 */
	private static void notifyNamedItemChangeListener(IProject project,
			NamedItem newNamedItem) throws CoreException {
		// Items that are neither entities nor views are not reported. Listeners are called in the
		// order they were loaded.
		if (newNamedItem instanceof Entity ) {
			for (INamedItemChangeListener aListener : namedItemChangeListeners) {
				aListener.notifyEntityChanged(project, (Entity) newNamedItem);
			}
		} else if (newNamedItem instanceof View) {
			for (INamedItemChangeListener aListener : namedItemChangeListeners) {
				aListener.notifyViewChanged(project, (View) newNamedItem);
			}
		}
	}

	/**
	 * 削除されたエンティティ、またはビューを通知する。
	 * @param project プロデューサ
	 * @param namedItem 削除されたエンティティ、またはビュー
	 */
	private static void notifyNamedItemRemovedListener(IProject project,
			NamedItem namedItem) throws CoreException {
		// Same dispatch as for changes, calling the removal methods instead.
		if (namedItem instanceof Entity ) {
			for (INamedItemChangeListener aListener : namedItemChangeListeners) {
				aListener.notifyEntityRemoved(project, (Entity) namedItem);
			}
		} else if (namedItem instanceof View) {
			for (INamedItemChangeListener aListener : namedItemChangeListeners) {
				aListener.notifyViewRemoved(project, (View) namedItem);
			}
		}
	}

	/**
	 * DMファイルが削除されたことを通知する.<br />
	 * キャッシュを更新して、アクションを取る。
	 * @param dmFile DMファイル
	 */
	public synchronized static void notifyDMFileDeleted(IFile dmFile) throws CoreException {
		Map<String, List<NamedItem>> dmFileKeyEntityMap =
				getDMFileKeyNamedItemMap(dmFile.getProject());
		// If the cache was not built yet, it is built from disk without the deleted file, so the
		// removal below finds nothing and no listener is called.
		List<NamedItem> removedNamedItem = dmFileKeyEntityMap.remove(toDMFileKey(dmFile));
		// キャッシュに存在しない DM ファイルの場合は通知しない
		if (removedNamedItem == null) {
			return;
		}
		for (NamedItem aNamedItem : removedNamedItem) {
			notifyNamedItemRemovedListener(dmFile.getProject(), aNamedItem);
		}
	}

	/**
	 * DM ファイルを一意に特定するキーを取得する.
	 * @return DM ファイルを一意に特定するキー
	 */
	private static String toDMFileKey(IFile dmFile) {
		// Portable full path, for example /p/dm/a.dm, so the key reads the same on every platform
		// and getDMFileByName can turn it back into a file.
		return dmFile.getFullPath().toPortableString();
	}

	/**
	 * True for any workspace file with the dm extension; the IFile check rules out a folder with
	 * that extension.
	 */
	public static boolean isDMFile(IResource resource) {
		return (resource instanceof IFile)
				&& "dm".equals(resource.getFileExtension());
	}

	/**
	 * A null reference is never a DM file.
	 */
	public static boolean isDMFile(RefEObjectFile refEObjectFile) {
		return (refEObjectFile != null) &&
				"dm".equals(refEObjectFile.getFileExtension());
	}

	/**
	 * The reference's producer ID picks the project, and its ID is used as the entity or view
	 * name. A non-DM reference gives null, and an unknown producer ID throws.
	 */
	public static NamedItem getDMEntityOrViewByName(RefEObjectFile refEObjectFile) {
		if (!isDMFile(refEObjectFile)) return null;
		return getDMEntityOrViewByName(
				getProjectByProducerId(refEObjectFile.getProducerId()), refEObjectFile.getId());
	}

	/**
	 * 参照DMの情報を取得する.
	 * @param refEObjectFile 参照DMの情報
	 * @return DMエンティティ
	 */
	public static NamedItem getDMEntityOrViewByNameOfEditor(RefEObjectFile refEObjectFile) {
		if (!isDMFile(refEObjectFile)) return null;

		// An unknown producer ID throws before any file is searched.
		IProject project = getProjectByProducerId(refEObjectFile.getProducerId());

		// "dm"ファイル検索
		List<IFile> dmFiles = getDMFileList(project);
		// Files are taken in the order the folder walk found them, not in the sorted order of the
		// cache.
		for (Iterator<IFile> dmFileIterator = dmFiles.iterator(); dmFileIterator.hasNext();) {
			IFile dmFile = dmFileIterator.next();

			// オープン中のeditorを調べます.
			boolean isOpenedInEditor = EditorUtil.isOpenEditor(dmFile);
			// Each DM file is checked in turn; a file returns only when it holds the item, so
			// later files are still looked at.
			if (isOpenedInEditor) {
				IEditorPart iEditorPart = EditorUtil.getEditor(dmFile);

				// Inside an open editor only entities are searched, not views; an editor of
				// another type is skipped.
				if (iEditorPart instanceof IDataModelDiagramEditor) {
					IDataModelDiagramEditor diagramEditor = (IDataModelDiagramEditor) iEditorPart;

					// The diagram held by the open editor is searched instead of the cached map.
					DataModelDiagram diagram = diagramEditor.getDataModelDiagram();
					EList<Entity> entities = diagram.getEntityList();
					for (Entity entity : entities) {
						if (refEObjectFile.getId().equals(entity.getName())) {
							return entity;
						}
					}
				}
			} else if (dmFile.equals(getDMFileByName(project, refEObjectFile.getId()))) {
				// Reached for an unopened file that the cached map names as the first file holding
				// this name; the item is then taken from the cache by the same name.
				return getDMEntityOrViewByName(
						getProjectByProducerId(refEObjectFile.getProducerId()), refEObjectFile.getId());
			}


		}

		// Null when no open editor has a matching entity and the cache either lacks the name or
		// gives it to an open file.
		return null;
	}

	/**
	 * 指定された宛先のファイルに EObject リストを保存する.
	 * @param targetFile 宛先ファイル
	 * @param contents 保存する EObject リスト
	 * @param packageRegistry 保存の際に必要な ePackage Registry
	 * @throws CoreException 保存に失敗した場合.
	 */
	private static void saveEObjectToTargetFile(IFile targetFile, Collection<? extends EObject> contents,
			Map<String, EPackage> packageRegistry)
					throws CoreException {
		Resource resource = null;
		try {
			// A new, empty resource in its own resource set stands for the file, so saving
			// replaces the file's previous content.
			resource = createNewResource(targetFile, packageRegistry);
			// All given objects become top-level contents of this one file.
			resource.getContents().addAll(contents);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(XMLResource.OPTION_ENCODING, "UTF-8");
			// The output is UTF-8 and carries schema location hints.
			params.put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
			resource.save(params);
			// Refreshing just this file lets the workspace notice the write made through EMF.
			targetFile.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (CoreException e) {
			// A CoreException passes through unchanged, while any other failure is wrapped in an
			// error status that names the file.
			throw e;
		} catch (Exception e) {
			IStatus status = new Status(IStatus.ERROR,
					"jp.co.eldeto.app.producer.core",
					"ファイルの保存に失敗... " + targetFile.toString(), e);
			throw new CoreException(status);
		} finally {
			// Unload runs in finally for any resource that reports itself loaded, including after
			// a failed save.
			if (resource != null && resource.isLoaded()) {
				resource.unload();
			}
		}
	}

	/**
	 * 新規リソースを作成する.
	 * @param file ファイル
	 * @param packageRegistry パッケージレジストリ
	 * @return リソース
	 */
	private static Resource createNewResource(IFile file, Map<String, EPackage> packageRegistry) {
		URI uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		ResourceSet resourceSet = new ResourceSetImpl();
		// Each registry entry is copied into the new set's package registry under its own key.
		for (String nsUri : packageRegistry.keySet()) {
			resourceSet.getPackageRegistry().put(nsUri, packageRegistry.get(nsUri));
		}
		// createResource builds an empty resource from the factory registered for the URI and does
		// not read the file.
		return resourceSet.createResource(uri);
	}

	/**
	 * 指定されたDMファイルの<<NamedItem>>要素を取得する.
	 * @param dmFile 対象DMファイル
	 * @return <<NamedItem>>要素
	 */
	public static List<NamedItem> getNamedItemsOfDmFile(IFile dmFile) {
		Map<String, List<NamedItem>> namedMap = getDMFileKeyNamedItemMap(dmFile.getProject());
		if (namedMap != null) {
			// A file that is not in the cache yields null from get rather than an empty list.
			return namedMap.get(toDMFileKey(dmFile));
		}
		return new ArrayList<NamedItem>();
	}

	/**
	 * NamedItemChangeListener の拡張を読み込んで、ApplicationProducerProjectManagerに登録する。<br>
	 */
	private static synchronized void loadNamedItemChangeListeners() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// If the extension point is missing, the list stays empty and DM notifications reach no
		// one.
		IExtensionPoint point = registry.getExtensionPoint("jp.co.eldeto.app.producer.core.NamedItemChangeListener");
		if (point == null) {
			return;
		}
		IExtension[] extensions = point.getExtensions();
		for (IExtension extension : extensions) {
			IConfigurationElement[] cfgElements = extension.getConfigurationElements();
			for (IConfigurationElement cfgElement : cfgElements) {
				// Only elements named "listener" are read. Each one's class attribute is
				// instantiated, and objects of another type are dropped.
				if ("listener".equals(cfgElement.getName())) {
					try {
						Object object = cfgElement.createExecutableExtension("class");
						if (object instanceof INamedItemChangeListener) {
							namedItemChangeListeners.add((INamedItemChangeListener) object);
						}
					} catch (CoreException e) {
						// A class that fails to load is printed and skipped, and the remaining
						// elements are still read.
						e.printStackTrace();
					}
				}
			}
		}
	}
}
