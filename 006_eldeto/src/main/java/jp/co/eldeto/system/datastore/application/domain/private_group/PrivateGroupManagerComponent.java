/*
 * Pairs each private-group or membership change with a listener notification. Every operation
 * first delegates to PrivateGroupManagerUtil, which is initialised with the caller's user and
 * group, and then reports the same object and group id to PrivateGroupListenerHandler. Listener
 * failures are rethrown as DataStoreSystemException, while ManagerException from the datastore
 * step propagates unchanged.
 */
package jp.co.eldeto.system.datastore.application.domain.private_group;

import jp.co.eldeto.foundation.datastore.application.domain.private_group.attach.PrivateGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.private_group.group.PrivateGroup;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.exception.ChangedListenerException;

public class PrivateGroupManagerComponent {
    
    private PrivateGroupManagerUtil managerUtil = null;
    private PrivateGroupListenerHandler listenerHandler = null;
    
    /**
     * Passed with every listener event so listeners know which group context the change came from.
     */
    private String groupId;

    public PrivateGroupManagerComponent(String userId, String groupId) throws ManagerException {
        
        managerUtil = new PrivateGroupManagerUtil();
        managerUtil.init(userId, groupId);
        
        listenerHandler = new PrivateGroupListenerHandler(userId);
        
        this.groupId = groupId;
    }
    
    public void addPrivateGroup(PrivateGroup group) throws ManagerException {
        try {
            managerUtil.addPrivateGroup(group);
            // Notification comes after the datastore call, so listeners are reached only when that
            // call returns without throwing.
            listenerHandler.privateGroupAdded(groupId, group);
        } catch (ChangedListenerException e) {
            // By this point the datastore call has already returned. A failing listener therefore
            // does not undo the change; it only turns the outcome into an exception.
            throw new DataStoreSystemException(e);
        }
    }
    
    public void updatePrivateGroup(PrivateGroup group) throws ManagerException {
        try {
            managerUtil.updatePrivateGroup(group);
            listenerHandler.privateGroupUpdated(groupId, group);
        } catch (ChangedListenerException e) {
            throw new DataStoreSystemException(e);
        }
    }
    
    public void deletePrivateGroup(PrivateGroup group) throws ManagerException {
        try {
            managerUtil.deletePrivateGroup(group);
            listenerHandler.privateGroupDeleted(groupId, group);
        } catch (ChangedListenerException e) {
            throw new DataStoreSystemException(e);
        }
    }
    
    public void setMember(PrivateGroupAttach member) throws ManagerException {
        try {
            managerUtil.setMember(member);
            listenerHandler.memberSet(groupId, member);
        } catch (ChangedListenerException e) {
            throw new DataStoreSystemException(e);
        }
    }
    
    public void deleteMember(PrivateGroupAttach member) throws ManagerException {
        try {
            managerUtil.deleteMember(member);
            listenerHandler.memberDeleted(groupId, member);
        } catch (ChangedListenerException e) {
            throw new DataStoreSystemException(e);
        }
    }
}
