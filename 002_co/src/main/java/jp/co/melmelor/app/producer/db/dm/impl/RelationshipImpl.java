/*
 * Holds the settings of one relationship between a parent and a child, and exposes them two ways:
 * typed getters and setters, and the reflective eGet, eSet, eUnset and eIsSet switches keyed by
 * dmPackage feature IDs. Each setter stores the value and then, if a listener needs it, sends a
 * SET notification with the old and new values. The reflective methods call these setters, so both
 * paths notify the same way. The EDEFAULT constants feed the field initializers, init, eUnset and,
 * for all but parentNeedExist, eIsSet, so changing a default changes what counts as unset. Feature
 * IDs not handled here pass to BaseRelationshipImpl.
 */
package jp.co.melmelor.app.producer.db.dm.impl;

import jp.co.melmelor.app.producer.db.dm.ActionType;
import jp.co.melmelor.app.producer.db.dm.MultiplicityType;
import jp.co.melmelor.app.producer.db.dm.Relationship;
import jp.co.melmelor.app.producer.db.dm.RelationshipType;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Relationship model object with parent/child labels, type, multiplicity and per-side insert,
 * update and delete actions. The inherited features are passed to BaseRelationshipImpl.
 */
public class RelationshipImpl extends BaseRelationshipImpl implements Relationship {
    /**
     * Both labels default to null, so eIsSet reports a label as set for any non-null value,
     * including an empty string.
     */
    protected static final String LABEL_FOR_PARENT_EDEFAULT = null;
    protected String labelForParent = LABEL_FOR_PARENT_EDEFAULT;

    protected static final String LABEL_FOR_CHILD_EDEFAULT = null;

    protected String labelForChild = LABEL_FOR_CHILD_EDEFAULT;

    /**
     * The enum defaults also stand in when a setter receives null, so relationshipType,
     * multiplicity and the six action fields cannot become null through any setter.
     */
    protected static final RelationshipType RELATIONSHIP_TYPE_EDEFAULT = RelationshipType.DEPENDENT;

    protected RelationshipType relationshipType = RELATIONSHIP_TYPE_EDEFAULT;

    protected static final MultiplicityType MULTIPLICITY_EDEFAULT = MultiplicityType.ZERO_OR_MORE;

    protected MultiplicityType multiplicity = MULTIPLICITY_EDEFAULT;

    /**
     * 0 is both the starting value and the value eUnset restores; eIsSet reports the feature as
     * set for any other value, for example 3 or -1.
     */
    protected static final int MULTIPLICITY_NUM_EDEFAULT = 0;

    protected int multiplicityNum = MULTIPLICITY_NUM_EDEFAULT;

    /**
     * eIsSet returns this flag itself, which gives the same result as comparing it with this false
     * default.
     */
    protected static final boolean PARENT_NEED_EXIST_EDEFAULT = false;

    protected boolean parentNeedExist = PARENT_NEED_EXIST_EDEFAULT;

    /**
     * All six insert, update and delete actions, parent and child, default to NONE, which eIsSet
     * treats as unset.
     */
    protected static final ActionType PARENT_INSERT_ACTION_EDEFAULT = ActionType.NONE;

    protected ActionType parentInsertAction = PARENT_INSERT_ACTION_EDEFAULT;

    protected static final ActionType PARENT_UPDATE_ACTION_EDEFAULT = ActionType.NONE;

    protected ActionType parentUpdateAction = PARENT_UPDATE_ACTION_EDEFAULT;

    protected static final ActionType PARENT_DELETE_ACTION_EDEFAULT = ActionType.NONE;

    protected ActionType parentDeleteAction = PARENT_DELETE_ACTION_EDEFAULT;

    protected static final ActionType CHILD_INSERT_ACTION_EDEFAULT = ActionType.NONE;

    protected ActionType childInsertAction = CHILD_INSERT_ACTION_EDEFAULT;

    protected static final ActionType CHILD_UPDATE_ACTION_EDEFAULT = ActionType.NONE;

    protected ActionType childUpdateAction = CHILD_UPDATE_ACTION_EDEFAULT;

    protected static final ActionType CHILD_DELETE_ACTION_EDEFAULT = ActionType.NONE;

    protected ActionType childDeleteAction = CHILD_DELETE_ACTION_EDEFAULT;

    /**
     * The name defaults to the empty string rather than null, so eIsSet compares it with equals
     * and a null name counts as set.
     */
    protected static final String RELATIONSHIP_NAME_EDEFAULT = "";

    protected String relationshipName = RELATIONSHIP_NAME_EDEFAULT;

    /**
     * init runs after both the superclass constructor and this class's field initializers.
     */
    protected RelationshipImpl() {
        super();
        init();
    }

    /**
     * Reassigns every field except relationshipType and relationshipName to its default, so those
     * two keep their initializer values, DEPENDENT and the empty string.
     */
    private void init() {

        this.multiplicity = MULTIPLICITY_EDEFAULT;
        this.multiplicityNum = MULTIPLICITY_NUM_EDEFAULT;
        this.parentNeedExist = PARENT_NEED_EXIST_EDEFAULT;

        this.labelForParent = LABEL_FOR_PARENT_EDEFAULT;
        this.labelForChild = LABEL_FOR_CHILD_EDEFAULT;

        this.parentInsertAction = PARENT_INSERT_ACTION_EDEFAULT;
        this.parentUpdateAction = PARENT_UPDATE_ACTION_EDEFAULT;
        this.parentDeleteAction = PARENT_DELETE_ACTION_EDEFAULT;
        this.childInsertAction = CHILD_INSERT_ACTION_EDEFAULT;
        this.childUpdateAction = CHILD_UPDATE_ACTION_EDEFAULT;
        this.childDeleteAction = CHILD_DELETE_ACTION_EDEFAULT;
    }

    /**
     * The returned metaclass is the one that owns the RELATIONSHIP__ feature IDs used by the
     * reflective switches below.
     */
    @Override
    protected EClass eStaticClass() {
        return dmPackage.Literals.RELATIONSHIP;
    }

    public String getLabelForParent() {
        return this.labelForParent;
    }
    /**
     * Accepts null, which is also the default, so setting null makes eIsSet report the label as
     * unset.
     */
    public void setLabelForParent(String newLabelForParent) {
        final String oldLabelForParent = this.labelForParent;
        this.labelForParent = newLabelForParent;
        // There is no equality check before notifying, so listeners get a SET notification even
        // when the new value equals the old one; the same holds in every setter here.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, dmPackage.RELATIONSHIP__LABEL_FOR_PARENT, oldLabelForParent, this.labelForParent));
    }

    public String getLabelForChild() {
        return this.labelForChild;
    }
    public void setLabelForChild(String newLabelForChild) {
        final String oldLabelForChild = this.labelForChild;
        this.labelForChild = newLabelForChild;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, dmPackage.RELATIONSHIP__LABEL_FOR_CHILD, oldLabelForChild, this.labelForChild));
    }

    public RelationshipType getRelationshipType() {
        return this.relationshipType;
    }

    public void setRelationshipType(RelationshipType newRelationshipType) {
        final RelationshipType oldRelationshipType = this.relationshipType;
        // A null argument stores DEPENDENT instead, so setRelationshipType(null) has the same
        // effect as eUnset, and the notification's new value is DEPENDENT, not null.
        this.relationshipType = newRelationshipType == null ? RELATIONSHIP_TYPE_EDEFAULT : newRelationshipType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, dmPackage.RELATIONSHIP__RELATIONSHIP_TYPE, oldRelationshipType, this.relationshipType));
    }

    public MultiplicityType getMultiplicity() {
        return this.multiplicity;
    }

    public void setMultiplicity(MultiplicityType newMultiplicity) {
        final MultiplicityType oldMultiplicity = this.multiplicity;
        // As with the type, null becomes ZERO_OR_MORE, and that is the value the notification
        // reports.
        this.multiplicity = newMultiplicity == null ? MULTIPLICITY_EDEFAULT : newMultiplicity;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, dmPackage.RELATIONSHIP__MULTIPLICITY, oldMultiplicity, this.multiplicity));
    }

    public int getMultiplicityNum() {
        return this.multiplicityNum;
    }

    /**
     * No range check is made: any int, including negatives, is stored and later reported as set
     * unless it is 0.
     */
    public void setMultiplicityNum(int newMultiplicityNum) {
        final int oldMultiplicityNum = this.multiplicityNum;
        this.multiplicityNum = newMultiplicityNum;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, dmPackage.RELATIONSHIP__MULTIPLICITY_NUM, oldMultiplicityNum, this.multiplicityNum));
    }

    public boolean isParentNeedExist() {
        return this.parentNeedExist;
    }

    public void setParentNeedExist(boolean newParentNeedExist) {
        final boolean oldParentNeedExist = this.parentNeedExist;
        this.parentNeedExist = newParentNeedExist;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, dmPackage.RELATIONSHIP__PARENT_NEED_EXIST, oldParentNeedExist, this.parentNeedExist));
    }

    public ActionType getParentInsertAction() {
        return this.parentInsertAction;
    }

    public void setParentInsertAction(ActionType newParentInsertAction) {
        final ActionType oldParentInsertAction = this.parentInsertAction;
        // Null falls back to NONE here and in the other five action setters, so clearing an action
        // through a setter is the same as unsetting it.
        this.parentInsertAction = newParentInsertAction == null ? PARENT_INSERT_ACTION_EDEFAULT : newParentInsertAction;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, dmPackage.RELATIONSHIP__PARENT_INSERT_ACTION, oldParentInsertAction, this.parentInsertAction));
    }

    public ActionType getParentUpdateAction() {
        return this.parentUpdateAction;
    }
    public void setParentUpdateAction(ActionType newParentUpdateAction) {
        final ActionType oldParentUpdateAction = this.parentUpdateAction;
        this.parentUpdateAction = newParentUpdateAction == null ? PARENT_UPDATE_ACTION_EDEFAULT : newParentUpdateAction;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, dmPackage.RELATIONSHIP__PARENT_UPDATE_ACTION, oldParentUpdateAction, this.parentUpdateAction));
    }

    public ActionType getParentDeleteAction() {
        return this.parentDeleteAction;
    }

    public void setParentDeleteAction(ActionType newParentDeleteAction) {
        final ActionType oldParentDeleteAction = this.parentDeleteAction;
        this.parentDeleteAction = newParentDeleteAction == null ? PARENT_DELETE_ACTION_EDEFAULT : newParentDeleteAction;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, dmPackage.RELATIONSHIP__PARENT_DELETE_ACTION, oldParentDeleteAction, this.parentDeleteAction));
    }

    public ActionType getChildInsertAction() {
        return this.childInsertAction;
    }

    public void setChildInsertAction(ActionType newChildInsertAction) {
        final ActionType oldChildInsertAction = this.childInsertAction;
        this.childInsertAction = newChildInsertAction == null ? CHILD_INSERT_ACTION_EDEFAULT : newChildInsertAction;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, dmPackage.RELATIONSHIP__CHILD_INSERT_ACTION, oldChildInsertAction, this.childInsertAction));
    }

    public ActionType getChildUpdateAction() {
        return this.childUpdateAction;
    }

    public void setChildUpdateAction(ActionType newChildUpdateAction) {
        final ActionType oldChildUpdateAction = this.childUpdateAction;
        this.childUpdateAction = newChildUpdateAction == null ? CHILD_UPDATE_ACTION_EDEFAULT : newChildUpdateAction;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, dmPackage.RELATIONSHIP__CHILD_UPDATE_ACTION, oldChildUpdateAction, this.childUpdateAction));
    }

    public ActionType getChildDeleteAction() {
        return this.childDeleteAction;
    }
    public void setChildDeleteAction(ActionType newChildDeleteAction) {
        final ActionType oldChildDeleteAction = this.childDeleteAction;
        this.childDeleteAction = newChildDeleteAction == null ? CHILD_DELETE_ACTION_EDEFAULT : newChildDeleteAction;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, dmPackage.RELATIONSHIP__CHILD_DELETE_ACTION, oldChildDeleteAction, this.childDeleteAction));
    }

    public String getRelationshipName() {
        return this.relationshipName;
    }

    public void setRelationshipName(String newRelationshipName) {
        final String oldRelationshipName = this.relationshipName;
        // Unlike the enum setters, this setter stores null unchanged instead of replacing it with
        // the default.
        this.relationshipName = newRelationshipName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, dmPackage.RELATIONSHIP__RELATIONSHIP_NAME, oldRelationshipName, this.relationshipName));
    }

    /**
     * Reflective read by feature ID; primitives are boxed because the caller expects Object. IDs
     * of inherited features go to the superclass.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // All features handled here are plain attributes, so resolve and coreType do not affect
        // them and are only passed on to the superclass.
        switch (featureID) {
            case dmPackage.RELATIONSHIP__LABEL_FOR_PARENT:
                return this.getLabelForParent();
            case dmPackage.RELATIONSHIP__LABEL_FOR_CHILD:
                return this.getLabelForChild();
            case dmPackage.RELATIONSHIP__RELATIONSHIP_TYPE:
                return this.getRelationshipType();
            case dmPackage.RELATIONSHIP__MULTIPLICITY:
                return this.getMultiplicity();
            case dmPackage.RELATIONSHIP__MULTIPLICITY_NUM:
                // The int is boxed for the Object return type; for example, multiplicityNum 3 is
                // returned as an Integer holding 3.
                return new Integer(this.getMultiplicityNum());
            case dmPackage.RELATIONSHIP__PARENT_NEED_EXIST:
                return this.isParentNeedExist() ? Boolean.TRUE : Boolean.FALSE;
            case dmPackage.RELATIONSHIP__PARENT_INSERT_ACTION:
                return this.getParentInsertAction();
            case dmPackage.RELATIONSHIP__PARENT_UPDATE_ACTION:
                return this.getParentUpdateAction();
            case dmPackage.RELATIONSHIP__PARENT_DELETE_ACTION:
                return this.getParentDeleteAction();
            case dmPackage.RELATIONSHIP__CHILD_INSERT_ACTION:
                return this.getChildInsertAction();
            case dmPackage.RELATIONSHIP__CHILD_UPDATE_ACTION:
                return this.getChildUpdateAction();
            case dmPackage.RELATIONSHIP__CHILD_DELETE_ACTION:
                return this.getChildDeleteAction();
            case dmPackage.RELATIONSHIP__RELATIONSHIP_NAME:
                return this.getRelationshipName();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Casts are unchecked: a value of the wrong type throws ClassCastException, and null for
     * multiplicityNum or parentNeedExist throws NullPointerException on unboxing.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        // Each case goes through the typed setter, so null for an enum or action feature is stored
        // as its default; eSet(RELATIONSHIP__RELATIONSHIP_TYPE, null), for example, leaves
        // DEPENDENT.
        switch (featureID) {
            case dmPackage.RELATIONSHIP__LABEL_FOR_PARENT:
                this.setLabelForParent((String)newValue);
                return;
            case dmPackage.RELATIONSHIP__LABEL_FOR_CHILD:
                this.setLabelForChild((String)newValue);
                return;
            case dmPackage.RELATIONSHIP__RELATIONSHIP_TYPE:
                this.setRelationshipType((RelationshipType)newValue);
                return;
            case dmPackage.RELATIONSHIP__MULTIPLICITY:
                this.setMultiplicity((MultiplicityType)newValue);
                return;
            case dmPackage.RELATIONSHIP__MULTIPLICITY_NUM:
                this.setMultiplicityNum((Integer)newValue);
                return;
            case dmPackage.RELATIONSHIP__PARENT_NEED_EXIST:
                this.setParentNeedExist((Boolean)newValue);
                return;
            case dmPackage.RELATIONSHIP__PARENT_INSERT_ACTION:
                this.setParentInsertAction((ActionType)newValue);
                return;
            case dmPackage.RELATIONSHIP__PARENT_UPDATE_ACTION:
                this.setParentUpdateAction((ActionType)newValue);
                return;
            case dmPackage.RELATIONSHIP__PARENT_DELETE_ACTION:
                this.setParentDeleteAction((ActionType)newValue);
                return;
            case dmPackage.RELATIONSHIP__CHILD_INSERT_ACTION:
                this.setChildInsertAction((ActionType)newValue);
                return;
            case dmPackage.RELATIONSHIP__CHILD_UPDATE_ACTION:
                this.setChildUpdateAction((ActionType)newValue);
                return;
            case dmPackage.RELATIONSHIP__CHILD_DELETE_ACTION:
                this.setChildDeleteAction((ActionType)newValue);
                return;
            case dmPackage.RELATIONSHIP__RELATIONSHIP_NAME:
                this.setRelationshipName((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Unsetting calls the setters with the defaults, so listeners see a SET notification, not
        // an UNSET one, and eIsSet returns false afterwards.
        switch (featureID) {
            case dmPackage.RELATIONSHIP__LABEL_FOR_PARENT:
                this.setLabelForParent(LABEL_FOR_PARENT_EDEFAULT);
                return;
            case dmPackage.RELATIONSHIP__LABEL_FOR_CHILD:
                this.setLabelForChild(LABEL_FOR_CHILD_EDEFAULT);
                return;
            case dmPackage.RELATIONSHIP__RELATIONSHIP_TYPE:
                this.setRelationshipType(RELATIONSHIP_TYPE_EDEFAULT);
                return;
            case dmPackage.RELATIONSHIP__MULTIPLICITY:
                this.setMultiplicity(MULTIPLICITY_EDEFAULT);
                return;
            case dmPackage.RELATIONSHIP__MULTIPLICITY_NUM:
                this.setMultiplicityNum(MULTIPLICITY_NUM_EDEFAULT);
                return;
            case dmPackage.RELATIONSHIP__PARENT_NEED_EXIST:
                this.setParentNeedExist(PARENT_NEED_EXIST_EDEFAULT);
                return;
            case dmPackage.RELATIONSHIP__PARENT_INSERT_ACTION:
                this.setParentInsertAction(PARENT_INSERT_ACTION_EDEFAULT);
                return;
            case dmPackage.RELATIONSHIP__PARENT_UPDATE_ACTION:
                this.setParentUpdateAction(PARENT_UPDATE_ACTION_EDEFAULT);
                return;
            case dmPackage.RELATIONSHIP__PARENT_DELETE_ACTION:
                this.setParentDeleteAction(PARENT_DELETE_ACTION_EDEFAULT);
                return;
            case dmPackage.RELATIONSHIP__CHILD_INSERT_ACTION:
                this.setChildInsertAction(CHILD_INSERT_ACTION_EDEFAULT);
                return;
            case dmPackage.RELATIONSHIP__CHILD_UPDATE_ACTION:
                this.setChildUpdateAction(CHILD_UPDATE_ACTION_EDEFAULT);
                return;
            case dmPackage.RELATIONSHIP__CHILD_DELETE_ACTION:
                this.setChildDeleteAction(CHILD_DELETE_ACTION_EDEFAULT);
                return;
            case dmPackage.RELATIONSHIP__RELATIONSHIP_NAME:
                // The name goes back to the empty string, not to null.
                this.setRelationshipName(RELATIONSHIP_NAME_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case dmPackage.RELATIONSHIP__LABEL_FOR_PARENT:
                // The default is null, so the first branch applies: a label counts as set exactly
                // when it is non-null.
                return LABEL_FOR_PARENT_EDEFAULT == null ? this.labelForParent != null : !LABEL_FOR_PARENT_EDEFAULT.equals(this.labelForParent);
            case dmPackage.RELATIONSHIP__LABEL_FOR_CHILD:
                return LABEL_FOR_CHILD_EDEFAULT == null ? this.labelForChild != null : !LABEL_FOR_CHILD_EDEFAULT.equals(this.labelForChild);
            case dmPackage.RELATIONSHIP__RELATIONSHIP_TYPE:
                // Enum constants are single instances, so comparing with != is enough to detect a
                // value other than the default.
                return this.relationshipType != RELATIONSHIP_TYPE_EDEFAULT;
            case dmPackage.RELATIONSHIP__MULTIPLICITY:
                return this.multiplicity != MULTIPLICITY_EDEFAULT;
            case dmPackage.RELATIONSHIP__MULTIPLICITY_NUM:
                return this.multiplicityNum != MULTIPLICITY_NUM_EDEFAULT;
            case dmPackage.RELATIONSHIP__PARENT_NEED_EXIST:
                // Returns true only when the flag is true, because the default is false.
                return this.parentNeedExist;
            case dmPackage.RELATIONSHIP__PARENT_INSERT_ACTION:
                return this.parentInsertAction != PARENT_INSERT_ACTION_EDEFAULT;
            case dmPackage.RELATIONSHIP__PARENT_UPDATE_ACTION:
                return this.parentUpdateAction != PARENT_UPDATE_ACTION_EDEFAULT;
            case dmPackage.RELATIONSHIP__PARENT_DELETE_ACTION:
                return this.parentDeleteAction != PARENT_DELETE_ACTION_EDEFAULT;
            case dmPackage.RELATIONSHIP__CHILD_INSERT_ACTION:
                return this.childInsertAction != CHILD_INSERT_ACTION_EDEFAULT;
            case dmPackage.RELATIONSHIP__CHILD_UPDATE_ACTION:
                return this.childUpdateAction != CHILD_UPDATE_ACTION_EDEFAULT;
            case dmPackage.RELATIONSHIP__CHILD_DELETE_ACTION:
                return this.childDeleteAction != CHILD_DELETE_ACTION_EDEFAULT;
            case dmPackage.RELATIONSHIP__RELATIONSHIP_NAME:
                // The default is the non-null empty string, so the equals branch runs; a name of
                // "A" counts as set and "" does not.
                return RELATIONSHIP_NAME_EDEFAULT == null ? this.relationshipName != null : !RELATIONSHIP_NAME_EDEFAULT.equals(this.relationshipName);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy has no loaded values, so only the superclass text is returned.
        if (eIsProxy())
            return super.toString();

        // Appends each field after the superclass text, for example " (labelForParent: null,
        // labelForChild: null, relationshipType: ..." with nulls printed as "null" and closing
        // with ")".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (labelForParent: ");
        result.append(this.labelForParent);
        result.append(", labelForChild: ");
        result.append(this.labelForChild);
        result.append(", relationshipType: ");
        result.append(this.relationshipType);
        result.append(", multiplicity: ");
        result.append(this.multiplicity);
        result.append(", multiplicityNum: ");
        result.append(this.multiplicityNum);
        result.append(", parentNeedExist: ");
        result.append(this.parentNeedExist);
        result.append(", parentInsertAction: ");
        result.append(this.parentInsertAction);
        result.append(", parentUpdateAction: ");
        result.append(this.parentUpdateAction);
        result.append(", parentDeleteAction: ");
        result.append(this.parentDeleteAction);
        result.append(", childInsertAction: ");
        result.append(this.childInsertAction);
        result.append(", childUpdateAction: ");
        result.append(this.childUpdateAction);
        result.append(", childDeleteAction: ");
        result.append(this.childDeleteAction);
        result.append(", relationshipName: ");
        result.append(this.relationshipName);
        result.append(')');
        return result.toString();
    }

}
