package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import java.io.Serializable;

/**
 * This class is intended to provide a globally-unique identifier for any
 * ERDiagram ModelObject.  It is essentially an implementation of
 * java.rmi.server.UID.  However, it is not intended for use in external
 * APIs, and will likely cause classloader problems if passed via RMI.
 */
public final class UID implements Serializable {
    
    /**
     * An attempt to provide a host-unique number. This has the side effect of
     * constraining this class to a single VM.
     */
    private static final int HOST_UNIQUE = getHostUniqueNum();
    
    /** One time unit */
    private static final long ONE_SECOND = 1000L;
    
    /** Ensures no duplicates with in a VM */
    private static short sLastCount = Short.MIN_VALUE;
    
    /** Most recent time increment; started at first time a UID is created. */
    private static long sLastTime = System.currentTimeMillis();
    
    /** Used for synchronized behaviour */
    private static final Object sLock = new Object();
    
    /** The host unique portion of the UID */
    private final int mUnique;
    
    /** The count portion of the UID */
    private final short mCount;
    
    /** The time portion of the UID */
    private final long mTime;
    
    /** Create a new UID from its string representation */
    public static UID fromString(String uid) {
        // The expected form is hex "unique:time:count", for example "1a2b:18f3c:-7fff". Missing
        // separators throw; bad hex throws NumberFormatException.
        final int firstSep = uid.indexOf((int)':');
        final int secondSep = uid.indexOf((int)':', firstSep+1);
        if (firstSep < 0 || secondSep < 0) {
            throw new IllegalArgumentException("Cannot parse UID String["+uid+"]");
        }
        
        final int unique = Integer.parseInt(uid.substring(0, firstSep), 16);
        final long time = Long.parseLong(uid.substring(firstSep+1,secondSep), 16);
        final short count = Short.parseShort(uid.substring(secondSep+1), 16);
        
        return new UID(unique, time, count);
    }

    /**
     * This uses the identity hash of a new object, so the value differs between VM runs but is not
     * guaranteed unique across hosts.
     */
    private static int getHostUniqueNum() {
        final Object uid = new Object();
        return uid.hashCode();
    }
    
    /** Create a new UID */
    public UID() {
        mUnique = HOST_UNIQUE;
        
        synchronized(sLock) {
            // After 65536 ids in one time slot, this waits until at least a second past the last
            // slot start and then resets the counter. This keeps (time, count) pairs from
            // repeating. The lock is held while sleeping, so other creators block too.
            if (sLastCount == Short.MAX_VALUE) {
                boolean found = false;
                while(!found) {
                    final long current = System.currentTimeMillis();
                    if (current < (sLastTime + ONE_SECOND)) {
                        try {
                            Thread.sleep(ONE_SECOND);
                        } catch (InterruptedException ihex) {
                            // Do nothing
                        }
                    } else {
                        sLastTime = current;
                        sLastCount = Short.MIN_VALUE;
                        found = true;
                    }
                }
            }
            mTime = sLastTime;
            // Post-increment hands out the current count. It never overflows because MAX_VALUE is
            // caught above before it is used.
            mCount = sLastCount++;
        }
    }
    
    private UID(int unique, long time, short count) {
        mUnique = unique;
        mTime = time;
        mCount = count;
    }

    /** @see Object#equals(Object) */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj != null && obj instanceof UID) {
            final UID uid = (UID)obj;
            return mUnique == uid.mUnique
                   && mCount == uid.mCount
                   && mTime == uid.mTime;
        }
        return false;
    }
    
    /** @see Object#hashCode() */
    public int hashCode() {
        // The unique part is left out of the hash, which only affects distribution and not equals.
        return ((int)mTime) + mCount;
    }
    
    /** Returns a string representation of the UID */
    public String toString() {
        // The count is written as signed hex, for example "-8000", which Short.parseShort in
        // fromString accepts.
        StringBuffer result = new StringBuffer(Integer.toString(mUnique, 16));
        result.append(":").append(Long.toString(mTime, 16));
        result.append(":").append(Integer.toString(mCount, 16));
        return result.toString();
    }
    
}
