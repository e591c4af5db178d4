package jp.co.eldeto.app.producer.ctr.dao.codegen.javaee.impl;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.util.sql.SQLUtil;
import jp.co.eldeto.app.producer.ctr.dao.codegen.javaee.LoginGroupDataSourceDaoTemplateHelperBean;
import jp.co.eldeto.app.producer.ctr.dao.util.DAOComponentUtil;

public class LoginGroupDAOGen
{
  protected static String nl;
  public static synchronized LoginGroupDAOGen create(String lineSeparator)
  {
    nl = lineSeparator;
    LoginGroupDAOGen result = new LoginGroupDAOGen();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = NL;
  protected final String TEXT_3 = NL;
  protected final String TEXT_4 = "/**" + NL
    + " * <copyright>" + NL
    + " * </copyright>" + NL
    + " *" + NL
    + " * ";
  protected final String TEXT_5 = "Id";
  protected final String TEXT_6 = NL + " */" + NL
    + "package ";
  protected final String TEXT_7 = ";" + NL;
  protected final String TEXT_8 = NL + "import ";
  protected final String TEXT_9 = ";";
  protected final String TEXT_10 = NL + "/**" + NL
    + " * <!-- begin-user-doc -->" + NL
    + " * " + NL
    + " * <!-- end-user-doc -->" + NL
    + " * @generated eBulider" + NL
    + " */" + NL
    + "public class ";
  protected final String TEXT_11 = " extends LoginGroupDBDAO implements ";
  protected final String TEXT_12 = " {" + NL 
    + NL 
    + "	private JdbcManager jdbcManager = null;" + NL
    + NL
    + "	@Override" + NL
    + "	public void setConnectInfo(DataConnector connector, String resource," + NL
    + "			String key, String connect) throws DataConnectException {" + NL
    + "		// TODO Auto-generated method stub" + NL
    + "		super.setConnectInfo(connector, resource, key, connect);" + NL
    + "		this.jdbcManager = new jp.co.eldeto.product.eb.jdbc.JdbcManager(" + NL
    + "				connect, true);" + NL
    + "	}";
  protected final String TEXT_13 = NL + "	/**" + NL
    + "	 * このMap変数は";
  protected final String TEXT_14 = "で利用される可能性のあるSQL一覧の情報を保持します。" + NL
    + "	 * keyはメソッド内でPreparedStatementでsetされる引数がnullかどうかをチェックし、その結果によって構成される文字列です。<br/>" + NL
    + "	 * keyにマップされるSQLは、生成されたkeyの結果から実行すべきSQL文を保持しています。" + NL
    + "	 */" + NL
    + "	private static Map<String, String> ";
  protected final String TEXT_15 = "SqlMap = new HashMap<String, String>();" + NL
    + "	static{" + NL
    + "	";
  protected final String TEXT_16 = NL
    + "	}" + NL
    + "	";
  protected final String TEXT_17 = NL + NL
    + "	/**";
  protected final String TEXT_18 = NL ;
  protected final String TEXT_19 = NL + "	 * @return 条件に一致したレコード  ※複数のレコードが一致した場合、先頭のレコードを返却。またDAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)でソートされます。" + NL
    + "	 * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL
    + "	 */" + NL
    + "	public ";
  protected final String TEXT_20 = " ";
  protected final String TEXT_21 = "(";
  protected final String TEXT_22 = ")" + NL
    + "		throws SystemException {" + NL
    + "		";
  protected final String TEXT_23 = NL
    + "		return ";
  protected final String TEXT_24 = "(";
  protected final String TEXT_25 = " ";
  protected final String TEXT_26 = " );" + NL
    + "		";
  protected final String TEXT_27 = NL
    + "		throw new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL
    + "		";
  protected final String TEXT_28 = NL + "	}" + NL
    + "" + NL
    + "	/**";
  protected final String TEXT_29 = NL ;
  protected final String TEXT_30 = NL + "	 * @param orderByClause ソート条件(ORDER BY句) ※nullが指定された場合、DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)が利用されます。" + NL
    + "	 * @return 条件に一致したレコード ※複数のレコードが一致した場合、先頭のレコードを返却" + NL
    + "	 * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL
    + "	 */" + NL
    + "	public ";
  protected final String TEXT_31 = " ";
  protected final String TEXT_32 = "(";
  protected final String TEXT_33 = "OrderByClause orderByClause)" + NL
    + "		throws SystemException {" + NL
    + "		";
  protected final String TEXT_34 = NL
    + "		if(orderByClause != null){" + NL
    + "			return ";
  protected final String TEXT_35 = "(";
  protected final String TEXT_36 = " orderByClause.toSQL());" + NL
    + "		} else {" + NL
    + "			return ";
  protected final String TEXT_37 = "(";
  protected final String TEXT_38 = " ";
  protected final String TEXT_39 = " );" + NL
    + "		}" + NL
    + "		";
  protected final String TEXT_40 = NL
    + "		throw new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL
    + "		";
  protected final String TEXT_41 = NL + "	}" + NL
    + "" + NL
    + "	/**";
  protected final String TEXT_42 = NL ;
  protected final String TEXT_43 = NL + "	 * @param orderByClause ソート条件(ORDER BY句) ※nullが指定された場合、DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)が利用されます。" + NL
    + "	 *        orderBy句を直接Stringで入力する場合は始点に半角スペースを入れてください" + NL
    + "	 * @return 条件に一致したレコード ※複数のレコードが一致した場合、先頭のレコードを返却" + NL
    + "	 * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL
    + "	 */" + NL
    + "	public ";
  protected final String TEXT_44 = " ";
  protected final String TEXT_45 = "(";
  protected final String TEXT_46 = "String orderByClause)" + NL
    + "		throws SystemException {" + NL;
  protected final String TEXT_47 = NL
    + "		StringBuilder nullValiableArguments = new StringBuilder();" + NL
    + "		String separator = \"\";" + NL
    + "" + NL
    + "		//nullを許容しない変数に対してnullチェックをかける";
  protected final String TEXT_48 = NL
    + "		if( ";
  protected final String TEXT_49 = " == null){" + NL
    + "			nullValiableArguments.append(separator);" + NL
    + "			nullValiableArguments.append(\"";
  protected final String TEXT_50 = "\");" + NL
    + "			separator = \", \";" + NL
    + "		} ";
  protected final String TEXT_51 = NL
    + "		if(nullValiableArguments.length() > 0) {" + NL
    + "			throw new IllegalArgumentException(EBMessageBundle.getMessage(\"dao.IllegalArgumentException\", nullValiableArguments.toString(), \"";
  protected final String TEXT_52 = "\", \"";
  protected final String TEXT_53 = "\"));" + NL
    + "		}";
  protected final String TEXT_54 = NL ;
  protected final String TEXT_55 = NL
    + "			StringBuilder key = new StringBuilder();" + NL
    + "			";
  protected final String TEXT_56 = NL
    + "			StringBuilder key = new StringBuilder(\"0\");" + NL
    + "			List<IValueTypeBinder> params = new ArrayList<IValueTypeBinder>();";
  protected final String TEXT_57 = NL
    + "			if(orderByClause == null) {" + NL
    + "				orderByClause = \"\";" + NL
    + "			}" + NL
    + "			String sql = ";
  protected final String TEXT_58 = "SqlMap.get(key.toString()) + orderByClause;" + NL
    + "" + NL
    + "			";
  protected final String TEXT_59 = NL + NL
    + "		try{" + NL
    + "			List<";
  protected final String TEXT_60 = "> resultList = jdbcManager.select(getConnection(), sql, params, new ";
  protected final String TEXT_61 = "Mapper<";
  protected final String TEXT_62 = ">());" + NL
    + "			if (resultList.size() > 0) {" + NL
    + "				return  resultList.get(0);" + NL
    + "			} else {" + NL
    + "				return null;" + NL
    + "			}" + NL
    + "		} catch (SQLException e) {" + NL
    + "			throw new SystemException(EBMessageBundle.getMessage(\"dao.SystemException\",\"";
  protected final String TEXT_63 = "\", \"";
  protected final String TEXT_64 = "\", sql), e);" + NL
    + "		}" + NL
    + "		";
  protected final String TEXT_65 = NL
    + "		throw new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL
    + "		";
  protected final String TEXT_66 = NL + "	}" + NL
    + "	" + NL
    + "	/**";
  protected final String TEXT_67 = NL ;
  protected final String TEXT_68 = NL + "	 * @return 条件に一致したレコードが存在する場合 true、存在しない場合 false" + NL
    + "	 * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL
    + "	 */" + NL
    + "	public boolean exists";
  protected final String TEXT_69 = "(";
  protected final String TEXT_70 = ")" + NL
    + "		throws SystemException {" + NL
    + "		";
  protected final String TEXT_71 = NL
    + "		";
  protected final String TEXT_72 = NL
    + "		StringBuilder nullValiableArguments = new StringBuilder();" + NL
    + "		String separator = \"\";" + NL
    + "" + NL
    + "		//nullを許容しない変数に対してnullチェックをかける";
  protected final String TEXT_73 = NL
    + "		if( ";
  protected final String TEXT_74 = " == null){" + NL
    + "			nullValiableArguments.append(separator);" + NL
    + "			nullValiableArguments.append(\"";
  protected final String TEXT_75 = "\");" + NL
    + "			separator = \", \";" + NL
    + "		} ";
  protected final String TEXT_76 = NL
    + "		if(nullValiableArguments.length() > 0) {" + NL
    + "			throw new IllegalArgumentException( EBMessageBundle.getMessage(\"dao.IllegalArgumentException\", nullValiableArguments.toString(),\"";
  protected final String TEXT_77 = "\", \"";
  protected final String TEXT_78 = "\"));" + NL
    + "		}";
  protected final String TEXT_79 = NL ;
  protected final String TEXT_80 = NL
    + "			StringBuilder key = new StringBuilder();" + NL
    + "			";
  protected final String TEXT_81 = NL
    + "			List<IValueTypeBinder> params = new ArrayList<IValueTypeBinder>();" + NL
    + "			StringBuilder key = new StringBuilder(\"0\");";
  protected final String TEXT_82 = NL
    + "			String sql = ";
  protected final String TEXT_83 = "SqlMap.get(key.toString());" + NL
    + "" + NL
    + "			";
  protected final String TEXT_84 = NL
    + "		try{" + NL
    + "			return (jdbcManager.count(getConnection(), sql, params) > 0);" + NL
    + "		} catch (SQLException e) {" + NL
    + "			throw new SystemException(EBMessageBundle.getMessage(\"dao.SystemException\",\"";
  protected final String TEXT_85 = "\", \"";
  protected final String TEXT_86 = "\", sql), e);" + NL
    + "		}" + NL
    + "		";
  protected final String TEXT_87 = NL
    + "		throw new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL
    + "		";
  protected final String TEXT_88 = NL
    + "	}";
  protected final String TEXT_89 = NL
    + "	/**";
  protected final String TEXT_90 = NL ;
  protected final String TEXT_91 = NL + "	 * @return 条件に一致したレコード ※DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)でソートされます。" + NL
    + "	 * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL
    + "	 */" + NL
    + "	public List<";
  protected final String TEXT_92 = "> ";
  protected final String TEXT_93 = "(";
  protected final String TEXT_94 = ")" + NL
    + "		throws SystemException {" + NL
    + "		";
  protected final String TEXT_95 = NL
    + "		return ";
  protected final String TEXT_96 = "(";
  protected final String TEXT_97 = " ";
  protected final String TEXT_98 = " );" + NL
    + "		";
  protected final String TEXT_99 = NL
    + "		throw new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL
    + "		";
  protected final String TEXT_100 = NL + "	}" + NL
    + "" + NL
    + "	/**";
  protected final String TEXT_101 = NL ;
  protected final String TEXT_102 = NL + "	 * @param orderByClause ソート条件(ORDER BY句) ※null、もしくは空文字が指定された場合、DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)が利用されます。" + NL
    + "	 * @return 条件に一致したレコード" + NL
    + "	 * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL
    + "	 */" + NL
    + "	public List<";
  protected final String TEXT_103 = "> ";
  protected final String TEXT_104 = "(";
  protected final String TEXT_105 = "OrderByClause orderByClause)" + NL
    + "		throws SystemException {" + NL
    + "		";
  protected final String TEXT_106 = NL
    + "		if(orderByClause != null){" + NL
    + "			return ";
  protected final String TEXT_107 = "(";
  protected final String TEXT_108 = " orderByClause.toSQL());" + NL
    + "		} else {" + NL
    + "			return ";
  protected final String TEXT_109 = "(";
  protected final String TEXT_110 = " ";
  protected final String TEXT_111 = " );" + NL
    + "		}" + NL
    + "		";
  protected final String TEXT_112 = NL
    + "		throw new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL
    + "		";
  protected final String TEXT_113 = NL + "	}" + NL
    + "" + NL
    + "	/**";
  protected final String TEXT_114 = NL ;
  protected final String TEXT_115 = NL + "	 * @param orderByClause ソート条件(ORDER BY句) ※null、もしくは空文字が指定された場合、DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)が利用されます。" + NL
    + "	 *        orderBy句を直接Stringで入力する場合は始点に半角スペースを入れてください" + NL
    + "	 * @return 条件に一致したレコード" + NL
    + "	 * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL
    + "	 */" + NL
    + "	public List<";
  protected final String TEXT_116 = "> ";
  protected final String TEXT_117 = "(";
  protected final String TEXT_118 = "String orderByClause)" + NL
    + "		throws SystemException {" + NL;
  protected final String TEXT_119 = NL
    + "		";
  protected final String TEXT_120 = NL
    + "		StringBuilder nullValiableArguments = new StringBuilder();" + NL
    + "		String separator = \"\";" + NL
    + "" + NL
    + "		//nullを許容しない変数に対してnullチェックをかける";
  protected final String TEXT_121 = NL
    + " " + NL
    + "		if( ";
  protected final String TEXT_122 = " == null){" + NL
    + "			nullValiableArguments.append(separator);" + NL
    + "			nullValiableArguments.append(\"";
  protected final String TEXT_123 = "\");" + NL
    + "			separator = \", \";" + NL
    + "		} ";
  protected final String TEXT_124 = NL
    + "		if(nullValiableArguments.length() > 0) {" + NL
    + "			throw new IllegalArgumentException( EBMessageBundle.getMessage(\"dao.IllegalArgumentException\", nullValiableArguments.toString(),\"";
  protected final String TEXT_125 = "\", \"";
  protected final String TEXT_126 = "\"));" + NL
    + "		}";
  protected final String TEXT_127 = NL ;
  protected final String TEXT_128 = NL
    + "			StringBuilder key = new StringBuilder();" + NL
    + "			";
  protected final String TEXT_129 = NL
    + "			List<IValueTypeBinder> params = new ArrayList<IValueTypeBinder>();" + NL
    + "			StringBuilder key = new StringBuilder(\"0\");";
  protected final String TEXT_130 = NL
    + "			if(orderByClause == null) {" + NL
    + "				orderByClause = \"\";" + NL
    + "			}" + NL
    + "" + NL
    + "			String sql = ";
  protected final String TEXT_131 = "SqlMap.get(key.toString()) + orderByClause;" + NL
    + "" + NL
    + "			";
  protected final String TEXT_132 = NL
    + "		try{" + NL
    + "			return jdbcManager.select(getConnection(), sql, params, new ";
  protected final String TEXT_133 = "Mapper<";
  protected final String TEXT_134 = ">());" + NL
    + "		} catch (SQLException e) {" + NL
    + "			throw new SystemException(EBMessageBundle.getMessage(\"dao.SystemException\",\"";
  protected final String TEXT_135 = "\", \"";
  protected final String TEXT_136 = "\", sql), e);" + NL
    + "		}" + NL
    + "		";
  protected final String TEXT_137 = NL
    + "		throw new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL
    + "		";
  protected final String TEXT_138 = NL + "	}" + NL
    + "" + NL
    + "	/**";
  protected final String TEXT_139 = NL ;
  protected final String TEXT_140 = NL + "	 * @param offset 取得する開始位置 ※1以上の値を指定してください。1より小さい値の場合、開始位置は1になります。" + NL
    + "	 * @param limit 開始位置から取得するレコード数 ※1以上の値を指定してください。0の場合、SQLは実行されず、空のリスト(List<";
  protected final String TEXT_141 = ">)が返却されます。0より小さい値が指定された場合、全件取得されます。" + NL
    + "	 * @return 条件に一致したレコード  ※DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)でソートされます。" + NL
    + "	 * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL
    + "	 */" + NL
    + "	public List<";
  protected final String TEXT_142 = "> ";
  protected final String TEXT_143 = "(";
  protected final String TEXT_144 = "int offset, int limit)" + NL
    + "		throws SystemException {" + NL;
  protected final String TEXT_145 = NL
    + "		return ";
  protected final String TEXT_146 = "(";
  protected final String TEXT_147 = " ";
  protected final String TEXT_148 = ", offset, limit);" + NL
    + "		";
  protected final String TEXT_149 = NL
    + "		throw new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL
    + "		";
  protected final String TEXT_150 = NL + "	}" + NL
    + "" + NL
    + "	/**";
  protected final String TEXT_151 = NL ;
  protected final String TEXT_152 = NL + "	 * @param orderByClause ソート条件(ORDER BY句) ※null、もしくは空文字が指定された場合、DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)が利用されます。" + NL
    + "	 * @param offset 取得する開始位置 ※1以上の値を指定してください。1より小さい値の場合、開始位置は1になります。" + NL
    + "	 * @param limit 開始位置から取得するレコード数 ※1以上の値を指定してください。0の場合、SQLは実行されず、空のリスト(List<";
  protected final String TEXT_153 = ">)が返却されます。0より小さい値が指定された場合、全件取得されます。" + NL
    + "	 * @return 条件に一致したレコード" + NL
    + "	 * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL
    + "	 */" + NL
    + "	public List<";
  protected final String TEXT_154 = "> ";
  protected final String TEXT_155 = "(";
  protected final String TEXT_156 = "OrderByClause orderByClause, int offset, int limit)" + NL
    + "		throws SystemException {";
  protected final String TEXT_157 = NL
    + "		if(orderByClause != null){" + NL
    + "			return ";
  protected final String TEXT_158 = "(";
  protected final String TEXT_159 = " orderByClause.toSQL(), offset, limit);" + NL
    + "		} else {" + NL
    + "			return ";
  protected final String TEXT_160 = "(";
  protected final String TEXT_161 = " ";
  protected final String TEXT_162 = ", offset, limit);" + NL
    + "		}" + NL
    + "		";
  protected final String TEXT_163 = NL
    + "		throw new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL
    + "		";
  protected final String TEXT_164 = NL + "	}" + NL
    + "" + NL
    + "	/**";
  protected final String TEXT_165 = NL ;
  protected final String TEXT_166 = NL + "	 * @param orderByClause ソート条件(ORDER BY句) ※null、もしくは空文字が指定された場合、DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)が利用されます。" + NL
    + "	 *        orderBy句を直接Stringで入力する場合は始点に半角スペースを入れてください" + NL
    + "	 * @param offset 取得する開始位置 ※1以上の値を指定してください。1より小さい値の場合、開始位置は1になります。" + NL
    + "	 * @param limit 開始位置から取得するレコード数 ※1以上の値を指定してください。0の場合、SQLは実行されず、空のリスト(List<";
  protected final String TEXT_167 = ">)が返却されます。0より小さい値が指定された場合、全件取得されます。" + NL
    + "	 * @return 条件に一致したレコード" + NL
    + "	 * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL
    + "	 */" + NL
    + "	public List<";
  protected final String TEXT_168 = "> ";
  protected final String TEXT_169 = "(";
  protected final String TEXT_170 = "String orderByClause, int offset, int limit)" + NL
    + "		throws SystemException {" + NL;
  protected final String TEXT_171 = NL
    + "		if(limit == 0){" + NL
    + "			return new ArrayList<";
  protected final String TEXT_172 = ">();" + NL
    + "		} else if(limit < 0){" + NL
    + "			return ";
  protected final String TEXT_173 = "(";
  protected final String TEXT_174 = "orderByClause);" + NL
    + "		}" + NL
    + "" + NL
    + "		if(offset < 1){" + NL
    + "			offset = 1;" + NL
    + "		}" + NL
    + "" + NL
    + "		";
  protected final String TEXT_175 = NL;
  protected final String TEXT_176 = NL
    + "		StringBuilder nullValiableArguments = new StringBuilder();" + NL
    + "		String separator = \"\";" + NL
    + "" + NL
    + "		//nullを許容しない変数に対してnullチェックをかける";
  protected final String TEXT_177 = NL
    + "		if( ";
  protected final String TEXT_178 = " == null){" + NL
    + "			nullValiableArguments.append(separator);" + NL
    + "			nullValiableArguments.append(\"";
  protected final String TEXT_179 = "\");" + NL
    + "			separator = \", \";" + NL
    + "		} ";
  protected final String TEXT_180 = NL
    + "		if(nullValiableArguments.length() > 0) {" + NL
    + "			throw new IllegalArgumentException( EBMessageBundle.getMessage(\"dao.IllegalArgumentException\", nullValiableArguments.toString(),\"";
  protected final String TEXT_181 = "\", \"";
  protected final String TEXT_182 = "\"));" + NL
    + "		}";
  protected final String TEXT_183 = NL ;
  protected final String TEXT_184 = NL
    + "			StringBuilder key = new StringBuilder();" + NL
    + "			";
  protected final String TEXT_185 = NL
    + "			List<IValueTypeBinder> params = new ArrayList<IValueTypeBinder>();" + NL
    + "			StringBuilder key = new StringBuilder(\"0\");";
  protected final String TEXT_186 = NL
    + "			if(orderByClause == null) {" + NL
    + "				orderByClause = \"\";" + NL
    + "			}" + NL
    + "" + NL
    + "			String sql = ";
  protected final String TEXT_187 = "SqlMap.get(key.toString()) + orderByClause;" + NL
    + "" + NL
    + "			";
  protected final String TEXT_188 = NL
    + "		try{" + NL
    + "			return jdbcManager.fetch(getConnection(), sql, params, new ";
  protected final String TEXT_189 = "Mapper<";
  protected final String TEXT_190 = ">(), offset, limit);" + NL
    + "		} catch (SQLException e) {" + NL
    + "			throw new SystemException(EBMessageBundle.getMessage(\"dao.SystemException\",\"";
  protected final String TEXT_191 = "\", \"";
  protected final String TEXT_192 = "\", sql), e);" + NL
    + "		}" + NL
    + "		";
  protected final String TEXT_193 = NL
    + "		throw new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL
    + "		";
  protected final String TEXT_194 = NL + "	}" + NL
    + "" + NL
    + "	/**";
  protected final String TEXT_195 = NL ;
  protected final String TEXT_196 = NL + "	 * @return 条件に一致したレコードの件数" + NL
    + "	 * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL
    + "	 */" + NL
    + "	public long count";
  protected final String TEXT_197 = "(";
  protected final String TEXT_198 = ")" + NL
    + "		throws SystemException {";
  protected final String TEXT_199 = NL
    + "		";
  protected final String TEXT_200 = NL
    + "		StringBuilder nullValiableArguments = new StringBuilder();" + NL
    + "		String separator = \"\";" + NL
    + "" + NL
    + "		//nullを許容しない変数に対してnullチェックをかける";
  protected final String TEXT_201 = NL
    + "		if( ";
  protected final String TEXT_202 = " == null){" + NL
    + "			nullValiableArguments.append(separator);" + NL
    + "			nullValiableArguments.append(\"";
  protected final String TEXT_203 = "\");" + NL
    + "			separator = \", \";" + NL
    + "		} ";
  protected final String TEXT_204 = NL
    + "		if(nullValiableArguments.length() > 0) {" + NL
    + "			throw new IllegalArgumentException( EBMessageBundle.getMessage(\"dao.IllegalArgumentException\", nullValiableArguments.toString(),\"";
  protected final String TEXT_205 = "\", \"";
  protected final String TEXT_206 = "\"));" + NL
    + "		}";
  protected final String TEXT_207 = NL ;
  protected final String TEXT_208 = NL
    + "			StringBuilder key = new StringBuilder();" + NL
    + "			";
  protected final String TEXT_209 = NL
    + "			List<IValueTypeBinder> params = new ArrayList<IValueTypeBinder>();" + NL
    + "			StringBuilder key = new StringBuilder(\"0\");";
  protected final String TEXT_210 = NL
    + "			String sql = ";
  protected final String TEXT_211 = "SqlMap.get(key.toString());" + NL
    + "" + NL
    + "			";
  protected final String TEXT_212 = NL + NL
    + "		try{" + NL
    + "			return jdbcManager.count(getConnection(), sql, params);" + NL
    + "		} catch (SQLException e) {" + NL
    + "			throw new SystemException(EBMessageBundle.getMessage(\"dao.SystemException\",\"";
  protected final String TEXT_213 = "\", \"";
  protected final String TEXT_214 = "\", sql), e);" + NL
    + "		}" + NL
    + "		";
  protected final String TEXT_215 = NL
    + "		throw new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL
    + "		";
  protected final String TEXT_216 = NL + "	}" + NL
    + "" + NL
    + "	/**";
  protected final String TEXT_217 = NL ;
  protected final String TEXT_218 = NL + "	 * @return 条件に一致したレコードが存在する場合 true、存在しない場合 false" + NL
    + "	 * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL
    + "	 */" + NL
    + "	public boolean exists";
  protected final String TEXT_219 = "(";
  protected final String TEXT_220 = ")" + NL
    + "		throws SystemException {" + NL
    + "		";
  protected final String TEXT_221 = NL
    + "		return (count";
  protected final String TEXT_222 = "(";
  protected final String TEXT_223 = ") > 0);" + NL
    + "		";
  protected final String TEXT_224 = NL
    + "		throw new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL
    + "		";
  protected final String TEXT_225 = NL
    + "	}";
  protected final String TEXT_226 = NL
    + "	/**" + NL
    + "	 * DAO [";
  protected final String TEXT_227 = "]のMapperクラスです。" + NL
    + "	 */" + NL
    + "	private class ";
  protected final String TEXT_228 = "Mapper<M> implements jp.co.eldeto.product.eb.jdbc.IModelMapper<";
  protected final String TEXT_229 = ">{" + NL
    + "" + NL
    + "		public List<";
  protected final String TEXT_230 = "> createModel(ResultSet resultSet) throws SQLException {" + NL
    + "" + NL
    + "			List<";
  protected final String TEXT_231 = "> resultList = new ArrayList<";
  protected final String TEXT_232 = ">();" + NL
    + "			while (resultSet.next()) {" + NL
    + "			";
  protected final String TEXT_233 = NL
    + "				";
  protected final String TEXT_234 = " model = new ";
  protected final String TEXT_235 = "();" + NL
    + "				";
  protected final String TEXT_236 = NL
    + "				byte[] model = new byte[1024];" + NL
    + "				";
  protected final String TEXT_237 = NL
    + "				";
  protected final String TEXT_238 = " model;" + NL
    + "			";
  protected final String TEXT_239 = NL;
  protected final String TEXT_240 = NL;
  protected final String TEXT_241 = NL
    + "		" + NL
    + "				resultList.add(model);" + NL
    + "			}" + NL
    + "			return resultList;" + NL
    + "		}" + NL
    + "	}" + NL
    + "	";
  protected final String TEXT_242 = NL
    + "	/**";
  protected final String TEXT_243 = NL ;
  protected final String TEXT_244 = NL + "	 * @return 登録された件数" + NL
    + "	 * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL
    + "	 */" + NL
    + "	public int ";
  protected final String TEXT_245 = "(";
  protected final String TEXT_246 = ")" + NL
    + "		throws SystemException {";
  protected final String TEXT_247 = NL
    + "		";
  protected final String TEXT_248 = NL
    + "		StringBuilder nullValiableArguments = new StringBuilder();" + NL
    + "		String separator = \"\";" + NL
    + "" + NL
    + "		//nullを許容しない変数に対してnullチェックをかける";
  protected final String TEXT_249 = NL
    + "		if( ";
  protected final String TEXT_250 = " == null){" + NL
    + "			nullValiableArguments.append(separator);" + NL
    + "			nullValiableArguments.append(\"";
  protected final String TEXT_251 = "\");" + NL
    + "			separator = \", \";" + NL
    + "		} ";
  protected final String TEXT_252 = NL
    + "		if(nullValiableArguments.length() > 0) {" + NL
    + "			throw new IllegalArgumentException(EBMessageBundle.getMessage(\"dao.IllegalArgumentException\", nullValiableArguments.toString(),\"";
  protected final String TEXT_253 = "\", \"";
  protected final String TEXT_254 = "\"));" + NL
    + "		}";
  protected final String TEXT_255 = NL + NL
    + "			StringBuilder key = new StringBuilder();";
  protected final String TEXT_256 = NL
    + "			";
  protected final String TEXT_257 = NL
    + "			List<IValueTypeBinder> params = new ArrayList<IValueTypeBinder>();" + NL
    + "			key.append(\"0\");";
  protected final String TEXT_258 = NL
    + "			String sql = ";
  protected final String TEXT_259 = "SqlMap.get(key.toString());" + NL
    + "" + NL
    + "			";
  protected final String TEXT_260 = NL + NL
    + "		try{" + NL
    + "			return jdbcManager.execute(getConnection(), sql, params);" + NL
    + "		} catch (SQLException e) {" + NL
    + "			throw new SystemException(EBMessageBundle.getMessage(\"dao.SystemException\",\"";
  protected final String TEXT_261 = "\", \"";
  protected final String TEXT_262 = "\", sql), e);" + NL
    + "		}" + NL
    + "	";
  protected final String TEXT_263 = NL
    + "		throw new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL
    + "	";
  protected final String TEXT_264 = NL
    + "	}" + NL;
  protected final String TEXT_265 = NL
    + "	/**";
  protected final String TEXT_266 = NL ;
  protected final String TEXT_267 = NL + "	 * @return 更新された件数" + NL
    + "	 * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL
    + "	 */" + NL
    + "	public int ";
  protected final String TEXT_268 = "(";
  protected final String TEXT_269 = ")" + NL
    + "		throws SystemException {";
  protected final String TEXT_270 = NL
    + "		";
  protected final String TEXT_271 = NL
    + "		StringBuilder nullValiableArguments = new StringBuilder();" + NL
    + "		String separator = \"\";" + NL
    + "" + NL
    + "		//nullを許容しない変数に対してnullチェックをかける";
  protected final String TEXT_272 = NL
    + "		if( ";
  protected final String TEXT_273 = " == null){" + NL
    + "			nullValiableArguments.append(separator);" + NL
    + "			nullValiableArguments.append(\"";
  protected final String TEXT_274 = "\");" + NL
    + "			separator = \", \";" + NL
    + "		} ";
  protected final String TEXT_275 = NL
    + "		if(nullValiableArguments.length() > 0) {" + NL
    + "			throw new IllegalArgumentException( EBMessageBundle.getMessage(\"dao.IllegalArgumentException\", nullValiableArguments.toString(),\"";
  protected final String TEXT_276 = "\", \"";
  protected final String TEXT_277 = "\"));" + NL
    + "		}";
  protected final String TEXT_278 = NL + NL
    + "		StringBuilder key = new StringBuilder();";
  protected final String TEXT_279 = NL
    + "			";
  protected final String TEXT_280 = NL
    + "			List<IValueTypeBinder> params = new ArrayList<IValueTypeBinder>();" + NL
    + "			key.append(\"0\");";
  protected final String TEXT_281 = NL
    + "			String sql = ";
  protected final String TEXT_282 = "SqlMap.get(key.toString());" + NL
    + "" + NL
    + "			";
  protected final String TEXT_283 = NL
    + "		try{" + NL
    + "			return jdbcManager.execute(getConnection(), sql, params);" + NL
    + "		} catch (SQLException e) {" + NL
    + "			throw new SystemException(EBMessageBundle.getMessage(\"dao.SystemException\",\"";
  protected final String TEXT_284 = "\", \"";
  protected final String TEXT_285 = "\", sql), e);" + NL
    + "		}" + NL
    + "	";
  protected final String TEXT_286 = NL
    + "		throw new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL
    + "	";
  protected final String TEXT_287 = NL
    + "	}";
  protected final String TEXT_288 = NL
    + "	/**";
  protected final String TEXT_289 = NL ;
  protected final String TEXT_290 = NL + "	 * @return 削除された件数" + NL
    + "	 * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL
    + "	 */" + NL
    + "	public int ";
  protected final String TEXT_291 = "(";
  protected final String TEXT_292 = ")" + NL
    + "		throws SystemException {";
  protected final String TEXT_293 = NL
    + "		";
  protected final String TEXT_294 = NL
    + "		StringBuilder nullValiableArguments = new StringBuilder();" + NL
    + "		String separator = \"\";" + NL
    + "" + NL
    + "		//nullを許容しない変数に対してnullチェックをかける";
  protected final String TEXT_295 = NL
    + "		if( ";
  protected final String TEXT_296 = " == null){" + NL
    + "			nullValiableArguments.append(separator);" + NL
    + "			nullValiableArguments.append(\"";
  protected final String TEXT_297 = "\");" + NL
    + "			separator = \", \";" + NL
    + "		} ";
  protected final String TEXT_298 = NL
    + "		if(nullValiableArguments.length() > 0) {" + NL
    + "			throw new IllegalArgumentException(EBMessageBundle.getMessage(\"dao.IllegalArgumentException\", nullValiableArguments.toString(),\"";
  protected final String TEXT_299 = "\", \"";
  protected final String TEXT_300 = "\"));" + NL
    + "		}";
  protected final String TEXT_301 = NL
    + "			StringBuilder key = new StringBuilder();" + NL
    + "			";
  protected final String TEXT_302 = NL
    + "			List<IValueTypeBinder> params = new ArrayList<IValueTypeBinder>();" + NL
    + "			StringBuilder key = new StringBuilder(\"0\");";
  protected final String TEXT_303 = NL
    + "			String sql = ";
  protected final String TEXT_304 = "SqlMap.get(key.toString());" + NL
    + "" + NL
    + "			";
  protected final String TEXT_305 = NL + NL
    + "		try{" + NL
    + "			return jdbcManager.execute(getConnection(), sql, params);" + NL
    + "		} catch (SQLException e) {" + NL
    + "			throw new SystemException(EBMessageBundle.getMessage(\"dao.SystemException\",\"";
  protected final String TEXT_306 = "\", \"";
  protected final String TEXT_307 = "\", sql), e);" + NL
    + "		}" + NL
    + "	";
  protected final String TEXT_308 = NL
    + "		throw new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL
    + "	";
  protected final String TEXT_309 = NL
    + "	}" + NL + NL;
  protected final String TEXT_310 = NL
    + "}";
  protected final String TEXT_311 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    
		final java.util.List<Object> args = (java.util.List<Object>) argument;
		
		final LoginGroupDataSourceDaoTemplateHelperBean bean = (LoginGroupDataSourceDaoTemplateHelperBean) args.get(0);
		
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(TEXT_4);
    stringBuffer.append("$");
    stringBuffer.append(TEXT_5);
    stringBuffer.append("$");
    stringBuffer.append(TEXT_6);
    stringBuffer.append(bean.getPakcageName());
    stringBuffer.append(TEXT_7);
    
			for (final String importClassName : bean.getImportClassNames()) {
		
    stringBuffer.append(TEXT_8);
    stringBuffer.append(importClassName);
    stringBuffer.append(TEXT_9);
    
			}
		
    stringBuffer.append(TEXT_10);
    stringBuffer.append(bean.getLoginDaoSimpleName());
    stringBuffer.append(TEXT_11);
    stringBuffer.append(bean.getInterfaceSimpleName());
    stringBuffer.append(TEXT_12);
    
		for (final DAOComponent component : bean.getDAOComponents()) {
			String methodArguments = DAOComponentUtil.toMethodArguments(component);
			String methodArgumentsWithOtherArgs = methodArguments;
			
			String valiableArguments = DAOComponentUtil.toValiableArguments(component);
			String valiableArgumentsWithOtherArgs = valiableArguments;
			
			
			if(methodArgumentsWithOtherArgs.length() > 0){
				methodArgumentsWithOtherArgs = methodArgumentsWithOtherArgs+ ", ";
			}
			if(valiableArgumentsWithOtherArgs.length() > 0){
				valiableArgumentsWithOtherArgs = valiableArgumentsWithOtherArgs + ", ";
			}

			DAOComponentUtil.toExecutableMethodArguments(component);
			DAOComponentUtil.toExecutableValiableArguments(component);
			
			
			String methodJavaDoc = DAOComponentUtil.toMethodJavaDoc(component);
			
			final List<String> executableSqlList = component.getExecutableSQLList();
			
			
			String sqlMapStatement ;
			if (component.getInputColumns().size() > 0) {
				 sqlMapStatement = DAOComponentUtil.makeLogicOfSQL(
							executableSqlList, 
							component.getInputColumns(), 
							component.getExecutableKeys(), 
							0 , 
							0 ,
							component.getJavaMethodName() + "SqlMap");
			}else{
				sqlMapStatement = component.getJavaMethodName() + "SqlMap.put(\"0\" , \"" + SQLUtil.trimSql(component.getSqlStatement()) + "\");";
			}
			
			
			if(component.isGenLoginGroupDBDAOImpl()){
		
    stringBuffer.append(TEXT_13);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_14);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_15);
    stringBuffer.append(sqlMapStatement);
    stringBuffer.append(TEXT_16);
    
			}
			
			if (CrudType.READ.equals(component.getCrudType())) {
				String returnModelName = DAOComponentUtil.toReturnDataType(component);
				
				boolean constracterFlg = DAOComponentUtil.possibleToMakeConstracter(component);
				
				//取得したデータが単一のデータ型の場合、
				if(component.isSingleResult()){
		
    stringBuffer.append(TEXT_17);
    stringBuffer.append(TEXT_18);
    stringBuffer.append(methodJavaDoc);
    stringBuffer.append(TEXT_19);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_20);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_21);
    stringBuffer.append(methodArguments);
    stringBuffer.append(TEXT_22);
    
		if(component.isGenLoginGroupDBDAOImpl()){
		
    stringBuffer.append(TEXT_23);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_24);
    stringBuffer.append(valiableArgumentsWithOtherArgs);
    stringBuffer.append(TEXT_25);
    stringBuffer.append(DAOComponentUtil.makeDefaultOrderValiableName(component));
    stringBuffer.append(TEXT_26);
    
		}else{
		
    stringBuffer.append(TEXT_27);
    
		}
		
    stringBuffer.append(TEXT_28);
    stringBuffer.append(TEXT_29);
    stringBuffer.append(methodJavaDoc);
    stringBuffer.append(TEXT_30);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_31);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_32);
    stringBuffer.append(methodArgumentsWithOtherArgs);
    stringBuffer.append(TEXT_33);
    
		if(component.isGenLoginGroupDBDAOImpl()){
		
    stringBuffer.append(TEXT_34);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_35);
    stringBuffer.append(valiableArgumentsWithOtherArgs);
    stringBuffer.append(TEXT_36);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_37);
    stringBuffer.append(valiableArgumentsWithOtherArgs);
    stringBuffer.append(TEXT_38);
    stringBuffer.append(DAOComponentUtil.makeDefaultOrderValiableName(component));
    stringBuffer.append(TEXT_39);
    
		}else{
		
    stringBuffer.append(TEXT_40);
    
		}
		
    stringBuffer.append(TEXT_41);
    stringBuffer.append(TEXT_42);
    stringBuffer.append(methodJavaDoc);
    stringBuffer.append(TEXT_43);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_44);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_45);
    stringBuffer.append(methodArgumentsWithOtherArgs);
    stringBuffer.append(TEXT_46);
    
		if(component.isGenLoginGroupDBDAOImpl()){
			final List<String> requireValiableNameList = DAOComponentUtil.getRequiredValiableNameList(component);
			if(requireValiableNameList.size() > 0) {	//nullチェックをかける変数が存在する場合
		
    stringBuffer.append(TEXT_47);
    		
				for (final String valiable : DAOComponentUtil.getRequiredValiableNameList(component)) {
		
    stringBuffer.append(TEXT_48);
    stringBuffer.append(valiable);
    stringBuffer.append(TEXT_49);
    stringBuffer.append(valiable);
    stringBuffer.append(TEXT_50);
    
				}
		
    stringBuffer.append(TEXT_51);
    stringBuffer.append(component.getProducerId());
    stringBuffer.append(TEXT_52);
    stringBuffer.append(component.getId());
    stringBuffer.append(TEXT_53);
    
			}
			
    stringBuffer.append(TEXT_54);
    
			if(component.getInputs().size() > 0){
		
    stringBuffer.append(TEXT_55);
    stringBuffer.append(DAOComponentUtil.toSetInputStatement(component));
    
			}else{
		
    stringBuffer.append(TEXT_56);
    
			}
		
    stringBuffer.append(TEXT_57);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_58);
    stringBuffer.append(DAOComponentUtil.toReplaceSQLComment(component));
    stringBuffer.append(TEXT_59);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_60);
    stringBuffer.append(DAOComponentUtil.capitalize(component.getJavaMethodName()));
    stringBuffer.append(TEXT_61);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_62);
    stringBuffer.append(component.getProducerId());
    stringBuffer.append(TEXT_63);
    stringBuffer.append(component.getId());
    stringBuffer.append(TEXT_64);
    }else{
    stringBuffer.append(TEXT_65);
    }
    stringBuffer.append(TEXT_66);
    stringBuffer.append(TEXT_67);
    stringBuffer.append(methodJavaDoc);
    stringBuffer.append(TEXT_68);
    stringBuffer.append(DAOComponentUtil.capitalize(component.getJavaMethodName()));
    stringBuffer.append(TEXT_69);
    stringBuffer.append(methodArguments);
    stringBuffer.append(TEXT_70);
    
		if(component.isGenLoginGroupDBDAOImpl()){
		
    stringBuffer.append(TEXT_71);
    stringBuffer.append(DAOComponentUtil.toCheckListSize(component));
    
			final List<String> requireValiableNameList = DAOComponentUtil.getRequiredValiableNameList(component);
			if(requireValiableNameList.size() > 0) {	//nullチェックをかける変数が存在する場合
		
    stringBuffer.append(TEXT_72);
    		
				for (final String valiable : DAOComponentUtil.getRequiredValiableNameList(component)) {
		
    stringBuffer.append(TEXT_73);
    stringBuffer.append(valiable);
    stringBuffer.append(TEXT_74);
    stringBuffer.append(valiable);
    stringBuffer.append(TEXT_75);
    
				}
		
    stringBuffer.append(TEXT_76);
    stringBuffer.append(component.getProducerId());
    stringBuffer.append(TEXT_77);
    stringBuffer.append(component.getId());
    stringBuffer.append(TEXT_78);
    
			}
			
    stringBuffer.append(TEXT_79);
    
			if(component.getInputs().size() > 0){
		
    stringBuffer.append(TEXT_80);
    stringBuffer.append(DAOComponentUtil.toSetInputStatement(component));
    
			}else{
		
    stringBuffer.append(TEXT_81);
    
			}
		
    stringBuffer.append(TEXT_82);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_83);
    stringBuffer.append(DAOComponentUtil.toReplaceSQLComment(component));
    stringBuffer.append(TEXT_84);
    stringBuffer.append(component.getProducerId());
    stringBuffer.append(TEXT_85);
    stringBuffer.append(component.getId());
    stringBuffer.append(TEXT_86);
    }else{
    stringBuffer.append(TEXT_87);
    }
    stringBuffer.append(TEXT_88);
    
				}else{	//一覧取得の場合
					
						
				
		
    stringBuffer.append(TEXT_89);
    stringBuffer.append(TEXT_90);
    stringBuffer.append(methodJavaDoc);
    stringBuffer.append(TEXT_91);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_92);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_93);
    stringBuffer.append(methodArguments);
    stringBuffer.append(TEXT_94);
    
		if(component.isGenLoginGroupDBDAOImpl()){
		
    stringBuffer.append(TEXT_95);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_96);
    stringBuffer.append(valiableArgumentsWithOtherArgs);
    stringBuffer.append(TEXT_97);
    stringBuffer.append(DAOComponentUtil.makeDefaultOrderValiableName(component));
    stringBuffer.append(TEXT_98);
    
		}else{
		
    stringBuffer.append(TEXT_99);
    
		}
		
    stringBuffer.append(TEXT_100);
    stringBuffer.append(TEXT_101);
    stringBuffer.append(methodJavaDoc);
    stringBuffer.append(TEXT_102);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_103);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_104);
    stringBuffer.append(methodArgumentsWithOtherArgs);
    stringBuffer.append(TEXT_105);
    
		if(component.isGenLoginGroupDBDAOImpl()){
		
    stringBuffer.append(TEXT_106);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_107);
    stringBuffer.append(valiableArgumentsWithOtherArgs);
    stringBuffer.append(TEXT_108);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_109);
    stringBuffer.append(valiableArgumentsWithOtherArgs);
    stringBuffer.append(TEXT_110);
    stringBuffer.append(DAOComponentUtil.makeDefaultOrderValiableName(component));
    stringBuffer.append(TEXT_111);
    
		}else{
		
    stringBuffer.append(TEXT_112);
    
		}
		
    stringBuffer.append(TEXT_113);
    stringBuffer.append(TEXT_114);
    stringBuffer.append(methodJavaDoc);
    stringBuffer.append(TEXT_115);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_116);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_117);
    stringBuffer.append(methodArgumentsWithOtherArgs);
    stringBuffer.append(TEXT_118);
    
		if(component.isGenLoginGroupDBDAOImpl()){
		
    stringBuffer.append(TEXT_119);
    stringBuffer.append(DAOComponentUtil.toCheckListSize(component));
    
			final List<String> requireValiableNameList = DAOComponentUtil.getRequiredValiableNameList(component);
			if(requireValiableNameList.size() > 0) {	//nullチェックをかける変数が存在する場合
		
    stringBuffer.append(TEXT_120);
    		
				for (final String valiable : DAOComponentUtil.getRequiredValiableNameList(component)) {
		
    stringBuffer.append(TEXT_121);
    stringBuffer.append(valiable);
    stringBuffer.append(TEXT_122);
    stringBuffer.append(valiable);
    stringBuffer.append(TEXT_123);
    
				}
		
    stringBuffer.append(TEXT_124);
    stringBuffer.append(component.getProducerId());
    stringBuffer.append(TEXT_125);
    stringBuffer.append(component.getId());
    stringBuffer.append(TEXT_126);
    
			}
			
			
    stringBuffer.append(TEXT_127);
    
			if(component.getInputs().size() > 0){
		
    stringBuffer.append(TEXT_128);
    stringBuffer.append(DAOComponentUtil.toSetInputStatement(component));
    
			}else{
		
    stringBuffer.append(TEXT_129);
    
			}
		
    stringBuffer.append(TEXT_130);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_131);
    stringBuffer.append(DAOComponentUtil.toReplaceSQLComment(component));
    stringBuffer.append(TEXT_132);
    stringBuffer.append(DAOComponentUtil.capitalize(component.getJavaMethodName()));
    stringBuffer.append(TEXT_133);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_134);
    stringBuffer.append(component.getProducerId());
    stringBuffer.append(TEXT_135);
    stringBuffer.append(component.getId());
    stringBuffer.append(TEXT_136);
    }else{
    stringBuffer.append(TEXT_137);
    }
    stringBuffer.append(TEXT_138);
    stringBuffer.append(TEXT_139);
    stringBuffer.append(methodJavaDoc);
    stringBuffer.append(TEXT_140);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_141);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_142);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_143);
    stringBuffer.append(methodArgumentsWithOtherArgs);
    stringBuffer.append(TEXT_144);
    
		if(component.isGenLoginGroupDBDAOImpl()){
		
    stringBuffer.append(TEXT_145);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_146);
    stringBuffer.append(valiableArgumentsWithOtherArgs);
    stringBuffer.append(TEXT_147);
    stringBuffer.append(DAOComponentUtil.makeDefaultOrderValiableName(component));
    stringBuffer.append(TEXT_148);
    
		}else{
		
    stringBuffer.append(TEXT_149);
    
		}
		
    stringBuffer.append(TEXT_150);
    stringBuffer.append(TEXT_151);
    stringBuffer.append(methodJavaDoc);
    stringBuffer.append(TEXT_152);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_153);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_154);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_155);
    stringBuffer.append(methodArgumentsWithOtherArgs);
    stringBuffer.append(TEXT_156);
    
		if(component.isGenLoginGroupDBDAOImpl()){
		
    stringBuffer.append(TEXT_157);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_158);
    stringBuffer.append(valiableArgumentsWithOtherArgs);
    stringBuffer.append(TEXT_159);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_160);
    stringBuffer.append(valiableArgumentsWithOtherArgs);
    stringBuffer.append(TEXT_161);
    stringBuffer.append(DAOComponentUtil.makeDefaultOrderValiableName(component));
    stringBuffer.append(TEXT_162);
    
		}else{
		
    stringBuffer.append(TEXT_163);
    
		}
		
    stringBuffer.append(TEXT_164);
    stringBuffer.append(TEXT_165);
    stringBuffer.append(methodJavaDoc);
    stringBuffer.append(TEXT_166);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_167);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_168);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_169);
    stringBuffer.append(methodArgumentsWithOtherArgs);
    stringBuffer.append(TEXT_170);
    
		if(component.isGenLoginGroupDBDAOImpl()){
		
    stringBuffer.append(TEXT_171);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_172);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_173);
    stringBuffer.append(valiableArgumentsWithOtherArgs);
    stringBuffer.append(TEXT_174);
    stringBuffer.append(DAOComponentUtil.toCheckListSize(component));
    
						
    stringBuffer.append(TEXT_175);
    
			
			final List<String> requireValiableNameList = DAOComponentUtil.getRequiredValiableNameList(component);
			if(requireValiableNameList.size() > 0) {	//nullチェックをかける変数が存在する場合
		
    stringBuffer.append(TEXT_176);
    		
				for (final String valiable : DAOComponentUtil.getRequiredValiableNameList(component)) {
		
    stringBuffer.append(TEXT_177);
    stringBuffer.append(valiable);
    stringBuffer.append(TEXT_178);
    stringBuffer.append(valiable);
    stringBuffer.append(TEXT_179);
    
				}
		
    stringBuffer.append(TEXT_180);
    stringBuffer.append(component.getProducerId());
    stringBuffer.append(TEXT_181);
    stringBuffer.append(component.getId());
    stringBuffer.append(TEXT_182);
    
			}
			
    stringBuffer.append(TEXT_183);
    
			if(component.getInputs().size() > 0){
		
    stringBuffer.append(TEXT_184);
    stringBuffer.append(DAOComponentUtil.toSetInputStatement(component));
    
			}else{
		
    stringBuffer.append(TEXT_185);
    
			}
		
    stringBuffer.append(TEXT_186);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_187);
    stringBuffer.append(DAOComponentUtil.toReplaceSQLComment(component));
    stringBuffer.append(TEXT_188);
    stringBuffer.append(DAOComponentUtil.capitalize(component.getJavaMethodName()));
    stringBuffer.append(TEXT_189);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_190);
    stringBuffer.append(component.getProducerId());
    stringBuffer.append(TEXT_191);
    stringBuffer.append(component.getId());
    stringBuffer.append(TEXT_192);
    }else{
    stringBuffer.append(TEXT_193);
    }
    stringBuffer.append(TEXT_194);
    stringBuffer.append(TEXT_195);
    stringBuffer.append(methodJavaDoc);
    stringBuffer.append(TEXT_196);
    stringBuffer.append(DAOComponentUtil.capitalize(component.getJavaMethodName()));
    stringBuffer.append(TEXT_197);
    stringBuffer.append(methodArguments);
    stringBuffer.append(TEXT_198);
    
		if(component.isGenLoginGroupDBDAOImpl()){
		
    stringBuffer.append(TEXT_199);
    stringBuffer.append(DAOComponentUtil.toCheckListSize(component));
    
			final List<String> requireValiableNameList = DAOComponentUtil.getRequiredValiableNameList(component);
			if(requireValiableNameList.size() > 0) {	//nullチェックをかける変数が存在する場合
		
    stringBuffer.append(TEXT_200);
    		
				for (final String valiable : DAOComponentUtil.getRequiredValiableNameList(component)) {
		
    stringBuffer.append(TEXT_201);
    stringBuffer.append(valiable);
    stringBuffer.append(TEXT_202);
    stringBuffer.append(valiable);
    stringBuffer.append(TEXT_203);
    
				}
		
    stringBuffer.append(TEXT_204);
    stringBuffer.append(component.getProducerId());
    stringBuffer.append(TEXT_205);
    stringBuffer.append(component.getId());
    stringBuffer.append(TEXT_206);
    
			}
			
    stringBuffer.append(TEXT_207);
    
			if(component.getInputs().size() > 0){
		
    stringBuffer.append(TEXT_208);
    stringBuffer.append(DAOComponentUtil.toSetInputStatement(component));
    
			}else{
		
    stringBuffer.append(TEXT_209);
    
			}
		
    stringBuffer.append(TEXT_210);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_211);
    stringBuffer.append(DAOComponentUtil.toReplaceSQLComment(component));
    stringBuffer.append(TEXT_212);
    stringBuffer.append(component.getProducerId());
    stringBuffer.append(TEXT_213);
    stringBuffer.append(component.getId());
    stringBuffer.append(TEXT_214);
    }else{
    stringBuffer.append(TEXT_215);
    }
    stringBuffer.append(TEXT_216);
    stringBuffer.append(TEXT_217);
    stringBuffer.append(methodJavaDoc);
    stringBuffer.append(TEXT_218);
    stringBuffer.append(DAOComponentUtil.capitalize(component.getJavaMethodName()));
    stringBuffer.append(TEXT_219);
    stringBuffer.append(methodArguments);
    stringBuffer.append(TEXT_220);
    
		if(component.isGenLoginGroupDBDAOImpl()){
		
    stringBuffer.append(TEXT_221);
    stringBuffer.append(DAOComponentUtil.capitalize(component.getJavaMethodName()));
    stringBuffer.append(TEXT_222);
    stringBuffer.append(valiableArguments);
    stringBuffer.append(TEXT_223);
    
		}else{
		
    stringBuffer.append(TEXT_224);
    
		}
		
    stringBuffer.append(TEXT_225);
    
					}
					
					if(component.isGenLoginGroupDBDAOImpl()){
		
    stringBuffer.append(TEXT_226);
    stringBuffer.append(component.getName());
    stringBuffer.append(TEXT_227);
    stringBuffer.append(DAOComponentUtil.capitalize(component.getJavaMethodName()));
    stringBuffer.append(TEXT_228);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_229);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_230);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_231);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_232);
    
					if(constracterFlg){
						if(!"hexBinary".equals(component.getOutputs().get(0).getModel().getId())){
				
    stringBuffer.append(TEXT_233);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_234);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_235);
    
						}else{
				
    stringBuffer.append(TEXT_236);
    
						}
					}else{
						
    stringBuffer.append(TEXT_237);
    stringBuffer.append(returnModelName);
    stringBuffer.append(TEXT_238);
    	
					}
						
    stringBuffer.append(TEXT_239);
    stringBuffer.append(TEXT_240);
    stringBuffer.append(DAOComponentUtil.toMapLogic(component));
    stringBuffer.append(TEXT_241);
    	
					}
					
				
			}else if(CrudType.CREATE.equals(component.getCrudType())){
				
			
    stringBuffer.append(TEXT_242);
    stringBuffer.append(TEXT_243);
    stringBuffer.append(methodJavaDoc);
    stringBuffer.append(TEXT_244);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_245);
    stringBuffer.append(methodArguments);
    stringBuffer.append(TEXT_246);
    
		if(component.isGenLoginGroupDBDAOImpl()){
		
    stringBuffer.append(TEXT_247);
    stringBuffer.append(DAOComponentUtil.toCheckListSize(component));
    
			
			final List<String> requireValiableNameList = DAOComponentUtil.getRequiredValiableNameList(component);
			if(requireValiableNameList.size() > 0) {	//nullチェックをかける変数が存在する場合
		
    stringBuffer.append(TEXT_248);
    		
				for (final String valiable : DAOComponentUtil.getRequiredValiableNameList(component)) {
		
    stringBuffer.append(TEXT_249);
    stringBuffer.append(valiable);
    stringBuffer.append(TEXT_250);
    stringBuffer.append(valiable);
    stringBuffer.append(TEXT_251);
    
				}
		
    stringBuffer.append(TEXT_252);
    stringBuffer.append(component.getProducerId());
    stringBuffer.append(TEXT_253);
    stringBuffer.append(component.getId());
    stringBuffer.append(TEXT_254);
    
			}
			
    stringBuffer.append(TEXT_255);
    
			if(component.getInputs().size() > 0){
		
    stringBuffer.append(TEXT_256);
    stringBuffer.append(DAOComponentUtil.toSetInputStatement(component));
    
			}else{
		
    stringBuffer.append(TEXT_257);
    
			}
		
    stringBuffer.append(TEXT_258);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_259);
    stringBuffer.append(DAOComponentUtil.toReplaceSQLComment(component));
    stringBuffer.append(TEXT_260);
    stringBuffer.append(component.getProducerId());
    stringBuffer.append(TEXT_261);
    stringBuffer.append(component.getId());
    stringBuffer.append(TEXT_262);
    }else{
    stringBuffer.append(TEXT_263);
    }
    stringBuffer.append(TEXT_264);
    			
			}else if(CrudType.UPDATE.equals(component.getCrudType())){
				
			
    stringBuffer.append(TEXT_265);
    stringBuffer.append(TEXT_266);
    stringBuffer.append(methodJavaDoc);
    stringBuffer.append(TEXT_267);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_268);
    stringBuffer.append(methodArguments);
    stringBuffer.append(TEXT_269);
    
		if(component.isGenLoginGroupDBDAOImpl()){
		
    stringBuffer.append(TEXT_270);
    stringBuffer.append(DAOComponentUtil.toCheckListSize(component));
    
			final List<String> requireValiableNameList = DAOComponentUtil.getRequiredValiableNameList(component);
			if(requireValiableNameList.size() > 0) {	//nullチェックをかける変数が存在する場合
		
    stringBuffer.append(TEXT_271);
    		
				for (final String valiable : DAOComponentUtil.getRequiredValiableNameList(component)) {
		
    stringBuffer.append(TEXT_272);
    stringBuffer.append(valiable);
    stringBuffer.append(TEXT_273);
    stringBuffer.append(valiable);
    stringBuffer.append(TEXT_274);
    
				}
		
    stringBuffer.append(TEXT_275);
    stringBuffer.append(component.getProducerId());
    stringBuffer.append(TEXT_276);
    stringBuffer.append(component.getId());
    stringBuffer.append(TEXT_277);
    
			}
			
    stringBuffer.append(TEXT_278);
    
			if(component.getInputs().size() > 0){
		
    stringBuffer.append(TEXT_279);
    stringBuffer.append(DAOComponentUtil.toSetInputStatement(component));
    
			}else{
		
    stringBuffer.append(TEXT_280);
    
			}
		
    stringBuffer.append(TEXT_281);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_282);
    stringBuffer.append(DAOComponentUtil.toReplaceSQLComment(component));
    stringBuffer.append(TEXT_283);
    stringBuffer.append(component.getProducerId());
    stringBuffer.append(TEXT_284);
    stringBuffer.append(component.getId());
    stringBuffer.append(TEXT_285);
    }else{
    stringBuffer.append(TEXT_286);
    }
    stringBuffer.append(TEXT_287);
    
			}else if(CrudType.DELETE.equals(component.getCrudType())){
				
			
    stringBuffer.append(TEXT_288);
    stringBuffer.append(TEXT_289);
    stringBuffer.append(methodJavaDoc);
    stringBuffer.append(TEXT_290);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_291);
    stringBuffer.append(methodArguments);
    stringBuffer.append(TEXT_292);
    
		if(component.isGenLoginGroupDBDAOImpl()){
		
    stringBuffer.append(TEXT_293);
    stringBuffer.append(DAOComponentUtil.toCheckListSize(component));
    
			final List<String> requireValiableNameList = DAOComponentUtil.getRequiredValiableNameList(component);
			if(requireValiableNameList.size() > 0) {	//nullチェックをかける変数が存在する場合
		
    stringBuffer.append(TEXT_294);
    		
				for (final String valiable : DAOComponentUtil.getRequiredValiableNameList(component)) {
		
    stringBuffer.append(TEXT_295);
    stringBuffer.append(valiable);
    stringBuffer.append(TEXT_296);
    stringBuffer.append(valiable);
    stringBuffer.append(TEXT_297);
    
				}
		
    stringBuffer.append(TEXT_298);
    stringBuffer.append(component.getProducerId());
    stringBuffer.append(TEXT_299);
    stringBuffer.append(component.getId());
    stringBuffer.append(TEXT_300);
    
			}
			
			if(component.getInputs().size() > 0){
		
    stringBuffer.append(TEXT_301);
    stringBuffer.append(DAOComponentUtil.toSetInputStatement(component));
    
			}else{
		
    stringBuffer.append(TEXT_302);
    
			}
		
    stringBuffer.append(TEXT_303);
    stringBuffer.append(component.getJavaMethodName());
    stringBuffer.append(TEXT_304);
    stringBuffer.append(DAOComponentUtil.toReplaceSQLComment(component));
    stringBuffer.append(TEXT_305);
    stringBuffer.append(component.getProducerId());
    stringBuffer.append(TEXT_306);
    stringBuffer.append(component.getId());
    stringBuffer.append(TEXT_307);
    }else{
    stringBuffer.append(TEXT_308);
    }
    stringBuffer.append(TEXT_309);
    	
			}
				
		}	// DAOComponentに対するループ
	
    stringBuffer.append(TEXT_310);
    stringBuffer.append(TEXT_311);
    return stringBuffer.toString();
  }
}
