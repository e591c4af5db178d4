package jp.co.eldeto.app.producer.core.model.vc.impl;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;
import jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * 項目詳細を実現するクラスです。
 * 論理名やデータ型などの項目詳細を定義する場合に利用します。
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.AbstractItemDetailImpl#getGroupName <em>Group Name</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.AbstractItemDetailImpl#getLogicalName <em>Logical Name</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.AbstractItemDetailImpl#getPhysicalName <em>Physical Name</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.AbstractItemDetailImpl#getDataType <em>Data Type</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.AbstractItemDetailImpl#getControllerName <em>Controller Name</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.AbstractItemDetailImpl#getFormat <em>Format</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.AbstractItemDetailImpl#getTabTransitionOrder <em>Tab Transition Order</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.AbstractItemDetailImpl#getDisplayTiming <em>Display Timing</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.AbstractItemDetailImpl#getRemark <em>Remark</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.AbstractItemDetailImpl#getDomainIF <em>Domain IF</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.AbstractItemDetailImpl#getDigit <em>Digit</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.AbstractItemDetailImpl#isIsList <em>Is List</em>}</li>
 * </ul>
 *
 */
public class AbstractItemDetailImpl extends ESerializableImpl implements AbstractItemDetail {
	/**
	 * The default value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGroupName()
	 * @generated
	 * @ordered
	 */
	protected static final String GROUP_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGroupName()
	 * @generated
	 * @ordered
	 */
	protected String groupName = GROUP_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getLogicalName() <em>Logical Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLogicalName()
	 * @generated
	 * @ordered
	 */
	protected static final String LOGICAL_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLogicalName() <em>Logical Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLogicalName()
	 * @generated
	 * @ordered
	 */
	protected String logicalName = LOGICAL_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPhysicalName() <em>Physical Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPhysicalName()
	 * @generated
	 * @ordered
	 */
	protected static final String PHYSICAL_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPhysicalName() <em>Physical Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPhysicalName()
	 * @generated
	 * @ordered
	 */
	protected String physicalName = PHYSICAL_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDataType() <em>Data Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataType()
	 * @generated
	 * @ordered
	 */
	protected static final String DATA_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataType() <em>Data Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataType()
	 * @generated
	 * @ordered
	 */
	protected String dataType = DATA_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getControllerName() <em>Controller Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getControllerName()
	 * @generated
	 * @ordered
	 */
	protected static final String CONTROLLER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getControllerName() <em>Controller Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getControllerName()
	 * @generated
	 * @ordered
	 */
	protected String controllerName = CONTROLLER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFormat()
	 * @generated
	 * @ordered
	 */
	protected static final String FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFormat()
	 * @generated
	 * @ordered
	 */
	protected String format = FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getTabTransitionOrder() <em>Tab Transition Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTabTransitionOrder()
	 * @generated
	 * @ordered
	 */
	protected static final Integer TAB_TRANSITION_ORDER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTabTransitionOrder() <em>Tab Transition Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTabTransitionOrder()
	 * @generated
	 * @ordered
	 */
	protected Integer tabTransitionOrder = TAB_TRANSITION_ORDER_EDEFAULT;

	/**
	 * The default value of the '{@link #getDisplayTiming() <em>Display Timing</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayTiming()
	 * @generated
	 * @ordered
	 */
	protected static final String DISPLAY_TIMING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDisplayTiming() <em>Display Timing</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayTiming()
	 * @generated
	 * @ordered
	 */
	protected String displayTiming = DISPLAY_TIMING_EDEFAULT;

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
	 * The cached value of the '{@link #getDomainIF() <em>Domain IF</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDomainIF()
	 * @generated
	 * @ordered
	 */
	protected IDomain domainIF;

	/**
	 * The default value of the '{@link #getDigit() <em>Digit</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDigit()
	 * @generated
	 * @ordered
	 */
	protected static final Integer DIGIT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDigit() <em>Digit</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDigit()
	 * @generated
	 * @ordered
	 */
	protected Integer digit = DIGIT_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsList() <em>Is List</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsList()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_LIST_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsList() <em>Is List</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsList()
	 * @generated
	 * @ordered
	 */
	protected boolean isList = IS_LIST_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected AbstractItemDetailImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return VcPackage.Literals.ABSTRACT_ITEM_DETAIL;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setGroupName(String newGroupName) {
		String oldGroupName = groupName;
		groupName = newGroupName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.ABSTRACT_ITEM_DETAIL__GROUP_NAME, oldGroupName, groupName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getControllerName() {
		return controllerName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setControllerName(String newControllerName) {
		String oldControllerName = controllerName;
		controllerName = newControllerName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.ABSTRACT_ITEM_DETAIL__CONTROLLER_NAME, oldControllerName, controllerName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <p>
	 * フォーマットが未設定の場合、ドメイン定義体のフォーマットIDを返却します。
	 * </p>
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getFormat() {
		if(format == null || format.length() == 0){
			IDomain domain = getDomainIF();
			if(domain != null){
				return domain.getFormatid();
			}
		}
		return format;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setFormat(String newFormat) {
		String oldFormat = format;
		format = newFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.ABSTRACT_ITEM_DETAIL__FORMAT, oldFormat, format));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Integer getTabTransitionOrder() {
		return tabTransitionOrder;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setTabTransitionOrder(Integer newTabTransitionOrder) {
		Integer oldTabTransitionOrder = tabTransitionOrder;
		tabTransitionOrder = newTabTransitionOrder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.ABSTRACT_ITEM_DETAIL__TAB_TRANSITION_ORDER, oldTabTransitionOrder, tabTransitionOrder));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getDisplayTiming() {
		return displayTiming;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setDisplayTiming(String newDisplayTiming) {
		String oldDisplayTiming = displayTiming;
		displayTiming = newDisplayTiming;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.ABSTRACT_ITEM_DETAIL__DISPLAY_TIMING, oldDisplayTiming, displayTiming));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <p>
	 * 備考が未設定の場合、ドメイン定義体の備考を取得して保持します。
	 * </p>
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getRemark() {
		if(remark == null){
			IDomain domain = getDomainIF();
			if(domain != null){
				remark = domain.getRemark();
			}
		}
		return remark;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setRemark(String newRemark) {
		String oldRemark = remark;
		remark = newRemark;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.ABSTRACT_ITEM_DETAIL__REMARK, oldRemark, remark));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <p>
	 * IDomainを取得します。
	 * </p>
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IDomain getDomainIF() {
		if(domainIF == null){
			if(eContainer != null && eContainer.eContainer() != null && eContainer.eContainer().eContainer() != null){
				// 3階層上のViewComponentのプロデューサIDと物理名で検索する
				ViewComponent viewComponent = (ViewComponent)eContainer.eContainer().eContainer();
				String producerId = viewComponent.getProducerId();
				IDomain newDomainIF = DomainDefComponentManager.getElementByPhysicalName(producerId, getPhysicalName());
				if(newDomainIF != null){
	    	        if(newDomainIF.eIsProxy() == true){
	    	        	domainIF = (IDomain)eResolveProxy((InternalEObject)newDomainIF);
	    	        }else{
	    	        	domainIF = newDomainIF;
	    	        }
				}
			}
		}else{
			// 保持しているドメインを項目IDで取得し直す
			domainIF = DomainDefComponentManager.getElementByItemId(domainIF.getProducerId(), domainIF.getItemId());
		}
		return domainIF;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IDomain basicGetDomainIF() {
		return domainIF;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setDomainIF(IDomain newDomainIF) {
		IDomain oldDomainIF = domainIF;
		domainIF = newDomainIF;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Integer getDigit() {
		IDomain domain = getDomainIF();
		if(domain != null){
			return domain.getLength();
		}
		return digit;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setDigit(Integer newDigit) {
		Integer oldDigit = digit;
		digit = newDigit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.ABSTRACT_ITEM_DETAIL__DIGIT, oldDigit, digit));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isIsList() {
		return isList;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setIsList(boolean newIsList) {
		boolean oldIsList = isList;
		isList = newIsList;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.ABSTRACT_ITEM_DETAIL__IS_LIST, oldIsList, isList));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getLogicalName() {
		IDomain domain = getDomainIF();
		if(domain != null){
			return domain.getLogicalName();
		}
		return logicalName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setLogicalName(String newLogicalName) {
		String oldLogicalName = logicalName;
		logicalName = newLogicalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.ABSTRACT_ITEM_DETAIL__LOGICAL_NAME, oldLogicalName, logicalName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getPhysicalName() {
		return physicalName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setPhysicalName(String newPhysicalName) {
		String oldPhysicalName = physicalName;
		physicalName = newPhysicalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.ABSTRACT_ITEM_DETAIL__PHYSICAL_NAME, oldPhysicalName, physicalName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getDataType() {
		IDomain domain = getDomainIF();
		if(domain != null){
			if(domain.getModelDataType() != null && domain.getModelDataType().length() != 0){
				return domain.getModelDataType();
			}
		}
		return dataType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setDataType(String newDataType) {
		String oldDataType = dataType;
		dataType = newDataType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.ABSTRACT_ITEM_DETAIL__DATA_TYPE, oldDataType, dataType));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case VcPackage.ABSTRACT_ITEM_DETAIL__GROUP_NAME:
				return getGroupName();
			case VcPackage.ABSTRACT_ITEM_DETAIL__LOGICAL_NAME:
				return getLogicalName();
			case VcPackage.ABSTRACT_ITEM_DETAIL__PHYSICAL_NAME:
				return getPhysicalName();
			case VcPackage.ABSTRACT_ITEM_DETAIL__DATA_TYPE:
				return getDataType();
			case VcPackage.ABSTRACT_ITEM_DETAIL__CONTROLLER_NAME:
				return getControllerName();
			case VcPackage.ABSTRACT_ITEM_DETAIL__FORMAT:
				return getFormat();
			case VcPackage.ABSTRACT_ITEM_DETAIL__TAB_TRANSITION_ORDER:
				return getTabTransitionOrder();
			case VcPackage.ABSTRACT_ITEM_DETAIL__DISPLAY_TIMING:
				return getDisplayTiming();
			case VcPackage.ABSTRACT_ITEM_DETAIL__REMARK:
				return getRemark();
			case VcPackage.ABSTRACT_ITEM_DETAIL__DOMAIN_IF:
				if (resolve) return getDomainIF();
				return basicGetDomainIF();
			case VcPackage.ABSTRACT_ITEM_DETAIL__DIGIT:
				return getDigit();
			case VcPackage.ABSTRACT_ITEM_DETAIL__IS_LIST:
				return isIsList() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case VcPackage.ABSTRACT_ITEM_DETAIL__GROUP_NAME:
				setGroupName((String)newValue);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__LOGICAL_NAME:
				setLogicalName((String)newValue);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__PHYSICAL_NAME:
				setPhysicalName((String)newValue);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__DATA_TYPE:
				setDataType((String)newValue);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__CONTROLLER_NAME:
				setControllerName((String)newValue);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__FORMAT:
				setFormat((String)newValue);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__TAB_TRANSITION_ORDER:
				setTabTransitionOrder((Integer)newValue);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__DISPLAY_TIMING:
				setDisplayTiming((String)newValue);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__REMARK:
				setRemark((String)newValue);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__DOMAIN_IF:
				setDomainIF((IDomain)newValue);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__DIGIT:
				setDigit((Integer)newValue);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__IS_LIST:
				setIsList((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case VcPackage.ABSTRACT_ITEM_DETAIL__GROUP_NAME:
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__LOGICAL_NAME:
				setLogicalName(LOGICAL_NAME_EDEFAULT);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__PHYSICAL_NAME:
				setPhysicalName(PHYSICAL_NAME_EDEFAULT);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__DATA_TYPE:
				setDataType(DATA_TYPE_EDEFAULT);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__CONTROLLER_NAME:
				setControllerName(CONTROLLER_NAME_EDEFAULT);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__FORMAT:
				setFormat(FORMAT_EDEFAULT);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__TAB_TRANSITION_ORDER:
				setTabTransitionOrder(TAB_TRANSITION_ORDER_EDEFAULT);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__DISPLAY_TIMING:
				setDisplayTiming(DISPLAY_TIMING_EDEFAULT);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__REMARK:
				setRemark(REMARK_EDEFAULT);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__DOMAIN_IF:
				setDomainIF((IDomain)null);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__DIGIT:
				setDigit(DIGIT_EDEFAULT);
				return;
			case VcPackage.ABSTRACT_ITEM_DETAIL__IS_LIST:
				setIsList(IS_LIST_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case VcPackage.ABSTRACT_ITEM_DETAIL__GROUP_NAME:
				return GROUP_NAME_EDEFAULT == null ? groupName != null : !GROUP_NAME_EDEFAULT.equals(groupName);
			case VcPackage.ABSTRACT_ITEM_DETAIL__LOGICAL_NAME:
				return LOGICAL_NAME_EDEFAULT == null ? logicalName != null : !LOGICAL_NAME_EDEFAULT.equals(logicalName);
			case VcPackage.ABSTRACT_ITEM_DETAIL__PHYSICAL_NAME:
				return PHYSICAL_NAME_EDEFAULT == null ? physicalName != null : !PHYSICAL_NAME_EDEFAULT.equals(physicalName);
			case VcPackage.ABSTRACT_ITEM_DETAIL__DATA_TYPE:
				return DATA_TYPE_EDEFAULT == null ? dataType != null : !DATA_TYPE_EDEFAULT.equals(dataType);
			case VcPackage.ABSTRACT_ITEM_DETAIL__CONTROLLER_NAME:
				return CONTROLLER_NAME_EDEFAULT == null ? controllerName != null : !CONTROLLER_NAME_EDEFAULT.equals(controllerName);
			case VcPackage.ABSTRACT_ITEM_DETAIL__FORMAT:
				return FORMAT_EDEFAULT == null ? format != null : !FORMAT_EDEFAULT.equals(format);
			case VcPackage.ABSTRACT_ITEM_DETAIL__TAB_TRANSITION_ORDER:
				return TAB_TRANSITION_ORDER_EDEFAULT == null ? tabTransitionOrder != null : !TAB_TRANSITION_ORDER_EDEFAULT.equals(tabTransitionOrder);
			case VcPackage.ABSTRACT_ITEM_DETAIL__DISPLAY_TIMING:
				return DISPLAY_TIMING_EDEFAULT == null ? displayTiming != null : !DISPLAY_TIMING_EDEFAULT.equals(displayTiming);
			case VcPackage.ABSTRACT_ITEM_DETAIL__REMARK:
				return REMARK_EDEFAULT == null ? remark != null : !REMARK_EDEFAULT.equals(remark);
			case VcPackage.ABSTRACT_ITEM_DETAIL__DOMAIN_IF:
				return domainIF != null;
			case VcPackage.ABSTRACT_ITEM_DETAIL__DIGIT:
				return DIGIT_EDEFAULT == null ? digit != null : !DIGIT_EDEFAULT.equals(digit);
			case VcPackage.ABSTRACT_ITEM_DETAIL__IS_LIST:
				return isList != IS_LIST_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (groupName: ");
		result.append(groupName);
		result.append(", logicalName: ");
		result.append(logicalName);
		result.append(", physicalName: ");
		result.append(physicalName);
		result.append(", dataType: ");
		result.append(dataType);
		result.append(", controllerName: ");
		result.append(controllerName);
		result.append(", format: ");
		result.append(format);
		result.append(", tabTransitionOrder: ");
		result.append(tabTransitionOrder);
		result.append(", displayTiming: ");
		result.append(displayTiming);
		result.append(", remark: ");
		result.append(remark);
		result.append(", digit: ");
		result.append(digit);
		result.append(", isList: ");
		result.append(isList);
		result.append(')');
		return result.toString();
	}

} //AbstractItemDetailImpl
