package jp.co.eldeto.app.producer.core.codegen.javaee.impl;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.WSUtil;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentOperation;

/**
 * <p>
 * WebService リクエストクラスのコード生成クラス
 * </p>
 * 
 */
public class WebserviceRequestClassGen {

    protected static String nl;

    public static synchronized WebserviceRequestClassGen create(
            String lineSeparator) {
        nl = lineSeparator;
        WebserviceRequestClassGen result = new WebserviceRequestClassGen();
        nl = null;
        return result;
    }

    public final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))
            : nl;
    protected final String TEXT_1 = "package ";
    protected final String TEXT_2 = ";" + NL;
    protected final String TEXT_3 = NL + "import ";
    protected final String TEXT_4 = ";";
    protected final String TEXT_5 = NL + "import ";
    protected final String TEXT_6 = ";";
    protected final String TEXT_7 = NL
            + "import java.util.*;"
            + NL + "" + NL
            + "/**"
            + NL
            + " * <!-- begin-user-doc -->"
            + NL
            + " * "
            + NL
            + " * <!-- end-user-doc -->"
            + NL
            + " * @generated eBulider"
            + NL
            + " */"
            + NL
            + "public class ";
    protected final String TEXT_8 = " {"
            + NL
            + "\t/**"
            + NL
            + "\t * serialVersionUID"
            + NL
            + "\t */"
            + NL
            + "\tprivate static final long serialVersionUID = 1L;";
    protected final String TEXT_9 = NL + "\tprivate ";
    protected final String TEXT_10 = NL;
    protected final String TEXT_11 = NL + "\t/**"
            + NL + "\t *"
            + NL + "\t */"
             + NL + "\t";
    protected final String TEXT_12 = NL + NL + "\t/**"
            + NL + "\t * " + NL + "\t */" + NL + "\t";
    protected final String TEXT_13 = NL + "}";

    public String generate(Object argument) {
        StringBuffer stringBuffer = new StringBuffer();

        // アーギュメントから対象operationのメタデータを取得
        List<Object> args = (List<Object>) argument;
        ModelWSComponentOperation operationParm = (ModelWSComponentOperation) args.get(0);
        UtilGenJavaEE utilJavaEE = new UtilGenJavaEE();

        // パッケージ宣言
        stringBuffer.append(TEXT_1);
        stringBuffer.append(operationParm.getParent().getWsPackagePath());
        stringBuffer.append(TEXT_2);

        // import文挿入(import)
        if (operationParm.getListRequestImportPath() != null
                && operationParm.getListRequestImportPath().size() > 0) {
            List<String> importPaths = operationParm.getListRequestImportPath();
            for (String importPath : importPaths) {
                stringBuffer.append(TEXT_3);
                stringBuffer.append(importPath);
                stringBuffer.append(TEXT_4);
            }
        }

        // import文挿入(primitive)
        if (operationParm.getListRequestPrimitivePath() != null
                && operationParm.getListRequestPrimitivePath().size() > 0) {
            List<String> importPaths = operationParm.getListRequestPrimitivePath();
            for (String importPath : importPaths) {
                stringBuffer.append(TEXT_5);
                stringBuffer.append(importPath);
                stringBuffer.append(TEXT_6);
            }
        }

        stringBuffer.append(TEXT_7);

        // オペレーションから定義される型名を出力
        stringBuffer.append(WSUtil
                .getWSOperationRequestVarType(operationParm));
        stringBuffer.append(TEXT_8);

        // オペレーションの引数をprivateフィールドとして定義
        List<ModelInterfaceInfo> inputs = operationParm.getInputs();

        String varDeclareContent = null;
        for (ModelInterfaceInfo input : inputs) {
            varDeclareContent = utilJavaEE.getVaribleDeclare(input);
            stringBuffer.append(TEXT_9);
            stringBuffer.append(varDeclareContent);
        }

        stringBuffer.append(TEXT_10);

        // オペレーションの引数をprivateフィールドとして定義に対応するゲッター、セッターを定義
        String getContent = null;
        String setContent = null;
        for (ModelInterfaceInfo input : inputs) {
            getContent = utilJavaEE.getGetMethodForVaribleDeclare(input);
            setContent = utilJavaEE.getSetMethodForVaribleDeclare(input);
            stringBuffer.append(TEXT_11);
            stringBuffer.append(getContent);
            stringBuffer.append(TEXT_12);
            stringBuffer.append(setContent);
        }

        stringBuffer.append(TEXT_13);
        return stringBuffer.toString();
    }
}
