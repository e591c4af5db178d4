/*
 * Keeps Component models in two cache layers: an in-memory map keyed by the RefComponent internal
 * hash key, and one serialized file per component under a folder in the plugin state location
 * named after this class. addCache writes both layers. getCachedComponent checks memory first,
 * then reads the file and puts what it finds into memory. deleteCache removes both layers. The
 * public methods that add, look up, delete or clear are synchronized on the class, so the map and
 * the files change together under one lock; clear empties the whole map but deletes only one
 * project's folder.
 */
package jp.co.eldeto.app.producer.core.component.cache;

import java.io.File;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.EObjectCacheUtil;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.FixedSizeMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.resource.Resource;

public class ComponentCacheManager {

	private static final int MEMORY_CACHE_MAX_POOL = 4000;
	/**
	 * Shared by every producer id and built with MEMORY_CACHE_MAX_POOL as its size; the key is the
	 * same toInternalHashKey string used by each lookup and delete.
	 */
	private static FixedSizeMap<String, Component> memoryCache =
		new FixedSizeMap<String, Component>(MEMORY_CACHE_MAX_POOL);

	synchronized public static void addCache(Component component) {
		// The file path is built from producer id, file extension and id, the same three values
		// that getCachedComponent uses later to find it.
		EObjectCacheUtil.serialize(getCachedComponentFile(component.getProducerId(), component.getFileExtension(), component.getId()), component);
		memoryCache.put(component.toRefComponent().toInternalHashKey(), component);
	}

	public static void deleteCache(IFile componentFile) {
		// This method is not synchronized itself; it resolves the workspace file to a reference
		// through ComponentManager and then takes the lock in the overload below.
		deleteCache(ComponentManager.getRefComponent(componentFile));
	}

	synchronized public static void deleteCache(RefComponent refComponent) {
		File cachedFile = getCachedComponentFile(refComponent.getProducerId(), refComponent.getFileExtension(), refComponent.getId());
		if (cachedFile != null && cachedFile.exists()) {
			try {
				// A failed or throwing delete is ignored, and the memory entry below is still
				// removed.
				cachedFile.delete();
			} catch (Exception ignore) {
			}
		}
		memoryCache.remove(refComponent.toInternalHashKey());
	}

	synchronized public static void deleteCache(Component component) {
		deleteCache(component.toRefComponent());
	}

	synchronized public static Component getCachedComponent(RefComponent refComponent) {
		Component memoryCachedComponent = memoryCache.get(refComponent.toInternalHashKey());
		if (memoryCachedComponent != null)
			return memoryCachedComponent;

		File cachedFile = getCachedComponentFile(refComponent.getProducerId(), refComponent.getFileExtension(), refComponent.getId());
		Component cachedComponent = getCachedComponent(cachedFile);
		if (cachedComponent != null) {
			// The component read from disk takes its producer id and id from the reference, so it
			// matches the key it is stored under even if the file held other values.
			cachedComponent.setProducerId(refComponent.getProducerId());
			cachedComponent.setId(refComponent.getId());
			memoryCache.put(refComponent.toInternalHashKey(), cachedComponent);
		}

		// This is null only when neither memory nor a file on disk holds the component.
		return cachedComponent;
	}

	public static Component getCachedComponent(String producerId, String fileExtension,
			String componentId) {
		return getCachedComponent(createRefComponent(producerId, fileExtension, componentId));
	}

	private static RefComponent createRefComponent(String producerId,
			String fileExtension, String componentId) {
		// The reference is built only to serve as a lookup key for the synchronized overload.
		RefComponent refComponent = ModelFactory.eINSTANCE.createRefComponent();
		refComponent.setProducerId(producerId);
		refComponent.setFileExtension(fileExtension);
		refComponent.setId(componentId);
		return refComponent;
	}

	public static Component getCachedComponent(Component component) {
		return getCachedComponent(component.toRefComponent());
	}

	synchronized private static Component getCachedComponent(File cachedFile) {
		if (cachedFile.exists()) {
			return (Component) EObjectCacheUtil.deserialize(cachedFile);
		} else {
			return null;
		}
	}

	synchronized public static void clear(IProject project) {
		try {
			// The memory map is emptied for all projects, while only this project's folder is
			// deleted; if deleteDir throws, memory has already been cleared.
			memoryCache.clear();
			FileUtil.deleteDir(getProjectUnitCacheRootFolder(ApplicationProducerProjectManager.getProducerId(project)));
		} catch (Exception ignore) {}
	}

	public static long getCachedComponentFileStamp(String producerId,
			String fileExtension, String componentId) {
		File cachedFile = getCachedComponentFile(producerId, fileExtension, componentId);
		if (cachedFile.exists()) {
			return cachedFile.lastModified();
		} else {
			// -1 means there is no cached file; otherwise the value is the file's modification
			// time in milliseconds.
			return -1;
		}
	}

	public static boolean isCacheResource(Resource resource) {
		try {
			// A resource counts as cache data when its URI device path starts with the cache root;
			// a null anywhere in this chain is caught and gives false.
			return resource.getURI().devicePath().startsWith(getCacheRootFolderPath().toPortableString());
		} catch (NullPointerException e) {
			e.printStackTrace();
			return false;
		}
	}

	private static File getProjectUnitCacheRootFolder(String producerId) {
		return EObjectCacheUtil.getProjectUnitCacheRootFolder(getCacheRootFolderPath(), producerId);
	}

	private static File getCachedComponentFile(String producerId,
			String fileExtension, String componentId) {
		return EObjectCacheUtil.getCachedModelFile(getCacheRootFolderPath(), producerId, fileExtension, componentId);
	}

	private static IPath getCacheRootFolderPath() {
		// The cache root is the plugin state location plus the folder name
		// "ComponentCacheManager".
		return Activator.getDefault().getStateLocation().append(ComponentCacheManager.class.getSimpleName());
	}
}
