package jp.co.eldeto.app.producer.core.model.fc.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.fc.CRUDDescription;
import jp.co.eldeto.app.producer.core.model.fc.FcPackage;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.model.impl.ComponentImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Function Component</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.fc.impl.FunctionComponentImpl#getJavaSrcPath <em>Java Src Path</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.fc.impl.FunctionComponentImpl#getJavascriptSrcPath <em>Javascript Src Path</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.fc.impl.FunctionComponentImpl#getCurdDescription <em>Curd Description</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.fc.impl.FunctionComponentImpl#getJavaMethodName <em>Java Method Name</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.fc.impl.FunctionComponentImpl#getJavascriptFunctionName <em>Javascript Function Name</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.fc.impl.FunctionComponentImpl#getThrownExceptionIds <em>Thrown Exception Ids</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class FunctionComponentImpl extends ComponentImpl implements FunctionComponent {
    /**
     * The default value of the '{@link #getJavaSrcPath() <em>Java Src Path</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getJavaSrcPath()
     * @generated
     * @ordered
     */
    protected static final String JAVA_SRC_PATH_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getJavaSrcPath() <em>Java Src Path</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getJavaSrcPath()
     * @generated
     * @ordered
     */
    protected String javaSrcPath = JAVA_SRC_PATH_EDEFAULT;

    /**
     * The default value of the '{@link #getJavascriptSrcPath() <em>Javascript Src Path</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getJavascriptSrcPath()
     * @generated
     * @ordered
     */
    protected static final String JAVASCRIPT_SRC_PATH_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getJavascriptSrcPath() <em>Javascript Src Path</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getJavascriptSrcPath()
     * @generated
     * @ordered
     */
    protected String javascriptSrcPath = JAVASCRIPT_SRC_PATH_EDEFAULT;

    /**
     * The cached value of the '{@link #getCurdDescription() <em>Curd Description</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getCurdDescription()
     * @generated
     * @ordered
     */
    protected CRUDDescription curdDescription;

    /**
     * The default value of the '{@link #getJavaMethodName() <em>Java Method Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getJavaMethodName()
     * @generated
     * @ordered
     */
    protected static final String JAVA_METHOD_NAME_EDEFAULT = "";

    /**
     * The cached value of the '{@link #getJavaMethodName() <em>Java Method Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getJavaMethodName()
     * @generated
     * @ordered
     */
    protected String javaMethodName = JAVA_METHOD_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getJavascriptFunctionName() <em>Javascript Function Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getJavascriptFunctionName()
     * @generated
     * @ordered
     */
    protected static final String JAVASCRIPT_FUNCTION_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getJavascriptFunctionName() <em>Javascript Function Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getJavascriptFunctionName()
     * @generated
     * @ordered
     */
    protected String javascriptFunctionName = JAVASCRIPT_FUNCTION_NAME_EDEFAULT;

    /**
     * The cached value of the '{@link #getThrownExceptionIds() <em>Thrown Exception Ids</em>}' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getThrownExceptionIds()
     * @generated
     * @ordered
     */
    protected EList<String> thrownExceptionIds;

    protected FunctionComponentImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return FcPackage.Literals.FUNCTION_COMPONENT;
    }

    public String getJavaSrcPath() {
        return javaSrcPath;
    }

    public void setJavaSrcPath(String newJavaSrcPath) {
        String oldJavaSrcPath = javaSrcPath;
        javaSrcPath = newJavaSrcPath;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, FcPackage.FUNCTION_COMPONENT__JAVA_SRC_PATH, oldJavaSrcPath, javaSrcPath));
    }

    public String getJavascriptSrcPath() {
        return javascriptSrcPath;
    }

    public void setJavascriptSrcPath(String newJavascriptSrcPath) {
        String oldJavascriptSrcPath = javascriptSrcPath;
        javascriptSrcPath = newJavascriptSrcPath;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, FcPackage.FUNCTION_COMPONENT__JAVASCRIPT_SRC_PATH, oldJavascriptSrcPath, javascriptSrcPath));
    }

    public CRUDDescription getCurdDescription() {
        return curdDescription;
    }

    public NotificationChain basicSetCurdDescription(CRUDDescription newCurdDescription, NotificationChain msgs) {
        CRUDDescription oldCurdDescription = curdDescription;
        curdDescription = newCurdDescription;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, FcPackage.FUNCTION_COMPONENT__CURD_DESCRIPTION, oldCurdDescription, newCurdDescription);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    public void setCurdDescription(CRUDDescription newCurdDescription) {
        if (newCurdDescription != curdDescription) {
            NotificationChain msgs = null;
            if (curdDescription != null)
                msgs = ((InternalEObject)curdDescription).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - FcPackage.FUNCTION_COMPONENT__CURD_DESCRIPTION, null, msgs);
            if (newCurdDescription != null)
                msgs = ((InternalEObject)newCurdDescription).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - FcPackage.FUNCTION_COMPONENT__CURD_DESCRIPTION, null, msgs);
            msgs = basicSetCurdDescription(newCurdDescription, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, FcPackage.FUNCTION_COMPONENT__CURD_DESCRIPTION, newCurdDescription, newCurdDescription));
    }

    public String getJavaMethodName() {
        return javaMethodName;
    }

    public void setJavaMethodName(String newJavaMethodName) {
        String oldJavaMethodName = javaMethodName;
        javaMethodName = newJavaMethodName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, FcPackage.FUNCTION_COMPONENT__JAVA_METHOD_NAME, oldJavaMethodName, javaMethodName));
    }

    public String getJavascriptFunctionName() {
        return javascriptFunctionName;
    }

    public void setJavascriptFunctionName(String newJavascriptFunctionName) {
        String oldJavascriptFunctionName = javascriptFunctionName;
        javascriptFunctionName = newJavascriptFunctionName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, FcPackage.FUNCTION_COMPONENT__JAVASCRIPT_FUNCTION_NAME, oldJavascriptFunctionName, javascriptFunctionName));
    }

    public EList<String> getThrownExceptionIds() {
        if (thrownExceptionIds == null) {
            thrownExceptionIds = new EDataTypeUniqueEList<String>(String.class, this, FcPackage.FUNCTION_COMPONENT__THROWN_EXCEPTION_IDS);
        }
        return thrownExceptionIds;
    }

    public boolean hasImplJava() {
        // TODO: implement this method
        throw new UnsupportedOperationException();
    }

    public boolean hasImplJavascript() {
        // TODO: implement this method
        throw new UnsupportedOperationException();
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case FcPackage.FUNCTION_COMPONENT__CURD_DESCRIPTION:
                return basicSetCurdDescription(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case FcPackage.FUNCTION_COMPONENT__JAVA_SRC_PATH:
                return getJavaSrcPath();
            case FcPackage.FUNCTION_COMPONENT__JAVASCRIPT_SRC_PATH:
                return getJavascriptSrcPath();
            case FcPackage.FUNCTION_COMPONENT__CURD_DESCRIPTION:
                return getCurdDescription();
            case FcPackage.FUNCTION_COMPONENT__JAVA_METHOD_NAME:
                return getJavaMethodName();
            case FcPackage.FUNCTION_COMPONENT__JAVASCRIPT_FUNCTION_NAME:
                return getJavascriptFunctionName();
            case FcPackage.FUNCTION_COMPONENT__THROWN_EXCEPTION_IDS:
                return getThrownExceptionIds();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case FcPackage.FUNCTION_COMPONENT__JAVA_SRC_PATH:
                setJavaSrcPath((String)newValue);
                return;
            case FcPackage.FUNCTION_COMPONENT__JAVASCRIPT_SRC_PATH:
                setJavascriptSrcPath((String)newValue);
                return;
            case FcPackage.FUNCTION_COMPONENT__CURD_DESCRIPTION:
                setCurdDescription((CRUDDescription)newValue);
                return;
            case FcPackage.FUNCTION_COMPONENT__JAVA_METHOD_NAME:
                setJavaMethodName((String)newValue);
                return;
            case FcPackage.FUNCTION_COMPONENT__JAVASCRIPT_FUNCTION_NAME:
                setJavascriptFunctionName((String)newValue);
                return;
            case FcPackage.FUNCTION_COMPONENT__THROWN_EXCEPTION_IDS:
                getThrownExceptionIds().clear();
                getThrownExceptionIds().addAll((Collection<? extends String>)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case FcPackage.FUNCTION_COMPONENT__JAVA_SRC_PATH:
                setJavaSrcPath(JAVA_SRC_PATH_EDEFAULT);
                return;
            case FcPackage.FUNCTION_COMPONENT__JAVASCRIPT_SRC_PATH:
                setJavascriptSrcPath(JAVASCRIPT_SRC_PATH_EDEFAULT);
                return;
            case FcPackage.FUNCTION_COMPONENT__CURD_DESCRIPTION:
                setCurdDescription((CRUDDescription)null);
                return;
            case FcPackage.FUNCTION_COMPONENT__JAVA_METHOD_NAME:
                setJavaMethodName(JAVA_METHOD_NAME_EDEFAULT);
                return;
            case FcPackage.FUNCTION_COMPONENT__JAVASCRIPT_FUNCTION_NAME:
                setJavascriptFunctionName(JAVASCRIPT_FUNCTION_NAME_EDEFAULT);
                return;
            case FcPackage.FUNCTION_COMPONENT__THROWN_EXCEPTION_IDS:
                getThrownExceptionIds().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case FcPackage.FUNCTION_COMPONENT__JAVA_SRC_PATH:
                return JAVA_SRC_PATH_EDEFAULT == null ? javaSrcPath != null : !JAVA_SRC_PATH_EDEFAULT.equals(javaSrcPath);
            case FcPackage.FUNCTION_COMPONENT__JAVASCRIPT_SRC_PATH:
                return JAVASCRIPT_SRC_PATH_EDEFAULT == null ? javascriptSrcPath != null : !JAVASCRIPT_SRC_PATH_EDEFAULT.equals(javascriptSrcPath);
            case FcPackage.FUNCTION_COMPONENT__CURD_DESCRIPTION:
                return curdDescription != null;
            case FcPackage.FUNCTION_COMPONENT__JAVA_METHOD_NAME:
                return JAVA_METHOD_NAME_EDEFAULT == null ? javaMethodName != null : !JAVA_METHOD_NAME_EDEFAULT.equals(javaMethodName);
            case FcPackage.FUNCTION_COMPONENT__JAVASCRIPT_FUNCTION_NAME:
                return JAVASCRIPT_FUNCTION_NAME_EDEFAULT == null ? javascriptFunctionName != null : !JAVASCRIPT_FUNCTION_NAME_EDEFAULT.equals(javascriptFunctionName);
            case FcPackage.FUNCTION_COMPONENT__THROWN_EXCEPTION_IDS:
                return thrownExceptionIds != null && !thrownExceptionIds.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (javaSrcPath: ");
        result.append(javaSrcPath);
        result.append(", javascriptSrcPath: ");
        result.append(javascriptSrcPath);
        result.append(", javaMethodName: ");
        result.append(javaMethodName);
        result.append(", javascriptFunctionName: ");
        result.append(javascriptFunctionName);
        result.append(", thrownExceptionIds: ");
        result.append(thrownExceptionIds);
        result.append(')');
        return result.toString();
    }

} //FunctionComponentImpl
