/*
 * Relays private-group and membership change events to listener classes configured under one fixed
 * key. On the first event the listener classes are loaded by name, instantiated, initialised with
 * their configured parameters and given the user id. The resulting array is cached for the
 * lifetime of the handler. Every event method then calls the matching method on each cached
 * listener in turn.
 */
package jp.co.eldeto.system.datastore.application.domain.private_group;

import jp.co.eldeto.foundation.datastore.application.domain.private_group.PrivateGroupChangedListener;
import jp.co.eldeto.foundation.datastore.application.domain.private_group.attach.PrivateGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.private_group.group.PrivateGroup;
import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.system.secure.ProductListenerHandler;
import jp.co.eldeto.system.security.ClassInfo;

public class PrivateGroupListenerHandler {

    private String userId = null;
    /**
     * Null until the first event; after that it holds the instantiated listeners for all later
     * events.
     */
    private PrivateGroupChangedListener[] listener = null;
    
    /**
     * Configuration key under which ProductListenerHandler lists the listener classes.
     */
    private static final String key = "listener/private-group-listener";
    
    public PrivateGroupListenerHandler(String userId) {
        this.userId = userId;
    }
    
    /**
     * Listeners are called in configuration order. An exception from one listener ends the loop,
     * so the listeners after it receive nothing for that event.
     */
    public void privateGroupAdded(String groupId, PrivateGroup group) throws ChangedListenerException {
        Object[] listeners = getListeners(key);
        for (int i = 0; i < listeners.length; i++) {
            ((PrivateGroupChangedListener) listeners[i]).privateGroupAdded(groupId, group);
        }
    }
    
    public void privateGroupUpdated(String groupId, PrivateGroup group) throws ChangedListenerException {
        Object[] listeners = getListeners(key);
        for (int i = 0; i < listeners.length; i++) {
            ((PrivateGroupChangedListener) listeners[i]).privateGroupUpdated(groupId, group);
        }
    }
    
    public void privateGroupDeleted(String groupId, PrivateGroup group) throws ChangedListenerException {
        Object[] listeners = getListeners(key);
        for (int i = 0; i < listeners.length; i++) {
            ((PrivateGroupChangedListener) listeners[i]).privateGroupDeleted(groupId, group);
        }
    }
    
    public void memberSet(String groupId, PrivateGroupAttach member) throws ChangedListenerException {
        Object[] listeners = getListeners(key);
        for (int i = 0; i < listeners.length; i++) {
            ((PrivateGroupChangedListener) listeners[i]).memberSet(groupId, member);
        }
    }

    public void memberDeleted(String groupId, PrivateGroupAttach member) throws ChangedListenerException {
        Object[] listeners = getListeners(key);
        for (int i = 0; i < listeners.length; i++) {
            ((PrivateGroupChangedListener) listeners[i]).memberDeleted(groupId, member);
        }
    }
    
    /**
     * The key argument is consulted only when the cache is empty. Later calls return the cached
     * array whatever key they pass.
     */
    private Object[] getListeners(String key) throws ChangedListenerException {
        try {
            // listeners are instantiated once and cached for later calls
            if (listener == null) {
                ClassInfo[] info = ProductListenerHandler.getInstance().getListeners(key);
                listener = new PrivateGroupChangedListener[info.length];
                
                for (int i = 0; i < info.length; i++) {
                    // Each configured class needs an accessible no-argument constructor. A class
                    // that is not a PrivateGroupChangedListener fails the cast with an unchecked
                    // ClassCastException, which is not wrapped here.
                    listener[i] = (PrivateGroupChangedListener) Class.forName(info[i].getClassName()).newInstance();
                    listener[i].init(info[i].getParams());
                    listener[i].setUesrId(userId);
                }
            }
            return listener;
        } catch (InstantiationException e) {
            throw new ChangedListenerException(e);
        } catch (IllegalAccessException e) {
            throw new ChangedListenerException(e);
        } catch (ClassNotFoundException e) {
            throw new ChangedListenerException(e);
        }
    }

}
