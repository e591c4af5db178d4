/*
 * Stores the extra features of an entity that is a subtype of another: a key column reference, a
 * parent entity reference, a classification flag that defaults to true, and a list of child ID
 * strings. The two references resolve lazily. The get methods replace a stored proxy with the
 * object eResolveProxy returns and send a RESOLVE notification when the two differ, while the
 * basicGet methods return the stored object as it is. Setters send SET notifications, and the
 * reflective eGet, eSet, eUnset and eIsSet switches route to them, passing other feature IDs to
 * EntityImpl.
 */
package jp.co.melmelor.app.producer.db.dm.impl;

import java.util.ArrayList;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Entity subtype that adds a key column, a parent entity, a total-classification flag and a list
 * of child IDs.
 */
public class SubEntityImpl extends EntityImpl implements SubEntity {
    protected Column subKeyColumn;

    protected Entity subParent;

    /**
     * The default is true, so eIsSet reports this flag as set only when it is false.
     */
    protected static final boolean IS_TOTAL_CLASSIFIED_EDEFAULT = true;

    protected boolean isTotalClassified = IS_TOTAL_CLASSIFIED_EDEFAULT;

    protected List<String> subChildIdList;

    protected SubEntityImpl() {
        super();
        // Sets the inherited isSubEntity flag, so every instance of this class starts with it
        // true.
        this.isSubEntity = true;
        // The list starts empty rather than null, so eIsSet reports it as set from construction
        // on.
        this.subChildIdList = new ArrayList<String>();
    }

    @Override
    protected EClass eStaticClass() {
        return dmPackage.Literals.SUB_ENTITY;
    }

    public Column getSubKeyColumn() {
        // Only a non-null proxy is resolved; a null or already resolved column is returned
        // directly.
        if (this.subKeyColumn != null && this.subKeyColumn.eIsProxy()) {
            InternalEObject oldSubKeyColumn = (InternalEObject)this.subKeyColumn;
            this.subKeyColumn = (Column)eResolveProxy(oldSubKeyColumn);
            // The field now holds the resolved object, and the RESOLVE notification is sent only
            // if resolution returned a different object.
            if (this.subKeyColumn != oldSubKeyColumn)
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(
                            this, Notification.RESOLVE, dmPackage.SUB_ENTITY__SUB_KEY_COLUMN, oldSubKeyColumn, this.subKeyColumn));
        }
        return this.subKeyColumn;
    }

    /**
     * Returns the stored reference without resolving it; eGet uses this when resolve is false.
     */
    public Column basicGetSubKeyColumn() {
        return this.subKeyColumn;
    }

    public void setSubKeyColumn(Column newSubKeyColumn) {
        final Column oldSubKeyColumn = this.subKeyColumn;
        this.subKeyColumn = newSubKeyColumn;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, dmPackage.SUB_ENTITY__SUB_KEY_COLUMN, oldSubKeyColumn, this.subKeyColumn));
    }

    public Entity getSubParent() {
        if (this.subParent != null && this.subParent.eIsProxy()) {
            InternalEObject oldSubParent = (InternalEObject)this.subParent;
            this.subParent = (Entity)eResolveProxy(oldSubParent);
            if (this.subParent != oldSubParent)
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(
                            this, Notification.RESOLVE, dmPackage.SUB_ENTITY__SUB_PARENT, oldSubParent, this.subParent));
        }
        return this.subParent;
    }

    public Entity basicGetSubParent() {
        return this.subParent;
    }

    public void setSubParent(Entity newSubParent) {
        final Entity oldSubParent = this.subParent;
        this.subParent = newSubParent;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, dmPackage.SUB_ENTITY__SUB_PARENT, oldSubParent, this.subParent));
    }

    public boolean isIsTotalClassified() {
        return this.isTotalClassified;
    }

    public void setIsTotalClassified(boolean newIsTotalClassified) {
        final boolean oldIsTotalClassified = this.isTotalClassified;
        this.isTotalClassified = newIsTotalClassified;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, dmPackage.SUB_ENTITY__IS_TOTAL_CLASSIFIED, oldIsTotalClassified, this.isTotalClassified));
    }

    /**
     * Returns the stored list itself, so adding or removing IDs through it changes this entity
     * without any notification.
     */
    public List<String> getSubChildIdList() {
        return this.subChildIdList;
    }

    /**
     * Stores the given list reference, with no copy, so later changes to the caller's list show up
     * here.
     */
    public void setSubChildIdList(List<String> newSubChildIdList) {
        final List<String> oldSubChildIdList = this.subChildIdList;
        this.subChildIdList = newSubChildIdList;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, dmPackage.SUB_ENTITY__SUB_CHILD_ID_LIST, oldSubChildIdList, this.subChildIdList));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case dmPackage.SUB_ENTITY__SUB_KEY_COLUMN:
                // The resolve flag chooses between resolving a proxy (getSubKeyColumn) and reading
                // the field as stored (basicGetSubKeyColumn).
                if (resolve)
                    return this.getSubKeyColumn();
                return this.basicGetSubKeyColumn();
            case dmPackage.SUB_ENTITY__SUB_PARENT:
                if (resolve)
                    return this.getSubParent();
                return this.basicGetSubParent();
            case dmPackage.SUB_ENTITY__IS_TOTAL_CLASSIFIED:
                return this.isIsTotalClassified() ? Boolean.TRUE : Boolean.FALSE;
            case dmPackage.SUB_ENTITY__SUB_CHILD_ID_LIST:
                return this.getSubChildIdList();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case dmPackage.SUB_ENTITY__SUB_KEY_COLUMN:
                this.setSubKeyColumn((Column)newValue);
                return;
            case dmPackage.SUB_ENTITY__SUB_PARENT:
                this.setSubParent((Entity)newValue);
                return;
            case dmPackage.SUB_ENTITY__IS_TOTAL_CLASSIFIED:
                // The Boolean is unboxed, so null throws NullPointerException.
                this.setIsTotalClassified((Boolean)newValue);
                return;
            case dmPackage.SUB_ENTITY__SUB_CHILD_ID_LIST:
                // The cast is unchecked: the elements are not checked to be strings when the list
                // is stored.
                this.setSubChildIdList((List<String>)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case dmPackage.SUB_ENTITY__SUB_KEY_COLUMN:
                this.setSubKeyColumn((Column)null);
                return;
            case dmPackage.SUB_ENTITY__SUB_PARENT:
                this.setSubParent((Entity)null);
                return;
            case dmPackage.SUB_ENTITY__IS_TOTAL_CLASSIFIED:
                this.setIsTotalClassified(IS_TOTAL_CLASSIFIED_EDEFAULT);
                return;
            case dmPackage.SUB_ENTITY__SUB_CHILD_ID_LIST:
                // Unsetting stores null, not an empty list, so getSubChildIdList returns null
                // afterwards and eIsSet returns false.
                this.setSubChildIdList((List<String>)null);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case dmPackage.SUB_ENTITY__SUB_KEY_COLUMN:
                return this.subKeyColumn != null;
            case dmPackage.SUB_ENTITY__SUB_PARENT:
                return this.subParent != null;
            case dmPackage.SUB_ENTITY__IS_TOTAL_CLASSIFIED:
                return this.isTotalClassified != IS_TOTAL_CLASSIFIED_EDEFAULT;
            case dmPackage.SUB_ENTITY__SUB_CHILD_ID_LIST:
                // Any non-null list, even an empty one, counts as set.
                return this.subChildIdList != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        // Only the flag and the list are printed, not the two references; a new instance adds "
        // (isTotalClassified: true, subChildIdList: [])".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (isTotalClassified: ");
        result.append(this.isTotalClassified);
        result.append(", subChildIdList: ");
        result.append(this.subChildIdList);
        result.append(')');
        return result.toString();
    }
}
