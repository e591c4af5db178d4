package jp.co.eldeto.app.producer.ctr.fc.codegen;

import java.util.List;

public class XsdToJavaModelClassGen
{
  protected static String nl;
  public static synchronized XsdToJavaModelClassGen create(String lineSeparator)
  {
    nl = lineSeparator;
    XsdToJavaModelClassGen result = new XsdToJavaModelClassGen();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ";" + NL + "" + NL + "import java.io.Serializable;" + NL;
  protected final String TEXT_3 = NL + "import ";
  protected final String TEXT_4 = ";";
  protected final String TEXT_5 = NL;
  protected final String TEXT_6 = NL + "public class ";
  protected final String TEXT_7 = " ";
  protected final String TEXT_8 = "implements Serializable{" + NL + "" + NL + "\t/**" + NL + "\t * serialVersionUID" + NL + "\t */" + NL + "\tprivate static final long serialVersionUID = 1L;";
  protected final String TEXT_9 = NL + NL + "\t";
  protected final String TEXT_10 = NL + "\tprivate ";
  protected final String TEXT_11 = " ";
  protected final String TEXT_12 = NL + NL + "\t/**" + NL + "\t * ";
  protected final String TEXT_13 = NL + "\t * @param ";
  protected final String TEXT_14 = " ";
  protected final String TEXT_15 = NL + "\t */" + NL + "\tpublic void ";
  protected final String TEXT_16 = "(";
  protected final String TEXT_17 = " ";
  protected final String TEXT_18 = ") {" + NL + "\t\tthis.";
  protected final String TEXT_19 = " = ";
  protected final String TEXT_20 = ";" + NL + "\t}";
  protected final String TEXT_21 = NL + NL + "\t/**" + NL + "\t * ";
  protected final String TEXT_22 = NL + "\t * @return ";
  protected final String TEXT_23 = NL + "\t */" + NL + "\tpublic ";
  protected final String TEXT_24 = " ";
  protected final String TEXT_25 = "() {" + NL + "\t\tif (this.";
  protected final String TEXT_26 = " == null) {" + NL + "\t\t\tthis.";
  protected final String TEXT_27 = " = new ";
  protected final String TEXT_28 = "();" + NL + "\t\t}" + NL + "\t\treturn this.";
  protected final String TEXT_29 = ";" + NL + "\t}";
  protected final String TEXT_30 = NL + NL + "\t/**" + NL + "\t * ";
  protected final String TEXT_31 = NL + "\t * @return ";
  protected final String TEXT_32 = NL + "\t */" + NL + "\tpublic ";
  protected final String TEXT_33 = " ";
  protected final String TEXT_34 = "() {" + NL + "\t\treturn this.";
  protected final String TEXT_35 = ";" + NL + "\t}";
  protected final String TEXT_36 = NL + NL + "\t/**" + NL + "\t * <!-- begin-user-doc -->" + NL + "\t * <!-- end-user-doc -->" + NL + "\t * @generated" + NL + "\t */" + NL + "\t @Override" + NL + "\tpublic String toString() {" + NL + "\t\tStringBuilder result = new StringBuilder(super.toString());";
  protected final String TEXT_37 = NL + "\t\tresult.append(\" (";
  protected final String TEXT_38 = ":\");" + NL + "\t\tresult.append(";
  protected final String TEXT_39 = ");" + NL + "\t\tresult.append(')');";
  protected final String TEXT_40 = NL + "\t\tresult.append(\"";
  protected final String TEXT_41 = ": \");" + NL + "\t\tresult.append(";
  protected final String TEXT_42 = ");";
  protected final String TEXT_43 = NL + "\t\tresult.append(\")\");";
  protected final String TEXT_44 = NL + "\t\treturn result.toString();" + NL + "\t}" + NL + "}";

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
    JavaModelClassInfo clazzInfo = (JavaModelClassInfo) argument;
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(clazzInfo.getPackageName());
    stringBuffer.append(TEXT_2);
    
	List<String> importClasses = clazzInfo.getImportClasses();
	for (String importClazz : importClasses) {
	
    stringBuffer.append(TEXT_3);
    stringBuffer.append(importClazz);
    stringBuffer.append(TEXT_4);
    
	}
	
    stringBuffer.append(TEXT_5);
    stringBuffer.append(clazzInfo.getComments());
    stringBuffer.append(TEXT_6);
    stringBuffer.append(clazzInfo.getClassName());
    stringBuffer.append(TEXT_7);
    stringBuffer.append(clazzInfo.getExtensionClass() != null ? "extends " + clazzInfo.getExtensionClass() + " " : "");
    stringBuffer.append(TEXT_8);
    	
	List<VariableInfoModel> variableInfoList = clazzInfo.getVariables();
	for (VariableInfoModel variableInfo : variableInfoList) {
	
    stringBuffer.append(TEXT_9);
    stringBuffer.append(variableInfo.getVariableCommont());
    stringBuffer.append(TEXT_10);
    stringBuffer.append(variableInfo.getVariableType());
    stringBuffer.append(TEXT_11);
    stringBuffer.append(variableInfo.getVariable());
    stringBuffer.append(variableInfo.getDefaultValue() != null ? variableInfo.getDefaultValue() : ";");
    
	}
	
	List<VariableInfoModel> variableList = clazzInfo.getVariables();
	for (VariableInfoModel variableInfo : variableList) {

	
    stringBuffer.append(TEXT_12);
    stringBuffer.append(variableInfo.getSetterMethodCommont());
    stringBuffer.append(TEXT_13);
    stringBuffer.append(variableInfo.getVariable());
    stringBuffer.append(TEXT_14);
    stringBuffer.append(variableInfo.getLogicalName());
    stringBuffer.append(TEXT_15);
    stringBuffer.append(variableInfo.getSetterMethodName());
    stringBuffer.append(TEXT_16);
    stringBuffer.append(variableInfo.getVariableType());
    stringBuffer.append(TEXT_17);
    stringBuffer.append(variableInfo.getVariable());
    stringBuffer.append(TEXT_18);
    stringBuffer.append(variableInfo.getVariable());
    stringBuffer.append(TEXT_19);
    stringBuffer.append(variableInfo.getVariable());
    stringBuffer.append(TEXT_20);
    if(variableInfo.isCirculationModel()) {
							// 未生成なら生成して返すgetter
							stringBuffer.append(TEXT_21);
							stringBuffer.append(variableInfo.getGetterMethodCommont());
							stringBuffer.append(TEXT_22);
							stringBuffer.append(variableInfo.getLogicalName());
							stringBuffer.append(TEXT_23);
							stringBuffer.append(variableInfo.getVariableType());
							stringBuffer.append(TEXT_24);
							stringBuffer.append(variableInfo.getGetterMethodName());
							stringBuffer.append(TEXT_25);
							stringBuffer.append(variableInfo.getVariable());
							stringBuffer.append(TEXT_26);
							stringBuffer.append(variableInfo.getVariable());
							stringBuffer.append(TEXT_27);
							stringBuffer.append(variableInfo.isList() ? "Array" + variableInfo.getVariableType() : variableInfo.getVariableType());
							stringBuffer.append(TEXT_28);
							stringBuffer.append(variableInfo.getVariable());
							stringBuffer.append(TEXT_29);
							
    } else  {
							stringBuffer.append(TEXT_30);
							stringBuffer.append(variableInfo.getGetterMethodCommont());
							stringBuffer.append(TEXT_31);
							stringBuffer.append(variableInfo.getLogicalName());
							stringBuffer.append(TEXT_32);
							stringBuffer.append(variableInfo.getVariableType());
							stringBuffer.append(TEXT_33);
							stringBuffer.append(variableInfo.getGetterMethodName());
							stringBuffer.append(TEXT_34);
							stringBuffer.append(variableInfo.getVariable());
							stringBuffer.append(TEXT_35);
							
	}

	} // end for
	
	// TOSTRING部
    stringBuffer.append(TEXT_36);
    
							// 属性数のカウント
							List<VariableInfoModel> variables = clazzInfo.getVariables();
							int totalCnt = variables.size() -1;
							for (int index = 0; index < variables.size(); index++) {
								VariableInfoModel variableInfo = variables.get(index);
								
								if (variableInfo.isEntity()) {							
								// カスタムのインスタンス型
								
    stringBuffer.append(TEXT_37);
    stringBuffer.append(variableInfo.getVariable());
    stringBuffer.append(TEXT_38);
    stringBuffer.append(variableInfo.getVariable());
    stringBuffer.append(TEXT_39);
								
								} else {
								String first = "(";
								if (index != 0) { // 0番目以外だったら
									first =	", ";
								}
								
    stringBuffer.append(TEXT_40);
    stringBuffer.append(first + variableInfo.getVariable());
    stringBuffer.append(TEXT_41);
    stringBuffer.append(variableInfo.getVariable());
    stringBuffer.append(");");
					
								if (index == totalCnt) { // 最後だったら
						
    stringBuffer.append(TEXT_43);
    			
								}
								}
			
							} // end for
    stringBuffer.append(TEXT_44);
    return stringBuffer.toString();
  }
}
