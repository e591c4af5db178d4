package jp.co.eldeto.app.producer.ddf.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.Code;
import jp.co.eldeto.app.producer.ddf.Constraint;
import jp.co.eldeto.app.producer.ddf.DdfPackage;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.LengthOption;
import jp.co.eldeto.app.producer.ddf.RangeOption;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Domain</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getLogicalName <em>Logical Name</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getPhysicalName <em>Physical Name</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getDataCategory <em>Data Category</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getModelDataType <em>Model Data Type</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getLength <em>Length</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getScale <em>Scale</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getFromValue <em>From Value</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getFromOption <em>From Option</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getToValue <em>To Value</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getToOption <em>To Option</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getDefaultVal <em>Default Val</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#isDefaultValNullFlg <em>Default Val Null Flg</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getSampleValue <em>Sample Value</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getCode <em>Code</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getAttributes <em>Attributes</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getDomainGroup <em>Domain Group</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getColumnType <em>Column Type</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getColumnLength <em>Column Length</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getCustomedTypeAndLen <em>Customed Type And Len</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getColumnName <em>Column Name</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getConstraints <em>Constraints</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getFormatid <em>Formatid</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#getLenghOption <em>Lengh Option</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#isColumnDataTypeCustomFlg <em>Column Data Type Custom Flg</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#isColumnNameCustomFlag <em>Column Name Custom Flag</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainImpl#isUseInSqlFlg <em>Use In Sql Flg</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DomainImpl extends IDomainImpl implements Domain
{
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
	 * The default value of the '{@link #getDataCategory() <em>Data Category</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataCategory()
	 * @generated
	 * @ordered
	 */
   protected static final String DATA_CATEGORY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataCategory() <em>Data Category</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataCategory()
	 * @generated
	 * @ordered
	 */
   protected String dataCategory = DATA_CATEGORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getModelDataType() <em>Model Data Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getModelDataType()
	 * @generated
	 * @ordered
	 */
   protected static final String MODEL_DATA_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getModelDataType() <em>Model Data Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getModelDataType()
	 * @generated
	 * @ordered
	 */
   protected String modelDataType = MODEL_DATA_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLength() <em>Length</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLength()
	 * @generated
	 * @ordered
	 */
   protected static final Integer LENGTH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLength() <em>Length</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLength()
	 * @generated
	 * @ordered
	 */
   protected Integer length = LENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getScale() <em>Scale</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getScale()
	 * @generated
	 * @ordered
	 */
   protected static final Integer SCALE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getScale() <em>Scale</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getScale()
	 * @generated
	 * @ordered
	 */
   protected Integer scale = SCALE_EDEFAULT;

	/**
	 * The default value of the '{@link #getFromValue() <em>From Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFromValue()
	 * @generated
	 * @ordered
	 */
   protected static final String FROM_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFromValue() <em>From Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFromValue()
	 * @generated
	 * @ordered
	 */
   protected String fromValue = FROM_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getFromOption() <em>From Option</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFromOption()
	 * @generated
	 * @ordered
	 */
   protected static final RangeOption FROM_OPTION_EDEFAULT = RangeOption.NONSELECT;

	/**
	 * The cached value of the '{@link #getFromOption() <em>From Option</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFromOption()
	 * @generated
	 * @ordered
	 */
   protected RangeOption fromOption = FROM_OPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getToValue() <em>To Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getToValue()
	 * @generated
	 * @ordered
	 */
   protected static final String TO_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getToValue() <em>To Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getToValue()
	 * @generated
	 * @ordered
	 */
   protected String toValue = TO_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getToOption() <em>To Option</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getToOption()
	 * @generated
	 * @ordered
	 */
   protected static final RangeOption TO_OPTION_EDEFAULT = RangeOption.NONSELECT;

	/**
	 * The cached value of the '{@link #getToOption() <em>To Option</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getToOption()
	 * @generated
	 * @ordered
	 */
   protected RangeOption toOption = TO_OPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultVal() <em>Default Val</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultVal()
	 * @generated
	 * @ordered
	 */
   protected static final String DEFAULT_VAL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultVal() <em>Default Val</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultVal()
	 * @generated
	 * @ordered
	 */
   protected String defaultVal = DEFAULT_VAL_EDEFAULT;

	/**
	 * The default value of the '{@link #isDefaultValNullFlg() <em>Default Val Null Flg</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDefaultValNullFlg()
	 * @generated
	 * @ordered
	 */
   protected static final boolean DEFAULT_VAL_NULL_FLG_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDefaultValNullFlg() <em>Default Val Null Flg</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDefaultValNullFlg()
	 * @generated
	 * @ordered
	 */
   protected boolean defaultValNullFlg = DEFAULT_VAL_NULL_FLG_EDEFAULT;

	/**
	 * The default value of the '{@link #getSampleValue() <em>Sample Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSampleValue()
	 * @generated
	 * @ordered
	 */
   protected static final String SAMPLE_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSampleValue() <em>Sample Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSampleValue()
	 * @generated
	 * @ordered
	 */
   protected String sampleValue = SAMPLE_VALUE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getCode() <em>Code</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCode()
	 * @generated
	 * @ordered
	 */
   protected Code code;

	/**
	 * The cached value of the '{@link #getAttributes() <em>Attributes</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAttributes()
	 * @generated
	 * @ordered
	 */
   protected EList<Attribute> attributes;

	/**
	 * The cached value of the '{@link #getDomainGroup() <em>Domain Group</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDomainGroup()
	 * @generated
	 * @ordered
	 */
   protected DomainGroup domainGroup;

	/**
	 * The default value of the '{@link #getColumnType() <em>Column Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColumnType()
	 * @generated
	 * @ordered
	 */
   protected static final String COLUMN_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getColumnType() <em>Column Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColumnType()
	 * @generated
	 * @ordered
	 */
   protected String columnType = COLUMN_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getColumnLength() <em>Column Length</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColumnLength()
	 * @generated
	 * @ordered
	 */
   protected static final Integer COLUMN_LENGTH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getColumnLength() <em>Column Length</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColumnLength()
	 * @generated
	 * @ordered
	 */
   protected Integer columnLength = COLUMN_LENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getCustomedTypeAndLen() <em>Customed Type And Len</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCustomedTypeAndLen()
	 * @generated
	 * @ordered
	 */
   protected static final String CUSTOMED_TYPE_AND_LEN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCustomedTypeAndLen() <em>Customed Type And Len</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCustomedTypeAndLen()
	 * @generated
	 * @ordered
	 */
   protected String customedTypeAndLen = CUSTOMED_TYPE_AND_LEN_EDEFAULT;

	/**
	 * The default value of the '{@link #getColumnName() <em>Column Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColumnName()
	 * @generated
	 * @ordered
	 */
   protected static final String COLUMN_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getColumnName() <em>Column Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColumnName()
	 * @generated
	 * @ordered
	 */
   protected String columnName = COLUMN_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getConstraints() <em>Constraints</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConstraints()
	 * @generated
	 * @ordered
	 */
   protected EList<Constraint> constraints;

	/**
	 * The default value of the '{@link #getFormatid() <em>Formatid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFormatid()
	 * @generated
	 * @ordered
	 */
   protected static final String FORMATID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormatid() <em>Formatid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFormatid()
	 * @generated
	 * @ordered
	 */
   protected String formatid = FORMATID_EDEFAULT;

	/**
	 * The default value of the '{@link #getLenghOption() <em>Lengh Option</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLenghOption()
	 * @generated
	 * @ordered
	 */
   protected static final LengthOption LENGH_OPTION_EDEFAULT = LengthOption.X1;

	/**
	 * The cached value of the '{@link #getLenghOption() <em>Lengh Option</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLenghOption()
	 * @generated
	 * @ordered
	 */
   protected LengthOption lenghOption = LENGH_OPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #isColumnDataTypeCustomFlg() <em>Column Data Type Custom Flg</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isColumnDataTypeCustomFlg()
	 * @generated
	 * @ordered
	 */
   protected static final boolean COLUMN_DATA_TYPE_CUSTOM_FLG_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isColumnDataTypeCustomFlg() <em>Column Data Type Custom Flg</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isColumnDataTypeCustomFlg()
	 * @generated
	 * @ordered
	 */
   protected boolean columnDataTypeCustomFlg = COLUMN_DATA_TYPE_CUSTOM_FLG_EDEFAULT;

	/**
	 * The default value of the '{@link #isColumnNameCustomFlag() <em>Column Name Custom Flag</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isColumnNameCustomFlag()
	 * @generated
	 * @ordered
	 */
   protected static final boolean COLUMN_NAME_CUSTOM_FLAG_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isColumnNameCustomFlag() <em>Column Name Custom Flag</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isColumnNameCustomFlag()
	 * @generated
	 * @ordered
	 */
   protected boolean columnNameCustomFlag = COLUMN_NAME_CUSTOM_FLAG_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseInSqlFlg() <em>Use In Sql Flg</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUseInSqlFlg()
	 * @generated
	 * @ordered
	 */
   protected static final boolean USE_IN_SQL_FLG_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseInSqlFlg() <em>Use In Sql Flg</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUseInSqlFlg()
	 * @generated
	 * @ordered
	 */
   protected boolean useInSqlFlg = USE_IN_SQL_FLG_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   protected DomainImpl()
	{
      super();
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   @Override
   protected EClass eStaticClass()
	{
      return DdfPackage.Literals.DOMAIN;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public String getLogicalName()
	{
      return logicalName;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setLogicalName(String newLogicalName)
	{
      String oldLogicalName = logicalName;
      logicalName = newLogicalName;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__LOGICAL_NAME, oldLogicalName, logicalName));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public String getPhysicalName()
	{
      return physicalName;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setPhysicalName(String newPhysicalName)
	{
      String oldPhysicalName = physicalName;
      physicalName = newPhysicalName;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__PHYSICAL_NAME, oldPhysicalName, physicalName));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public String getDataCategory()
	{
      return dataCategory;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setDataCategory(String newDataCategory)
	{
      String oldDataCategory = dataCategory;
      dataCategory = newDataCategory;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__DATA_CATEGORY, oldDataCategory, dataCategory));
   }

	/**
	 * DataTypeが未選択の場合はstringを返す。
	 *
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
   public String getModelDataType()
	{
      final boolean isModelTypeSelected = this.isModelTypeSelected();
      if(isModelTypeSelected) {
         return this.modelDataType;
      }
      return "string";
   }

	/**
	 * モデルデータ型が設定されている場合のみtrueを返却する。
	 *
	 * @return isModelTypeSelected
	 * @generated NOT
	 */
   public boolean isModelTypeSelected()
	{
      if(this.modelDataType == null) {
         return false;
      } else {
         return true;
      }
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setModelDataType(String newModelDataType)
	{
      String oldModelDataType = modelDataType;
      modelDataType = newModelDataType;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__MODEL_DATA_TYPE, oldModelDataType, modelDataType));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public Integer getLength()
	{
      return length;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setLength(Integer newLength)
	{
      Integer oldLength = length;
      length = newLength;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__LENGTH, oldLength, length));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public Integer getScale()
	{
      return scale;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setScale(Integer newScale)
	{
      Integer oldScale = scale;
      scale = newScale;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__SCALE, oldScale, scale));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public String getFromValue()
	{
      return fromValue;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setFromValue(String newFromValue)
	{
      String oldFromValue = fromValue;
      fromValue = newFromValue;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__FROM_VALUE, oldFromValue, fromValue));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public RangeOption getFromOption()
	{
      return fromOption;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setFromOption(RangeOption newFromOption)
	{
      RangeOption oldFromOption = fromOption;
      fromOption = newFromOption == null ? FROM_OPTION_EDEFAULT : newFromOption;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__FROM_OPTION, oldFromOption, fromOption));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public String getToValue()
	{
      return toValue;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setToValue(String newToValue)
	{
      String oldToValue = toValue;
      toValue = newToValue;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__TO_VALUE, oldToValue, toValue));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public RangeOption getToOption()
	{
      return toOption;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setToOption(RangeOption newToOption)
	{
      RangeOption oldToOption = toOption;
      toOption = newToOption == null ? TO_OPTION_EDEFAULT : newToOption;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__TO_OPTION, oldToOption, toOption));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public String getDefaultVal()
	{
      return defaultVal;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setDefaultVal(String newDefaultVal)
	{
      String oldDefaultVal = defaultVal;
      defaultVal = newDefaultVal;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__DEFAULT_VAL, oldDefaultVal, defaultVal));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public boolean isDefaultValNullFlg()
	{
      return defaultValNullFlg;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setDefaultValNullFlg(boolean newDefaultValNullFlg)
	{
      boolean oldDefaultValNullFlg = defaultValNullFlg;
      defaultValNullFlg = newDefaultValNullFlg;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__DEFAULT_VAL_NULL_FLG, oldDefaultValNullFlg, defaultValNullFlg));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public String getSampleValue()
	{
      return sampleValue;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setSampleValue(String newSampleValue)
	{
      String oldSampleValue = sampleValue;
      sampleValue = newSampleValue;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__SAMPLE_VALUE, oldSampleValue, sampleValue));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public Code getCode()
	{
      if (code != null && code.eIsProxy())
		{
         InternalEObject oldCode = (InternalEObject)code;
         code = (Code)eResolveProxy(oldCode);
         if (code != oldCode)
			{
            if (eNotificationRequired())
               eNotify(new ENotificationImpl(this, Notification.RESOLVE, DdfPackage.DOMAIN__CODE, oldCode, code));
         }
      }
      return code;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public Code basicGetCode()
	{
      return code;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setCode(Code newCode)
	{
      Code oldCode = code;
      code = newCode;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__CODE, oldCode, code));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public EList<Attribute> getAttributes()
	{
      if (attributes == null)
		{
         attributes = new EObjectContainmentEList<Attribute>(Attribute.class, this, DdfPackage.DOMAIN__ATTRIBUTES);
      }
      return attributes;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public DomainGroup getDomainGroup()
	{
      if (domainGroup != null && domainGroup.eIsProxy())
		{
         InternalEObject oldDomainGroup = (InternalEObject)domainGroup;
         domainGroup = (DomainGroup)eResolveProxy(oldDomainGroup);
         if (domainGroup != oldDomainGroup)
			{
            if (eNotificationRequired())
               eNotify(new ENotificationImpl(this, Notification.RESOLVE, DdfPackage.DOMAIN__DOMAIN_GROUP, oldDomainGroup, domainGroup));
         }
      }
      return domainGroup;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public DomainGroup basicGetDomainGroup()
	{
      return domainGroup;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setDomainGroup(DomainGroup newDomainGroup)
	{
      DomainGroup oldDomainGroup = domainGroup;
      domainGroup = newDomainGroup;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__DOMAIN_GROUP, oldDomainGroup, domainGroup));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public String getColumnType()
	{
      return columnType;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setColumnType(String newColumnType)
	{
      String oldColumnType = columnType;
      columnType = newColumnType;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__COLUMN_TYPE, oldColumnType, columnType));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public Integer getColumnLength()
	{
      return columnLength;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setColumnLength(Integer newColumnLength)
	{
      Integer oldColumnLength = columnLength;
      columnLength = newColumnLength;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__COLUMN_LENGTH, oldColumnLength, columnLength));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public String getCustomedTypeAndLen()
	{
      return customedTypeAndLen;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setCustomedTypeAndLen(String newCustomedTypeAndLen)
	{
      String oldCustomedTypeAndLen = customedTypeAndLen;
      customedTypeAndLen = newCustomedTypeAndLen;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__CUSTOMED_TYPE_AND_LEN, oldCustomedTypeAndLen, customedTypeAndLen));
   }

	/**
	 * カラムの表示値を返します。
	 * ※プロジェクト設定で小文字出力が有効な場合は小文字、それ以外は大文字
	 *
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
   public String getColumnName()
	{
      if(this.columnName == null) {
         return this.columnName;
      } else {

         if(getDomainDefComponent() != null){
            final String activeProducerId = getDomainDefComponent().getMainProducerId();
            final IProject activeProject  = ApplicationProducerProjectManager.getProjectByProducerId(activeProducerId);
            final boolean isColumLetterLower = ApplicationProducerProjectManager.getBoolean(activeProject, "out_col_as_lower");
            if(isColumLetterLower) {
               return this.columnName.toLowerCase();
            } else {
               return this.columnName.toUpperCase();
            }
         }
         return this.columnName.toUpperCase();
      }
   }

   /**
	 * カラム名は大文字に変換して保持する。
	 *
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
   public void setColumnName(String newColumnName)
	{
      String oldColumnName = columnName;
      columnName = newColumnName;
      if(columnName != null){
         columnName = columnName.toUpperCase();
      }
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__COLUMN_NAME, oldColumnName, columnName));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public EList<Constraint> getConstraints()
	{
      if (constraints == null)
		{
         constraints = new EObjectContainmentEList<Constraint>(Constraint.class, this, DdfPackage.DOMAIN__CONSTRAINTS);
      }
      return constraints;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public String getFormatid()
	{
      return formatid;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setFormatid(String newFormatid)
	{
      String oldFormatid = formatid;
      formatid = newFormatid;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__FORMATID, oldFormatid, formatid));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public LengthOption getLenghOption()
	{
      return lenghOption;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setLenghOption(LengthOption newLenghOption)
	{
      LengthOption oldLenghOption = lenghOption;
      lenghOption = newLenghOption == null ? LENGH_OPTION_EDEFAULT : newLenghOption;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__LENGH_OPTION, oldLenghOption, lenghOption));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public boolean isColumnDataTypeCustomFlg()
	{
      return columnDataTypeCustomFlg;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setColumnDataTypeCustomFlg(boolean newColumnDataTypeCustomFlg)
	{
      boolean oldColumnDataTypeCustomFlg = columnDataTypeCustomFlg;
      columnDataTypeCustomFlg = newColumnDataTypeCustomFlg;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__COLUMN_DATA_TYPE_CUSTOM_FLG, oldColumnDataTypeCustomFlg, columnDataTypeCustomFlg));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public boolean isColumnNameCustomFlag()
	{
      return columnNameCustomFlag;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setColumnNameCustomFlag(boolean newColumnNameCustomFlag)
	{
      boolean oldColumnNameCustomFlag = columnNameCustomFlag;
      columnNameCustomFlag = newColumnNameCustomFlag;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__COLUMN_NAME_CUSTOM_FLAG, oldColumnNameCustomFlag, columnNameCustomFlag));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public boolean isUseInSqlFlg()
	{
      return useInSqlFlg;
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   public void setUseInSqlFlg(boolean newUseInSqlFlg)
	{
      boolean oldUseInSqlFlg = useInSqlFlg;
      useInSqlFlg = newUseInSqlFlg;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN__USE_IN_SQL_FLG, oldUseInSqlFlg, useInSqlFlg));
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   @Override
   public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
      switch (featureID)
		{
         case DdfPackage.DOMAIN__ATTRIBUTES:
            return ((InternalEList<?>)getAttributes()).basicRemove(otherEnd, msgs);
         case DdfPackage.DOMAIN__CONSTRAINTS:
            return ((InternalEList<?>)getConstraints()).basicRemove(otherEnd, msgs);
      }
      return super.eInverseRemove(otherEnd, featureID, msgs);
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   @Override
   public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
      switch (featureID)
		{
         case DdfPackage.DOMAIN__LOGICAL_NAME:
            return getLogicalName();
         case DdfPackage.DOMAIN__PHYSICAL_NAME:
            return getPhysicalName();
         case DdfPackage.DOMAIN__DATA_CATEGORY:
            return getDataCategory();
         case DdfPackage.DOMAIN__MODEL_DATA_TYPE:
            return getModelDataType();
         case DdfPackage.DOMAIN__LENGTH:
            return getLength();
         case DdfPackage.DOMAIN__SCALE:
            return getScale();
         case DdfPackage.DOMAIN__FROM_VALUE:
            return getFromValue();
         case DdfPackage.DOMAIN__FROM_OPTION:
            return getFromOption();
         case DdfPackage.DOMAIN__TO_VALUE:
            return getToValue();
         case DdfPackage.DOMAIN__TO_OPTION:
            return getToOption();
         case DdfPackage.DOMAIN__DEFAULT_VAL:
            return getDefaultVal();
         case DdfPackage.DOMAIN__DEFAULT_VAL_NULL_FLG:
            return isDefaultValNullFlg() ? Boolean.TRUE : Boolean.FALSE;
         case DdfPackage.DOMAIN__SAMPLE_VALUE:
            return getSampleValue();
         case DdfPackage.DOMAIN__CODE:
            if (resolve) return getCode();
            return basicGetCode();
         case DdfPackage.DOMAIN__ATTRIBUTES:
            return getAttributes();
         case DdfPackage.DOMAIN__DOMAIN_GROUP:
            if (resolve) return getDomainGroup();
            return basicGetDomainGroup();
         case DdfPackage.DOMAIN__COLUMN_TYPE:
            return getColumnType();
         case DdfPackage.DOMAIN__COLUMN_LENGTH:
            return getColumnLength();
         case DdfPackage.DOMAIN__CUSTOMED_TYPE_AND_LEN:
            return getCustomedTypeAndLen();
         case DdfPackage.DOMAIN__COLUMN_NAME:
            return getColumnName();
         case DdfPackage.DOMAIN__CONSTRAINTS:
            return getConstraints();
         case DdfPackage.DOMAIN__FORMATID:
            return getFormatid();
         case DdfPackage.DOMAIN__LENGH_OPTION:
            return getLenghOption();
         case DdfPackage.DOMAIN__COLUMN_DATA_TYPE_CUSTOM_FLG:
            return isColumnDataTypeCustomFlg() ? Boolean.TRUE : Boolean.FALSE;
         case DdfPackage.DOMAIN__COLUMN_NAME_CUSTOM_FLAG:
            return isColumnNameCustomFlag() ? Boolean.TRUE : Boolean.FALSE;
         case DdfPackage.DOMAIN__USE_IN_SQL_FLG:
            return isUseInSqlFlg() ? Boolean.TRUE : Boolean.FALSE;
      }
      return super.eGet(featureID, resolve, coreType);
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   @Override
   public void eSet(int featureID, Object newValue)
	{
      switch (featureID)
		{
         case DdfPackage.DOMAIN__LOGICAL_NAME:
            setLogicalName((String)newValue);
            return;
         case DdfPackage.DOMAIN__PHYSICAL_NAME:
            setPhysicalName((String)newValue);
            return;
         case DdfPackage.DOMAIN__DATA_CATEGORY:
            setDataCategory((String)newValue);
            return;
         case DdfPackage.DOMAIN__MODEL_DATA_TYPE:
            setModelDataType((String)newValue);
            return;
         case DdfPackage.DOMAIN__LENGTH:
            setLength((Integer)newValue);
            return;
         case DdfPackage.DOMAIN__SCALE:
            setScale((Integer)newValue);
            return;
         case DdfPackage.DOMAIN__FROM_VALUE:
            setFromValue((String)newValue);
            return;
         case DdfPackage.DOMAIN__FROM_OPTION:
            setFromOption((RangeOption)newValue);
            return;
         case DdfPackage.DOMAIN__TO_VALUE:
            setToValue((String)newValue);
            return;
         case DdfPackage.DOMAIN__TO_OPTION:
            setToOption((RangeOption)newValue);
            return;
         case DdfPackage.DOMAIN__DEFAULT_VAL:
            setDefaultVal((String)newValue);
            return;
         case DdfPackage.DOMAIN__DEFAULT_VAL_NULL_FLG:
            setDefaultValNullFlg((Boolean)newValue);
            return;
         case DdfPackage.DOMAIN__SAMPLE_VALUE:
            setSampleValue((String)newValue);
            return;
         case DdfPackage.DOMAIN__CODE:
            setCode((Code)newValue);
            return;
         case DdfPackage.DOMAIN__ATTRIBUTES:
            getAttributes().clear();
            getAttributes().addAll((Collection<? extends Attribute>)newValue);
            return;
         case DdfPackage.DOMAIN__DOMAIN_GROUP:
            setDomainGroup((DomainGroup)newValue);
            return;
         case DdfPackage.DOMAIN__COLUMN_TYPE:
            setColumnType((String)newValue);
            return;
         case DdfPackage.DOMAIN__COLUMN_LENGTH:
            setColumnLength((Integer)newValue);
            return;
         case DdfPackage.DOMAIN__CUSTOMED_TYPE_AND_LEN:
            setCustomedTypeAndLen((String)newValue);
            return;
         case DdfPackage.DOMAIN__COLUMN_NAME:
            setColumnName((String)newValue);
            return;
         case DdfPackage.DOMAIN__CONSTRAINTS:
            getConstraints().clear();
            getConstraints().addAll((Collection<? extends Constraint>)newValue);
            return;
         case DdfPackage.DOMAIN__FORMATID:
            setFormatid((String)newValue);
            return;
         case DdfPackage.DOMAIN__LENGH_OPTION:
            setLenghOption((LengthOption)newValue);
            return;
         case DdfPackage.DOMAIN__COLUMN_DATA_TYPE_CUSTOM_FLG:
            setColumnDataTypeCustomFlg((Boolean)newValue);
            return;
         case DdfPackage.DOMAIN__COLUMN_NAME_CUSTOM_FLAG:
            setColumnNameCustomFlag((Boolean)newValue);
            return;
         case DdfPackage.DOMAIN__USE_IN_SQL_FLG:
            setUseInSqlFlg((Boolean)newValue);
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
   public void eUnset(int featureID)
	{
      switch (featureID)
		{
         case DdfPackage.DOMAIN__LOGICAL_NAME:
            setLogicalName(LOGICAL_NAME_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__PHYSICAL_NAME:
            setPhysicalName(PHYSICAL_NAME_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__DATA_CATEGORY:
            setDataCategory(DATA_CATEGORY_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__MODEL_DATA_TYPE:
            setModelDataType(MODEL_DATA_TYPE_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__LENGTH:
            setLength(LENGTH_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__SCALE:
            setScale(SCALE_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__FROM_VALUE:
            setFromValue(FROM_VALUE_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__FROM_OPTION:
            setFromOption(FROM_OPTION_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__TO_VALUE:
            setToValue(TO_VALUE_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__TO_OPTION:
            setToOption(TO_OPTION_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__DEFAULT_VAL:
            setDefaultVal(DEFAULT_VAL_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__DEFAULT_VAL_NULL_FLG:
            setDefaultValNullFlg(DEFAULT_VAL_NULL_FLG_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__SAMPLE_VALUE:
            setSampleValue(SAMPLE_VALUE_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__CODE:
            setCode((Code)null);
            return;
         case DdfPackage.DOMAIN__ATTRIBUTES:
            getAttributes().clear();
            return;
         case DdfPackage.DOMAIN__DOMAIN_GROUP:
            setDomainGroup((DomainGroup)null);
            return;
         case DdfPackage.DOMAIN__COLUMN_TYPE:
            setColumnType(COLUMN_TYPE_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__COLUMN_LENGTH:
            setColumnLength(COLUMN_LENGTH_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__CUSTOMED_TYPE_AND_LEN:
            setCustomedTypeAndLen(CUSTOMED_TYPE_AND_LEN_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__COLUMN_NAME:
            setColumnName(COLUMN_NAME_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__CONSTRAINTS:
            getConstraints().clear();
            return;
         case DdfPackage.DOMAIN__FORMATID:
            setFormatid(FORMATID_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__LENGH_OPTION:
            setLenghOption(LENGH_OPTION_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__COLUMN_DATA_TYPE_CUSTOM_FLG:
            setColumnDataTypeCustomFlg(COLUMN_DATA_TYPE_CUSTOM_FLG_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__COLUMN_NAME_CUSTOM_FLAG:
            setColumnNameCustomFlag(COLUMN_NAME_CUSTOM_FLAG_EDEFAULT);
            return;
         case DdfPackage.DOMAIN__USE_IN_SQL_FLG:
            setUseInSqlFlg(USE_IN_SQL_FLG_EDEFAULT);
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
   public boolean eIsSet(int featureID)
	{
      switch (featureID)
		{
         case DdfPackage.DOMAIN__LOGICAL_NAME:
            return LOGICAL_NAME_EDEFAULT == null ? logicalName != null : !LOGICAL_NAME_EDEFAULT.equals(logicalName);
         case DdfPackage.DOMAIN__PHYSICAL_NAME:
            return PHYSICAL_NAME_EDEFAULT == null ? physicalName != null : !PHYSICAL_NAME_EDEFAULT.equals(physicalName);
         case DdfPackage.DOMAIN__DATA_CATEGORY:
            return DATA_CATEGORY_EDEFAULT == null ? dataCategory != null : !DATA_CATEGORY_EDEFAULT.equals(dataCategory);
         case DdfPackage.DOMAIN__MODEL_DATA_TYPE:
            return MODEL_DATA_TYPE_EDEFAULT == null ? modelDataType != null : !MODEL_DATA_TYPE_EDEFAULT.equals(modelDataType);
         case DdfPackage.DOMAIN__LENGTH:
            return LENGTH_EDEFAULT == null ? length != null : !LENGTH_EDEFAULT.equals(length);
         case DdfPackage.DOMAIN__SCALE:
            return SCALE_EDEFAULT == null ? scale != null : !SCALE_EDEFAULT.equals(scale);
         case DdfPackage.DOMAIN__FROM_VALUE:
            return FROM_VALUE_EDEFAULT == null ? fromValue != null : !FROM_VALUE_EDEFAULT.equals(fromValue);
         case DdfPackage.DOMAIN__FROM_OPTION:
            return fromOption != FROM_OPTION_EDEFAULT;
         case DdfPackage.DOMAIN__TO_VALUE:
            return TO_VALUE_EDEFAULT == null ? toValue != null : !TO_VALUE_EDEFAULT.equals(toValue);
         case DdfPackage.DOMAIN__TO_OPTION:
            return toOption != TO_OPTION_EDEFAULT;
         case DdfPackage.DOMAIN__DEFAULT_VAL:
            return DEFAULT_VAL_EDEFAULT == null ? defaultVal != null : !DEFAULT_VAL_EDEFAULT.equals(defaultVal);
         case DdfPackage.DOMAIN__DEFAULT_VAL_NULL_FLG:
            return defaultValNullFlg != DEFAULT_VAL_NULL_FLG_EDEFAULT;
         case DdfPackage.DOMAIN__SAMPLE_VALUE:
            return SAMPLE_VALUE_EDEFAULT == null ? sampleValue != null : !SAMPLE_VALUE_EDEFAULT.equals(sampleValue);
         case DdfPackage.DOMAIN__CODE:
            return code != null;
         case DdfPackage.DOMAIN__ATTRIBUTES:
            return attributes != null && !attributes.isEmpty();
         case DdfPackage.DOMAIN__DOMAIN_GROUP:
            return domainGroup != null;
         case DdfPackage.DOMAIN__COLUMN_TYPE:
            return COLUMN_TYPE_EDEFAULT == null ? columnType != null : !COLUMN_TYPE_EDEFAULT.equals(columnType);
         case DdfPackage.DOMAIN__COLUMN_LENGTH:
            return COLUMN_LENGTH_EDEFAULT == null ? columnLength != null : !COLUMN_LENGTH_EDEFAULT.equals(columnLength);
         case DdfPackage.DOMAIN__CUSTOMED_TYPE_AND_LEN:
            return CUSTOMED_TYPE_AND_LEN_EDEFAULT == null ? customedTypeAndLen != null : !CUSTOMED_TYPE_AND_LEN_EDEFAULT.equals(customedTypeAndLen);
         case DdfPackage.DOMAIN__COLUMN_NAME:
            return COLUMN_NAME_EDEFAULT == null ? columnName != null : !COLUMN_NAME_EDEFAULT.equals(columnName);
         case DdfPackage.DOMAIN__CONSTRAINTS:
            return constraints != null && !constraints.isEmpty();
         case DdfPackage.DOMAIN__FORMATID:
            return FORMATID_EDEFAULT == null ? formatid != null : !FORMATID_EDEFAULT.equals(formatid);
         case DdfPackage.DOMAIN__LENGH_OPTION:
            return lenghOption != LENGH_OPTION_EDEFAULT;
         case DdfPackage.DOMAIN__COLUMN_DATA_TYPE_CUSTOM_FLG:
            return columnDataTypeCustomFlg != COLUMN_DATA_TYPE_CUSTOM_FLG_EDEFAULT;
         case DdfPackage.DOMAIN__COLUMN_NAME_CUSTOM_FLAG:
            return columnNameCustomFlag != COLUMN_NAME_CUSTOM_FLAG_EDEFAULT;
         case DdfPackage.DOMAIN__USE_IN_SQL_FLG:
            return useInSqlFlg != USE_IN_SQL_FLG_EDEFAULT;
      }
      return super.eIsSet(featureID);
   }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
   @Override
   public String toString()
	{
      if (eIsProxy()) return super.toString();

      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (logicalName: ");
      result.append(logicalName);
      result.append(", physicalName: ");
      result.append(physicalName);
      result.append(", dataCategory: ");
      result.append(dataCategory);
      result.append(", modelDataType: ");
      result.append(modelDataType);
      result.append(", length: ");
      result.append(length);
      result.append(", scale: ");
      result.append(scale);
      result.append(", fromValue: ");
      result.append(fromValue);
      result.append(", fromOption: ");
      result.append(fromOption);
      result.append(", toValue: ");
      result.append(toValue);
      result.append(", toOption: ");
      result.append(toOption);
      result.append(", defaultVal: ");
      result.append(defaultVal);
      result.append(", defaultValNullFlg: ");
      result.append(defaultValNullFlg);
      result.append(", sampleValue: ");
      result.append(sampleValue);
      result.append(", columnType: ");
      result.append(columnType);
      result.append(", columnLength: ");
      result.append(columnLength);
      result.append(", customedTypeAndLen: ");
      result.append(customedTypeAndLen);
      result.append(", columnName: ");
      result.append(columnName);
      result.append(", formatid: ");
      result.append(formatid);
      result.append(", lenghOption: ");
      result.append(lenghOption);
      result.append(", columnDataTypeCustomFlg: ");
      result.append(columnDataTypeCustomFlg);
      result.append(", columnNameCustomFlag: ");
      result.append(columnNameCustomFlag);
      result.append(", useInSqlFlg: ");
      result.append(useInSqlFlg);
      result.append(')');
      return result.toString();
   }

} //DomainImpl
