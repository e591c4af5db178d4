/*
 * Stores Batch objects per group code in a StubGroupDataStore that init selects, so init must run
 * before any other method or groupStore is still null. Each batch ID maps to a small wrapper Map
 * holding the Batch under the key "batch". The write methods go through getBatchMap and
 * putBatchMap, and the read methods unwrap the "batch" entry from that wrapper.
 */
package jp.co.eldeto.system.security;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.security.batch.Batch;
import jp.co.eldeto.foundation.security.batch.BatchAccessor;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.DuplicateException;
import jp.co.eldeto.foundation.security.exception.NotExistException;

/**
 * バッチのスタブクラス。
 *
 */
public class StubStoredBatchAccessorImpl implements BatchAccessor
{
    /** true */
    private static String VALUE_TRUE = "true";
    /** permanent */
    private static String ID_PERMANENT = "permanent";

    /** データストア */
    private StubGroupDataStore groupStore = null;


    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteBatch(String pGroupCd, String pId)
      throws AccessSecurityWriteException, NotExistException
    {
        if (groupStore.getGroup(pGroupCd).containsKey(pId) == false)
        {
        }

        groupStore.getGroup(pGroupCd).remove(pId);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void updateBatch(String pGroupCd, Batch pBatch)
      throws AccessSecurityWriteException, NotExistException
    {
        Map map = getBatchMap(pGroupCd, pBatch.getBatchId());

        if (map == null)
        {
        }
        
        // Delegates to insertBatch, which reuses the wrapper map already stored for this ID or
        // creates one, then replaces its "batch" entry.
        insertBatch(pGroupCd, pBatch);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void insertBatch(String pGroupCd, Batch pBatch)
      throws AccessSecurityWriteException, DuplicateException
    {
        Map map = getBatchMap(pGroupCd, pBatch.getBatchId());
        
        if (map == null)
        {
            // A new ID gets a fresh wrapper; an existing wrapper is reused, so any other keys it
            // holds are kept.
            map = new HashMap();
        }
        
        map.put("batch", pBatch);
        
        // Writes the wrapper back under the batch ID; for a new ID this is the step that adds it
        // to the group.
        putBatchMap(pGroupCd, pBatch.getBatchId(), map);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Batch getBatch(String pGroupCd, String pId)
        throws AccessSecurityReadException
    {
        Map map = getBatchMap(pGroupCd, pId);
        
        if (map != null)
        {
            return (Batch)map.get("batch");
        }
        
        // Returns null when the group has no entry for pId.
        return null;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Batch[] getBatches(String pGroupCd)
        throws AccessSecurityReadException
    {
        // The array is sized from the key set, and the batches come back in the group's key
        // iteration order.
        String[] key = (String[])groupStore.getGroup(pGroupCd).keySet().toArray(new String[groupStore.getGroup(pGroupCd).keySet().size()]);
        Batch[] batches = new Batch[key.length];

        for (int i = 0; i < key.length; i++)
        {
            // Every entry is expected to be a wrapper map written by insertBatch; a value of
            // another type here would fail the cast with ClassCastException.
            Map map = (Map)groupStore.getGroup(pGroupCd).getObject(key[i]);
            batches[i] = (Batch)map.get("batch");
        }
        
        return batches; 
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getBatchIds(String pGroupCd)
        throws AccessSecurityReadException
    {
        return (String[])groupStore.getGroup(pGroupCd).keySet().toArray(new String[groupStore.getGroup(pGroupCd).size()]);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void init(Map map)
    {
        // Only the String "true" under "permanent" selects the permanent store; a missing key,
        // another string or a Boolean picks StubGroupDataStoreImpl. For example,
        // {"permanent":"true"} gives a permanent store named "batches". A null map throws
        // NullPointerException.
        if (VALUE_TRUE.equals(map.get(ID_PERMANENT)))
        {
            groupStore = new StubPermanentGroupDataStoreImpl("batches");
        }
        else
        {
            groupStore = new StubGroupDataStoreImpl();
        }
    }
    
    
    /**
     * グループとバッチIDを指定してバッチ情報を取得します。
     *
     * @param pGroupCd グループ
     * @param pBatchId バッチID
     * @return バッチ情報
     */
    private Map getBatchMap(String pGroupCd, String pBatchId)
    {
        return (Map)groupStore.getGroup(pGroupCd).getObject(pBatchId);
    }
    
    
    /**
     * バッチ情報を追加します。
     *
     * @param pGroupCd グループ
     * @param pBatchId バッチID
     * @param pMap バッチ情報
     */
    private void putBatchMap(String pGroupCd, String pBatchId, Map pMap)
    {
        groupStore.getGroup(pGroupCd).putObject(pBatchId, pMap);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Batch[] getBatchesByIds(String pGroupCd, String[] pBatchIds)
            throws AccessSecurityReadException
    {
        return null;
    }
}
