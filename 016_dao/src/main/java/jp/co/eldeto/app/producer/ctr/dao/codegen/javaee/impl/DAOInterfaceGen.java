package jp.co.eldeto.app.producer.ctr.dao.codegen.javaee.impl;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.ctr.dao.codegen.javaee.DAOInterfaceTemplateHelperBean;
import jp.co.eldeto.app.producer.ctr.dao.util.DAOComponentUtil;

public class DAOInterfaceGen {

	protected static String nl;

	public static synchronized DAOInterfaceGen create(String lineSeparator) {
		nl = lineSeparator;
		DAOInterfaceGen result = new DAOInterfaceGen();
		nl = null;
		return result;
	}

	public final String NL = nl == null ? (System.getProperties()
			.getProperty("line.separator")) : nl;

	protected final String TEXT_1 = "";
	protected final String TEXT_2 = NL;
	protected final String TEXT_3 = NL;
	protected final String TEXT_4 = "/**" + NL
			+ " * <copyright>" + NL + " * </copyright>" + NL + " *" + NL
			+ " * ";
	protected final String TEXT_5 = "Id";
	protected final String TEXT_6 = NL + " */" + NL + "package ";
	protected final String TEXT_7 = ";" + NL;
	protected final String TEXT_8 = NL + "import ";
	protected final String TEXT_9 = ";";
	protected final String TEXT_10 = NL + NL + "/**" + NL
			+ " * <!-- begin-user-doc -->" + NL + " * " + NL
			+ " * <!-- end-user-doc -->" + NL + " * @generated intra-mart e Bulider" + NL + " */" + NL
			+ "public interface ";
	protected final String TEXT_11 = " {" + NL;
	protected final String TEXT_12 = NL + "\tpublic static final String ";
	protected final String TEXT_13 = " = \"";
	protected final String TEXT_14 = "\";";
	protected final String TEXT_15 = NL + "\t/**";
	protected final String TEXT_16 = NL + "";
	protected final String TEXT_17 = NL
			+ "\t * @return 条件に一致したレコード  ※複数のレコードが一致した場合、先頭のレコードを返却。またDAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)でソートされます。"
			+ NL
			+ "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます"
			+ NL + "\t */" + NL + "\tpublic ";
	protected final String TEXT_18 = " ";
	protected final String TEXT_19 = "(";
	protected final String TEXT_20 = ")" + NL + "\t\tthrows SystemException;"
			+ NL + "" + NL + "\t/**";
	protected final String TEXT_21 = NL + "";
	protected final String TEXT_22 = NL
			+ "\t * @param orderByClause ソート条件(ORDER BY句) ※null、もしくは空文字が指定された場合、DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)が利用されます。"
			+ NL
			+ "\t * @return 条件に一致したレコード ※複数のレコードが一致した場合、先頭のレコードを返却"
			+ NL
			+ "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます"
			+ NL + "\t */" + NL + "\tpublic ";
	protected final String TEXT_23 = " ";
	protected final String TEXT_24 = "(";
	protected final String TEXT_25 = "OrderByClause orderByClause)" + NL
			+ "\t\tthrows SystemException;" + NL + "" + NL + "\t/**";
	protected final String TEXT_26 = NL + "";
	protected final String TEXT_27 = NL
			+ "\t * @param orderByClause ソート条件(ORDER BY句) ※null、もしくは空文字が指定された場合、DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)が利用されます。"
			+ NL + "\t * @return 条件に一致したレコード ※複数のレコードが一致した場合、先頭のレコードを返却" + NL
			+ "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます"
			+ NL + "\t */" + NL + "\tpublic ";
	protected final String TEXT_28 = " ";
	protected final String TEXT_29 = "(";
	protected final String TEXT_30 = "String orderByClause)" + NL
			+ "\t\tthrows SystemException;" + NL + "" + NL + "\t/**";
	protected final String TEXT_31 = NL + "";
	protected final String TEXT_32 = NL
			+ "\t * @return 条件に一致したレコードが存在する場合 true、存在しない場合 false"
			+ NL
			+ "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます"
			+ NL + "\t */" + NL + "\tpublic boolean exists";
	protected final String TEXT_33 = "(";
	protected final String TEXT_34 = ")" + NL + "\t\tthrows SystemException;";
	protected final String TEXT_35 = NL + "\t/**";
	protected final String TEXT_36 = NL + "";
	protected final String TEXT_37 = NL
			+ "\t * @return 条件に一致したレコード ※DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)でソートされます。"
			+ NL
			+ "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます"
			+ NL + "\t */" + NL + "\tpublic List<";
	protected final String TEXT_38 = "> ";
	protected final String TEXT_39 = "(";
	protected final String TEXT_40 = ")" + NL + "\t\tthrows SystemException;"
			+ NL + "" + NL + "\t/**";
	protected final String TEXT_41 = NL + "";
	protected final String TEXT_42 = NL
			+ "\t * @param orderByClause ソート条件(ORDER BY句) ※null、もしくは空文字が指定された場合、DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)が利用されます。"
			+ NL + "\t * @return 条件に一致したレコード" + NL
			+ "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます"
			+ NL + "\t */" + NL + "\tpublic List<";
	protected final String TEXT_43 = "> ";
	protected final String TEXT_44 = "(";
	protected final String TEXT_45 = "OrderByClause orderByClause)" + NL
			+ "\t\tthrows SystemException;" + NL + "" + NL + "\t/**";
	protected final String TEXT_46 = NL + "";
	protected final String TEXT_47 = NL
			+ "\t * @param orderByClause ソート条件(ORDER BY句) ※null、もしくは空文字が指定された場合、DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)が利用されます。"
			+ NL + "\t * @return 条件に一致したレコード" + NL
			+ "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます"
			+ NL + "\t */" + NL + "\tpublic List<";
	protected final String TEXT_48 = "> ";
	protected final String TEXT_49 = "(";
	protected final String TEXT_50 = "String orderByClause)" + NL
			+ "\t\tthrows SystemException;" + NL + "" + NL + "\t/**";
	protected final String TEXT_51 = NL + "";
	protected final String TEXT_52 = NL
			+ "\t * @param offset 取得する開始位置 ※1以上の値を指定してください。1より小さい値の場合、開始位置は1になります。"
			+ NL
			+ "\t * @param limit 開始位置から取得するレコード数 ※1以上の値を指定してください。0の場合、SQLは実行されず、空のリスト(List<";
	protected final String TEXT_53 = ">)が返却されます。0より小さい値が指定された場合、全件取得されます。"
			+ NL + "\t * @return 条件に一致したレコード" + NL
			+ "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます"
			+ NL + "\t */" + NL + "\tpublic List<";
	protected final String TEXT_54 = "> ";
	protected final String TEXT_55 = "(";
	protected final String TEXT_56 = "int offset, int limit)" + NL
			+ "\t\tthrows SystemException;" + NL + "" + NL + "\t/**";
	protected final String TEXT_57 = NL + "";
	protected final String TEXT_58 = NL
			+ "\t * @param orderByClause ソート条件(ORDER BY句) ※null、もしくは空文字が指定された場合、DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)が利用されます。"
			+ NL
			+ "\t * @param offset 取得する開始位置 ※1以上の値を指定してください。1より小さい値の場合、開始位置は1になります。"
			+ NL
			+ "\t * @param limit 開始位置から取得するレコード数 ※1以上の値を指定してください。0の場合、SQLは実行されず、空のリスト(List<";
	protected final String TEXT_59 = ">)が返却されます。0より小さい値が指定された場合、全件取得されます。"
			+ NL + "\t * @return 条件に一致したレコード" + NL
			+ "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます"
			+ NL + "\t */" + NL + "\tpublic List<";
	protected final String TEXT_60 = "> ";
	protected final String TEXT_61 = "(";
	protected final String TEXT_62 = "OrderByClause orderByClause, int offset, int limit)"
			+ NL + "\t\tthrows SystemException;" + NL + "" + NL + "\t/**";
	protected final String TEXT_63 = NL + "";
	protected final String TEXT_64 = NL
			+ "\t * @param orderByClause ソート条件(ORDER BY句) ※null、もしくは空文字が指定された場合、DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)が利用されます。"
			+ NL
			+ "\t * @param offset 取得する開始位置 ※1以上の値を指定してください。1より小さい値の場合、開始位置は1になります。"
			+ NL
			+ "\t * @param limit 開始位置から取得するレコード数 ※1以上の値を指定してください。0の場合、SQLは実行されず、空のリスト(List<";
	protected final String TEXT_65 = ">)が返却されます。0より小さい値が指定された場合、全件取得されます。"
			+ NL + "\t * @return 条件に一致したレコード" + NL
			+ "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます"
			+ NL + "\t */" + NL + "\tpublic List<";
	protected final String TEXT_66 = "> ";
	protected final String TEXT_67 = "(";
	protected final String TEXT_68 = "String orderByClause, int offset, int limit)"
			+ NL + "\t\tthrows SystemException;" + NL + "" + NL + "\t/**";
	protected final String TEXT_69 = NL + "";
	protected final String TEXT_70 = NL
			+ "\t * @return 条件に一致したレコードの件数" + NL
			+ "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます"
			+ NL + "\t */" + NL + "\tpublic long count";
	protected final String TEXT_71 = "(";
	protected final String TEXT_72 = ")" + NL + "\t\tthrows SystemException;"
			+ NL + "" + NL + "\t/**";
	protected final String TEXT_73 = NL + "";
	protected final String TEXT_74 = NL
			+ "\t * @return 条件に一致したレコードが存在する場合 true、存在しない場合 false"
			+ NL
			+ "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます"
			+ NL + "\t */" + NL + "\tpublic boolean exists";
	protected final String TEXT_75 = "(";
	protected final String TEXT_76 = ")" + NL + "\t\tthrows SystemException;";
	protected final String TEXT_77 = NL + "\t/**";
	protected final String TEXT_78 = NL + "";
	protected final String TEXT_79 = NL + "\t * @return 登録された件数" + NL
			+ "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます"
			+ NL + "\t */" + NL + "\tpublic int ";
	protected final String TEXT_80 = "(";
	protected final String TEXT_81 = ")" + NL + "\t\tthrows SystemException;";
	protected final String TEXT_82 = NL + "\t/**";
	protected final String TEXT_83 = NL + "";
	protected final String TEXT_84 = NL + "\t * @return 更新された件数" + NL
			+ "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます"
			+ NL + "\t */" + NL + "\tpublic int ";
	protected final String TEXT_85 = "(";
	protected final String TEXT_86 = ")" + NL + "\t\tthrows SystemException;";
	protected final String TEXT_87 = NL + "\t/**";
	protected final String TEXT_88 = NL + "";
	protected final String TEXT_89 = NL + "\t * @return 削除された件数" + NL
			+ "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます"
			+ NL + "\t */" + NL + "\tpublic int ";
	protected final String TEXT_90 = "(";
	protected final String TEXT_91 = ")" + NL + "\t\tthrows SystemException;";
	protected final String TEXT_92 = NL + "}";
	protected final String TEXT_93 = NL;

	public String generate(Object argument) {
		final StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);

		@SuppressWarnings("unchecked")
		List<Object> args = (List<Object>) argument;
		DAOInterfaceTemplateHelperBean bean = (DAOInterfaceTemplateHelperBean) args
				.get(0);

		stringBuffer.append(TEXT_2);
		stringBuffer.append(TEXT_3);
		stringBuffer.append(TEXT_4);
		stringBuffer.append("$");
		stringBuffer.append(TEXT_5);
		stringBuffer.append("$");
		stringBuffer.append(TEXT_6);
		stringBuffer.append(bean.getPakcageName());
		stringBuffer.append(TEXT_7);

		for (String importClassName : bean.getImportClassNames()) {
			stringBuffer.append(TEXT_8);
			stringBuffer.append(importClassName);
			stringBuffer.append(TEXT_9);
		}

		stringBuffer.append(TEXT_10);
		stringBuffer.append(bean.getInterfaceSimpleName());
		stringBuffer.append(TEXT_11);

		for (DAOComponent component : bean.getDAOComponents()) {
			String methodArguments = DAOComponentUtil
					.toMethodArguments(component);
			String methodArgumentsWithOtherArgs = methodArguments;
			if (methodArgumentsWithOtherArgs.length() > 0) {
				methodArgumentsWithOtherArgs += ", ";
			}
			String methodJavaDoc = DAOComponentUtil.toMethodJavaDoc(component);

			if (CrudType.READ.equals(component.getCrudType())) {
				String returnModelName = DAOComponentUtil
						.toReturnDataType(component);

				stringBuffer.append(TEXT_12);
				stringBuffer.append(DAOComponentUtil
						.makeDefaultOrderValiableName(component));
				stringBuffer.append(TEXT_13);
				stringBuffer.append(component.getDefaultOrderByClause().toSQL());
				stringBuffer.append(TEXT_14);

				if (component.isSingleResult()) {
					stringBuffer.append(TEXT_15);
					stringBuffer.append(TEXT_16);
					stringBuffer.append(methodJavaDoc);
					stringBuffer.append(TEXT_17);
					stringBuffer.append(returnModelName);
					stringBuffer.append(TEXT_18);
					stringBuffer.append(component.getJavaMethodName());
					stringBuffer.append(TEXT_19);
					stringBuffer.append(methodArguments);
					stringBuffer.append(TEXT_20);
					stringBuffer.append(TEXT_21);
					stringBuffer.append(methodJavaDoc);
					stringBuffer.append(TEXT_22);
					stringBuffer.append(returnModelName);
					stringBuffer.append(TEXT_23);
					stringBuffer.append(component.getJavaMethodName());
					stringBuffer.append(TEXT_24);
					stringBuffer.append(methodArgumentsWithOtherArgs);
					stringBuffer.append(TEXT_25);
					stringBuffer.append(TEXT_26);
					stringBuffer.append(methodJavaDoc);
					stringBuffer.append(TEXT_27);
					stringBuffer.append(returnModelName);
					stringBuffer.append(TEXT_28);
					stringBuffer.append(component.getJavaMethodName());
					stringBuffer.append(TEXT_29);
					stringBuffer.append(methodArgumentsWithOtherArgs);
					stringBuffer.append(TEXT_30);
					stringBuffer.append(TEXT_31);
					stringBuffer.append(methodJavaDoc);
					stringBuffer.append(TEXT_32);
					stringBuffer.append(DAOComponentUtil
							.capitalize(component.getJavaMethodName()));
					stringBuffer.append(TEXT_33);
					stringBuffer.append(methodArguments);
					stringBuffer.append(TEXT_34);
				} else {
					stringBuffer.append(TEXT_35);
					stringBuffer.append(TEXT_36);
					stringBuffer.append(methodJavaDoc);
					stringBuffer.append(TEXT_37);
					stringBuffer.append(returnModelName);
					stringBuffer.append(TEXT_38);
					stringBuffer.append(component.getJavaMethodName());
					stringBuffer.append(TEXT_39);
					stringBuffer.append(methodArguments);
					stringBuffer.append(TEXT_40);
					stringBuffer.append(TEXT_41);
					stringBuffer.append(methodJavaDoc);
					stringBuffer.append(TEXT_42);
					stringBuffer.append(returnModelName);
					stringBuffer.append(TEXT_43);
					stringBuffer.append(component.getJavaMethodName());
					stringBuffer.append(TEXT_44);
					stringBuffer.append(methodArgumentsWithOtherArgs);
					stringBuffer.append(TEXT_45);
					stringBuffer.append(TEXT_46);
					stringBuffer.append(methodJavaDoc);
					stringBuffer.append(TEXT_47);
					stringBuffer.append(returnModelName);
					stringBuffer.append(TEXT_48);
					stringBuffer.append(component.getJavaMethodName());
					stringBuffer.append(TEXT_49);
					stringBuffer.append(methodArgumentsWithOtherArgs);
					stringBuffer.append(TEXT_50);
					stringBuffer.append(TEXT_51);
					stringBuffer.append(methodJavaDoc);
					stringBuffer.append(TEXT_52);
					stringBuffer.append(returnModelName);
					stringBuffer.append(TEXT_53);
					stringBuffer.append(returnModelName);
					stringBuffer.append(TEXT_54);
					stringBuffer.append(component.getJavaMethodName());
					stringBuffer.append(TEXT_55);
					stringBuffer.append(methodArgumentsWithOtherArgs);
					stringBuffer.append(TEXT_56);
					stringBuffer.append(TEXT_57);
					stringBuffer.append(methodJavaDoc);
					stringBuffer.append(TEXT_58);
					stringBuffer.append(returnModelName);
					stringBuffer.append(TEXT_59);
					stringBuffer.append(returnModelName);
					stringBuffer.append(TEXT_60);
					stringBuffer.append(component.getJavaMethodName());
					stringBuffer.append(TEXT_61);
					stringBuffer.append(methodArgumentsWithOtherArgs);
					stringBuffer.append(TEXT_62);
					stringBuffer.append(TEXT_63);
					stringBuffer.append(methodJavaDoc);
					stringBuffer.append(TEXT_64);
					stringBuffer.append(returnModelName);
					stringBuffer.append(TEXT_65);
					stringBuffer.append(returnModelName);
					stringBuffer.append(TEXT_66);
					stringBuffer.append(component.getJavaMethodName());
					stringBuffer.append(TEXT_67);
					stringBuffer.append(methodArgumentsWithOtherArgs);
					stringBuffer.append(TEXT_68);
					stringBuffer.append(TEXT_69);
					stringBuffer.append(methodJavaDoc);
					stringBuffer.append(TEXT_70);
					stringBuffer.append(DAOComponentUtil
							.capitalize(component.getJavaMethodName()));
					stringBuffer.append(TEXT_71);
					stringBuffer.append(methodArguments);
					stringBuffer.append(TEXT_72);
					stringBuffer.append(TEXT_73);
					stringBuffer.append(methodJavaDoc);
					stringBuffer.append(TEXT_74);
					stringBuffer.append(DAOComponentUtil
							.capitalize(component.getJavaMethodName()));
					stringBuffer.append(TEXT_75);
					stringBuffer.append(methodArguments);
					stringBuffer.append(TEXT_76);
				}
			} else if (CrudType.CREATE.equals(component.getCrudType())) {
				stringBuffer.append(TEXT_77);
				stringBuffer.append(TEXT_78);
				stringBuffer.append(methodJavaDoc);
				stringBuffer.append(TEXT_79);
				stringBuffer.append(component.getJavaMethodName());
				stringBuffer.append(TEXT_80);
				stringBuffer.append(methodArguments);
				stringBuffer.append(TEXT_81);
			} else if (CrudType.UPDATE.equals(component.getCrudType())) {
				stringBuffer.append(TEXT_82);
				stringBuffer.append(TEXT_83);
				stringBuffer.append(methodJavaDoc);
				stringBuffer.append(TEXT_84);
				stringBuffer.append(component.getJavaMethodName());
				stringBuffer.append(TEXT_85);
				stringBuffer.append(methodArguments);
				stringBuffer.append(TEXT_86);
			} else if (CrudType.DELETE.equals(component.getCrudType())) {
				stringBuffer.append(TEXT_87);
				stringBuffer.append(TEXT_88);
				stringBuffer.append(methodJavaDoc);
				stringBuffer.append(TEXT_89);
				stringBuffer.append(component.getJavaMethodName());
				stringBuffer.append(TEXT_90);
				stringBuffer.append(methodArguments);
				stringBuffer.append(TEXT_91);
			}
		}

		stringBuffer.append(TEXT_92);
		stringBuffer.append(TEXT_93);
		return stringBuffer.toString();
	}
}
