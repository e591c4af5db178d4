package jp.co.eldeto.app.producer.ddf.impl;

import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.BaseElement;
import jp.co.eldeto.app.producer.ddf.BuiltInValidationId;
import jp.co.eldeto.app.producer.ddf.Code;
import jp.co.eldeto.app.producer.ddf.CodeItem;
import jp.co.eldeto.app.producer.ddf.Constraint;
import jp.co.eldeto.app.producer.ddf.DdfFactory;
import jp.co.eldeto.app.producer.ddf.DdfPackage;
import jp.co.eldeto.app.producer.ddf.DdfViewerField;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainDefComponent;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.DragAndDropMode;
import jp.co.eldeto.app.producer.ddf.DuplicationOption;
import jp.co.eldeto.app.producer.ddf.ElementAddType;
import jp.co.eldeto.app.producer.ddf.ElementType;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.eldeto.app.producer.ddf.ItemIds4Display;
import jp.co.eldeto.app.producer.ddf.ItemManageMode;
import jp.co.eldeto.app.producer.ddf.LengthOption;
import jp.co.eldeto.app.producer.ddf.Param;
import jp.co.eldeto.app.producer.ddf.ParamKey;
import jp.co.eldeto.app.producer.ddf.RangeOption;
import jp.co.eldeto.app.producer.ddf.RefactoringMode;
import jp.co.eldeto.app.producer.ddf.StatusType;
import jp.co.eldeto.app.producer.ddf.Validation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.ui.views.properties.IPropertySource;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class DdfFactoryImpl extends EFactoryImpl implements DdfFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static DdfFactory init() {
		try {
			DdfFactory theDdfFactory = (DdfFactory)EPackage.Registry.INSTANCE.getEFactory(DdfPackage.eNS_URI);
			if (theDdfFactory != null) {
				return theDdfFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new DdfFactoryImpl();
	}

	/**
	 * @generated
	 */
	public DdfFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case DdfPackage.DOMAIN_DEF_COMPONENT: return createDomainDefComponent();
			case DdfPackage.EPROPERTY_SOURCE: return (EObject)createEPropertySource();
			case DdfPackage.BASE_ELEMENT: return createBaseElement();
			case DdfPackage.DOMAIN_GROUP: return createDomainGroup();
			case DdfPackage.IDOMAIN: return createIDomain();
			case DdfPackage.DOMAIN: return createDomain();
			case DdfPackage.ATTRIBUTE: return createAttribute();
			case DdfPackage.CONSTRAINT: return createConstraint();
			case DdfPackage.VALIDATION: return createValidation();
			case DdfPackage.PARAM: return createParam();
			case DdfPackage.CODE: return createCode();
			case DdfPackage.CODE_ITEM: return createCodeItem();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case DdfPackage.ELEMENT_ADD_TYPE:
				return createElementAddTypeFromString(eDataType, initialValue);
			case DdfPackage.DDF_VIEWER_FIELD:
				return createDdfViewerFieldFromString(eDataType, initialValue);
			case DdfPackage.LENGTH_OPTION:
				return createLengthOptionFromString(eDataType, initialValue);
			case DdfPackage.ITEM_MANAGE_MODE:
				return createItemManageModeFromString(eDataType, initialValue);
			case DdfPackage.DRAG_AND_DROP_MODE:
				return createDragAndDropModeFromString(eDataType, initialValue);
			case DdfPackage.RANGE_OPTION:
				return createRangeOptionFromString(eDataType, initialValue);
			case DdfPackage.BUILT_IN_VALIDATION_ID:
				return createBuiltInValidationIdFromString(eDataType, initialValue);
			case DdfPackage.ITEM_IDS4_DISPLAY:
				return createItemIds4DisplayFromString(eDataType, initialValue);
			case DdfPackage.ELEMENT_TYPE:
				return createElementTypeFromString(eDataType, initialValue);
			case DdfPackage.STATUS_TYPE:
				return createStatusTypeFromString(eDataType, initialValue);
			case DdfPackage.DUPLICATION_OPTION:
				return createDuplicationOptionFromString(eDataType, initialValue);
			case DdfPackage.PARAM_KEY:
				return createParamKeyFromString(eDataType, initialValue);
			case DdfPackage.REFACTORING_MODE:
				return createRefactoringModeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case DdfPackage.ELEMENT_ADD_TYPE:
				return convertElementAddTypeToString(eDataType, instanceValue);
			case DdfPackage.DDF_VIEWER_FIELD:
				return convertDdfViewerFieldToString(eDataType, instanceValue);
			case DdfPackage.LENGTH_OPTION:
				return convertLengthOptionToString(eDataType, instanceValue);
			case DdfPackage.ITEM_MANAGE_MODE:
				return convertItemManageModeToString(eDataType, instanceValue);
			case DdfPackage.DRAG_AND_DROP_MODE:
				return convertDragAndDropModeToString(eDataType, instanceValue);
			case DdfPackage.RANGE_OPTION:
				return convertRangeOptionToString(eDataType, instanceValue);
			case DdfPackage.BUILT_IN_VALIDATION_ID:
				return convertBuiltInValidationIdToString(eDataType, instanceValue);
			case DdfPackage.ITEM_IDS4_DISPLAY:
				return convertItemIds4DisplayToString(eDataType, instanceValue);
			case DdfPackage.ELEMENT_TYPE:
				return convertElementTypeToString(eDataType, instanceValue);
			case DdfPackage.STATUS_TYPE:
				return convertStatusTypeToString(eDataType, instanceValue);
			case DdfPackage.DUPLICATION_OPTION:
				return convertDuplicationOptionToString(eDataType, instanceValue);
			case DdfPackage.PARAM_KEY:
				return convertParamKeyToString(eDataType, instanceValue);
			case DdfPackage.REFACTORING_MODE:
				return convertRefactoringModeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public DomainDefComponent createDomainDefComponent() {
		DomainDefComponentImpl domainDefComponent = new DomainDefComponentImpl();
		return domainDefComponent;
	}

	/**
	 * @generated
	 */
	public IPropertySource createEPropertySource() {
		EPropertySourceImpl ePropertySource = new EPropertySourceImpl();
		return ePropertySource;
	}

	/**
	 * @generated
	 */
	public BaseElement createBaseElement() {
		BaseElementImpl baseElement = new BaseElementImpl();
		return baseElement;
	}

	/**
	 * @generated
	 */
	public DomainGroup createDomainGroup() {
		DomainGroupImpl domainGroup = new DomainGroupImpl();
		return domainGroup;
	}

	/**
	 * @generated
	 */
	public IDomain createIDomain() {
		IDomainImpl iDomain = new IDomainImpl();
		return iDomain;
	}

	/**
	 * @generated
	 */
	public Domain createDomain() {
		DomainImpl domain = new DomainImpl();
		return domain;
	}

	/**
	 * @generated
	 */
	public Attribute createAttribute() {
		AttributeImpl attribute = new AttributeImpl();
		return attribute;
	}

	/**
	 * @generated
	 */
	public Constraint createConstraint() {
		ConstraintImpl constraint = new ConstraintImpl();
		return constraint;
	}

	/**
	 * @generated
	 */
	public Validation createValidation() {
		ValidationImpl validation = new ValidationImpl();
		return validation;
	}

	/**
	 * @generated
	 */
	public Param createParam() {
		ParamImpl param = new ParamImpl();
		return param;
	}

	/**
	 * @generated
	 */
	public Code createCode() {
		CodeImpl code = new CodeImpl();
		return code;
	}

	/**
	 * @generated
	 */
	public CodeItem createCodeItem() {
		CodeItemImpl codeItem = new CodeItemImpl();
		return codeItem;
	}

	/**
	 * @generated
	 */
	public ElementAddType createElementAddTypeFromString(EDataType eDataType, String initialValue) {
		ElementAddType result = ElementAddType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertElementAddTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public DdfViewerField createDdfViewerFieldFromString(EDataType eDataType, String initialValue) {
		DdfViewerField result = DdfViewerField.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertDdfViewerFieldToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public LengthOption createLengthOptionFromString(EDataType eDataType, String initialValue) {
		LengthOption result = LengthOption.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertLengthOptionToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public ItemManageMode createItemManageModeFromString(EDataType eDataType, String initialValue) {
		ItemManageMode result = ItemManageMode.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertItemManageModeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public DragAndDropMode createDragAndDropModeFromString(EDataType eDataType, String initialValue) {
		DragAndDropMode result = DragAndDropMode.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertDragAndDropModeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public RangeOption createRangeOptionFromString(EDataType eDataType, String initialValue) {
		RangeOption result = RangeOption.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertRangeOptionToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public BuiltInValidationId createBuiltInValidationIdFromString(EDataType eDataType, String initialValue) {
		BuiltInValidationId result = BuiltInValidationId.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertBuiltInValidationIdToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public ItemIds4Display createItemIds4DisplayFromString(EDataType eDataType, String initialValue) {
		ItemIds4Display result = ItemIds4Display.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertItemIds4DisplayToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public ElementType createElementTypeFromString(EDataType eDataType, String initialValue) {
		ElementType result = ElementType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertElementTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public StatusType createStatusTypeFromString(EDataType eDataType, String initialValue) {
		StatusType result = StatusType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertStatusTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public DuplicationOption createDuplicationOptionFromString(EDataType eDataType, String initialValue) {
		DuplicationOption result = DuplicationOption.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertDuplicationOptionToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public ParamKey createParamKeyFromString(EDataType eDataType, String initialValue) {
		ParamKey result = ParamKey.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertParamKeyToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public RefactoringMode createRefactoringModeFromString(EDataType eDataType, String initialValue) {
		RefactoringMode result = RefactoringMode.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertRefactoringModeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public DdfPackage getDdfPackage() {
		return (DdfPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static DdfPackage getPackage() {
		return DdfPackage.eINSTANCE;
	}
}
