package jp.co.eldeto.app.producer.ddf.impl;

import jp.co.eldeto.app.producer.core.util.Identifier;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.BaseElement;
import jp.co.eldeto.app.producer.ddf.Code;
import jp.co.eldeto.app.producer.ddf.CodeItem;
import jp.co.eldeto.app.producer.ddf.DdfPackage;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainDefComponent;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.DuplicationOption;
import jp.co.eldeto.app.producer.ddf.ElementAddType;
import jp.co.eldeto.app.producer.ddf.StatusType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class BaseElementImpl extends EPropertySourceImpl implements BaseElement{
	/**
	 * The default value of the '{@link #getItemId() <em>Item Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getItemId()
	 * @generated
	 * @ordered
	 */
	protected static final String ITEM_ID_EDEFAULT = "";
	/**
	 * The cached value of the '{@link #getItemId() <em>Item Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getItemId()
	 * @generated
	 * @ordered
	 */
	protected String itemId = ITEM_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getRemark() <em>Remark</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRemark()
	 * @generated
	 * @ordered
	 */
	protected static final String REMARK_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getRemark() <em>Remark</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRemark()
	 * @generated
	 * @ordered
	 */
	protected String remark = REMARK_EDEFAULT;

	/**
	 * The default value of the '{@link #getDisplayName() <em>Display Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayName()
	 * @generated
	 * @ordered
	 */
	protected static final String DISPLAY_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayName()
	 * @generated
	 * @ordered
	 */
	protected String displayName = DISPLAY_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getItemAddMode() <em>Item Add Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getItemAddMode()
	 * @generated
	 * @ordered
	 */
	protected static final ElementAddType ITEM_ADD_MODE_EDEFAULT = ElementAddType.USER_ADD;
	/**
	 * The cached value of the '{@link #getItemAddMode() <em>Item Add Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getItemAddMode()
	 * @generated
	 * @ordered
	 */
	protected ElementAddType itemAddMode = ITEM_ADD_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDuplicationFlg() <em>Duplication Flg</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDuplicationFlg()
	 * @generated
	 * @ordered
	 */
	protected static final DuplicationOption DUPLICATION_FLG_EDEFAULT = DuplicationOption.NOT_DUPLICATE;
	/**
	 * The cached value of the '{@link #getDuplicationFlg() <em>Duplication Flg</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDuplicationFlg()
	 * @generated
	 * @ordered
	 */
	protected DuplicationOption duplicationFlg = DUPLICATION_FLG_EDEFAULT;

	protected BaseElementImpl() {
		super();
		this.itemId = Identifier.get();
	}

	@Override
	protected EClass eStaticClass() {
		return DdfPackage.Literals.BASE_ELEMENT;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String newItemId) {
		String oldItemId = itemId;
		itemId = newItemId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.BASE_ELEMENT__ITEM_ID, oldItemId, itemId));
	}

	public String getRemark() {
		if(this.remark==null) return "";
		return remark;
	}

	public void setRemark(String newRemark) {
		String oldRemark = remark;
		remark = newRemark;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.BASE_ELEMENT__REMARK, oldRemark, remark));
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String newDisplayName) {
		String oldDisplayName = displayName;
		displayName = newDisplayName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.BASE_ELEMENT__DISPLAY_NAME, oldDisplayName, displayName));
	}

	public ElementAddType getItemAddMode() {
		return itemAddMode;
	}

	public void setItemAddMode(ElementAddType newItemAddMode) {
		ElementAddType oldItemAddMode = itemAddMode;
		itemAddMode = newItemAddMode == null ? ITEM_ADD_MODE_EDEFAULT : newItemAddMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.BASE_ELEMENT__ITEM_ADD_MODE, oldItemAddMode, itemAddMode));
	}

	public DuplicationOption getDuplicationFlg() {
		return duplicationFlg;
	}

	public void setDuplicationFlg(DuplicationOption newDuplicationFlg) {
		DuplicationOption oldDuplicationFlg = duplicationFlg;
		duplicationFlg = newDuplicationFlg == null ? DUPLICATION_FLG_EDEFAULT : newDuplicationFlg;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.BASE_ELEMENT__DUPLICATION_FLG, oldDuplicationFlg, duplicationFlg));
	}

	public StatusType getStatusType(){
		return StatusType.NOTHING;
	}

	public String getDispLogicalName() {
		if(this instanceof Domain){
			return ((Domain)this).getLogicalName();
		}
		else if(this instanceof Attribute){
			return ((Attribute)this).getAliasLogicalName();
		}
		throw new UnsupportedOperationException();
	}

	public String getDispPhysicalName() {
		if(this instanceof Domain){
			return ((Domain)this).getPhysicalName();
		}
		else if(this instanceof Attribute){
			return ((Attribute)this).getAliasPhysicalName();
		}
		throw new UnsupportedOperationException();
	}

	public String getDispColumnName() {
		if(this instanceof Domain){
			return ((Domain)this).getColumnName();
		}
		else if(this instanceof Attribute){
			return ((Attribute)this).getAliasColumnName();
		}
		throw new UnsupportedOperationException();
	}

	public String getProducerId() {
		String producerId = null;
		if(this instanceof DomainGroup){
			producerId = ((DomainGroup)this).getDomainDefCompo().getProducerId();
		}
		else if(this instanceof Domain){
			producerId = ((Domain)this).getDomainGroup().getDomainDefCompo().getProducerId();
		}
		else if(this instanceof Attribute){
			producerId = ((Attribute)this).getDomain().getDomainGroup().getDomainDefCompo().getProducerId();
		}
		else if(this instanceof Code){
			producerId = ((Code)this).getDomainDefCompo().getProducerId();
		}
		else if(this instanceof CodeItem){
			producerId = ((CodeItem)this).getRefCode().getDomainDefCompo().getProducerId();
		}
		if(producerId!=null && !"".equals(producerId)){
			return producerId;
		}
		throw new UnsupportedOperationException();
	}

	public boolean isModelTypeSelected() {
		throw new UnsupportedOperationException();
	}

	public boolean isDuplicate() {
		// 重複する場合は通常以外。
		if(!this.getDuplicationFlg().equals(DuplicationOption.NOT_DUPLICATE))
		{
			return true;
		}
		return false;
	}

	public DomainDefComponent getDomainDefComponent() {
		DomainDefComponent ddfCompo = null;
		if(this instanceof DomainGroup){
			ddfCompo = ((DomainGroup)this).getDomainDefCompo();
		}
		else if(this instanceof Domain){
			ddfCompo = ((Domain)this).getDomainGroup().getDomainDefCompo();
		}
		else if(this instanceof Attribute){
			ddfCompo = ((Attribute)this).getDomain().getDomainGroup().getDomainDefCompo();
		}
		else if(this instanceof Code){
			ddfCompo = ((Code)this).getDomainDefCompo();
		}
		else if(this instanceof CodeItem){
			ddfCompo = ((CodeItem)this).getRefCode().getDomainDefCompo();
		}
		return ddfCompo;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DdfPackage.BASE_ELEMENT__ITEM_ID:
				return getItemId();
			case DdfPackage.BASE_ELEMENT__REMARK:
				return getRemark();
			case DdfPackage.BASE_ELEMENT__DISPLAY_NAME:
				return getDisplayName();
			case DdfPackage.BASE_ELEMENT__ITEM_ADD_MODE:
				return getItemAddMode();
			case DdfPackage.BASE_ELEMENT__DUPLICATION_FLG:
				return getDuplicationFlg();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DdfPackage.BASE_ELEMENT__ITEM_ID:
				setItemId((String)newValue);
				return;
			case DdfPackage.BASE_ELEMENT__REMARK:
				setRemark((String)newValue);
				return;
			case DdfPackage.BASE_ELEMENT__DISPLAY_NAME:
				setDisplayName((String)newValue);
				return;
			case DdfPackage.BASE_ELEMENT__ITEM_ADD_MODE:
				setItemAddMode((ElementAddType)newValue);
				return;
			case DdfPackage.BASE_ELEMENT__DUPLICATION_FLG:
				setDuplicationFlg((DuplicationOption)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DdfPackage.BASE_ELEMENT__ITEM_ID:
				setItemId(ITEM_ID_EDEFAULT);
				return;
			case DdfPackage.BASE_ELEMENT__REMARK:
				setRemark(REMARK_EDEFAULT);
				return;
			case DdfPackage.BASE_ELEMENT__DISPLAY_NAME:
				setDisplayName(DISPLAY_NAME_EDEFAULT);
				return;
			case DdfPackage.BASE_ELEMENT__ITEM_ADD_MODE:
				setItemAddMode(ITEM_ADD_MODE_EDEFAULT);
				return;
			case DdfPackage.BASE_ELEMENT__DUPLICATION_FLG:
				setDuplicationFlg(DUPLICATION_FLG_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DdfPackage.BASE_ELEMENT__ITEM_ID:
				return ITEM_ID_EDEFAULT == null ? itemId != null : !ITEM_ID_EDEFAULT.equals(itemId);
			case DdfPackage.BASE_ELEMENT__REMARK:
				return REMARK_EDEFAULT == null ? remark != null : !REMARK_EDEFAULT.equals(remark);
			case DdfPackage.BASE_ELEMENT__DISPLAY_NAME:
				return DISPLAY_NAME_EDEFAULT == null ? displayName != null : !DISPLAY_NAME_EDEFAULT.equals(displayName);
			case DdfPackage.BASE_ELEMENT__ITEM_ADD_MODE:
				return itemAddMode != ITEM_ADD_MODE_EDEFAULT;
			case DdfPackage.BASE_ELEMENT__DUPLICATION_FLG:
				return duplicationFlg != DUPLICATION_FLG_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemId: ");
		result.append(itemId);
		result.append(", remark: ");
		result.append(remark);
		result.append(", displayName: ");
		result.append(displayName);
		result.append(", itemAddMode: ");
		result.append(itemAddMode);
		result.append(", duplicationFlg: ");
		result.append(duplicationFlg);
		result.append(')');
		return result.toString();
	}

} //BaseElementImpl
