/*
 * Maintains a reverse reference index: for each component key, the set of components that
 * reference it, grouped by producer id. The whole index lives in one static map that is loaded
 * lazily from a single serialized file in the plugin state location and rewritten after every
 * update, removal or clear. updateCacheByUpdatedComponent adds the updated component to the set of
 * each component it references. updateCacheByRemovedComponent drops the removed component's own
 * entry. getReferencedComponents reads the index and, on a miss, indexes the component first.
 */
package jp.co.eldeto.app.producer.core.component.cache;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.util.ObjectCacheUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;

/**
 *
 * コンポーネント参照キャッシュマネージャ
 *
 */
@SuppressWarnings("serial")
public class ComponentReferenceCacheManager {

	// key ProducerId
	// value Map<RefComponent.toInternalHashKey(), Set(RefComponent)>
	private static Map<String, Map<String, Set<RefComponent>>> memoryCache;


	/* ================ Public Method Start  ================ */

	synchronized public static List<RefComponent> getReferencedComponents(RefComponent refComponent) {
		// The first call here may load the whole index from disk.
		Map<String, Set<RefComponent>> projectUnitCache = getProjectUnitCache(refComponent.getProducerId());

		Set<RefComponent> referencedComponents = projectUnitCache.get(refComponent.toInternalHashKey());
		if (referencedComponents == null) {
			// On a miss the component is loaded and its outgoing references are indexed; its own
			// set was absent, so it is created empty and an empty list is returned.
			return updateCacheByUpdatedComponent(refComponent.getComponent());
		}

		return toListFromSet(referencedComponents);
	}

	synchronized public static List<RefComponent> updateCacheByUpdatedComponent(Component updatedComponent) {

		RefComponent updatedRefComponent = updatedComponent.toRefComponent();

		// キャッシュ作成/更新

		// 更新されたコンポーネントのキャッシュ存在確認と作成
		Map<String, Set<RefComponent>> projectUnitCache = getProjectUnitCache(updatedRefComponent.getProducerId());
		Set<RefComponent> referencedComponents = projectUnitCache.get(updatedRefComponent.toInternalHashKey());
		if (referencedComponents == null) {
			// A TreeSet ordered by internal hash key, so adding the same reference twice leaves
			// one entry; the comparator is Serializable so the set can be written to the cache
			// file.
			referencedComponents = new TreeSet<RefComponent>(new RefComponentComparator());
			projectUnitCache.put(updatedRefComponent.toInternalHashKey(), referencedComponents);
		}

		// 参照コンポーネントの更新
		EList<RefComponent> referencingComponents = updatedComponent.getRefComponents();
		for (RefComponent aReferencingComponent : referencingComponents) {
			// Each referenced component may belong to another producer id, so its project map is
			// looked up separately.
			projectUnitCache = getProjectUnitCache(aReferencingComponent.getProducerId());
			Set<RefComponent> aReferencedComponents = projectUnitCache.get(aReferencingComponent.toInternalHashKey());
			if (aReferencedComponents == null) {
				aReferencedComponents = new TreeSet<RefComponent>(new RefComponentComparator());
				projectUnitCache.put(aReferencingComponent.toInternalHashKey(), aReferencedComponents);
			}
			aReferencedComponents.add(updatedRefComponent);
		}

		// The entire map for all producers is reserialized on every update.
		updateCacheFile();

		return toListFromSet(referencedComponents);
	}

	synchronized public static List<RefComponent> updateCacheByRemovedComponent(RefComponent removedRefComponent) {

		Set<RefComponent> referencedComponents =
			getProjectUnitCache(removedRefComponent.getProducerId()).remove(removedRefComponent.toInternalHashKey());

		updateCacheFile();

		return toListFromSet(referencedComponents);
	}

	/* ================  Private Method Start  ================ */

	private static List<RefComponent> toListFromSet(Set<RefComponent> referencedComponents) {
		if (referencedComponents == null)
			return new ArrayList<RefComponent> ();

		return Arrays.asList(referencedComponents.toArray(new RefComponent[referencedComponents.size()]));
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Set<RefComponent>> getProjectUnitCache(String producerId) {

		// The index is loaded only once; a read or cast failure is printed and leaves the map
		// null, so it falls back to an empty map below.
		if (memoryCache == null) {
			try {
				memoryCache = (Map<String, Map<String, Set<RefComponent>>>) ObjectCacheUtil.deserialize(getCacheFile());
			} catch (ClassCastException ignore) {
				ignore.printStackTrace();
			} catch (Exception ignore) {
				ignore.printStackTrace();
			}
			if (memoryCache == null) {
				memoryCache = new HashMap<String, Map<String, Set<RefComponent>>>();
			}
		}

		Map<String, Set<RefComponent>> projectUnitCache = memoryCache.get(producerId);

		if (projectUnitCache == null) {
			projectUnitCache = new HashMap<String, Set<RefComponent>>();
			memoryCache.put(producerId, projectUnitCache);
		}

		return projectUnitCache;
	}

	private static void updateCacheFile() {
		ObjectCacheUtil.serialize(getCacheFile(), memoryCache);
	}

	synchronized public static void clear(String producerId) {
		try {
			// Only this producer's entries are emptied before the file is rewritten; any exception
			// is swallowed.
			getProjectUnitCache(producerId).clear();
			updateCacheFile();
		} catch (Exception ignore) {
		}
	}

	private static File getCacheFile() {
		return getCacheFile(getCacheRootFolderPath());
	}

	private static IPath getCacheRootFolderPath() {
		return Activator.getDefault().getStateLocation().append(ComponentReferenceCacheManager.class.getSimpleName());
	}

	private static File getCacheFile(IPath cacheRootFolderPath) {
		StringBuffer cacheFileName = new StringBuffer();
		cacheFileName.append(cacheRootFolderPath);
		cacheFileName.append("/");
		cacheFileName.append("cache");
		// The file is the cache root path followed by "/cache".
		return new File(cacheFileName.toString());
	}

	private static class RefComponentComparator implements Comparator<RefComponent>, Serializable {

		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		public int compare(RefComponent o1, RefComponent o2) {
			// Keys are compared as strings, so two references with equal internal hash keys count
			// as the same set element.
			return o1.toInternalHashKey().compareTo(o2.toInternalHashKey());
		}

	}

}
