package jp.co.eldeto.app.producer.ctr.dao.gen.javaee;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.ctr.dao.gen.javaee.parmbean.CreateDAOMethod;
import jp.co.eldeto.app.producer.ctr.dao.gen.javaee.parmbean.ModelDAOMethod;
import jp.co.eldeto.app.producer.ctr.dao.gen.javaee.parmbean.ParmBeanDAO;
import jp.co.eldeto.app.producer.ctr.dao.gen.javaee.parmbean.ParmBeanDAOInterface;

/**
 * ＜使用方法＞<br>
 * DAOインターフェースのソースコードを生成します。
 * 
 */
public class DAOInterfaceClassGen {
protected static String nl;
public static synchronized DAOInterfaceClassGen create(String lineSeparator)
{
    nl = lineSeparator;
    DAOInterfaceClassGen result = new DAOInterfaceClassGen();
    nl = null;
    return result;
}

public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
protected final String TEXT_1 = "";
    protected final String TEXT_2 = "/**" + NL + " * <copyright>" + NL + " * </copyright>" + NL + " *" + NL + " * ";
    protected final String TEXT_3 = "Id";
    protected final String TEXT_4 = NL + " */" + NL + "package ";
    protected final String TEXT_5 = ";" + NL + "" + NL + "import jp.co.eldeto.product.eb.model.dao.OrderByClause;" + NL + "" + NL + "import jp.co.eldeto.framework.base.data.DataAccessException;" + NL + "import jp.co.eldeto.framework.base.data.DataConnectException;" + NL + "import jp.co.eldeto.framework.base.data.DataPropertyException;";
    protected final String TEXT_6 = NL + "import ";
    protected final String TEXT_7 = ";";
    protected final String TEXT_8 = NL + "import ";
    protected final String TEXT_9 = ";";
    protected final String TEXT_10 = NL + "" + NL + "/**" + NL + " * <!-- begin-user-doc -->" + NL + " * " + NL + " * <!-- end-user-doc -->" + NL + " * @generated eBulider" + NL + " */" + NL + "public interface ";
    protected final String TEXT_11 = "Dao {" + NL;
    protected final String TEXT_12 = NL + "\tpublic List<";
    protected final String TEXT_13 = "> ";
    protected final String TEXT_14 = " ( ";
    protected final String TEXT_15 = ") throws DataConnectException," + NL + "\t\t\tDataAccessException, DataPropertyException;" + NL + "" + NL + "\tpublic List<";
    protected final String TEXT_16 = "> ";
    protected final String TEXT_17 = " ( ";
    protected final String TEXT_18 = ", OrderByClause orderByClause) throws DataConnectException," + NL + "\t\t\tDataAccessException, DataPropertyException;" + NL + "" + NL + "\tpublic List<";
    protected final String TEXT_19 = "> ";
    protected final String TEXT_20 = " ( ";
    protected final String TEXT_21 = ", int offset, int limit) throws DataConnectException," + NL + "\t\t\tDataAccessException, DataPropertyException;" + NL + "" + NL + "\tpublic List<";
    protected final String TEXT_22 = "> ";
    protected final String TEXT_23 = " ( ";
    protected final String TEXT_24 = ", int offset, int limit, OrderByClause orderByClause) throws DataConnectException," + NL + "\t\t\tDataAccessException, DataPropertyException;" + NL + "" + NL + "\tpublic int count";
    protected final String TEXT_25 = " ( ";
    protected final String TEXT_26 = ") throws DataConnectException," + NL + "\t\t\tDataAccessException, DataPropertyException;" + NL + "" + NL + "\tpublic boolean exists";
    protected final String TEXT_27 = " ( ";
    protected final String TEXT_28 = ") throws DataConnectException," + NL + "\t\t\tDataAccessException, DataPropertyException;";
    protected final String TEXT_29 = NL + NL + "\tpublic int ";
    protected final String TEXT_30 = " ( ";
    protected final String TEXT_31 = ") throws DataConnectException," + NL + "\t\t\tDataAccessException, DataPropertyException;";
    protected final String TEXT_32 = NL + NL + "\tpublic int ";
    protected final String TEXT_33 = " ( ";
    protected final String TEXT_34 = ") throws DataConnectException," + NL + "\t\t\tDataAccessException, DataPropertyException;";
    protected final String TEXT_35 = NL + NL + "\tpublic int ";
    protected final String TEXT_36 = " ( ";
    protected final String TEXT_37 = ") throws DataConnectException," + NL + "\t\t\tDataAccessException, DataPropertyException;";
    protected final String TEXT_38 = NL + "}";
    protected final String TEXT_39 = NL;

    /**
     * DAOインターフェースのソースコードを生成します。<br>
     * 
     * @param argument 先頭にParmBeanDAOオブジェクトを格納したリスト
     * @return 生成したソースコードの文字列
     */
    public String generate(Object argument)
    {
      final StringBuffer stringBuffer = new StringBuffer();
      List<Object> args = (List<Object>) argument;
      ParmBeanDAO daoParm = (ParmBeanDAO)args.get(0);
      
      ParmBeanDAOInterface daoInterfaceParm = daoParm.getDaoInterfaceParm();
    
    
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append("$");
    stringBuffer.append(TEXT_3);
    stringBuffer.append("$");
    stringBuffer.append(TEXT_4);
    stringBuffer.append(daoParm.getDaoPackagePath());
    stringBuffer.append(TEXT_5);
    stringBuffer.append(TEXT_6);
    stringBuffer.append("java.util.List");
    stringBuffer.append(TEXT_7);
    if(daoInterfaceParm.getListImportPath() != null && daoInterfaceParm.getListImportPath().size() >0){
    for(Object importPath : daoInterfaceParm.getListImportPath()) {
    stringBuffer.append(TEXT_8);
    stringBuffer.append(importPath);
    stringBuffer.append(TEXT_9);
    }}
    stringBuffer.append(TEXT_10);
    stringBuffer.append(daoParm.getPrefixName());
    stringBuffer.append(TEXT_11);
    if(daoInterfaceParm.getListMethod().size() > 0) {
        for(ModelDAOMethod method : daoInterfaceParm.getListMethod()) {
            
            CreateDAOMethod daoMethod = new CreateDAOMethod(method.getInputList());
            
            if(method.getCrudType() == CrudType.READ) {
    stringBuffer.append(TEXT_12);
    stringBuffer.append(method.getOutputModelName());
    stringBuffer.append("> ");
    stringBuffer.append(method.getMethodName());
    stringBuffer.append(" ( ");
    stringBuffer.append(daoMethod.getInputString());
    stringBuffer.append(TEXT_15);
    stringBuffer.append(method.getOutputModelName());
    stringBuffer.append("> ");
    stringBuffer.append(method.getMethodName());
    stringBuffer.append(" ( ");
    stringBuffer.append(daoMethod.getInputString());
    stringBuffer.append(TEXT_18);
    stringBuffer.append(method.getOutputModelName());
    stringBuffer.append("> ");
    stringBuffer.append(method.getMethodName());
    stringBuffer.append(" ( ");
    stringBuffer.append(daoMethod.getInputString());
    stringBuffer.append(TEXT_21);
    stringBuffer.append(method.getOutputModelName());
    stringBuffer.append("> ");
    stringBuffer.append(method.getMethodName());
    stringBuffer.append(" ( ");
    stringBuffer.append(daoMethod.getInputString());
    stringBuffer.append(TEXT_24);
    stringBuffer.append(ModelUtil.capitalize(method.getMethodName()));
    stringBuffer.append(" ( ");
    stringBuffer.append(daoMethod.getInputString());
    stringBuffer.append(TEXT_26);
    stringBuffer.append(ModelUtil.capitalize(method.getMethodName()));
    stringBuffer.append(" ( ");
    stringBuffer.append(daoMethod.getInputString());
    stringBuffer.append(TEXT_28);
    }if(method.getCrudType() == CrudType.CREATE) {
    stringBuffer.append(TEXT_29);
    stringBuffer.append(method.getMethodName());
    stringBuffer.append(" ( ");
    stringBuffer.append(daoMethod.getInputString());
    stringBuffer.append(TEXT_31);
    }if(method.getCrudType() == CrudType.UPDATE) {
    stringBuffer.append(TEXT_32);
    stringBuffer.append(method.getMethodName());
    stringBuffer.append(" ( ");
    stringBuffer.append(daoMethod.getInputString());
    stringBuffer.append(TEXT_34);
    }if(method.getCrudType() == CrudType.DELETE) {
    stringBuffer.append(TEXT_35);
    stringBuffer.append(method.getMethodName());
    stringBuffer.append(" ( ");
    stringBuffer.append(daoMethod.getInputString());
    stringBuffer.append(TEXT_37);
    }}
    }
    stringBuffer.append(TEXT_38);
    stringBuffer.append(TEXT_39);
    return stringBuffer.toString();
  }
}
