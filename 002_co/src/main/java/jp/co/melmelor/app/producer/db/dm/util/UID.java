package jp.co.melmelor.app.producer.db.dm.util;

import java.io.Serializable;
import java.security.SecureRandom;

public final class UID implements Serializable {
    private static final long    serialVersionUID = 1L;
    /**
     * This is a securely generated random number, so it is fixed per class load and can
     * differ on every run.
     */
    private static final int     HOST_UNIQUE = getHostUniqueNum();
    private static final Object  sLock = new Object();
    static private long          sLastTime = System.currentTimeMillis();
    static private short         sLastCount = Short.MIN_VALUE;

    private final int       mUnique;
    private final long      mTime;
    private final short     mCount;

    private static int getHostUniqueNum() {
        return new SecureRandom().nextInt();
    }

    public UID() {
        mUnique = HOST_UNIQUE;
        synchronized(sLock) {
            if (sLastCount == Short.MAX_VALUE) {
                /*
                 * Counter exhausted for the current timestamp.
                 */
                boolean done = false;
                while(!done) {
                    long newTime = System.currentTimeMillis();

                    // A new timestamp must be at least 1000 ms past the last one used, not just
                    // past the current millisecond. The lock stays held while sleeping, so every
                    // other constructor waits too.
                    if (newTime < (sLastTime + 1000)) {
                        /*
                         * Faster than our time granularity, can't handle yet
                         * so just wait a second before trying again.
                         */
                        try {
                            Thread.sleep(1000);
                        } catch(InterruptedException ex) {
                            /*
                             * ignore.
                             */
                        }
                        continue;
                    }
                    sLastTime = newTime;
                    sLastCount = Short.MIN_VALUE;
                    done = true;
                }
            }
            // else - last count not maxed out, nothing to do

            mTime = sLastTime;
            // Post-increment hands out the current value, so each timestamp yields counts from
            // Short.MIN_VALUE up to Short.MAX_VALUE - 1, which is 65535 ids, before the reset
            // above runs.
            mCount = sLastCount++;
        }
    }

    private UID(int unique, long time, short count) {
        this.mUnique = unique;
        this.mTime = time;
        this.mCount = count;
    }

    public int hashCode() {
        // Leaving out mUnique keeps this consistent with equals, since equal ids always share time
        // and count.
        return (int)mTime + mCount;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj != null) && (obj instanceof UID)) {
            UID id = (UID)obj;
            return ((mUnique == id.mUnique) && (mCount == id.mCount) && (mTime == id.mTime));
        }
        return false;
    }

    /**
     * Convert a UID information represented by a String
     * to a UID.
     */
    static public UID fromString(String uid) {
        int colon1 = uid.indexOf(':');
        int colon2 = uid.indexOf(':', colon1+1);

        if ((colon1 >= 0) && (colon2 >= 0)) {
            // Malformed hex or an extra colon in the last part throws NumberFormatException.
            int unique = Integer.parseInt(uid.substring(0, colon1), 16);
            long time = Long.parseLong(uid.substring(colon1+1, colon2), 16);
            short count = Short.parseShort(uid.substring(colon2+1), 16);

            return new UID(unique, time, count);
        }
        throw new IllegalArgumentException("Cannot parse UID String["+uid+"]");
    }

    /**
     * Unique id is defined with three parts: An integer unique to this
     * host, a timestamp, and a counter.
     * The string is represented with unique:time:counter
     */
    public String toString() {
        // The counter is printed signed, so -32768 becomes "-8000". fromString parses that sign
        // back with Short.parseShort.
        return Integer.toString(mUnique,16)+":"+Long.toString(mTime,16)+":"+Integer.toString(mCount,16);
    }
}
