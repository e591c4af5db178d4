/*
 * Fills a JavaModelClassInfo with the fields of a generated model class, one VariableInfoModel per
 * property. A property of a primitive data type gets a scalar or List field whose type comes from
 * the FCUtil primitive and wrapper maps. A property that refers to another XSD model gets an
 * entity field, imported and written by simple name, or written fully qualified when the simple
 * name is taken. Each path records the imports it needs in the shared classInfo, checking what is
 * already there to avoid duplicates, and attaches Javadoc-style comments taken from the domain
 * definition or the referenced model. The helpers build declared type strings such as List<X> and
 * the " = new ...();" initializers.
 */
package jp.co.eldeto.app.producer.ctr.fc.utility;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.util.DefaultUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.ctr.fc.codegen.JavaModelClassInfo;
import jp.co.eldeto.app.producer.ctr.fc.codegen.VariableInfoModel;
import jp.co.eldeto.app.producer.ddf.IDomain;

/**
 * Javaモデル関連のユーティリティメソッド群です。<br>
 * @hide
 */
public class JavaModelUtil {

    /**
     * プリミティブ型を追加する<br>
     * @param classInfo クラス情報
     * @param property XMLのプロパティ
     */
    public static void setPrimitiveTypeInfo(JavaModelClassInfo classInfo, Interface property) {
        // The field name is the property's variable name, and the model id is the data type key
        // into the FCUtil maps.
        boolean isListType = property.isIsList();
        String variableName = property.getVariableName();
        String variableType = property.getModel().getId();
        VariableInfoModel variableInfo = new VariableInfoModel(variableName);
        // Comments come from the domain definition found by producer id and variable name, falling
        // back to the variable name itself.
        setCommonts(classInfo.getProducerId(), variableInfo);

        if (isListType) {
            // A list field always needs java.util.List and ArrayList, so both are imported before
            // the element type is handled.
            setListAndArrayList(classInfo);

            // Lists hold objects, so the wrapper map is used whatever the nillability; both
            // branches declare List<Wrapper> initialized to new ArrayList<Wrapper>() and differ
            // only in importing BigDecimal, BigInteger, Date or Timestamp.
            Class<?> wraperClass = FCUtil.PRIMITIVE_WRAPER_CLASS_MAP.get(variableType);
            String simpleName = wraperClass.getSimpleName();
            // ラッパクラスがjava.langパッケージの場合
            if (isJavaLangPackage(wraperClass)) {
                variableInfo
                        .setVariableType(getListTypeDeclaration(simpleName, false, false));
                variableInfo.setDefaultValue(" = new "
                        + getListTypeDeclaration(simpleName, true, false) + "();");
            } else {
                if (!classInfo.getImportClasses().contains(
                        wraperClass.getName())) {
                    classInfo.addImportClasses(wraperClass.getName());
                    classInfo.addImportedClassNames(simpleName);
                }
                variableInfo
                        .setVariableType(getListTypeDeclaration(simpleName, false, false));
                variableInfo.setDefaultValue(" = new "
                        + getListTypeDeclaration(simpleName, true, false) + "();");
            }
            classInfo.addVariable(variableInfo);

        } else {
            boolean isNillable = property.isNillable();

            Class<?> wraperClass = null;
            // A nillable scalar uses the wrapper class so it can hold null, otherwise the
            // primitive class; when the map has no entry, the model id itself becomes the type
            // name.
            if (isNillable) {
                wraperClass = FCUtil.PRIMITIVE_WRAPER_CLASS_MAP.get(variableType);
            } else {
                wraperClass = FCUtil.PRIMITIVE_CLASS_MAP.get(variableType);
            }
            String simpleName = null;
            if (wraperClass == null) {
                simpleName = variableType;
            } else {
                simpleName = wraperClass.getSimpleName();
            }

            // ラッパクラスがjava.langパッケージの場合
            if (isJavaLangPackage(wraperClass)) {
                variableInfo.setVariableType(simpleName);

            } else {
                if (!classInfo.getImportClasses().contains(wraperClass.getName())) {
                    classInfo.addImportClasses(wraperClass.getName());
                    classInfo.addImportedClassNames(simpleName);
                }
                variableInfo.setVariableType(simpleName);
            }

            String defaultValue = DefaultUtil.getDefaultValueByDataType(
                    classInfo.getProducerId(), property);
            // An empty default becomes a bare ";" and leaves the field uninitialized; otherwise a
            // default of "0", for example, becomes " = 0;".
            if ("".equals(defaultValue)) {
                defaultValue = ";";
            } else {
                defaultValue = " = " + defaultValue + ";";
            }
            variableInfo.setDefaultValue(defaultValue);
            classInfo.addVariable(variableInfo);
        }
    }

    public static void setEntityTypeInfo(JavaModelClassInfo classInfo,
            String xsdId, Interface property) {

        setEntityTypeInfo(classInfo, xsdId, property, false);
    }

    /**
     * エンティティ変数を追加する<br>
     * @param classInfo クラス情報
     * @param xsdId XSDのID
     * @param property XMLの定義モデル
     * @param isCirculationModel 現在作成中のモデルでXSDを作成する時に循環参照があるかのフラグ
     */
    public static void setEntityTypeInfo(JavaModelClassInfo classInfo,
            String xsdId, Interface property, boolean isCirculationModel) {
        RefModel model = property.getModel();
        String subXsdId = model.getId();
        String subProducerId = model.getProducerId();
        String simpleName = ModelUtil.getSimpleName(subXsdId);
        String variableName = property.getVariableName();
        boolean isListType = property.isIsList();

        // The dot is prefixed only when the sub-model has a package, so an empty package adds
        // nothing between the producer id and the class name.
        String subPackage = ModelUtil.getPackageName(subXsdId);
        if (!"".equals(subPackage)) {
            subPackage = "." + subPackage;
        }

        // The import name is the producer id plus the sub-package, converted by
        // ModelUtil.toPackageName, then "." and the simple name.
        String importClass = subProducerId + subPackage;
        importClass = ModelUtil.toPackageName(importClass);
        importClass += "." + simpleName;

        VariableInfoModel variableInfo = new VariableInfoModel(variableName);
        variableInfo.setEntity(true);
        // Comments are taken from the referenced XSD model only when it exists; otherwise no
        // comments are set on this field here.
        if (model.exist()) {
            XSDModel subXsdModel = (XSDModel) model.getModel();
            String logicalName = subXsdModel.getName();
            String description = subXsdModel.getDescription();
            setVariableAndSetterGetterMethodByCommont(variableInfo,
                    logicalName, description);
        }

        // A model that refers to itself, with the same producer and the same XSD id, is marked
        // circular; a true passed in by the caller is kept.
        if (!isCirculationModel) {
            if (classInfo.getProducerId().equals(subProducerId)
                    && xsdId.equals(subXsdId)) {
                isCirculationModel = true;
            }
        }
        // Circular fields get no initializer, because constructing the class would construct the
        // field's type again, endlessly for a self-reference.
        variableInfo.setCirculationModel(isCirculationModel);

        if (isListType) {
            setListAndArrayList(classInfo);
        }

        // Three cases follow: if the simple name can be imported, it is imported and used; if the
        // same class is already imported, the simple name is reused; otherwise the name is taken
        // by another class, so a non-circular field is written fully qualified.
        if (classInfo.isEnableImportClassName(simpleName)) {
            classInfo.addImportClasses(importClass);
            classInfo.addImportedClassNames(simpleName);

            if (isListType) {
                if (isCirculationModel) {
                    variableInfo.setList(true);
                }
                variableInfo
                        .setVariableType(getListTypeDeclaration(simpleName, false, false));
                if (!isCirculationModel) {
                    variableInfo.setDefaultValue(" = new "
                            + getListTypeDeclaration(simpleName, true, false) + "();");
                }
            } else {
                variableInfo.setVariableType(simpleName);
                if (!isCirculationModel) {
                    variableInfo.setDefaultValue(" = new " + simpleName + "();");
                }
            }
        } else if (classInfo.getImportClasses().contains(importClass)) {

            if (isListType) {
                if (isCirculationModel) {
                    variableInfo.setList(true);
                }
                variableInfo
                        .setVariableType(getListTypeDeclaration(simpleName, false, false));
                if (!isCirculationModel) {
                    variableInfo.setDefaultValue(" = new "
                            + getListTypeDeclaration(simpleName, true, false) + "();");
                }
            } else {
                variableInfo.setVariableType(simpleName);
                if (!isCirculationModel) {
                    variableInfo.setDefaultValue(" = new " + simpleName + "();");
                }
            }
        } else {
            // A circular field here still uses the simple name without an import, and a list is
            // flagged with setList.
            if (isCirculationModel) {
                if (isListType) {
                    variableInfo.setList(true);
                    variableInfo
                            .setVariableType(getListTypeDeclaration(simpleName, false, false));
                } else {
                    variableInfo.setVariableType(simpleName);
                }
            } else {
                if (isListType) {
                    variableInfo
                            .setVariableType(getListTypeDeclaration(importClass, false, false));
                    variableInfo.setDefaultValue(" = new "
                            + getListTypeDeclaration(importClass, true, false) + "();");
                } else {
                    variableInfo.setVariableType(importClass);
                    variableInfo.setDefaultValue(" = new " + importClass
                            + "();");
                }
            }
        }

        classInfo.addVariable(variableInfo);
    }

    private static void setCommonts(String producerId,
            VariableInfoModel variableInfo) {

        // If no domain matches, the variable name serves as the logical name and there is no
        // description.
        IDomain domain = DomainDefComponentManager.getElementByPhysicalName(
                producerId, variableInfo.getVariable());

        if (domain != null) {
            String logicalName = domain.getLogicalName();
            String description = domain.getRemark();

            setVariableAndSetterGetterMethodByCommont(variableInfo,
                    logicalName, description);
        } else {
            setCommonts(variableInfo, null, variableInfo.getVariable());
        }
    }

    private static void setVariableAndSetterGetterMethodByCommont(
            VariableInfoModel variableInfo, String logicalName,
            String description) {

        // A null logical name falls back to the variable name, so the setter and getter comments
        // always have a subject.
        String logical = logicalName;
        if (logical == null) {
            logical = variableInfo.getVariable();
        }
        variableInfo.setLogicalName(logical);
        variableInfo.setDescription(description);
        setCommonts(variableInfo, description, logical);

    }

    private static void setCommonts(VariableInfoModel variableInfo,
            String description, String logical) {
        variableInfo.setLogicalName(logical);
        // The field comment uses the tab-indented form; the setter and getter comments are
        // one-line sentences built from the logical name.
        variableInfo.setVariableCommont(createCommonts(logical, description,
                false));
        variableInfo.setSetterMethodCommont(logical + "を設定します。");
        variableInfo.setGetterMethodCommont(logical + "を取得します。");

    }

    public static String createCommonts(String logicalName, String description,
            boolean isClassCommont) {

        if ((logicalName == null && description == null)
                || ("".equals(logicalName) && "".equals(description))) {
            return "";
        }

        StringBuffer buffer = new StringBuffer("/**");
        buffer.append("\n");

        if (logicalName != null && !"".equals(logicalName)) {
            if (!isClassCommont) {
                buffer.append("\t * ");
            } else {
                buffer.append(" * ");
            }
            buffer.append(logicalName);
            buffer.append("\n");
        }

        if (description != null && !"".equals(description)) {
            if (!isClassCommont) {
                buffer.append("\t * ");
            } else {
                buffer.append(" * ");
            }
            buffer.append(description);
            buffer.append("\n");
        }

        if (!isClassCommont) {
            buffer.append("\t */");
        } else {
            buffer.append(" */");
        }

        return buffer.toString();
    }

    /**
     * ListまたはArrayListのクラス宣言情報を取得する<br>
     * @param typeName 型名
     * @param isArrayList ArrayListに変換するかどうかのフラグ
     * @param isFullPath ListやArrayListをパッケージ名付きで宣言するかどうかのフラグ
     * @return 取得結果
     */
    public static String getListTypeDeclaration(String typeName,
            boolean isArrayList, boolean isFullPath) {
        String packageName = null;

        // Picks List or ArrayList, by simple or qualified name: ("Integer", true, false) gives
        // "ArrayList<Integer>", and ("Foo", false, true) gives "java.util.List<Foo>".
        if (!isFullPath) {
            if (isArrayList) {
                packageName = ArrayList.class.getSimpleName();
            } else {
                packageName = List.class.getSimpleName();
            }
        } else {
            if (isArrayList) {
                packageName = ArrayList.class.getName();
            } else {
                packageName = List.class.getName();
            }
        }

        StringBuffer buffer = new StringBuffer(packageName + "<");
        buffer.append(typeName);
        buffer.append(">");
        return buffer.toString();
    }

    /**
     * ListやArrayListをインポートする<br>
     * @param classInfo クラス情報
     */
    private static void setListAndArrayList(JavaModelClassInfo classInfo) {
        // Each import is added once, keyed on the fully qualified name, with the simple name
        // recorded alongside.
        if (!classInfo.getImportClasses().contains(List.class.getName())) {
            classInfo.addImportClasses(List.class.getName());
            classInfo.addImportedClassNames(List.class.getSimpleName());
        }
        if (!classInfo.getImportClasses().contains(ArrayList.class.getName())) {
            classInfo.addImportClasses(ArrayList.class.getName());
            classInfo.addImportedClassNames(ArrayList.class.getSimpleName());
        }
    }

    /**
     * インポート不要なクラスか（BigDecimal、BigInteger、Date、Timestamp以外）<br>
     * @param clazz
     * @return 判定結果 true：インポート不要、false：インポートが必要
     */
    private static boolean isJavaLangPackage(Class<?> clazz) {
        // Returns false only for the four listed classes, which need an import; any other class,
        // or null, counts as needing none.
        if (BigDecimal.class == clazz || BigInteger.class == clazz
                || Date.class == clazz || Timestamp.class == clazz) {
            return false;
        }
        return true;
    }
}
