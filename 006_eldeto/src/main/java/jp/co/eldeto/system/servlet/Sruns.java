/*
 * Registry of backend hosts, holding the tuning values SrunData reads and two views of the hosts:
 * every host ever seen, keyed by name and by session number, and the currently active ones kept
 * sorted by port. HostsUpdate syncs the active view with a new host map, and getHosts hands out a
 * copy of it. Every public method except removeRealHost synchronizes on this instance.
 */
package jp.co.eldeto.system.servlet;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class Sruns {
    boolean priority = false;
    private long live_time = 5;
    private long dead_time = 5;
    private int socket_max = 32;          // 32

    /**
     * Nothing here removes entries, so a host keeps its session number once given.
     */
    Hashtable srunHash = new Hashtable();          //登録されたスターラン RealHosts を含む
    Hashtable srunIndex = new Hashtable();          //登録されたスターラン
    Hashtable srunRealHash = new Hashtable();      // 登録される Real スターラン
    Vector srunRealList = new Vector();        // 登録される Real スターラン（優先度順）

    public synchronized void setPriorty(boolean pri) {
        priority = pri;
    }

    public synchronized void setLiveTime(long value) {
        live_time = value;
    }

    public synchronized void setDeadTime(long value) {
        dead_time = value;
    }

    public synchronized void setSocketMax(int value) {
        socket_max = value;
    }

    public synchronized boolean getPriorty() {
        return priority;
    }

    public synchronized long getLiveTime() {
        return live_time;
    }

    public synchronized long getDeadTime() {
        return dead_time;
    }

    public synchronized int getSocketMax() {
        return socket_max;
    }

    /**
     * Only the keys of hosts are used. A new name gets the current size of srunHash as its
     * session, so the first three hosts get 0, 1 and 2. Returns true if any host joined or left
     * the active list.
     */
    public synchronized boolean HostsUpdate(Hashtable hosts) {
        boolean modify = false;
        SrunData srun = null;
        for (Enumeration e = hosts.keys(); e.hasMoreElements(); ) {
            String host = (String) e.nextElement();
            srun = (SrunData) srunHash.get(host);
            if (srun == null) {
                srun = new SrunData(this, host, srunHash.size(), false);
                srunHash.put(srun.getName(), srun);
                srunIndex.put(String.valueOf(srun.getSession()), srun);
            }
            if (addRealHost(srun)) {
                modify = true;
            }
        }
        // Walks backward so removals do not shift the indices still to visit.
        for (int i = srunRealList.size() - 1; i >= 0; i--) {
            srun = (SrunData) srunRealList.elementAt(i);
            if (!hosts.containsKey(srun.getName())) {
                removeRealHost(srun.getName());
                modify = true;
            }
        }
        return modify;
    }

    /**
     * Returns false if already active. Otherwise inserts before the first host with an equal or
     * higher port, keeping ports ascending: with 6802 and 6804 present, 6803 goes to index 1.
     */
    private boolean addRealHost(SrunData srun) {
        if (srunRealHash.get(srun.getName()) != null) {
            return false;
        }

        srunRealHash.put(srun.getName(), srun);

        Iterator i = srunRealList.iterator();
        SrunData s = null;
        int j = 0;
        while (i.hasNext()) {
            s = (SrunData) i.next();
            if (s.getPort() >= srun.getPort()) {
                srunRealList.insertElementAt(srun, j);
                break;
            }
            j++;
        }
        // If no insert happened, j equals the size, so the host is appended; this also covers an
        // empty list.
        if (j == srunRealList.size())
            srunRealList.add(srun);

        return true;
    }

    /**
     * Drops the host from the active views only; it stays in srunHash and srunIndex.
     */
    public void removeRealHost(String name) {
        SrunData s = (SrunData) srunRealHash.remove(name);
        if (s != null) {
            srunRealList.remove(s);
        }
    }

    public synchronized SrunData getHostBySession(int session) {
        return (SrunData) srunIndex.get(String.valueOf(session));
    }

    public synchronized SrunData getHostByName(String name) {
        return (SrunData) srunHash.get(name);
    }

    /**
     * A copy, so callers can iterate while HostsUpdate changes the list.
     */
    public synchronized Vector getHosts() {
        Vector res = new Vector();
        Iterator i = srunRealList.iterator();
        while (i.hasNext()) {
            res.add(i.next());
        }
        return res;
    }
}
