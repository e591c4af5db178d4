package jp.co.eldeto.app.producer.ddf.impl;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.Code;
import jp.co.eldeto.app.producer.ddf.Constraint;
import jp.co.eldeto.app.producer.ddf.DdfPackage;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.RangeOption;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Attribute</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link jp.co.eldeto.app.producer.ddf.impl.AttributeImpl#getAliasPhysicalName <em>Alias Physical Name</em>}</li>
 * <li>{@link jp.co.eldeto.app.producer.ddf.impl.AttributeImpl#getAliasLogicalName <em>Alias Logical Name</em>}</li>
 * <li>{@link jp.co.eldeto.app.producer.ddf.impl.AttributeImpl#getAliasColumnName <em>Alias Column Name</em>}</li>
 * <li>{@link jp.co.eldeto.app.producer.ddf.impl.AttributeImpl#getDomain <em>Domain</em>}</li>
 * </ul>
 * 
 * @generated
 */
public class AttributeImpl extends IDomainImpl implements Attribute {
	/**
	 * The default value of the '{@link #getAliasPhysicalName() <em>Alias Physical Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getAliasPhysicalName()
	 * @generated
	 * @ordered
	 */
	protected static final String ALIAS_PHYSICAL_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAliasPhysicalName() <em>Alias Physical Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getAliasPhysicalName()
	 * @generated
	 * @ordered
	 */
	protected String aliasPhysicalName = ALIAS_PHYSICAL_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getAliasLogicalName() <em>Alias Logical Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getAliasLogicalName()
	 * @generated
	 * @ordered
	 */
	protected static final String ALIAS_LOGICAL_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAliasLogicalName() <em>Alias Logical Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getAliasLogicalName()
	 * @generated
	 * @ordered
	 */
	protected String aliasLogicalName = ALIAS_LOGICAL_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getAliasColumnName() <em>Alias Column Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getAliasColumnName()
	 * @generated
	 * @ordered
	 */
	protected static final String ALIAS_COLUMN_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAliasColumnName() <em>Alias Column Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getAliasColumnName()
	 * @generated
	 * @ordered
	 */
	protected String aliasColumnName = ALIAS_COLUMN_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDomain() <em>Domain</em>}' reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getDomain()
	 * @generated
	 * @ordered
	 */
	protected Domain domain;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected AttributeImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected EClass eStaticClass()
	{
		return DdfPackage.Literals.ATTRIBUTE;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getAliasPhysicalName()
	{
		return aliasPhysicalName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setAliasPhysicalName(String newAliasPhysicalName)
	{
		String oldAliasPhysicalName = aliasPhysicalName;
		aliasPhysicalName = newAliasPhysicalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.ATTRIBUTE__ALIAS_PHYSICAL_NAME,
					oldAliasPhysicalName, aliasPhysicalName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getAliasLogicalName()
	{
		return aliasLogicalName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setAliasLogicalName(String newAliasLogicalName)
	{
		String oldAliasLogicalName = aliasLogicalName;
		aliasLogicalName = newAliasLogicalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.ATTRIBUTE__ALIAS_LOGICAL_NAME,
					oldAliasLogicalName, aliasLogicalName));
	}

	/**
	 * <!-- begin-user-doc --> Returns the alias column name in lower or upper case, depending on the project's
	 * "out_col_as_lower" setting. <!-- end-user-doc -->
	 * 
	 * @generated not
	 */
	public String getAliasColumnName()
	{
		if(aliasColumnName == null){
			return aliasColumnName;
		}
		if(getDomainDefComponent() != null){
			String activeProducerId = getDomainDefComponent().getMainProducerId();
			IProject activeProject = ApplicationProducerProjectManager.getProjectByProducerId(activeProducerId);
			boolean isColumLetterLower = ApplicationProducerProjectManager.getBoolean(activeProject, "out_col_as_lower");
			if(isColumLetterLower){
				return aliasColumnName.toLowerCase();
			}
		}
		return aliasColumnName.toUpperCase();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated not
	 */
	public void setAliasColumnName(String newAliasColumnName)
	{
		String oldAliasColumnName = aliasColumnName;
		aliasColumnName = newAliasColumnName;
		if(aliasColumnName != null){
			aliasColumnName = aliasColumnName.toUpperCase();
		}
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.ATTRIBUTE__ALIAS_COLUMN_NAME,
					oldAliasColumnName, aliasColumnName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Domain getDomain()
	{
		if (domain != null && domain.eIsProxy()) {
			InternalEObject oldDomain = (InternalEObject) domain;
			domain = (Domain) eResolveProxy(oldDomain);
			if (domain != oldDomain) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, DdfPackage.ATTRIBUTE__DOMAIN, oldDomain, domain));
			}
		}
		return domain;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Domain basicGetDomain()
	{
		return domain;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setDomain(Domain newDomain)
	{
		Domain oldDomain = domain;
		domain = newDomain;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.ATTRIBUTE__DOMAIN, oldDomain, domain));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated not
	 */
	@Override
	public String getLogicalName()
	{
		// Attribute所有のaliasLogicalNameを使用する
		return this.getAliasLogicalName();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated not
	 */
	@Override
	public String getPhysicalName()
	{
		// Attribute所有のaliasPhysicalNameを使用する
		return this.getAliasPhysicalName();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String getModelDataType()
	{
		return this.getDomain().getModelDataType();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String getDataCategory()
	{
		return this.getDomain().getDataCategory();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Integer getLength()
	{
		return this.getDomain().getLength();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Integer getScale()
	{
		return this.getDomain().getScale();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String getFromValue()
	{
		return this.getDomain().getFromValue();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public RangeOption getFromOption()
	{
		return this.getDomain().getFromOption();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String getToValue()
	{
		return this.getDomain().getToValue();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public RangeOption getToOption()
	{
		return this.getDomain().getToOption();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String getDefaultVal()
	{
		return this.getDomain().getDefaultVal();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public boolean isDefaultValNullFlg()
	{
		return this.getDomain().isDefaultValNullFlg();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String getSampleValue()
	{
		return this.getDomain().getSampleValue();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Code getCode()
	{
		return this.getDomain().getCode();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public DomainGroup getDomainGroup()
	{
		return this.getDomain().getDomainGroup();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String getColumnType()
	{
		return this.getDomain().getColumnType();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Integer getColumnLength()
	{
		return this.getDomain().getColumnLength();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated not
	 */
	@Override
	public String getColumnName()
	{
		String selfAliasColumnName = this.getAliasColumnName();
		
		if(selfAliasColumnName == null || "".equals(selfAliasColumnName)){
			//空の場合飛ばしたい意図として、""は空として処理する。
			return this.getDomain().getColumnName();
		}else{
			return selfAliasColumnName;
		}
		
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String getFormatid()
	{
		return this.getDomain().getFormatid();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public boolean isAttribute()
	{
		return true;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public EList<Constraint> getConstraints()
	{
		return this.getDomain().getConstraints();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public boolean isUseInSqlFlg()
	{
		return this.getDomain().isUseInSqlFlg();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public boolean isModelTypeSelected()
	{
		return this.getDomain().isModelTypeSelected();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID) {
			case DdfPackage.ATTRIBUTE__ALIAS_PHYSICAL_NAME:
				return getAliasPhysicalName();
			case DdfPackage.ATTRIBUTE__ALIAS_LOGICAL_NAME:
				return getAliasLogicalName();
			case DdfPackage.ATTRIBUTE__ALIAS_COLUMN_NAME:
				return getAliasColumnName();
			case DdfPackage.ATTRIBUTE__DOMAIN:
				if (resolve)
					return getDomain();
				return basicGetDomain();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID) {
			case DdfPackage.ATTRIBUTE__ALIAS_PHYSICAL_NAME:
				setAliasPhysicalName((String) newValue);
				return;
			case DdfPackage.ATTRIBUTE__ALIAS_LOGICAL_NAME:
				setAliasLogicalName((String) newValue);
				return;
			case DdfPackage.ATTRIBUTE__ALIAS_COLUMN_NAME:
				setAliasColumnName((String) newValue);
				return;
			case DdfPackage.ATTRIBUTE__DOMAIN:
				setDomain((Domain) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID) {
			case DdfPackage.ATTRIBUTE__ALIAS_PHYSICAL_NAME:
				setAliasPhysicalName(ALIAS_PHYSICAL_NAME_EDEFAULT);
				return;
			case DdfPackage.ATTRIBUTE__ALIAS_LOGICAL_NAME:
				setAliasLogicalName(ALIAS_LOGICAL_NAME_EDEFAULT);
				return;
			case DdfPackage.ATTRIBUTE__ALIAS_COLUMN_NAME:
				setAliasColumnName(ALIAS_COLUMN_NAME_EDEFAULT);
				return;
			case DdfPackage.ATTRIBUTE__DOMAIN:
				setDomain((Domain) null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID) {
			case DdfPackage.ATTRIBUTE__ALIAS_PHYSICAL_NAME:
				return ALIAS_PHYSICAL_NAME_EDEFAULT == null ? aliasPhysicalName != null : !ALIAS_PHYSICAL_NAME_EDEFAULT
						.equals(aliasPhysicalName);
			case DdfPackage.ATTRIBUTE__ALIAS_LOGICAL_NAME:
				return ALIAS_LOGICAL_NAME_EDEFAULT == null ? aliasLogicalName != null : !ALIAS_LOGICAL_NAME_EDEFAULT
						.equals(aliasLogicalName);
			case DdfPackage.ATTRIBUTE__ALIAS_COLUMN_NAME:
				return ALIAS_COLUMN_NAME_EDEFAULT == null ? aliasColumnName != null : !ALIAS_COLUMN_NAME_EDEFAULT
						.equals(aliasColumnName);
			case DdfPackage.ATTRIBUTE__DOMAIN:
				return domain != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (aliasPhysicalName: ");
		result.append(aliasPhysicalName);
		result.append(", aliasLogicalName: ");
		result.append(aliasLogicalName);
		result.append(", aliasColumnName: ");
		result.append(aliasColumnName);
		result.append(')');
		return result.toString();
	}

} // AttributeImpl
