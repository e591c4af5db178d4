/*
 * Keeps a reverse index from XSD interface models to the components that reference them, grouped
 * by producer ID, in a static map persisted by Java serialization. The first access through
 * getProjectUnitCache loads the cache file or starts empty. Each mutating method (the update,
 * removal and clear methods) is synchronized and rewrites the whole file afterwards. Inner keys
 * are RefModel internal hash keys; values are TreeSets ordered by RefComponentComparator, which
 * keeps them serializable and deduplicated by the components' hash keys.
 */
package jp.co.eldeto.app.producer.core.component.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.util.ObjectCacheUtil;

import org.eclipse.core.runtime.IPath;

/**
 * 各種コンポーネントからインターフェースモデルファイル（XSD)を
 * 参照している情報をキャッシュし、ファイルに保存する管理マネージャ。
 *
 */
public class ComponentInterfaceModelReferenceCacheManager
{

  /**
   * メモリキャッシュ
   */
  private static Map<String, Map<String, Set<RefComponent>>> memoryCache = null;



  /**
   * 参照されている コンポーネントを全て取得する。
   */
  @SuppressWarnings("unchecked")
public static List<RefComponent> getReferencedComponents(RefModel refModel)
  {
    // Even a read goes through getProjectUnitCache, which may load the file or add an empty entry
    // for an unseen producer ID; that entry reaches disk only on a later mutating call.
    Set<RefComponent> referencedComponents =
      getProjectUnitCache(refModel.getProducerId()).get(refModel.toInternalHashKey());

    if(referencedComponents == null) {
      /* 参照無し */
      return new ArrayList<RefComponent>();
    }

    // Returned in comparator order, i.e. sorted by the components' internal hash keys.
    return toListFromSet(referencedComponents);
  }

  /**
   * 更新・生成されたコンポーネントからインターフェースモデルファイル(XSD)が参照されている情報のみを更新する
   */
  @SuppressWarnings("unchecked")
public static synchronized void updateInterfaceCacheByUpdatedComponent(Component updatedComponent, List<Interface> interfaces)
  {
    // The component's previous references are dropped first, then its current ones are added.
    RefComponent updatedRefComponent = updatedComponent.toRefComponent();

    // Removing the component from every set first makes the update a full replacement: a component
    // that referenced A and B and now references only B ends up absent from A's set and present
    // once in B's. Sets left empty stay in the map.
    Map<String, Set<RefComponent>> projectUnitCache = getProjectUnitCache(updatedRefComponent.getProducerId());
    for(Set<RefComponent> refs : projectUnitCache.values()) {
      refs.remove(updatedRefComponent);
    }
    for(Interface aInterface : interfaces) {
      // Null interfaces and interfaces without a model are skipped.
      if(aInterface == null || aInterface.getModel() == null){
        continue;
      }
      // Only models whose extension is exactly "xsd" are indexed; every other extension is
      // ignored.
      if("xsd".equals(aInterface.getModel().getFileExtension())) {
        // The lookup key comes from a freshly built RefModel carrying extension, producer ID and
        // ID, not from the model object itself.
        RefModel refModel = ModelFactory.eINSTANCE.createRefModel();
        refModel.setFileExtension("xsd");
        refModel.setProducerId(aInterface.getModel().getProducerId());
        refModel.setId(aInterface.getModel().getId());

        Set<RefComponent> referencedComponents =
            projectUnitCache.get(refModel.toInternalHashKey());
        if(referencedComponents == null) {
          // New sets get the serializable comparator so the whole map can be written by
          // updateCacheFile.
          referencedComponents = new TreeSet<RefComponent>(new RefComponentComparator());
        }
        // Adding is idempotent: a second ref with the same hash key is treated as equal by the
        // comparator and not added.
        referencedComponents.add(updatedRefComponent);
        projectUnitCache.put(refModel.toInternalHashKey(), referencedComponents);
      }
    }

    /* キャッシュの更新 */
    updateCacheFile();
  }

  /**
   * 削除されたコンポーネントの情報を全て削除する。<br/>
   * 含まれていない場合は何もしない。<br/>
   * 変更の場合は {@link #updateInterfaceCacheByUpdatedComponent(Component, List)} を利用すること。
   * @param removedRefComponent 削除されたコンポーネントのRef
   */
  public static synchronized List<RefComponent> updateCacheByRemovedComponent(
      RefComponent removedRefComponent)
  {
    // Drops the whole entry keyed by the removed ref's own internal hash key and returns its
    // former members; sets in other entries are left unchanged.
    Set<RefComponent> referencedComponents =
      getProjectUnitCache(removedRefComponent.getProducerId())
      .remove(removedRefComponent.toInternalHashKey());

    /* キャッシュの更新 */
    updateCacheFile();

    // An absent key gives null here, which toListFromSet turns into an empty list.
    return toListFromSet(referencedComponents);
  }

  /**
   * Set の内容をリストに変換して返却する
   */
  private static List<RefComponent> toListFromSet(Set<RefComponent> referencedComponents){
    // A null set yields a new empty ArrayList.
    if(referencedComponents == null) {
      return new ArrayList<RefComponent>();
    }
    // The result is a fixed-size list backed by a fresh array, so it does not change when the
    // cache set changes, and callers cannot add to or remove from it.
    return Arrays.asList(
        referencedComponents.toArray(new RefComponent[referencedComponents.size()]));
  }

  /**
   * IDで指定されたアプリケーションプロジェクトの キャッシュを取得する。
   * まだキャッシュされていない場合は新規作成し、既に生成されている場合はそれを取得する。
   * @param producerId プロダクトID
   * @return 該当するアプリケーションプロジェクトのキャッシュ
   */
  @SuppressWarnings("unchecked")
  private static Map<String, Set<RefComponent>> getProjectUnitCache(String producerId){
    // Lazy load on first use. A missing or unreadable file, or an object of the wrong type, is
    // printed and replaced by an empty map.
    if(memoryCache == null){
      try{
        memoryCache = (Map<String,Map<String,Set<RefComponent>>>)ObjectCacheUtil.deserialize(getCacheFile());
      }
      catch(ClassCastException ignore) {
    	  ignore.printStackTrace();
      }
      catch(Exception ignore){
    	  ignore.printStackTrace();
      }

      // Covers both a failed deserialization and one that produced null.
      if(memoryCache == null){
        memoryCache = new HashMap<String,Map<String,Set<RefComponent>>>();
      }
    }

    Map<String, Set<RefComponent>> projectUnitCache = memoryCache.get(producerId);
    // Any producer ID gets its own map on first request, so callers never receive null.
    if(projectUnitCache == null){
      projectUnitCache = new HashMap<String, Set<RefComponent>>();
      memoryCache.put(producerId, projectUnitCache);
    }

    return projectUnitCache;
  }

  /**
   * Writes the entire map, all producers, on every call.
   */
  private static void updateCacheFile(){
    ObjectCacheUtil.serialize(getCacheFile(),memoryCache);
  }

  /**
   * デバッグ用。
   * プロジェクトのキャッシュをコンソールに出力する。
   */
  private static void log(){
    // Builds one text of every producer, its XSD keys and their referencing components, then
    // prints it between marker lines.
    Set<String> producerIds = memoryCache.keySet();
    Iterator<String> iterator = producerIds.iterator();
    StringBuffer sbf = new StringBuffer();

    System.out.println("");
    while(iterator.hasNext()){
      String producerId = iterator.next();
      sbf.append("◆◆◆producerId＞＞＞＞＞＞＞＞＞＞").append(producerId).append("\n");
      Map<String, Set<RefComponent>> xsdIdAndRefListsOfProject = memoryCache.get(producerId);

      Set<String> xsdIdSet = xsdIdAndRefListsOfProject.keySet();
      Iterator<String> xsdIdIterator = xsdIdSet.iterator();
      while(xsdIdIterator.hasNext()){
        String xsdId = xsdIdIterator.next();
        sbf.append("\n\t\t◆◆◆XSDID::::" + xsdId);
        Set<RefComponent> components = xsdIdAndRefListsOfProject.get(xsdId);
        sbf.append("\n\t\t\t◆◆◆RefComponents::::" + toListFromSet(components));
      }
    }
    System.out.println("==============<DEBUG START:::ComponentInterfaceModelReferenceCacheManager>=====================================");
    System.out.println(sbf.toString());
    System.out.println("==============<DEBUG E N D:::ComponentInterfaceModelReferenceCacheManager>=====================================");
  }

  /**
   * 指定したIDのアプリケーションプロジェクトのキャッシュをクリアする。
   * エラーが発生しても何もしない。<br/>
   * キャッシュ情報を再生成したい場合に利用する。
   * @param producerId プロダクトID
   */
  public static synchronized void clear(String producerId){
    // Empties the producer's map but keeps its entry, then persists. Every exception is swallowed,
    // so callers get no failure signal.
    try{
      getProjectUnitCache(producerId).clear();
      updateCacheFile();
    }
    catch(Exception ignore){
    }
  }

  private static File getCacheFile(){
    return getCacheFile(getCacheRootFolderPath());
  }

  private static IPath getCacheRootFolderPath(){
    // The cache folder sits in the plug-in state location and is named after this class's simple
    // name.
    return Activator.getDefault().getStateLocation().append(ComponentInterfaceModelReferenceCacheManager.class.getSimpleName());
  }

  /** 指定したフォルダ配下のキャッシュファイルを取得する。 */
  private static File getCacheFile(IPath cacheRootFolderPath){
    // The result is "<state location>/ComponentInterfaceModelReferenceCacheManager/cache".
    StringBuffer cacheFileName = new StringBuffer();
    cacheFileName.append(cacheRootFolderPath);
    cacheFileName.append("/");
    cacheFileName.append("cache");
    return new File(cacheFileName.toString());
  }

  /**
   * キャッシュのTreeSetで使用する、シリアライズ可能なRefComponentの比較クラス。
   */
  private static class RefComponentComparator implements Comparator<RefComponent>,Serializable{

	/**
	 * serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Two refs with the same internal hash key compare as 0, so a set holds only one of them.
	 */
	public int compare(RefComponent o1, RefComponent o2) {
      return o1.toInternalHashKey().compareTo(o2.toInternalHashKey());
    }
  }


}
