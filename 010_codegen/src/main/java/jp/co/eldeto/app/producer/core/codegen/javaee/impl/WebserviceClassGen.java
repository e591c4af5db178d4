package jp.co.eldeto.app.producer.core.codegen.javaee.impl;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.WSUtil;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWS;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentOperation;

/**
 * <p>
 * WebServiceのコード生成クラス
 * </p>
 * 
 */
public class WebserviceClassGen {

    protected static String nl;

    public static synchronized WebserviceClassGen create(String lineSeparator) {
        nl = lineSeparator;
        WebserviceClassGen result = new WebserviceClassGen();
        nl = null;
        return result;
    }

    public final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))
            : nl;
    protected final String TEXT_1 = "";
    protected final String TEXT_2 = "/**" + NL + " * <copyright>"
            + NL
            + " * </copyright>"
            + NL
            + " *"
            + NL
            + " * ";
    protected final String TEXT_3 = "Id";
    protected final String TEXT_4 = NL
            + " */"
            + NL
            + "package ";
    protected final String TEXT_5 = ";" + NL + "" + NL
            + "import javax.servlet.http.HttpServletRequest;" + NL
            + "import javax.servlet.http.HttpServletResponse;" + NL
            + "import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;"
            + NL
            + "import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;"
            + NL + "import jp.co.eldeto.foundation.web_service.auth.WSUserInfo;"
            + NL + "import jp.co.eldeto.framework.base.event.EventManager;"
            + NL + "import jp.co.eldeto.framework.base.util.UserInfo;" + NL
            + "import jp.co.eldeto.framework.base.util.UserInfoUtil;" + NL
            + "import org.apache.axis2.AxisFault;" + NL
            + "import jp.co.eldeto.product.eb.util.converter.SimpleDataTypeConverter;"
            + NL;
    protected final String TEXT_6 = NL + "import ";
    protected final String TEXT_7 = "Event;";
    protected final String TEXT_8 = NL + "import ";
    protected final String TEXT_9 = "EventResult;";
    protected final String TEXT_10 = NL + "import ";
    protected final String TEXT_11 = ";";
    protected final String TEXT_12 = NL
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
    protected final String TEXT_13 = "Service {" + NL;
    protected final String TEXT_14 = NL + "\t";
    protected final String TEXT_15 = NL + "\t" + NL + "}";

    public String generate(Object argument) {
        StringBuffer stringBuffer = new StringBuffer();

        // アーギュメントからWebServiceのメタデータを取得
        List<Object> args = (List<Object>) argument;
        ModelWS mWS = (ModelWS) args.get(0);

        stringBuffer.append(TEXT_1);
        stringBuffer.append(TEXT_2);
        stringBuffer.append("$");
        stringBuffer.append(TEXT_3);
        stringBuffer.append("$");
        stringBuffer.append(TEXT_4);
        stringBuffer.append(mWS.getWsPackagePath());
        stringBuffer.append(TEXT_5);

        // import eventクラスの取り込み
        if (mWS.getListImportEventClassPath() != null
                && mWS.getListImportEventClassPath().size() > 0) {
            List<String> eventClassImportPath = mWS.getListImportEventClassPath();
            for (String importPath : eventClassImportPath) {
                stringBuffer.append(TEXT_6);
                stringBuffer.append(importPath);
                stringBuffer.append(TEXT_7);
            }
        }

        // import eventResultクラスの取り込み
        if (mWS.getListImportEventResultClassPath() != null
                && mWS.getListImportEventResultClassPath().size() > 0) {
            List<String> eventResultClassImportPath = mWS
                    .getListImportEventResultClassPath();
            for (String importPath : eventResultClassImportPath) {
                stringBuffer.append(TEXT_8);
                stringBuffer.append(importPath);
                stringBuffer.append(TEXT_9);
            }
        }

        // 対象WebServiceに対するオペレーションのimportを取り込み
        if (mWS.getListImportPath() != null && mWS.getListImportPath().size() > 0) {
            List<String> importPaths = mWS.getListImportPath();
            for (String importPath : importPaths) {
                stringBuffer.append(TEXT_10);
                stringBuffer.append(importPath);
                stringBuffer.append(TEXT_11);
            }
        }

        stringBuffer.append(TEXT_12);
        // クラス定義
        stringBuffer.append(UtilGenJavaEE
                .changeInitialToUpper(mWS.getWsFileName()));
        stringBuffer.append(TEXT_13);

        // 各オペレーションの記述
        List<ModelWSComponentOperation> listOperations = mWS.getListOperation();
        for (ModelWSComponentOperation operation : listOperations) {
            List<String> opContents = WSUtil.getOperationContent(operation);
            if (opContents != null) {
                for (String content : opContents) {
                    stringBuffer.append(TEXT_14);
                    stringBuffer.append(content);
                }
            }
        }

        stringBuffer.append(TEXT_15);
        return stringBuffer.toString();
    }
}
