/*
 * Keeps three lookup maps per producer id in memory and mirrors the whole structure to one
 * serialized file in the plugin state location. For each producer the maps are: content path to
 * referencing component, view component id to its layout ids, and layout id back to the view
 * component ids using it. The structure is loaded from the file on first access by any private
 * getter, and each synchronized update method changes the maps in place and then rewrites the
 * entire file. The plain getters are not synchronized and return the live maps.
 */
package jp.co.eldeto.app.producer.vc.component.cache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.vc.DependencyViewContent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ObjectCacheUtil;
import jp.co.eldeto.app.producer.vc.Activator;
import jp.co.eldeto.app.producer.vc.component.ViewComponentManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

/**
 * 利用状況キャッシュのキャッシュマネージャークラス
 */
public class ViewContentReferenceCacheManager {
	/**
	 * Positions of the three maps inside each producer's list; TOTAL_CacheCount is the length that
	 * getVcIdsCache pads a list to.
	 */
	private static int INDEX_ContentsPathMap = 0;
	private static int INDEX_MaskatLayoutIdMap = 1;
	private static int INDEX_VcIdsMap = 2;
	private static int TOTAL_CacheCount = 3;
	
	/**
	 * Null until a getter first runs, which then fills it from the cache file or with new empty
	 * maps.
	 */
	private static Map<String, List<Map>> projectUnitCache;
	
	/**
	 * コンテンツファイルのパスからコンポーネントを取り出します．
	 */
	public static RefComponent getReferencedComponent(String producerId, String contentPath) {
		// The getter creates empty maps for an unknown producer, so this returns null rather than
		// failing when either the producer or the path is unknown.
		RefComponent referencedComponent = getContentsPathCache(producerId).get(contentPath);
		if(referencedComponent == null) {
			return null;
		}
		return referencedComponent;
	}
	
	/**
	 * ビューコンポーネントIDからマスカットレイアウトIDを取り出します．
	 */
	public static List<String> getMaskatLayoutIds(String producerId, String viewComponentId) {
		// Returns null when the component id has no recorded layout ids.
		List<String> maskatLayoutIds = getMaskatLayoutIdCache(producerId).get(viewComponentId);
		if (maskatLayoutIds == null) {
			return null;
		}
		return maskatLayoutIds;
	}
	
	/**
	 * キャッシュの更新をします．
	 * @param updatedComponent 変更されたコンポーネント
	 */
	public synchronized static String updateCacheByUpdatedComponent(ViewComponent updatedComponent) {
		// 参照元のコンテンツファイルを変更
		Map<String, RefComponent> contentsPathsCache = getContentsPathCache(updatedComponent.getProducerId());
		// The component's own content path is mapped to a fresh reference snapshot, replacing any
		// earlier one.
		RefComponent updatedRefComponent = updatedComponent.toRefComponent();
		contentsPathsCache.put(updatedComponent.getContentPath(), updatedRefComponent);
		for (DependencyViewContent aDependencyViewContent : updatedComponent.getDependencyViewContents()) {
			// 末尾の「_e」を取り除いたパスでも追加
			if (aDependencyViewContent.getContentPath().endsWith("_e.xml")) {
				String aContentsPath = aDependencyViewContent.getContentPath();
				int deleteIndex = aContentsPath.lastIndexOf("_e.xml");
				String newContentsPath = aContentsPath.substring(0, deleteIndex);
				contentsPathsCache.put(newContentsPath + ".xml", updatedRefComponent);
				contentsPathsCache.put(aDependencyViewContent.getContentPath(), updatedRefComponent);
			}
		}
		List<Map> caches = projectUnitCache.get(updatedComponent.getProducerId());
		// The map came from this same list, so setting it back leaves the structure unchanged; the
		// file is written below either way.
		caches.set(INDEX_ContentsPathMap, contentsPathsCache);
		projectUnitCache.put(updatedComponent.getProducerId(), caches);

		// キャッシュファイルへ保存
		updateCacheFile();
		return updatedComponent.getContentPath();
	}
	/**
	 * キャッシュの更新をします．
	 * @param updatedComponent 変更されたコンポーネント
	 */
	public synchronized static String updateCacheByMaskatLayoutIds(ViewComponent updatedComponent, List<String> maskatLayoutIds) {
		// マスカットレイアウトIDのキャッシュを変更
		Map<String, List<String>> maskatLayoutIdsCache = getMaskatLayoutIdCache(updatedComponent.getProducerId());
		Map<String, List<String>> vcIdsCache = getVcIdsCache(updatedComponent.getProducerId());
		// Builds the reverse index: each given layout id gets this component's id appended once,
		// and the contains check keeps repeated calls from adding duplicates.
		for (String maskatLayoutId : maskatLayoutIds) {
			List<String> vcIds = vcIdsCache.get(maskatLayoutId);
			if (vcIds == null) {
				vcIds = new ArrayList<String>();
				vcIdsCache.put(maskatLayoutId, vcIds);
			}
			// 参照先リストに更新したコンポーネントがないか判断します．
			String vcId = updatedComponent.getId();
			boolean isContained = vcIds.contains(vcId);
			if (!isContained) {
			//更新したコンポーネントを参照先リストに追加
				vcIds.add(updatedComponent.getId());
			}
		}
		// The forward entry is replaced by the given list itself, while layout ids from an earlier
		// list keep their reverse entries.
		maskatLayoutIdsCache.put(updatedComponent.getId(), maskatLayoutIds);

		// キャッシュファイルへ保存
		updateCacheFile();
		return updatedComponent.getContentPath();
	}

	/**
	 * キャッシュマネージャーから削除されたコンポーネントを取得します．
	 * @return 削除されたビューコンポーネント
	 */
	public static RefComponent getRefComponentOfRemovedComponent(IFile removedViewComponentFile) {
		// プロダクターID取得
		String producerId = ApplicationProducerProjectManager.getProducerId(removedViewComponentFile.getProject());

		Map<String, RefComponent> contentPathMaps = getContentsPathCache(producerId);
		
		// コンテンツファイルパスが合致したキャッシュから削除されたコンポーネントを取得します．
		RefComponent removedRefComponent = null;
		for (RefComponent refComponent : contentPathMaps.values()) {
			if ((refComponent.getId() + "." + refComponent.getFileExtension()).equals(
				ViewComponentManager.getViewComponentPath(removedViewComponentFile).replaceAll("\\/", "."))) {
				removedRefComponent = refComponent;
				break;
			}
		}
		
		return removedRefComponent;
	}
	
	/**
	 * キャッシュマネージャーから削除された時に呼ばれます．
	 * 削除されたコンポーネントをキャッシュから取り除きます．
	 */
	public synchronized static String updateCacheByRemovedComponent(IFile removedViewComponentFile) {
		// プロダクターID取得
		String producerId = ApplicationProducerProjectManager.getProducerId(removedViewComponentFile.getProject());

		Map<String, RefComponent> contentPathMaps = getContentsPathCache(producerId);
		Map<String, List<String>> maskatLayoutIdsMap = getMaskatLayoutIdCache(producerId);
		Map<String, List<String>> vcIdsMap = getVcIdsCache(producerId);

		List<String> maskatLayoutIds = null;
		
		// コンテンツファイルパスが合致したキャッシュから削除されたコンポーネントを取得します．
		RefComponent removedRefComponent = null;
		// Same matching rule as getRefComponentOfRemovedComponent; the path is recomputed for
		// every entry compared.
		for (RefComponent refComponent : contentPathMaps.values()) {
			if ((refComponent.getId() + "." + refComponent.getFileExtension()).equals(
				ViewComponentManager.getViewComponentPath(removedViewComponentFile).replaceAll("\\/", "."))) {
				removedRefComponent = refComponent;
				break;
			}
		}
		String contentFilePath = null;
		if (removedRefComponent != null) {
			//削除されたコンテンツファイルをキャッシュマネージャーから削除
			for (String key : contentPathMaps.keySet()) {
				RefComponent refCompo = contentPathMaps.get(key);
				if (removedRefComponent.equals(refCompo)) {
					contentFilePath = key;
					// Removing through the values view drops every key mapped to this component,
					// including both "_e.xml" aliases, while the returned path is only the first
					// key met.
					contentPathMaps.values().removeAll(Collections.singletonList(refCompo));
					
					if (maskatLayoutIdsMap != null) {
						// The layout ids are read before the forward entry is removed, because the
						// reverse cleanup below needs them.
						maskatLayoutIds = maskatLayoutIdsMap.get(refCompo.getId());
						maskatLayoutIdsMap.remove(refCompo.getId());
					}

					if (vcIdsMap != null && maskatLayoutIds != null) {
						for (String maskatLayoutId : maskatLayoutIds) {
							List<String> vcIds = vcIdsMap.get(maskatLayoutId);
							if (vcIds != null && vcIds.contains(refCompo.getId())) {
								vcIds.remove(refCompo.getId());
								// A layout whose list becomes empty is dropped entirely instead of
								// keeping an empty list.
								if (vcIds.size() == 0) {
									vcIdsMap.remove(maskatLayoutId);
								} else {
									vcIdsMap.put(maskatLayoutId, vcIds);
								}
							}
						}

						List<Map> caches = projectUnitCache.get(producerId);
						caches.set(INDEX_ContentsPathMap, contentPathMaps);
						caches.set(INDEX_MaskatLayoutIdMap, maskatLayoutIdsMap);
						caches.set(INDEX_VcIdsMap, vcIdsMap);
						projectUnitCache.put(producerId, caches);
					}

					// キャッシュファイルへ保存
					updateCacheFile();
					// Leaving the loop here is required: the map was just modified, so continuing
					// the key iteration would throw ConcurrentModificationException.
					break;
				}
			}
		}

		// Null when no cached component matched the removed file.
		return contentFilePath;
	}

	/**
	 * コンテンツファイルが削除されたのでキャッシュファイルを更新をします．
	 * @param producerId プロダクターID
	 * @param contentPath コンテンツパス
	 */
	public synchronized static RefComponent updateCacheByRemovedViewContent(String producerId, String contentPath) {
		// 参照元のコンテンツファイルを削除
		RefComponent viewComponent = getContentsPathCache(producerId).remove(contentPath);

		// キャッシュファイルへ保存
		updateCacheFile();
		return viewComponent;
	}
	/**
	 * コンテンツファイルが削除された際の、参照コンポーネント情報を取得します．
	 * 
	 * @param producerId プロダクターID
	 * @param contentPath コンテンツパス
	 */
	public static RefComponent getRefComponentByRemovedViewContent(String producerId,
			String contentPath) {
		// Reads the same entry that updateCacheByRemovedViewContent would remove, without changing
		// the cache.
		return getContentsPathCache(producerId).get(contentPath);
	}
	
	/**
	 * 参照元ファイルキャッシュを返します．
	 * @param producerId プロダクターID
	 * @return コンテンツパスキャッシュ
	 */
	private static Map<String, RefComponent> getContentsPathCache(String producerId) {
		if (projectUnitCache == null) {
			// When deserialize returns null, a fresh structure is built holding three empty maps
			// for this producer only.
			projectUnitCache = (Map<String, List<Map>>) ObjectCacheUtil.deserialize(getCacheFile());
			if (projectUnitCache == null) {
				List<Map> caches = new ArrayList<Map>();
				caches.add(INDEX_ContentsPathMap, new HashMap<String, RefComponent>());
				caches.add(INDEX_MaskatLayoutIdMap, new HashMap<String, List<String>>());
				caches.add(INDEX_VcIdsMap, new HashMap<String, List<String>>());
				
				projectUnitCache = new HashMap<String, List<Map>>();
				projectUnitCache.put(producerId, caches);
			}
		}
		List<Map> caches = projectUnitCache.get(producerId);
		// An unknown producer gets a list with only two maps here; getVcIdsCache later pads it to
		// three.
		if (caches == null) {
			caches = new ArrayList<Map>();
			caches.add(new HashMap<String, RefComponent>());
			caches.add(new HashMap<String, List<String>>());
			projectUnitCache.put(producerId, caches);
		}
		Map<String, RefComponent> contentsPathCache = caches.get(INDEX_ContentsPathMap);

		// A null slot, which can come from a deserialized file, is replaced with an empty map so
		// callers never receive null.
		if (contentsPathCache == null) {
			contentsPathCache = new HashMap<String, RefComponent>();
			caches.set(INDEX_ContentsPathMap, contentsPathCache);
			projectUnitCache.put(producerId, caches);
		}
		return contentsPathCache;
	}
	private static Map<String, List<String>> getMaskatLayoutIdCache(String producerId) {
		if (projectUnitCache == null) {
			projectUnitCache = (Map<String, List<Map>>) ObjectCacheUtil.deserialize(getCacheFile());
			if (projectUnitCache == null) {
				List<Map> caches = new ArrayList<Map>();
				caches.add(INDEX_ContentsPathMap, new HashMap<String, RefComponent>());
				caches.add(INDEX_MaskatLayoutIdMap, new HashMap<String, List<String>>());
				caches.add(INDEX_VcIdsMap, new HashMap<String, List<String>>());

				projectUnitCache = new HashMap<String, List<Map>>();
				projectUnitCache.put(producerId, caches);
				projectUnitCache = new HashMap<String, List<Map>>();
				projectUnitCache.put(producerId, caches);
			}
		}

		List<Map> caches = projectUnitCache.get(producerId);
		if (caches == null) {
			caches = new ArrayList<Map>();
			caches.add(new HashMap<String, RefComponent>());
			caches.add(new HashMap<String, List<String>>());
			projectUnitCache.put(producerId, caches);
		}
		// Same lazy loading and per-producer setup as getContentsPathCache, but returns the
		// component-id-to-layout-ids map.
		Map<String, List<String>> maskatLayoutIdsCache = caches.get(INDEX_MaskatLayoutIdMap);
		if (maskatLayoutIdsCache == null) {
			maskatLayoutIdsCache = new HashMap<String, List<String>>();
			caches.set(INDEX_MaskatLayoutIdMap, maskatLayoutIdsCache);
			projectUnitCache.put(producerId, caches);
		}
		return maskatLayoutIdsCache;
	}
	private static Map<String, List<String>> getVcIdsCache(String producerId) {
		if (projectUnitCache == null) {
			projectUnitCache = (Map<String, List<Map>>) ObjectCacheUtil.deserialize(getCacheFile());
			if (projectUnitCache == null) {
				List<Map> caches = new ArrayList<Map>();
				caches.add(INDEX_ContentsPathMap, new HashMap<String, RefComponent>());
				caches.add(INDEX_MaskatLayoutIdMap, new HashMap<String, List<String>>());
				caches.add(INDEX_VcIdsMap, new HashMap<String, List<String>>());

				projectUnitCache = new HashMap<String, List<Map>>();
				projectUnitCache.put(producerId, caches);
			}
		}

		List<Map> caches = projectUnitCache.get(producerId);
		if (caches == null) {
			caches = new ArrayList<Map>();
			caches.add(INDEX_ContentsPathMap, new HashMap<String, RefComponent>());
			caches.add(INDEX_MaskatLayoutIdMap, new HashMap<String, List<String>>());
			caches.add(INDEX_VcIdsMap, new HashMap<String, List<String>>());
		}
		// A list that is shorter than three entries, such as the two-map list created by the other
		// getters, is topped up with empty maps until index 2 exists.
		if (caches.size() < TOTAL_CacheCount) {
			while(caches.size() != TOTAL_CacheCount) {
				caches.add(new HashMap<String, RefComponent>());
			}
		}
		Map<String, List<String>> vcIdsCache = caches.get(INDEX_VcIdsMap);
		if (vcIdsCache == null) {
			vcIdsCache = new HashMap<String, List<String>>();
			caches.set(INDEX_VcIdsMap, vcIdsCache);
			projectUnitCache.put(producerId, caches);
		}
		return vcIdsCache;
	}

	/**
	 * Returns the live map, so changes made by callers reach the file only at the next update
	 * method's write.
	 */
	public static Map<String, List<String>> getMaskatLayoutIdsMap(String producerId) {
		return getMaskatLayoutIdCache(producerId);
	}

	public static Map<String, List<String>> getVcIdsMap(String producerId) {
		return getVcIdsCache(producerId);
	}
	
	/**
	 * キャッシュファイルを更新します．
	 */
	private static void updateCacheFile() {
		// Serializes the maps of every producer, not only the one that changed.
		ObjectCacheUtil.serialize(getCacheFile(), projectUnitCache);
	}

	/**
	 * キャッシュをクリアします．
	 *
	 * @param producerId プロダクターID
	 */
	public synchronized static void clear(String producerId) {
		try {
			// Each map is emptied in place, and each getter first creates the map if it is
			// missing; any exception, including one from writing the file, is ignored.
			getContentsPathCache(producerId).clear();
			getMaskatLayoutIdCache(producerId).clear();
			getVcIdsCache(producerId).clear();
			updateCacheFile();
		} catch (Exception ignore) {
		}
	}

	/**
	 * キャッシュファイルをリターンします．
	 * @return キャッシュファイル
	 */
	private static File getCacheFile() {
		return getCacheFile(getCacheRootFolderPath());
	}

	/**
	 * キャッシュのルートフォルダパスをリターンします．
	 * @return キャッシュのルートフォルダパス
	 */
	private static IPath getCacheRootFolderPath() {
		// Resolves to a folder named after this class inside the plugin state location.
		return Activator.getDefault().getStateLocation().append(
				ViewContentReferenceCacheManager.class.getSimpleName());
	}

	/**
	 * The cache file is "cache" inside the given folder, e.g.
	 * "<state>/ViewContentReferenceCacheManager/cache".
	 */
	private static File getCacheFile(IPath cacheRootFolderPath) {
		StringBuffer cacheFileName = new StringBuffer();
		cacheFileName.append(cacheRootFolderPath);
		cacheFileName.append("/");
		cacheFileName.append("cache");
		return new File(cacheFileName.toString());
	}
}
