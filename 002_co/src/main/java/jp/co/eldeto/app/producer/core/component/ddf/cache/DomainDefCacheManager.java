/*
 * Keeps static, process-wide caches of domain definitions (IDomain) per producer ID, and of which
 * component files refer to which domain items. memoryCache maps "producerId.itemId" to the
 * IDomain. For each producer, loadedProjectCache holds a list of three maps: logical name,
 * physical name and upper-cased column name, each pointing to that full item ID. Lookups such as
 * checkLogicalName and getCachedElementByItemId load a producer's definitions through
 * DomainDefComponentManager when it has no entry yet. reverseMemoryCache (item to component keys)
 * and indexMemoryCache (component key to items) mirror each other and are kept in step by the
 * index methods and by an EMF adapter on referenced entities. Only these two reference maps are
 * saved to a file under the plug-in state location, read once by the static initializer.
 */
package jp.co.eldeto.app.producer.core.component.ddf.cache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ObjectCacheUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.NamedItem;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;

/**
 * 管理用のドメイン定義ファイルのキャッシュを行う。
 */
public class DomainDefCacheManager
{
	
	/**
	 * ロード済みの全てのプロデューサＩＤ配下のエレメントのキャッシュに含まれるの情報
	 * Key:プロデューサＩＤ Value:ListMap
	 * リストの一つ目の添え字(IDX_LOGICAL_NAME_CACHE)
	 * には、論理名に対する本体キャッシュのキーがMapのまま格納される。
	 * リストの二つ目の添え字(IDX_PHYSICAL_NAME_CACHE)
	 * には、物理名に対する本体キャッシュのキーがMapのまま格納される。
	 * リストの三つ目の添え字(IDX_COLUMN_NAME_CACHE)
	 * には、カラム名に対する本体キャッシュのキーがMapのまま格納される。
	 */
	private static Map<String, List<Map<String, String>>> loadedProjectCache;

	/**
	 * メモリキャッシュ、ＫＥＹ：プロデューサＩＤ＋"."＋アイテムＩＤ　ＶＡＬＵＥ：ＩＤｏｍａｉｎ
	 */
	private static Map<String, IDomain> memoryCache;
	
	/**
	 * 部品のファイル名に対する当該キャッシュのキーの逆引き用のキャッシュ
	 * ＫＥＹ：<プロデューサＩＤ>.<アイテムＩＤ>　VALUE： RefEObjectFile.toInternalHashKey() 
	 */
	private static Map<String, Set<String>> reverseMemoryCache;

	/**
	 * RefEObjectFile#toInternalHashKeyに対する当該ルックアップキャッシュ
	 * ＫＥＹ：RefEObjectFile.toInternalHashKey()　VALUE： <プロデューサＩＤ>.<アイテムＩＤ>
	 */
	private static Map<String,List<String>> indexMemoryCache;
	
	/**
	 * キャッシュ正引きの論理名インデクス
	 */
	private static int IDX_LOGICAL_NAME_CACHE = 0;

	/**
	 * キャッシュ正引きの物理名インデクス
	 */
	private static int IDX_PHYSICAL_NAME_CACHE = 1;

	/**
	 * キャッシュ正引きのカラム名インデクス
	 */
	private static int IDX_COLUMN_NAME_CACHE = 2;

	/**
	 * キャッシュファイル内の逆引きキャッシュのインデクス
	 */
	private static int IDX_REVERSEMEMORYCACHE = 0;

	/**
	 * キャッシュファイル内の正引きキャッシュのインデクス
	 */
	private static int IDX_INDEXMEMORYCACHE = 1;

	/**
	 * 静的初期化
	 */
	static{
		//ドメイン定義ファイルのキャッシュ
		getCacheFromCacheFile();
	}
	
	/**
	 * プロデューサーを区切り文字で区切り名前を取得する
	 * @param producerId プロデューサーＩＤ
	 * @param name 名前
	 * @return プロデューサーを区切り文字で区切り名前
	 */
	private static String getDomainName4Delim(String producerId, String name){
		// A null or blank producer ID is rejected because every cache key starts with it; the name
		// itself is not validated here.
		if(producerId == null || "".equals(producerId.trim())){
			throw new IllegalArgumentException("プロデューサＩＤがNullです。");
		}
		if(name != null && "".equals(name.trim())){
		}
		// Keys take the form producerId.itemId, so producer "P1" and item "D001" give "P1.D001";
		// cleanAllCachesOfProject later splits such keys at the last dot.
		return producerId + "." + name;
	}

	/**
	 * コンポーネント参照を換えに伴うＣａｃｈｅ情報の
	 * メモリＩｎｄｅｘ更新
	 * @param producerId 部品のプロデューサＩＤ	
	 * @param componentReferenceMap Key:ドメイン定義ファイル定義 VALUE:部品のリスト
	 */
	public synchronized static void updateComponentReferenceIndex(String producerId, Map<String, List<RefEObjectFile>> componentReferenceMap) {
		// A null or empty map changes nothing and also skips the cache-file write.
		if (componentReferenceMap == null || componentReferenceMap.isEmpty()) {
			return;
		}

		// ドメイン定義ファイル定義
		Set<String> itemIds = componentReferenceMap.keySet();
		// Full keys are built for every item in the map so that the stored index entries, which
		// are in producerId.itemId form, can be compared with them.
		List<String> fullItemIds = new ArrayList<String>();
		for (String itemId : itemIds) {
			fullItemIds.add(getDomainName4Delim(producerId, itemId));
		}
		String[] itemIdsArray = itemIds.toArray(new String[0]);
		List<RefEObjectFile> refEObjectFiles4Del = componentReferenceMap
				.get(itemIdsArray[0]);
		// For each component, any item ID indexed for it but absent from the new map is stale. Its
		// hash key leaves that item's reverse set, and the ID leaves the component's index list.
		// Example: indexed [P1.D001, P1.D002] with new keys {D002, D003} removes only P1.D001.
		for (RefEObjectFile refEObjectFile : refEObjectFiles4Del) {
			String internalHashKey = refEObjectFile.toInternalHashKey();
			List<String> itemIdsOfRefObjectFile = indexMemoryCache.get(internalHashKey);
			List<String> deleteItemIds = new ArrayList<String>();
			if (itemIdsOfRefObjectFile != null) {
				for (String itemIdsOfMemory : itemIdsOfRefObjectFile) {
					// The entries stored in indexMemoryCache are full "producerId.itemId" values, so
					// they are compared with the map keys in that form.
					if (!fullItemIds.contains(itemIdsOfMemory)) {
						deleteItemIds.add(itemIdsOfMemory);
					}
				}
				if (itemIds == null || itemIds.isEmpty()) {
					deleteItemIds.addAll(itemIdsOfRefObjectFile);
				}
			}

			if (deleteItemIds != null && !deleteItemIds.isEmpty()) {
				for (String itemId4Del : deleteItemIds) {
					Set<String> refObjectFilesForDel = reverseMemoryCache
							.get(itemId4Del);
					// The reverse set is edited in place, so the change is visible in
					// reverseMemoryCache without a put.
					if (refObjectFilesForDel.contains(internalHashKey)) {
						refObjectFilesForDel.remove(internalHashKey);
					}
				}

				if (itemIdsOfRefObjectFile != null && !itemIdsOfRefObjectFile.isEmpty()) {
					// removeAll edits the list held in indexMemoryCache itself; a component left
					// with no items keeps an empty list under its key.
					itemIdsOfRefObjectFile.removeAll(deleteItemIds);
				}
			}
		}

		// ドメイン定義ファイル定義
		Iterator<String> itemIdIterator = itemIds.iterator();
		while (itemIdIterator.hasNext()) {
			String currItemId = itemIdIterator.next();
			String fullItemId = getDomainName4Delim(producerId,
					currItemId);
			List<RefEObjectFile> refEObjectFiles = componentReferenceMap
					.get(currItemId);
			Set<String> refObjectFilesOfCurrItem = reverseMemoryCache
					.get(fullItemId);
			if (refObjectFilesOfCurrItem == null) {
				// A TreeSet keeps component hash keys sorted and without duplicates; it is stored
				// by the put after the inner loop.
				refObjectFilesOfCurrItem = new TreeSet<String>();
			}

			for (RefEObjectFile refEObjectFile : refEObjectFiles) {
				String internalHashKeyOfRefEObject = refEObjectFile
						.toInternalHashKey();
				refObjectFilesOfCurrItem.add(internalHashKeyOfRefEObject);

				List<String> itemIdsOfRefObjectFile = indexMemoryCache
						.get(internalHashKeyOfRefEObject);
				if (itemIdsOfRefObjectFile == null) {
					// A new list reaches indexMemoryCache only through the put in the branch
					// below, when an ID is actually added.
					itemIdsOfRefObjectFile = new ArrayList<String>();
				}
				boolean isAlreadyToIndex = itemIdsOfRefObjectFile
						.contains(fullItemId);
				if (!isAlreadyToIndex) {
					itemIdsOfRefObjectFile.add(fullItemId);
					indexMemoryCache.put(internalHashKeyOfRefEObject,
							itemIdsOfRefObjectFile);

					
					// When an ID is newly indexed and the component resolves to a data-model
					// entity or view, an adapter is attached to it. Later edits of that object
					// then refresh or delete this component's index entries.
					NamedItem namedItem = ApplicationProducerProjectManager
							.getDMEntityOrViewByNameOfEditor(refEObjectFile);
					if (namedItem != null) {
						namedItem
								.eAdapters()
								.add(
										new DomainDefCacheManager.NamedItemAdapter(
												refEObjectFile, namedItem));
					}

				}
			}

			// The set is put even when unchanged, which also registers a fresh set for an item
			// seen for the first time.
			reverseMemoryCache.put(fullItemId, refObjectFilesOfCurrItem);
		}

		// Writes both reference maps to the cache file once, after both passes.
		updateCacheFile();
	}


	/**
	 * EMF adapter bound to one component file and the entity or view it resolves to. On add events
	 * it re-indexes the entity's column domain IDs through updateComponentReferenceIndex. On
	 * remove events it drops every index entry of the component. isAdapterForType answers false,
	 * and getTarget returns whatever setTarget last received.
	 */
	private static class NamedItemAdapter implements Adapter {

		/**
		 * Set by EMF through setTarget when the adapter joins a notifier; notifyChanged does not
		 * read it.
		 */
		private Notifier target;
		/**
		 * Identifies the component whose index entries this adapter maintains; its producer ID and
		 * hash key drive both event branches.
		 */
		private RefEObjectFile refEObject4Delete;
		/**
		 * The model object the adapter was created for; only an Entity instance triggers
		 * re-indexing on add events.
		 */
		private NamedItem namedItem;

		public NamedItemAdapter(RefEObjectFile refEObject4Delete,
				NamedItem namedItem) {
			this.refEObject4Delete = refEObject4Delete;
			this.namedItem = namedItem;
		}

		public Notifier getTarget() {
			return target;
		}

		public boolean isAdapterForType(Object type) {
			return false;
		}

		public void notifyChanged(Notification notification) {
			// Only add and remove event types are handled; set and every other event type fall to
			// the default branch and do nothing.
			int eventType = notification.getEventType();
			switch (eventType) {
			case Notification.ADD:
			case Notification.ADD_MANY:
				// Views or other non-Entity items are ignored on add events, since only an
				// Entity's column list can be read.
				if (this.namedItem instanceof Entity) {
					Entity entity = (Entity) this.namedItem;
					EList<Column> columns = entity.getColumnList();

					List<String> domainItemIds = new ArrayList<String>();

					Map<String, List<RefEObjectFile>> componentReferenceMap = new HashMap<String, List<RefEObjectFile>>();
					// One shared list holding just this component is stored under every domain
					// item ID. This matches the removal pass of updateComponentReferenceIndex,
					// which reads only the first key's list.
					List<RefEObjectFile> refEObjectFiles = new ArrayList<RefEObjectFile>();
					refEObjectFiles.add(this.refEObject4Delete);
					// Columns with a null or blank domain item ID are skipped, and repeated IDs
					// collapse into one map key.
					for (Column column : columns) {
						if (!StringUtil.isNullOrBlank(column.getDomainItemId())) {
							domainItemIds.add(column.getDomainItemId());
							componentReferenceMap.put(
									column.getDomainItemId(), refEObjectFiles);
						}
					}

					// When no column carries a domain item ID nothing is called, so this
					// component's existing index entries stay as they are.
					if (!domainItemIds.isEmpty()) {
						DomainDefCacheManager
								.updateComponentReferenceIndex(
										this.refEObject4Delete.getProducerId(),
										componentReferenceMap);
					}
				}
				break;
			case Notification.REMOVE:
			case Notification.REMOVE_MANY:
				// Any remove notification drops all of this component's index entries and writes
				// the cache file, whichever feature was removed.
				DomainDefCacheManager.deleteComponentIndex(true,
						this.refEObject4Delete);
				break;
			default:
				break;
			}

		}

		public void setTarget(Notifier newTarget) {
			this.target = newTarget;

		}
	}
	
	
	/**
	 * キャッシュ
	 * @param producerId プロデューサＩＤ
	 * @param cacheElements キャッシュの要素
	 * @param updateCacheFile キャッシュファイルの更新
	 */
	private static synchronized void addCache(String producerId, List<IDomain> cacheElements, boolean updateCacheFile){
		// Null or empty input returns before anything is created, so no names entry appears for
		// the producer and no file write happens.
		if(cacheElements == null || cacheElements.isEmpty()){
			return;
		}
		
		List<Map<String, String>> namesCache = null; 	// 当該プロデューサＩＤのキャッシュ情報
		Map<String, String> logicalNamesCache  = null;								// 論理名別のキャッシュ
		Map<String, String> physicalNamesCache = null;								// 物理名別のキャッシュ
		Map<String, String> columnNamesCache = null;								// カラム名別のキャッシュ
		// Existing maps are reused, so entries from earlier calls for the same producer are kept
		// and matching names are overwritten. Otherwise a new list is built holding the three maps
		// at indexes 0, 1 and 2.
		boolean loadedPrjFlg = loadedProjectCache.containsKey(producerId);			// 当該プロデューサＩＤのキャッシュが存在するか
		if(loadedPrjFlg){
			namesCache = loadedProjectCache.get(producerId);
			logicalNamesCache= namesCache.get(IDX_LOGICAL_NAME_CACHE);
			physicalNamesCache = namesCache.get(IDX_PHYSICAL_NAME_CACHE);
			columnNamesCache = namesCache.get(IDX_COLUMN_NAME_CACHE);
		}else{
			namesCache = new ArrayList<Map<String, String>>();							// 当該プロデューサＩＤのキャッシュ情報
			logicalNamesCache = new HashMap<String, String>();							// 論理名別のキャッシュ
			physicalNamesCache = new HashMap<String, String>();							// 物理名別のキャッシュ
			columnNamesCache = new HashMap<String, String>();							// カラム名別のキャッシュ
			// These adds must run in index order, because List.add at an index beyond the current
			// size throws IndexOutOfBoundsException.
			namesCache.add(IDX_LOGICAL_NAME_CACHE, logicalNamesCache);
			namesCache.add(IDX_PHYSICAL_NAME_CACHE, physicalNamesCache);
			namesCache.add(IDX_COLUMN_NAME_CACHE, columnNamesCache);
		}
		for(IDomain cacheElement : cacheElements){
			addToNamesCache(producerId, cacheElement, logicalNamesCache, physicalNamesCache, columnNamesCache);
		}
		
		// The list already holds the same map objects that were filled, so the set calls store
		// them back unchanged. The put is what registers a new producer's list.
		namesCache.set(IDX_LOGICAL_NAME_CACHE, logicalNamesCache);
		namesCache.set(IDX_PHYSICAL_NAME_CACHE, physicalNamesCache);
		namesCache.set(IDX_COLUMN_NAME_CACHE, columnNamesCache);
		loadedProjectCache.put(producerId, namesCache);
			
		// updateCacheFile saves only reverseMemoryCache and indexMemoryCache; the name maps filled
		// here are not persisted.
		if(updateCacheFile) 
		updateCacheFile();
	}
	
	/**
	 * 名前キャッシュに追加する
	 * @param producerId プロデューサＩＤ 
	 * @param cacheElement キャッシュIDomain
	 * @param logicalNamesCache 論理名キャッシュ
	 * @param physicalNamesCache 物理名キャッシュ
	 * @param columnNamesCache カラム名キャッシュ
	 */
	private static synchronized void addToNamesCache(String producerId, IDomain cacheElement, Map<String, String> logicalNamesCache, Map<String, String> physicalNamesCache, Map<String, String> columnNamesCache){
		// Null elements in the list are skipped silently.
		if(cacheElement == null){
			return;
		}
		
		String fullItemId = null;
		String fullLogicalName = null;
		String fullPhysicalName = null;
		String fullColumnName = null;

		IDomain currDomainIf = null; // カレントの標準ドメイン or 標準属性
		currDomainIf = cacheElement;
		fullLogicalName = currDomainIf.getLogicalName();
		fullPhysicalName = currDomainIf.getPhysicalName();
		
		if(currDomainIf.getColumnName() != null){
			// Column names are stored upper-cased so that checkColumnName and
			// getCachedElementByColumnName, which upper-case their input, match regardless of
			// case. Logical and physical names keep their case.
			fullColumnName = currDomainIf.getColumnName().toUpperCase();
		}
		
		// The key uses the element's own producer ID, not the producerId parameter. An element of
		// another producer is therefore keyed under that producer in memoryCache, while its names
		// still go into the maps passed in.
		fullItemId = getDomainName4Delim(currDomainIf.getProducerId(), cacheElement.getItemId());
		
		// A later element with the same full item ID replaces the earlier one.
		memoryCache.put(fullItemId, cacheElement);	
		
		// Each name is a unique key, so when two elements share a logical, physical or column
		// name, the one added last owns it. Null or empty names are not indexed.
		if(fullLogicalName != null && !"".equals(fullLogicalName)){
			logicalNamesCache.put(fullLogicalName, fullItemId);			// 論理名はキーにもキャッシュさせる
		}
		if(fullPhysicalName != null && !"".equals(fullPhysicalName)){
			physicalNamesCache.put(fullPhysicalName, fullItemId);		// 物理名はキーにもキャッシュさせる
		}
		if(fullColumnName != null && !"".equals(fullColumnName)){
			
			// 名前重複チェックから除外。onlyカラムに同じカラム名を一つのDomainで持っている場合
			// 属性とドメインですべて同じカラム名の場合は除外
			boolean addColumnNameAddCache = true;
			// An attribute whose raw column name equals its domain's column name, compared
			// case-sensitively before upper-casing, is left out of the column map. Example: domain
			// column CUST_ID and attribute column CUST_ID leave the name to the domain entry.
			if(currDomainIf.isAttribute()){
				String domainsColumnName = ((Attribute)currDomainIf).getDomain().getColumnName();
				if(currDomainIf.getColumnName().equals(domainsColumnName)){
					addColumnNameAddCache = false;
				}
			}
				
			if(addColumnNameAddCache){
				columnNamesCache.put(fullColumnName, fullItemId);			// カラム名はキーにもキャッシュさせる
			}	
		}
		
	}
	
	/**
	 * キャッシュに登録し、キャッシュファイルを更新する
	 * @param producerId プロデューサＩＤ
	 * @param cacheElements キャッシュの要素
	 */
	public synchronized static void addCache(String producerId, List<IDomain> cacheElements) {
		// This overload always writes the cache file.
		addCache(producerId, cacheElements, true);
	}
	
	/**
	 * DomainのリストからIDomainのリストを作成しキャッシュに登録する
	 * @param producerId プロデューサＩＤ
	 * @param cacheElements キャッシュの要素
	 * @param isUpdateCacheFile キャッシュファイルの更新
	 */
	public synchronized static void addCacheFromDm(String producerId, List<Domain> cacheElements,boolean isUpdateCacheFile){
		List<IDomain> iDomains = new ArrayList<IDomain>();
		// Elements are copied into a new list because Java generics do not accept a List<Domain>
		// where a List<IDomain> is expected.
		for(Domain cacheElement : cacheElements){
			iDomains.add((IDomain)cacheElement);
		}
		addCache(producerId, iDomains, isUpdateCacheFile);
	}
	
	/**
	 * IDomainのリストをキャッシュに登録する
	 * @param producerId プロデューサＩＤ
	 * @param cacheElements キャッシュの要素
	 * @param isUpdateCacheFile キャッシュファイルの更新
	 */
	public synchronized static void addCacheFromDm2(String producerId, List<IDomain> cacheElements, boolean isUpdateCacheFile){
		// Same as addCache with an explicit write flag; the list is already typed as IDomain, so
		// no copy is made.
		addCache(producerId, cacheElements, isUpdateCacheFile);
	}
	
	/**
	 * キャッシュの更新
	 * @param producerId プロデューサＩＤ
	 * @param cacheElements キャッシュの要素
	 * @param cacheFileUpdateFlg キャッシュファイルの更新フラグ
	 */
	public synchronized static void updateCache(String producerId, List<IDomain> cacheElements, boolean cacheFileUpdateFlg) {
		// An update is an add: names and items are overwritten by put. Names an element no longer
		// carries stay mapped unless deleteCache removes them first.
		addCache(producerId, cacheElements, cacheFileUpdateFlg);
	}
	
	/**
	 * キャッシュを削除する
	 * @param producerId プロデューサＩＤ
	 * @param cacheElements キャッシュの要素
	 */
	public synchronized static void deleteCache(String producerId, List<IDomain> cacheElements) {
		
		// Null or empty input returns without touching the maps or the file.
		if(cacheElements == null || cacheElements.isEmpty()){
			return;
		}
		
		List<Map<String, String>> namesCache = null; 	// 当該プロデューサＩＤのキャッシュ情報
		Map<String, String> logicalNamesCache  = null;								// 論理名別のキャッシュ
		Map<String, String> physicalNamesCache = null;								// 物理名別のキャッシュ
		Map<String, String> columnNameCache = null;								// カラム名別のキャッシュ
		boolean loadedPrjFlg = loadedProjectCache.containsKey(producerId);			// 当該プロデューサＩＤのキャッシュが存在するか
		// For a producer with no entry, empty maps are created and registered at the end. Lookups
		// then treat that producer as loaded and do not call the loader for it.
		if(loadedPrjFlg){
			namesCache = loadedProjectCache.get(producerId);
			logicalNamesCache= namesCache.get(IDX_LOGICAL_NAME_CACHE);
			physicalNamesCache = namesCache.get(IDX_PHYSICAL_NAME_CACHE);
			columnNameCache = namesCache.get(IDX_COLUMN_NAME_CACHE);
		}else{
			namesCache = new ArrayList<Map<String, String>>();							// 当該プロデューサＩＤのキャッシュ情報
			logicalNamesCache = new HashMap<String, String>();							// 論理名別のキャッシュ
			physicalNamesCache = new HashMap<String, String>();							// 物理名別のキャッシュ
			columnNameCache = new HashMap<String, String>();							// カラム名別のキャッシュ
			namesCache.add(IDX_LOGICAL_NAME_CACHE, logicalNamesCache);
			namesCache.add(IDX_PHYSICAL_NAME_CACHE, physicalNamesCache);
			namesCache.add(IDX_COLUMN_NAME_CACHE, columnNameCache);
		}
		
		for(IDomain cacheElement : cacheElements){
			String fullItemId = null;
			String fullLogicalName = null;
			String fullPhysicalName = null;
			String fullColumnName = null;
			
			fullLogicalName = cacheElement.getLogicalName();
			fullPhysicalName = cacheElement.getPhysicalName();
			String cacheElementColumnName = cacheElement.getColumnName();
			
			// Upper-casing matches how addToNamesCache stored the column name.
			if(cacheElementColumnName != null){
				fullColumnName = cacheElement.getColumnName().toUpperCase();
			}
			fullItemId = getDomainName4Delim(cacheElement.getProducerId(), cacheElement.getItemId());
			
			// Entries are removed by name key, whichever item ID they currently point to; names
			// not present are simply not found.
			logicalNamesCache.remove(fullLogicalName);
			physicalNamesCache.remove(fullPhysicalName);
			columnNameCache.remove(fullColumnName);
			// The memory entry is keyed by the element's own producer ID, the same way
			// addToNamesCache put it.
			memoryCache.remove(fullItemId);
		}

		namesCache.set(IDX_LOGICAL_NAME_CACHE, logicalNamesCache);
		namesCache.set(IDX_PHYSICAL_NAME_CACHE, physicalNamesCache);
		namesCache.set(IDX_COLUMN_NAME_CACHE, columnNameCache);
		loadedProjectCache.put(producerId, namesCache);
		
		// The file is written although this method changes only the name and memory maps, not the
		// two reference maps it stores.
		updateCacheFile();
	}
	
	
	/**
	 * コンポーネントインデックスを削除
	 * @param refComponent4Delete 削除コンポーネント
	 */
	public synchronized static void deleteComponentIndex(RefComponent refComponent4Delete){
		// Null input is ignored.
		if(refComponent4Delete == null){
			return;
		}

		// A RefEObjectFile carrying the component's file extension, producer ID and ID is built so
		// that its toInternalHashKey matches the keys stored by updateComponentReferenceIndex.
		RefEObjectFile refEObjectFile = ModelFactory.eINSTANCE.createRefEObjectFile();
		refEObjectFile.setFileExtension(refComponent4Delete.getFileExtension());
		refEObjectFile.setProducerId(refComponent4Delete.getProducerId());
		refEObjectFile.setId(refComponent4Delete.getId());
		deleteComponentIndex(true, refEObjectFile);
	}
	
	/**
	 * コンポーネントインデックスを削除
	 * @param refEObjectFiles 削除ＲｅｆＥＯｂｊｅｃｔ
	 */
	public synchronized static void deleteComponentIndexes(List<RefEObjectFile> refEObjectFiles){

		// Each removal skips the write so the file is written once at the end; an empty list
		// writes nothing.
		for(RefEObjectFile refEObjectFile : refEObjectFiles){
			deleteComponentIndex(false, refEObjectFile);
		}
		
		if(!refEObjectFiles.isEmpty()){
			updateCacheFile();
		}
	}
	
	/**
	 * コンポーネントインデックスを削除
	 * @param isCacheFileUpdate キャッシュファイルの更新
	 * @param refEObjectFile 削除ＲｅｆＥＯｂｊｅｃｔ
	 */
	public synchronized static void deleteComponentIndex(boolean isCacheFileUpdate, RefEObjectFile refEObjectFile){
		
		// The component's index list names every item whose reverse set holds this component's
		// key, so only those sets need editing.
		List<String> fullItemIds = indexMemoryCache.get(refEObjectFile.toInternalHashKey());
		
		if(fullItemIds != null){
			for(String fullItemId : fullItemIds){
				// Matches are collected first and removed after the loop. Removing from the set
				// while its iterator is in use would make the next call throw
				// ConcurrentModificationException.
				Set<String> extendedRefEObjectFiles = reverseMemoryCache.get(fullItemId);
				Iterator<String> iterator = extendedRefEObjectFiles.iterator();
				List<String> refEObjectFilesOfDelete = new ArrayList<String>();
				while(iterator.hasNext()){
					String extendedRefEObjectFile = iterator.next();
					if(extendedRefEObjectFile.equals(refEObjectFile.toInternalHashKey())){
						refEObjectFilesOfDelete.add(extendedRefEObjectFile);
					}
				}
				if(!refEObjectFilesOfDelete.isEmpty()){
					extendedRefEObjectFiles.removeAll(refEObjectFilesOfDelete);
				}
			}
		}
		
		// The index entry is removed even when absent; reverse sets left empty stay under their
		// item keys.
		indexMemoryCache.remove(refEObjectFile.toInternalHashKey());
	
		if(isCacheFileUpdate){
			updateCacheFile();
		}
	}
	

	/**
	 * 当該プロデューサのキャッシュを全削除
	 * @param producerId プロデューサＩＤ
	 */
	public synchronized static void cleanAllCachesOfProject(String producerId){
		// キャッシュ点検
		if(!loadedProjectCache.containsKey(producerId)){
			return;
		}
		// キャッシュ取得
		List<Map<String, String>> caches = loadedProjectCache.get(producerId);
		
		// メモリキャッシュのクリーン
		Map<String, String> logicalNameCaches = caches.get(IDX_LOGICAL_NAME_CACHE);
		// Item IDs of the producer are taken from the logical-name map's values, so memory entries
		// of items without a logical name are not reached here.
		Collection<String> itemIdsOfProject = logicalNameCaches.values();
		
		for(String itemIdOfProject : itemIdsOfProject){
			memoryCache.remove(itemIdOfProject);
		}

		Set<String> keySetsOfReverseIndexOfProject = reverseMemoryCache.keySet();
		if(keySetsOfReverseIndexOfProject != null){
			// Keys are copied to an array first so entries can be removed during the loop. The
			// producer part is the text before the last dot, so "P1.D001" gives "P1".
			String[] keysArray  =  keySetsOfReverseIndexOfProject.toArray(new String[0]);
			for(String key : keysArray){
				if(producerId.equals(key.substring(0, key.lastIndexOf('.')))){
					reverseMemoryCache.remove(key);
				}
			}
		}
		Set<String> keySetsOfIndexOfProject = indexMemoryCache.keySet();
		if(keySetsOfIndexOfProject != null){
			String[] keysArray  =  keySetsOfIndexOfProject.toArray(new String[0]);
			for(String key : keysArray){
				// Component hash keys count as this producer's when they end with "@" and its ID.
				// Nothing is written to the cache file here, so the file keeps the removed entries
				// until the next write.
				if(key.endsWith("@" + producerId)){
					indexMemoryCache.remove(key);
				}
			}
		}
		// Globalなキャッシュのクリーン
		loadedProjectCache.remove(producerId);
	}
	
	/**
	 * プロデューサーとそのプロデューサが依存しているすべてのプロデューサ一覧を返す
	 * @param producerId プロデューサＩＤ
	 * @return 依存しているすべてのプロデューサが格納された文字列配列
	 */
	public static String[] getAllRelatedProducerId(String producerId){
		// Null is rejected. Index 0 of the result is the given producer, followed by the
		// referenced projects' producer IDs in the order ProjectUtil returns them. Example: P1
		// referencing P2 and P3 gives [P1, P2, P3].
		if(producerId == null){
			throw new IllegalArgumentException("プロデューサーＩＤがありません。");
		}

		IProject mainPrj = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
		List<IProject> refPrjs = ProjectUtil.getReferencedProjects(mainPrj);
		String[] allRelatedProducerIds = new String[refPrjs.size() + 1];
		allRelatedProducerIds[0] = producerId;
		int idx = 1;
		for(IProject refPrj : refPrjs){
			allRelatedProducerIds[idx] = ApplicationProducerProjectManager.getProducerId(refPrj);
			idx++;
		}
		return allRelatedProducerIds;
	}
	
	/**
	 * Ddfファイルのチェック及びロード
	 * @param producerId プロデューサＩＤ
	 */
	private static void checkDdfAndLoadDdf(String producerId){
		// Loads only when the producer has no names entry. Callers then read
		// loadedProjectCache.get(producerId) directly, so the load is expected to register one.
		if(!loadedProjectCache.containsKey(producerId)){
			DomainDefComponentManager.loadDdfs4AddToCache(ApplicationProducerProjectManager.getProjectByProducerId(producerId));
		} 
	}

	/**
	 * 論理名種別のキャシュをチェックする
	 * @param producerId プロデューサＩＤ
	 * @param logicalName 論理名
	 * @return 論理名がキャッシュに存在するか
	 */
	private static boolean checkLogicalName(String producerId, String logicalName){
		boolean logicalNameExistFlg = false;// 論理名が存在するかフラグ
		checkDdfAndLoadDdf(producerId);
		List<Map<String, String>> namesCache = loadedProjectCache.get(producerId);
		Map<String, String> logicalNameCache = namesCache.get(IDX_LOGICAL_NAME_CACHE);
		// Exact, case-sensitive key match on the logical-name map.
		logicalNameExistFlg = logicalNameCache.containsKey(logicalName);
		
		return logicalNameExistFlg;
	}
	
	/**
	 * 物理名種別のキャシュをチェックする。
	 * @param producerId プロデューサＩＤ
	 * @param physicalName 物理名
	 * @return 物理名がキャッシュに存在するか
	 */
	private static boolean checkPhysicalName(String producerId, String physicalName){
		boolean physicalNameExistFlg = false;// 物理名が存在するかフラグ
		checkDdfAndLoadDdf(producerId);
		List<Map<String, String>> namesCache = loadedProjectCache.get(producerId);
		// logicalNameCache here holds the map at IDX_PHYSICAL_NAME_CACHE; matching is exact and
		// case-sensitive.
		Map<String, String> logicalNameCache = namesCache.get(IDX_PHYSICAL_NAME_CACHE);
		physicalNameExistFlg = logicalNameCache.containsKey(physicalName);
		
		return physicalNameExistFlg;
	}
	
	/**
	 * カラム名種別のキャシュをチェックする。
	 * @param producerId プロデューサＩＤ
	 * @param columnName カラム名
	 * @return カラム名がキャッシュに存在するか
	 */
	private static boolean checkColumnName(String producerId, String columnName){
		boolean columnNameExistFlg = false;// カラム名が存在するかフラグ
		checkDdfAndLoadDdf(producerId);
		List<Map<String, String>> namesCache = loadedProjectCache.get(producerId);
		Map<String, String> columnNameCache = namesCache.get(IDX_COLUMN_NAME_CACHE);
		
		// The query is upper-cased to match stored keys, so "cust_id" finds CUST_ID.
		columnName = columnName.toUpperCase();
		
		columnNameExistFlg = columnNameCache.containsKey(columnName);
		
		return columnNameExistFlg;
	}
	
	/**
	 * キャッシュに論理名が存在するか。 
	 * @param mainProducerId メインプロデューサＩＤ
	 * @param selfProducerId プロデューサＩＤ
	 * @param refPrjFindFlg 参照プロジェクト検索フラグ
	 * @param logicalName 論理名
	 * @return キャッシュに論理名が存在するか。
	 */
	public static boolean existsLogicalName(String mainProducerId, String selfProducerId, boolean refPrjFindFlg, String logicalName){
		// The main producer is searched first. Only on a miss, and only when refPrjFindFlg is set,
		// are the related producers listed before selfProducerId searched.
		boolean logicalNameExistFlg = checkLogicalName(mainProducerId, logicalName);
		
		if(refPrjFindFlg && !logicalNameExistFlg){
			String[] relatedProducerIds = getAllRelatedProducerId(mainProducerId);
			// currPrjIdx becomes the position of selfProducerId in the related list. It stays 0
			// when that ID is absent, and then no related producer is searched.
			int idx = 0;
			int currPrjIdx = 0;
			int tempIdx = 0;
			for(String relatedProducerId : relatedProducerIds){
				if(selfProducerId.equals(relatedProducerId)){
					currPrjIdx = tempIdx;
					break;
				}
				tempIdx++;
			}
			// Example: related [P1, P2, P3] with main P1 and self P3 gives currPrjIdx 2, so P1 and
			// then P2 are checked and the loop stops at P3. Each check may load that producer's
			// definitions first.
			for(String relatedProducerId : relatedProducerIds){
				if (idx < currPrjIdx) {
					if (!(mainProducerId.equals(relatedProducerId))
							|| !(selfProducerId.equals(relatedProducerId))){
						logicalNameExistFlg = checkLogicalName(relatedProducerId, logicalName);
						if(logicalNameExistFlg){
							break;
						}
					} 
				} else {
					break;
				}
				idx++;
			}
			return logicalNameExistFlg;
		 
		}else{
			return logicalNameExistFlg;
		}
	}
	/**
	 * キャッシュに論理名が存在するか。
	 * @param producerId プロデューサＩＤ
	 * @param logicalName 論理名
	 * @return キャッシュに論理名が存在するか。
	 */
	public static boolean existsLogicalName(String producerId, String logicalName){
		// Passes a null self ID with the flag off, so only the given producer is searched and the
		// self ID is never read.
		return existsLogicalName(producerId, null, false, logicalName);
	}
	
	/**
	 * キャッシュに論理名が存在するか。
	 * @param producerId プロデューサＩＤ
	 * @param logicalName 論理名
	 * @param itemId アイテムＩＤ
	 * @return キャッシュに論理名が存在するか。
	 */
	public static boolean existsLogicalName(String producerId, String logicalName, String itemId){
		boolean logicalNameExistFlg = false;
		// Answers whether the name is taken by another item. The result is true when the name is
		// cached and its element is null, not a Domain or Attribute, or has an item ID not ending
		// with itemId. Example: a name mapped to D001 gives false for itemId D001 and true for
		// D002.
		logicalNameExistFlg = existsLogicalName(producerId, logicalName);
		if(logicalNameExistFlg == true){
			IDomain element = getCachedElementByLogicalName(producerId, logicalName);
			if(element == null || (!(element.getItemId().endsWith(itemId) ))){
				logicalNameExistFlg = true;
			}else{
				logicalNameExistFlg = false;
			}
		}else{
			logicalNameExistFlg = false;
		}
		
		return logicalNameExistFlg;
	}
	
	/**
	 * キャッシュに物理名が存在するか。
	 * @param mainProducerId メインのプロデューサＩＤ
	 * @param selfProducerId プロデューサＩＤ
	 * @param refPrjFindFlg 参照プロジェクトの検索フラグ
	 * @param physicalName 物理名
	 * @return キャッシュに物理名が存在するか。
	 */
	public static boolean existsPhysicalName(String mainProducerId, String selfProducerId, boolean refPrjFindFlg, String physicalName){
		// Same search order as existsLogicalName, using the physical-name maps.
		boolean physicalNameExistFlg = checkPhysicalName(mainProducerId, physicalName);
		
		if(refPrjFindFlg && !physicalNameExistFlg){
			String[] relatedProducerIds = getAllRelatedProducerId(mainProducerId);
			int idx = 0;
			int currPrjIdx = 0;
			int tempIdx = 0;
			for(String relatedProducerId : relatedProducerIds){
				if(selfProducerId.equals(relatedProducerId)){
					currPrjIdx = tempIdx;
					break;
				}
				tempIdx++;
			}
			for(String relatedProducerId : relatedProducerIds){
				if (idx < currPrjIdx) {
					if (!(mainProducerId.equals(relatedProducerId))
							|| !(selfProducerId.equals(relatedProducerId))){
						physicalNameExistFlg = checkPhysicalName(relatedProducerId, physicalName);
						if(physicalNameExistFlg){
							break;
						}
					} 
				} else {
					break;
				}
				idx++;
			}
			
			return physicalNameExistFlg;
			
		}else{
			return physicalNameExistFlg;
		}
	}
	
	/**
	 *  キャッシュに物理名が存在するか。
	 * @param producerId プロデューサＩＤ
	 * @param physicalName 物理名
	 * @return キャッシュに物理名が存在するか。
	 */
	public static boolean existsPhysicalName(String producerId, String physicalName){
		boolean physicalNameExistFlg = false;
		// Unlike the other lookups, this overload never loads definitions: a producer with no
		// names entry yields false.
		boolean loadedPrjFlg = loadedProjectCache.containsKey(producerId);
	
		if(loadedPrjFlg == true){
			List<Map<String, String>> namesCache = loadedProjectCache.get(producerId);
			Map<String, String> logicalNameCache = namesCache.get(IDX_PHYSICAL_NAME_CACHE);
			physicalNameExistFlg = logicalNameCache.containsKey(physicalName);
		}
		
		return physicalNameExistFlg;
	}

	/**
	 *  キャッシュに物理名が存在するか。
	 * @param producerId プロデューサＩＤ
	 * @param physicalName 物理名
	 * @param itemId アイテムＩＤ
	 * @return キャッシュに物理名が存在するか。
	 */
	public static boolean existsPhysicalName(String producerId, String physicalName, String itemId){
		boolean physicalNameExistFlg = existsPhysicalName(producerId, physicalName);
		if(physicalNameExistFlg == true){
			// Reached only once the name is known to exist. The item itself is excluded by item-ID
			// suffix, as in existsLogicalName.
			IDomain element = getCachedElementByPhysicalName(producerId, physicalName);
			if(element == null || (!(element.getItemId().endsWith(itemId) ))){
				physicalNameExistFlg = true;
			}else{
				physicalNameExistFlg = false;
			}
		}else{
			physicalNameExistFlg = false;
		}
		return physicalNameExistFlg;
	}
	
	/**
	 * キャッシュにカラム名が存在するか。
	 * @param mainProducerId メインのプロデューサＩＤ
	 * @param selfProducerId プロデューサＩＤ
	 * @param refPrjFindFlg 参照プロジェクトの検索フラグ
	 * @param columnName カラム名
	 * @return キャッシュにカラム名が存在するか。
	 */
	public static boolean existsColumnName(String mainProducerId, String selfProducerId, boolean refPrjFindFlg, String columnName){
		// Same search order as existsLogicalName; each check upper-cases the column name.
		boolean columnNameExistFlg = checkColumnName(mainProducerId, columnName);
		
		if(refPrjFindFlg && !columnNameExistFlg){
			String[] relatedProducerIds = getAllRelatedProducerId(mainProducerId);
			int idx = 0;
			int currPrjIdx = 0;
			int tempIdx = 0;
			for(String relatedProducerId : relatedProducerIds){
				if(selfProducerId.equals(relatedProducerId)){
					currPrjIdx = tempIdx;
					break;
				}
				tempIdx++;
			}
			
			for(String relatedProducerId : relatedProducerIds){
				if (idx < currPrjIdx) {
					if (!(mainProducerId.equals(relatedProducerId))
							|| !(selfProducerId.equals(relatedProducerId))){
						columnNameExistFlg = checkColumnName(relatedProducerId, columnName);
						if(columnNameExistFlg){
							break;
						}
					} 
				} else {
					break;
				}
				idx++;
			}
			return columnNameExistFlg;
			
		}else{
			return columnNameExistFlg;
		}
	}
	
	/**
	 * キャッシュにカラム名が存在するか。
	 * @param producerId プロデューサＩＤ
	 * @param columnName カラム名
	 * @return キャッシュにカラム名が存在するか。
	 */
	public static boolean existsColumnName(String producerId, String columnName){
		// Null self ID with the flag off: only the given producer's column map is searched.
		return existsColumnName(producerId, null, false, columnName);
	}
	
	/**
	 * キャッシュにカラム名が存在するか。
	 * @param producerId プロデューサＩＤ
	 * @param columnName カラム名
	 * @param itemId アイテムＩＤ
	 * @return キャッシュにカラム名が存在するか。
	 */
	public static boolean existsColumnName(String producerId, String columnName, String itemId){
		boolean columnNameExistFlg = false;
		columnNameExistFlg = existsColumnName(producerId, columnName);
		if(columnNameExistFlg == true){
			// This element is not filtered by type, so any element registered under the column
			// counts. The result is false only when that element's item ID ends with itemId.
			IDomain element = getCachedElementByColumnName(producerId, columnName);
			if(element == null || (!(element.getItemId().endsWith(itemId) ))){
				columnNameExistFlg = true;
			}else{
				columnNameExistFlg = false;
			}
		}else{
			columnNameExistFlg = false;
		}
		
		return columnNameExistFlg;
	}
	
	/**
	 * 論理名からキャッシュされたＩＤｏｍａｉｎを取得する。	
	 * @param producerId プロデューサＩＤ
	 * @param logicalName 論理名
	 * @return ＩＤｏｍａｉｎ
	 */
	public static IDomain getCachedElementByLogicalName(String producerId, String logicalName){
		// Loads the producer on first use, then resolves the name to a full item ID and the ID to
		// an element. An unknown name gives a null key; HashMap.get(null) returns null here, so
		// the method returns null.
		boolean isLoadedDdf = loadedProjectCache.containsKey(producerId);
		if(! isLoadedDdf){
			DomainDefComponentManager.loadDdfs4AddToCache(ApplicationProducerProjectManager.getProjectByProducerId(producerId));
		} 
		IDomain cachedElement = null;
		
		String fullItemId = null;
		List<Map<String, String>> namesCache = loadedProjectCache.get(producerId);	
		Map<String, String> logicalNameCache = namesCache.get(IDX_LOGICAL_NAME_CACHE);
		fullItemId = logicalNameCache.get(logicalName);

		cachedElement = memoryCache.get(fullItemId);
		// Only Domain or Attribute instances are returned; any other IDomain type yields null.
		if(cachedElement != null && ((cachedElement instanceof Domain || cachedElement instanceof Attribute))){
			return cachedElement;
		}else{
			return null;
		}
	}
	
	/**
	 * キャッシュされたＩＤｏｍａｉｎを取得する。	
	 * @param producerId プロデューサＩＤ
	 * @param physicalName 物理名
	 * @return  ＩＤｏｍａｉｎ
	 */
	public static IDomain getCachedElementByPhysicalName(String producerId, String physicalName){
		// Loads on first use, then resolves through the physical-name map in the same way as the
		// logical lookup.
		boolean isLoadedDdf = loadedProjectCache.containsKey(producerId);
		if(! isLoadedDdf){
			DomainDefComponentManager.loadDdfs4AddToCache(ApplicationProducerProjectManager.getProjectByProducerId(producerId));
		} 
		IDomain cachedElement = null;
		
		String fullItemId = null;
		List<Map<String, String>> namesCache = loadedProjectCache.get(producerId);	
		Map<String, String> physicalNameCache = namesCache.get(IDX_PHYSICAL_NAME_CACHE);
		fullItemId = physicalNameCache.get(physicalName);

		cachedElement = memoryCache.get(fullItemId);
		if(cachedElement != null && ((cachedElement instanceof Domain || cachedElement instanceof Attribute))){
			return cachedElement;
		}else{
			return null;
		}
	}
	
	/**
	 *　キャッシュされたＩＤｏｍａｉｎを取得する。
	 * @param producerId プロデューサＩＤ
	 * @param columnName カラム名
	 * @return　ＩＤｏｍａｉｎ
	 */
	public static IDomain getCachedElementByColumnName(String producerId, String columnName){
		boolean isLoadedDdf = loadedProjectCache.containsKey(producerId);
		if(! isLoadedDdf){
			DomainDefComponentManager.loadDdfs4AddToCache(ApplicationProducerProjectManager.getProjectByProducerId(producerId));
		} 
		IDomain cachedElement = null;
		
		String fullItemId = null;
		List<Map<String, String>> namesCache = loadedProjectCache.get(producerId);	
		Map<String, String> columnNameCache = namesCache.get(IDX_COLUMN_NAME_CACHE);
		
		// Upper-cased like the stored keys. Unlike the logical and physical lookups, no type
		// filter is applied below.
		columnName = columnName.toUpperCase();
		
		fullItemId = columnNameCache.get(columnName);

		cachedElement = memoryCache.get(fullItemId);
		if(cachedElement != null){
			return cachedElement;
		}else{
			return null;
		}
	}
	
	/**
	 * ドメイン定義ファイルのキャッシュからサーチする。
	 * @param producerId プロデューサＩＤ
	 * @param itemId 　アイテムＩ D
	 * @return ドメイン定義ファイルのキャッシュからサーチされたＩＤｏｍａｉｎ
	 */
	public static IDomain getCachedElementByItemId(String producerId, String itemId){
		// Loads the producer if needed, then reads memoryCache directly with the full key; an
		// uncached item gives null.
		boolean isLoadedDdf = loadedProjectCache.containsKey(producerId);
		if(! isLoadedDdf){
			DomainDefComponentManager.loadDdfs4AddToCache(ApplicationProducerProjectManager.getProjectByProducerId(producerId));
		} 
		IDomain cachedElement = null;
		
		String fullItemId = null;
		fullItemId = getDomainName4Delim(producerId, itemId);
		cachedElement = memoryCache.get(fullItemId);
		
		return cachedElement;
	}
	
	/**
	 * 指定したIDomainが参照されているコンポーネントのIDリストを返す
	 * @param producerId プロデューサＩＤ
	 * @param itemId アイテムＩＤ
	 * @return 指定したIDomainが参照されているコンポーネントのIDリスト
	 */
	public static List<RefEObjectFile> getUsedComponentIdsByItemId(String producerId, String itemId){
		// Reads the reverse map without loading definitions; an unknown item gives an empty list,
		// never null.
		String searchKey = getDomainName4Delim(producerId, itemId);
		
		Set<String> usedComponents = reverseMemoryCache.get(searchKey);
		List<RefEObjectFile> refEObjectFiles = new ArrayList<RefEObjectFile>();
		
		if(usedComponents == null){
			return refEObjectFiles;
		}
		
		Iterator<String> keys = usedComponents.iterator();
		while(keys.hasNext()){
			String key = keys.next();
			// Each stored hash key is parsed back into a RefEObjectFile. Entries with extension
			// "dm" are kept only while the editor lookup still finds their entity or view; other
			// extensions are kept without a check. Skipped keys stay in the cache.
			RefEObjectFile refEObjectFile = ComponentManager.parseRefEObjectFileInternalHashKey(key);
			
			boolean isExists = true;
			if("dm".equals(refEObjectFile.getFileExtension())){
				if(ApplicationProducerProjectManager.getDMEntityOrViewByNameOfEditor(refEObjectFile) == null){
					isExists = false;
				}
			}
			
			if(isExists){
				refEObjectFiles.add(refEObjectFile);
			}
		}
		return refEObjectFiles;
	}
	
	/**
	 * プロジェクトの全てのドメイン定義ファイル群をマップにして返す。
	 * @param project プロジェクト
	 * @return プロジェクトの全てのドメイン定義ファイル群をマップ
	 */
	public static Map<String, IDomain> getAllDomains(IProject project){
		// Returns an empty map for a null project or for a project without a producer ID.
		Map <String, IDomain> allDomains = new HashMap<String, IDomain>();
		if (project == null) {
			return allDomains;
		}
		
		String producerId = ApplicationProducerProjectManager.getProducerId(project);
		
		if(producerId == null){
			return allDomains;
		}
		if(! loadedProjectCache.containsKey(producerId)){
			DomainDefComponentManager.loadDdfs4AddToCache(project);	
		}

		List<Map<String, String>> nameCaches= loadedProjectCache.get(producerId);
		
		Map<String, String> physicalNameCache = nameCaches.get(IDX_PHYSICAL_NAME_CACHE);
		// The result is keyed by physical name, so domains without one are absent. Only the
		// project's own producer is read, not referenced ones.
		String[] physicalNames  = physicalNameCache.keySet().toArray(new String[0]);
		for(String physicalName : physicalNames){
			String itemId = physicalNameCache.get(physicalName);
			allDomains.put(physicalName, memoryCache.get(itemId));
		}
		
		return allDomains;
	}
	
	/**
	 *	物理名から論理名を取得する
	 * @param producerId プロデューサＩＤ
	 * @param physicalName 物理名
	 * @return 指定されてた物理名の論理名
	 */
	public static String getLogicalNameFromPhysicalName(String producerId, String physicalName){
		// The given producer is loaded first, and each related producer is loaded in the loop
		// before its cache is read. The first related producer in order that has a hit supplies
		// the logical name.
		if(physicalName == null || "".equals(physicalName))return null;
		boolean isLoadedDdf = loadedProjectCache.containsKey(producerId);
		if(! isLoadedDdf){
			DomainDefComponentManager.loadDdfs4AddToCache(ApplicationProducerProjectManager.getProjectByProducerId(producerId));
		} 
		// Index 0 of this list is the producer itself, so its own definition wins over those of
		// referenced projects; null is returned when none has the name.
		String[] relatedProducerIds = getAllRelatedProducerId(producerId);
		
		String fullItemId = null;
		String logicalName = null;
		IDomain cachedElement = null;
		for(String relatedProducerId : relatedProducerIds){
			checkDdfAndLoadDdf(relatedProducerId);
			List<Map<String, String>> namesCache = loadedProjectCache.get(relatedProducerId);	
			Map<String, String> physicalNameCache = namesCache.get(IDX_PHYSICAL_NAME_CACHE);
			
			fullItemId = physicalNameCache.get(physicalName);

			// A name missing in one producer yields a null key and a null element, so the loop
			// moves to the next producer.
			cachedElement = memoryCache.get(fullItemId);
			if(cachedElement != null){
				logicalName  = cachedElement.getLogicalName();
				break;
			}
		}
		
		return logicalName;
	}
	
	
	/**
	 * キャッシュを初期化し、キャッシュファイルから逆引き・正引きキャッシュを読み込む
	 */
	private static void getCacheFromCacheFile(){
		// Runs once from the static initializer, and all four maps start empty. Only the two
		// reference maps can be restored from the file; the name maps and memoryCache refill
		// through loading.
		loadedProjectCache = new HashMap<String, List<Map<String,String>>>();
		memoryCache = new HashMap<String, IDomain>();
		reverseMemoryCache = new HashMap<String, Set<String>>();
		indexMemoryCache = new HashMap<String, List<String>>();
		
		// prjStateLocationキャッシュファイル取得
		if(getCacheFile() == null || !getCacheFile().exists()){
			return;
		}
		// The file holds the two-map array written by updateCacheFile: the reverse map at
		// IDX_REVERSEMEMORYCACHE (0) and the index map at IDX_INDEXMEMORYCACHE (1).
		Map[] cacheMaps4saveToCacheFile = (Map[])ObjectCacheUtil.deserialize(getCacheFile());
		
		if(cacheMaps4saveToCacheFile == null){
			// A null result from deserialize leaves both reference maps empty.
			reverseMemoryCache = new HashMap<String, Set<String>>();
			indexMemoryCache = new HashMap<String, List<String>>();
		}else{
			reverseMemoryCache = cacheMaps4saveToCacheFile[IDX_REVERSEMEMORYCACHE];
			indexMemoryCache = cacheMaps4saveToCacheFile[IDX_INDEXMEMORYCACHE];
		}
	}
	
	/**
	 * キャッシュファイルのアップデート
	 */
	public static void updateCacheFile(){
		// The array layout must match getCacheFromCacheFile. The live maps themselves are handed
		// to serialize.
		Map[] cachMaps4saveToCacheFile = new Map[2];
		cachMaps4saveToCacheFile[IDX_REVERSEMEMORYCACHE] = reverseMemoryCache;
		cachMaps4saveToCacheFile[IDX_INDEXMEMORYCACHE] = indexMemoryCache;
		ObjectCacheUtil.serialize(getCacheFile(), cachMaps4saveToCacheFile);
	}
	

	
	/**
	 * 保持しているキャッシュ情報を出力する。
	 */
	private static void log(){

		// Builds a text dump of memoryCache, each producer's three name maps and both reference
		// maps, then prints it to standard output between marker lines.
		StringBuffer sbf = new StringBuffer();
		
		// 明細キャッシュ
		Set<String> keySet = memoryCache.keySet();
		for(String key : keySet){
			sbf.append("(アイテムＩＤ)|||||キー：" + key + "|||||バリュー：" + memoryCache.get(key));
			sbf.append("\n");
		}
		//　名前キャッシュ
		Set<String> keySet4NamesCache = loadedProjectCache .keySet();
		for(String key4NamesCache : keySet4NamesCache){
			List<Map<String, String>> namesCache = loadedProjectCache.get(key4NamesCache);
			
			// 論理名キャッシュ
			Map<String, String> logicalNameCache = namesCache.get(IDX_LOGICAL_NAME_CACHE);
			Set<String> keySet4LogicalName = logicalNameCache.keySet();
			sbf.append("◆◆◆論理名キャッシュ情報＞＞＞＞＞＞＞＞＞＞\n");
			for(String key : keySet4LogicalName){
				sbf.append("・キー：" + key + "|||||バリュー：" + logicalNameCache.get(key));
				sbf.append("\n");
			}
			
			// 物理名キャッシュ
			Map<String, String> physicalNameCache = namesCache.get(IDX_PHYSICAL_NAME_CACHE);
			Set<String> keySet4PhysicalName = physicalNameCache.keySet();
			sbf.append("◆◆◆物理名キャッシュ情報＞＞＞＞＞＞＞＞＞＞\n");
			for(String key : keySet4PhysicalName){
				sbf.append("・キー：" + key + "|||||バリュー：" + physicalNameCache.get(key));
				sbf.append("\n");
			}
			
			// カラム名キャッシュ
			Map<String, String> columnNameCache= namesCache.get(IDX_COLUMN_NAME_CACHE);
			Set<String> keySet4ColumnName = columnNameCache.keySet();
			sbf.append("◆◆◆カラム名キャッシュ情報＞＞＞＞＞＞＞＞＞＞\n");
			for(String key : keySet4ColumnName){
				sbf.append("・キー：" + key + "|||||バリュー：" + columnNameCache.get(key));
				sbf.append("\n");
			}
		}
		// 逆引きキャッシュ
		Set<String> keySetForReverseDic = reverseMemoryCache.keySet();
		sbf.append("◆◆◆逆引き辞書情報＞＞＞＞＞＞＞＞＞＞\n");
		for(String key : keySetForReverseDic){
			sbf.append("(アイテムＩＤ)|||||キー：" + key + "|||||逆引きリスト："+ reverseMemoryCache.get(key));
			sbf.append("\n");
		}

		// 正引きキャッシュ
		Set<String> keySetForIndexDic = indexMemoryCache.keySet();
		sbf.append("◆◆◆正引き辞書情報＞＞＞＞＞＞＞＞＞＞\n");
		for(String key : keySetForIndexDic){
			sbf.append("(HexKey)|||||キー：" + key + "|||||正引きリスト："+ indexMemoryCache.get(key));
			sbf.append("\n");
		}
		
		System.out.println("==============<DEBUG START>=====================================");
		
		System.out.println(sbf.toString());
		
		System.out.println("==============<DEBUG E N D>=====================================");

	}
	
//////////////// キャッシュファイル関連 Start 	////////////////////
	
	/**
	 * キャッシュファイルを取得する。
	 * @return キャッシュファイル
	 */
	private static File getCacheFile(){
		// The file lives at the plug-in state location, under a folder named
		// DomainDefCacheManager, as a file named cache.
		return getCacheFile(getCacheRootFolderPath());
	}

	/**
	 * ドメイン定義キャッシュのルートディレクトリを取得する。
	 * @return ドメイン定義キャッシュのルートディレクトリ
	 */
	private static IPath getCacheRootFolderPath(){
		// Activator.getDefault() must return the started plug-in, since its state location is read
		// on every cache-file access, including the one from the static initializer.
		return Activator.getDefault().getStateLocation().append(DomainDefCacheManager.class.getSimpleName());
	}

	/**
	 * キャッシュファイル取得
	 * @param cacheRootFolderPath "キャッシュルートフォルダパス"
	 * @return キャッシュファイル
	 */
	private static File getCacheFile(IPath cacheRootFolderPath){
		
		// The path is joined with "/" as plain text; no folder is created here.
		StringBuffer cacheFileName = new StringBuffer();
		cacheFileName.append(cacheRootFolderPath);
		cacheFileName.append("/");
		cacheFileName.append("cache");

		return new File(cacheFileName.toString());
	}
	
//////////////// キャッシュファイル関連 End 	////////////////////

}
