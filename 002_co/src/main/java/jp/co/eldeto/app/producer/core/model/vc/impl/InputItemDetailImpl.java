/*
 * The bound getters prefer the domain object's from and to strings, converted to int, over the
 * stored min and max, so a value set with setMin or setMax can be masked by the domain. eIsSet,
 * eUnset and toString work only on the stored fields. Setters notify attached adapters with SET.
 * The reflective switches route this class's four feature IDs to the typed accessors and pass
 * every other ID to AbstractItemDetailImpl.
 */
package jp.co.eldeto.app.producer.core.model.vc.impl;

import jp.co.eldeto.app.producer.core.model.vc.InputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;
import jp.co.eldeto.product.eb.util.converter.SimpleDataTypeConverter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Input item model adding initial digit count, required flag and min/max bounds to the features
 * of the abstract item parent.
 */
public class InputItemDetailImpl extends AbstractItemDetailImpl implements
        InputItemDetail {
	/**
	 * 初期桁数のフィールド
	 */
	protected Integer initialDigit = INITIAL_DIGIT_EDEFAULT;

	/**
	 * @see #getInitialDigit()
	 */
	protected static final Integer INITIAL_DIGIT_EDEFAULT = null;

	/**
	 * 必須のフィールド
	 */
	protected boolean required = REQUIRED_EDEFAULT;

	/**
	 * @see #isRequired()
	 */
	protected static final boolean REQUIRED_EDEFAULT = false;

	/**
	 * 最小値フィールド
	 */
	protected Integer min = MIN_EDEFAULT;

	/**
	 * @see #getMin()
	 */
	protected static final Integer MIN_EDEFAULT = null;

	/**
	 * 最大値フィールド
	 */
	protected Integer max = MAX_EDEFAULT;

	/**
	 * @see #getMax()
	 */
	protected static final Integer MAX_EDEFAULT = null;

	/**
	 * コンストラクタです。
	 */
	protected InputItemDetailImpl() {
		super();
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	@Override
	protected EClass eStaticClass() {
		return VcPackage.Literals.INPUT_ITEM_DETAIL;
	}

	/**
	 * 初期桁数を取得します。
	 */
	@Override
	public Integer getInitialDigit() {
		return initialDigit;
	}

	/**
	 * 初期桁数を設定します。
	 */
	@Override
	public void setInitialDigit(Integer newInitialDigit) {
		Integer oldInitialDigit = initialDigit;
		initialDigit = newInitialDigit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this,
			        Notification.SET,
			        VcPackage.INPUT_ITEM_DETAIL__INITIAL_DIGIT, oldInitialDigit,
			        initialDigit));
	}

	/**
	 * 必須を取得します。
	 */
	@Override
	public boolean isRequired() {
		return required;
	}

	/**
	 * 必須を設定します。
	 */
	@Override
	public void setRequired(boolean newRequired) {
		// The flag is boxed for the notification; old and new are not compared, so setting the
		// same value again still notifies.
		boolean oldRequired = required;
		required = newRequired;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this,
			        Notification.SET, VcPackage.INPUT_ITEM_DETAIL__REQUIRED,
			        oldRequired, required));
	}

	/**
	 * 最小値を取得します。
	 */
	@Override
	public Integer getMin() {

		// When a domain is present and its from value is non-empty, e.g. "5", the converted value
		// is returned in place of min. No domain, or a null or empty from value, falls back to the
		// stored min.
		if (getDomainIF() != null) {
			String minValueStr = domainIF.getFromValue();

			// ドメインに下限値があればそれを最小値とする
			if (minValueStr != null && !minValueStr.equals("")) {
				return SimpleDataTypeConverter
				        .convertStringToInt(domainIF.getFromValue());
			}
		}

		return min;
	}

	/**
	 * 最小値を設定します。
	 */
	@Override
	public void setMin(Integer newMin) {
		// Stores only the fallback bound; getMin keeps returning the domain's value while the
		// domain has a non-empty from value.
		Integer oldMin = min;
		min = newMin;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this,
			        Notification.SET, VcPackage.INPUT_ITEM_DETAIL__MIN, oldMin,
			        min));
	}

	/**
	 * 最大値を取得します。
	 */
	@Override
	public Integer getMax() {

		// Same precedence as getMin, using the domain's to value. An empty or missing to value
		// falls back to the stored max.
		if (getDomainIF() != null) {
			String maxValueStr = domainIF.getToValue();

			// ドメインに上限値があればそれを最大値とする
			if (maxValueStr != null && !maxValueStr.equals("")) {
				return SimpleDataTypeConverter
				        .convertStringToInt(domainIF.getToValue());
			}
		}

		return max;
	}

	/**
	 * 最大値を設定します。
	 */
	@Override
	public void setMax(Integer newMax) {
		// Stores only the fallback bound, which the domain's non-empty to value masks in getMax.
		Integer oldMax = max;
		max = newMax;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this,
			        Notification.SET, VcPackage.INPUT_ITEM_DETAIL__MAX, oldMax,
			        max));
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(int, boolean, boolean)
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case VcPackage.INPUT_ITEM_DETAIL__INITIAL_DIGIT:
			return getInitialDigit();
		case VcPackage.INPUT_ITEM_DETAIL__REQUIRED:
			// The primitive flag is returned boxed, because reflective access deals in objects.
			return isRequired() ? Boolean.TRUE : Boolean.FALSE;
		case VcPackage.INPUT_ITEM_DETAIL__MIN:
			// Goes through the getters, so a reflective read returns the domain-derived bound when
			// a domain supplies one.
			return getMin();
		case VcPackage.INPUT_ITEM_DETAIL__MAX:
			return getMax();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(int, java.lang.Object)
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case VcPackage.INPUT_ITEM_DETAIL__INITIAL_DIGIT:
			setInitialDigit((Integer) newValue);
			return;
		case VcPackage.INPUT_ITEM_DETAIL__REQUIRED:
			// The Boolean is unboxed for setRequired, so a null value throws NullPointerException;
			// the Integer features accept null.
			setRequired((Boolean) newValue);
			return;
		case VcPackage.INPUT_ITEM_DETAIL__MIN:
			setMin((Integer) newValue);
			return;
		case VcPackage.INPUT_ITEM_DETAIL__MAX:
			setMax((Integer) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(int)
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case VcPackage.INPUT_ITEM_DETAIL__INITIAL_DIGIT:
			setInitialDigit(INITIAL_DIGIT_EDEFAULT);
			return;
		case VcPackage.INPUT_ITEM_DETAIL__REQUIRED:
			// Restores false through the setter, so adapters are notified as for any other set.
			setRequired(REQUIRED_EDEFAULT);
			return;
		case VcPackage.INPUT_ITEM_DETAIL__MIN:
			setMin(MIN_EDEFAULT);
			return;
		case VcPackage.INPUT_ITEM_DETAIL__MAX:
			setMax(MAX_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(int)
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case VcPackage.INPUT_ITEM_DETAIL__INITIAL_DIGIT:
			// Compares the stored field with its null default, so an initialDigit of 0 counts as
			// set.
			return INITIAL_DIGIT_EDEFAULT == null ? initialDigit != null
			        : !INITIAL_DIGIT_EDEFAULT.equals(initialDigit);
		case VcPackage.INPUT_ITEM_DETAIL__REQUIRED:
			// required counts as set only when it is true, since false is its default.
			return required != REQUIRED_EDEFAULT;
		case VcPackage.INPUT_ITEM_DETAIL__MIN:
			// Looks at the stored min, so a bound that comes only from the domain still reports
			// not set.
			return MIN_EDEFAULT == null ? min != null : !MIN_EDEFAULT
			        .equals(min);
		case VcPackage.INPUT_ITEM_DETAIL__MAX:
			return MAX_EDEFAULT == null ? max != null : !MAX_EDEFAULT
			        .equals(max);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#toString()
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Prints the stored min and max, which can differ from what getMin and getMax return when
		// a domain supplies bounds.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (initialDigit: ");
		result.append(initialDigit);
		result.append(", required: ");
		result.append(required);
		result.append(", min: ");
		result.append(min);
		result.append(", max: ");
		result.append(max);
		result.append(')');
		return result.toString();
	}

}
