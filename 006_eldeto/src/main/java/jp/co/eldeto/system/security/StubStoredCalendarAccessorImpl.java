/*
 * Keeps calendars per group code in a StubGroupDataStore that init selects, so init must be called
 * first. Each calendar ID maps to a Map whose "data" entry maps data IDs to CalendarInfo objects;
 * the data map this class creates is a TreeMap, so its IDs and infos come back in key order. The
 * info methods fetch the calendar with getCalendarMap, read or change its "data" map, and write
 * the calendar back with putCalendarMap. No public method here adds a calendar entry;
 * insertCalendarInfo only adds to a calendar already in the store.
 */
package jp.co.eldeto.system.security;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import jp.co.eldeto.foundation.security.calendar.CalendarAccessor;
import jp.co.eldeto.foundation.security.calendar.CalendarInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.DuplicateException;
import jp.co.eldeto.foundation.security.exception.NotExistException;

/**
 * カレンダーのスタブクラス。
 *
 */
public class StubStoredCalendarAccessorImpl implements CalendarAccessor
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
    public void deleteCalendar(String pGroupCd, String pId)
        throws AccessSecurityWriteException, NotExistException
    {
        if (groupStore.getGroup(pGroupCd).containsKey(pId) == false)
        {
        }

        // Removing the calendar key drops its whole "data" map, and with it all of its infos.
        groupStore.getGroup(pGroupCd).remove(pId);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteCalendarInfo(String pGroupCd, String pCalendarId,
            String pDataId) throws AccessSecurityWriteException,
            NotExistException
    {
        Map calendar = getCalendarMap(pGroupCd, pCalendarId);

        if (calendar != null)
        {
            // A calendar without a "data" entry simply has no infos yet.
            Map datas = (Map)calendar.get("data");

            if (datas != null && datas.containsKey(pDataId) == true)
            {
                datas.remove(pDataId);
                // The calendar is written back only when an info was actually removed.
                putCalendarMap(pGroupCd, pCalendarId, calendar);
            }
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getCalendarIds(String pGroupCd)
        throws AccessSecurityReadException
    {
        return (String[])groupStore.getGroup(pGroupCd).keySet().toArray(new String[groupStore.getGroup(pGroupCd).size()]);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public CalendarInfo getCalendarInfo(String pGroupCd, String pCalendarId,
            String pDataId) throws AccessSecurityReadException
    {
        Map calendar = getCalendarMap(pGroupCd, pCalendarId);

        if (calendar != null)
        {
            Map datas = (Map)calendar.get("data");

            if (datas != null)
            {
                // Returns null when the data ID is absent; a missing calendar or data map also
                // falls through to null.
                return (CalendarInfo)datas.get(pDataId);
            }
        }

        return null;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getCalendarInfoIds(String pGroupCd, String pCalendarId)
        throws AccessSecurityReadException
    {
        Map calendar = getCalendarMap(pGroupCd, pCalendarId);

        if (calendar != null)
        {
            Map datas = (Map)calendar.get("data");

            if (datas != null)
            {
                // IDs come out in TreeMap key order. For example, data IDs inserted as "b" and
                // then "a" are returned as ["a","b"].
                return (String[])datas.keySet().toArray(new String[datas.size()]);
            }
        }

        // Unlike getCalendarInfo, which returns null, this returns an empty array when the
        // calendar or its data map is missing.
        return new String[0];
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public CalendarInfo[] getCalendarInfos(String pGroupCd, String pCalendarId)
        throws AccessSecurityReadException
    {
        Map calendar = getCalendarMap(pGroupCd, pCalendarId);

        if (calendar != null)
        {
            Map datas = (Map)calendar.get("data");

            if (datas != null)
            {
                // The values come in the same key order as getCalendarInfoIds, so the two arrays
                // line up index by index.
                return (CalendarInfo[])datas.values().toArray(new CalendarInfo[datas.size()]);
            }
        }

        return new CalendarInfo[0];
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void insertCalendarInfo(String pGroupCd, String pCalendarId,
            CalendarInfo pCalendarInfo) throws AccessSecurityWriteException,
            DuplicateException
    {
        Map calendar = getCalendarMap(pGroupCd, pCalendarId);

        if (calendar != null)
        {
            Map datas = (Map)calendar.get("data");

            if (datas == null)
            {
                // The first info added to a calendar creates its data map.
                datas = new TreeMap();
            }

            // Putting an info with an existing data ID replaces the earlier info.
            datas.put(pCalendarInfo.getDataId(), pCalendarInfo);
            // Needed so that a newly created TreeMap is attached to the calendar before it is
            // stored.
            calendar.put("data", datas);
            putCalendarMap(pGroupCd, pCalendarId, calendar);
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void updateCalendarInfo(String pGroupCd, String pCalendarId,
            CalendarInfo pCalendarInfo) throws AccessSecurityWriteException,
            NotExistException
    {
        Map calendar = getCalendarMap(pGroupCd, pCalendarId);

        if (calendar != null)
        {
            Map datas = (Map)calendar.get("data");

            // Only an info whose data ID is already present is replaced; an unknown ID leaves the
            // calendar unchanged.
            if (datas != null && datas.containsKey(pCalendarInfo.getDataId()) == true)
            {
                insertCalendarInfo(pGroupCd, pCalendarId, pCalendarInfo);
            }
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void init(Map map)
    {
        if (VALUE_TRUE.equals(map.get(ID_PERMANENT)))
        {
            // Same selection rule as the batch accessor, but the permanent store is named
            // "calendars".
            groupStore = new StubPermanentGroupDataStoreImpl("calendars");
        }
        else
        {
            groupStore = new StubGroupDataStoreImpl();
        }
    }
    
    
    /**
     * ストレージにカレンダーを追加します。
     *
     * @param pGroupCd グループ
     * @param pKey カレンダーID
     * @param pMap カレンダー存在情報
     */
    private void putCalendarMap(String pGroupCd, String pKey, Map pMap)
    {
        groupStore.getGroup(pGroupCd).putObject(pKey, pMap);
    }


    /**
     * ストレージからカレンダーを取得します。
     *
     * @param pGroupCd グループ
     * @param pKey カレンダーID
     * @return カレンダー存在情報
     */
    private Map getCalendarMap(String pGroupCd, String pKey)
    {
        // Returns null for an unknown calendar ID, which every info method treats as "no
        // calendar".
        return (Map)groupStore.getGroup(pGroupCd).getObject(pKey);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public CalendarInfo[] getCalendarInfosByIds(String pGroupCd, String pCalendarId,
            String[] pCalendarInfoIds) throws AccessSecurityReadException
    {
        return null;
    }


    /**
     * 更新の有無を返します。このスタブでは常に false を返します。
     */
    public boolean isUpdate(String pGroupCd, String pId, Date pLastModified)
            throws AccessSecurityReadException
    {
        return false;
    }
}
