package jp.co.eldeto.app.producer.ctr.dao.codegen.javaee.impl;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.util.sql.SQLUtil;
import jp.co.eldeto.app.producer.ctr.dao.codegen.javaee.SystemDataSourceDaoTemplateHelperBean;
import jp.co.eldeto.app.producer.ctr.dao.util.DAOComponentUtil;

public class SystemDAOGen
{
    protected static String nl;

    /**
    * Create an instance of the model generator
    */
    public static synchronized SystemDAOGen create(String lineSeparator)
    {
        nl = lineSeparator;
        SystemDAOGen result = new SystemDAOGen();
        nl = null;
        return result;
    }

    public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
    protected final String TEXT_1 = "";
    protected final String TEXT_2 = NL;
    protected final String TEXT_3 = NL;
    protected final String TEXT_4 = "/**" + NL + " * <copyright>" + NL + " * </copyright>" + NL + " *" + NL + " * ";
    protected final String TEXT_5 = "Id";
    protected final String TEXT_6 = NL + " */" + NL + "package ";
    protected final String TEXT_7 = ";" + NL;
    protected final String TEXT_8 = NL + "import ";
    protected final String TEXT_9 = ";";
    protected final String TEXT_10 = NL + NL + "/**" + NL + " * <!-- begin-user-doc -->" + NL + " * " + NL + " * <!-- end-user-doc -->" + NL + " * @generated eBulider" + NL + " */" + NL + "public class ";
    protected final String TEXT_11 = " extends SystemDBDAO implements ";
    protected final String TEXT_12 = " {" + NL + "" + NL + "\tprivate JdbcManager jdbcManager = null;" + NL + "" + NL + "\t@Override" + NL + "\tpublic void setConnectInfo(DataConnector connector, String resource," + NL + "\t\t\tString key, String connect) throws DataConnectException {" + NL + "\t\t// TODO Auto-generated method stub" + NL + "\t\tsuper.setConnectInfo(connector, resource, key, connect);" + NL + "\t\tthis.jdbcManager = new jp.co.eldeto.product.eb.jdbc.JdbcManager(" + NL + "\t\t\t\tconnect, true);" + NL + "\t}";
    protected final String TEXT_13 = NL + "\t/**" + NL + "\t * このMap変数は";
    protected final String TEXT_14 = "で利用される可能性のあるSQL一覧の情報を保持します。" + NL + "\t * keyはメソッド内でPreparedStatementでsetされる引数がnullかどうかをチェックし、その結果によって構成される文字列です。<br/>" + NL + "\t * keyにマップされるSQLは、生成されたkeyの結果から実行すべきSQL文を保持しています。" + NL + "\t */" + NL + "\tprivate static Map<String, String> ";
    protected final String TEXT_15 = "SqlMap = new HashMap<String, String>();" + NL + "\tstatic{" + NL + "\t";
    protected final String TEXT_16 = NL + "\t}" + NL + "\t";
    protected final String TEXT_17 = NL + NL + "\t/**";
    protected final String TEXT_18 = NL;
    protected final String TEXT_19 = NL + "\t * @return 条件に一致したレコード  ※複数のレコードが一致した場合、先頭のレコードを返却。またDAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)でソートされます。" + NL + "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL + "\t */" + NL + "\tpublic ";
    protected final String TEXT_20 = " ";
    protected final String TEXT_21 = "(";
    protected final String TEXT_22 = ")" + NL + "\t\tthrows SystemException {" + NL + "\t\t";
    protected final String TEXT_23 = NL + "\t\treturn ";
    protected final String TEXT_24 = "(";
    protected final String TEXT_25 = " ";
    protected final String TEXT_26 = " );" + NL + "\t\t";
    protected final String TEXT_27 = NL + "\t\tthrow new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL + "\t\t";
    protected final String TEXT_28 = NL + "\t}" + NL + "" + NL + "\t/**";
    protected final String TEXT_29 = NL;
    protected final String TEXT_30 = NL + "\t * @param orderByClause ソート条件(ORDER BY句) ※nullが指定された場合、DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)が利用されます。" + NL + "\t * @return 条件に一致したレコード ※複数のレコードが一致した場合、先頭のレコードを返却" + NL + "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL + "\t */" + NL + "\tpublic ";
    protected final String TEXT_31 = " ";
    protected final String TEXT_32 = "(";
    protected final String TEXT_33 = "OrderByClause orderByClause)" + NL + "\t\tthrows SystemException {" + NL + "\t\t";
    protected final String TEXT_34 = NL + "\t\tif(orderByClause != null){" + NL + "\t\t\treturn ";
    protected final String TEXT_35 = "(";
    protected final String TEXT_36 = " orderByClause.toSQL());" + NL + "\t\t} else {" + NL + "\t\t\treturn ";
    protected final String TEXT_37 = "(";
    protected final String TEXT_38 = " ";
    protected final String TEXT_39 = " );" + NL + "\t\t}" + NL + "\t\t";
    protected final String TEXT_40 = NL + "\t\tthrow new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL + "\t\t";
    protected final String TEXT_41 = NL + "\t}" + NL + "" + NL + "\t/**";
    protected final String TEXT_42 = NL;
    protected final String TEXT_43 = NL + "\t * @param orderByClause ソート条件(ORDER BY句) ※nullが指定された場合、DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)が利用されます。" + NL + "\t *        orderBy句を直接Stringで入力する場合は始点に半角スペースを入れてください" + NL + "\t * @return 条件に一致したレコード ※複数のレコードが一致した場合、先頭のレコードを返却" + NL + "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL + "\t */" + NL + "\tpublic ";
    protected final String TEXT_44 = " ";
    protected final String TEXT_45 = "(";
    protected final String TEXT_46 = "String orderByClause)" + NL + "\t\tthrows SystemException {" + NL;
    protected final String TEXT_47 = NL + "\t\tStringBuilder nullValiableArguments = new StringBuilder();" + NL + "\t\tString separator = \"\";" + NL + "" + NL + "\t\t//nullを許容しない変数に対してnullチェックをかける";
    protected final String TEXT_48 = NL + "\t\tif( ";
    protected final String TEXT_49 = " == null){" + NL + "\t\t\tnullValiableArguments.append(separator);" + NL + "\t\t\tnullValiableArguments.append(\"";
    protected final String TEXT_50 = "\");" + NL + "\t\t\tseparator = \", \";" + NL + "\t\t} ";
    protected final String TEXT_51 = NL + "\t\tif(nullValiableArguments.length() > 0) {" + NL + "\t\t\tthrow new IllegalArgumentException(EBMessageBundle.getMessage(\"dao.IllegalArgumentException\", nullValiableArguments.toString(), \"";
    protected final String TEXT_52 = "\", \"";
    protected final String TEXT_53 = "\"));" + NL + "\t\t}";
    protected final String TEXT_54 = NL;
    protected final String TEXT_55 = NL + "\t\t\tStringBuilder key = new StringBuilder();" + NL + "\t\t\t";
    protected final String TEXT_56 = NL + "\t\t\tStringBuilder key = new StringBuilder(\"0\");" + NL + "\t\t\tList<IValueTypeBinder> params = new ArrayList<IValueTypeBinder>();";
    protected final String TEXT_57 = NL + "\t\t\tif(orderByClause == null) {" + NL + "\t\t\t\torderByClause = \"\";" + NL + "\t\t\t}" + NL + "\t\t\tString sql = ";
    protected final String TEXT_58 = "SqlMap.get(key.toString()) + orderByClause;" + NL + "" + NL + "\t\t\t";
    protected final String TEXT_59 = NL + NL + "\t\ttry{" + NL + "\t\t\tList<";
    protected final String TEXT_60 = "> resultList = jdbcManager.select(getConnection(), sql, params, new ";
    protected final String TEXT_61 = "Mapper<";
    protected final String TEXT_62 = ">());" + NL + "\t\t\tif (resultList.size() > 0) {" + NL + "\t\t\t\treturn  resultList.get(0);" + NL + "\t\t\t} else {" + NL + "\t\t\t\treturn null;" + NL + "\t\t\t}" + NL + "\t\t} catch (SQLException e) {" + NL + "\t\t\tthrow new SystemException(EBMessageBundle.getMessage(\"dao.SystemException\",\"";
    protected final String TEXT_63 = "\", \"";
    protected final String TEXT_64 = "\", sql), e);" + NL + "\t\t}" + NL + "\t\t";
    protected final String TEXT_65 = NL + "\t\tthrow new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL + "\t\t";
    protected final String TEXT_66 = NL + "\t}" + NL + "\t" + NL + "\t/**";
    protected final String TEXT_67 = NL;
    protected final String TEXT_68 = NL + "\t * @return 条件に一致したレコードが存在する場合 true、存在しない場合 false" + NL + "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL + "\t */" + NL + "\tpublic boolean exists";
    protected final String TEXT_69 = "(";
    protected final String TEXT_70 = ")" + NL + "\t\tthrows SystemException {" + NL + "\t\t";
    protected final String TEXT_71 = NL + "\t\t";
    protected final String TEXT_72 = NL + "\t\tStringBuilder nullValiableArguments = new StringBuilder();" + NL + "\t\tString separator = \"\";" + NL + "" + NL + "\t\t//nullを許容しない変数に対してnullチェックをかける";
    protected final String TEXT_73 = NL + "\t\tif( ";
    protected final String TEXT_74 = " == null){" + NL + "\t\t\tnullValiableArguments.append(separator);" + NL + "\t\t\tnullValiableArguments.append(\"";
    protected final String TEXT_75 = "\");" + NL + "\t\t\tseparator = \", \";" + NL + "\t\t} ";
    protected final String TEXT_76 = NL + "\t\tif(nullValiableArguments.length() > 0) {" + NL + "\t\t\tthrow new IllegalArgumentException( EBMessageBundle.getMessage(\"dao.IllegalArgumentException\", nullValiableArguments.toString(),\"";
    protected final String TEXT_77 = "\", \"";
    protected final String TEXT_78 = "\"));" + NL + "\t\t}";
    protected final String TEXT_79 = NL;
    protected final String TEXT_80 = NL + "\t\t\tStringBuilder key = new StringBuilder();" + NL + "\t\t\t";
    protected final String TEXT_81 = NL + "\t\t\tList<IValueTypeBinder> params = new ArrayList<IValueTypeBinder>();" + NL + "\t\t\tStringBuilder key = new StringBuilder(\"0\");";
    protected final String TEXT_82 = NL + "\t\t\tString sql = ";
    protected final String TEXT_83 = "SqlMap.get(key.toString());" + NL + "" + NL + "\t\t\t";
    protected final String TEXT_84 = NL + "\t\ttry{" + NL + "\t\t\treturn (jdbcManager.count(getConnection(), sql, params) > 0);" + NL + "\t\t} catch (SQLException e) {" + NL + "\t\t\tthrow new SystemException(EBMessageBundle.getMessage(\"dao.SystemException\",\"";
    protected final String TEXT_85 = "\", \"";
    protected final String TEXT_86 = "\", sql), e);" + NL + "\t\t}" + NL + "\t\t";
    protected final String TEXT_87 = NL + "\t\tthrow new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL + "\t\t";
    protected final String TEXT_88 = NL + "\t}";
    protected final String TEXT_89 = NL + "\t/**";
    protected final String TEXT_90 = NL;
    protected final String TEXT_91 = NL + "\t * @return 条件に一致したレコード ※DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)でソートされます。" + NL + "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL + "\t */" + NL + "\tpublic List<";
    protected final String TEXT_92 = "> ";
    protected final String TEXT_93 = "(";
    protected final String TEXT_94 = ")" + NL + "\t\tthrows SystemException {" + NL + "\t\t";
    protected final String TEXT_95 = NL + "\t\treturn ";
    protected final String TEXT_96 = "(";
    protected final String TEXT_97 = " );" + NL + "\t\t";
    protected final String TEXT_98 = NL + "\t\tthrow new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL + "\t\t";
    protected final String TEXT_99 = NL + "\t}" + NL + "" + NL + "\t/**";
    protected final String TEXT_100 = NL;
    protected final String TEXT_101 = NL + "\t * @param orderByClause ソート条件(ORDER BY句) ※null、もしくは空文字が指定された場合、DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)が利用されます。" + NL + "\t * @return 条件に一致したレコード" + NL + "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL + "\t */" + NL + "\tpublic List<";
    protected final String TEXT_102 = "> ";
    protected final String TEXT_103 = "(";
    protected final String TEXT_104 = "OrderByClause orderByClause)" + NL + "\t\tthrows SystemException {" + NL + "\t\t";
    protected final String TEXT_105 = NL + "\t\tif(orderByClause != null){" + NL + "\t\t\treturn ";
    protected final String TEXT_106 = "(";
    protected final String TEXT_107 = " orderByClause.toSQL());" + NL + "\t\t} else {" + NL + "\t\t\treturn ";
    protected final String TEXT_108 = "(";
    protected final String TEXT_109 = " ";
    protected final String TEXT_110 = " );" + NL + "\t\t}" + NL + "\t\t";
    protected final String TEXT_111 = NL + "\t\tthrow new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL + "\t\t";
    protected final String TEXT_112 = NL + "\t}" + NL + "" + NL + "\t/**";
    protected final String TEXT_113 = NL;
    protected final String TEXT_114 = NL + "\t * @param orderByClause ソート条件(ORDER BY句) ※null、もしくは空文字が指定された場合、DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)が利用されます。" + NL + "\t *        orderBy句を直接Stringで入力する場合は始点に半角スペースを入れてください" + NL + "\t * @return 条件に一致したレコード" + NL + "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL + "\t */" + NL + "\tpublic List<";
    protected final String TEXT_115 = "> ";
    protected final String TEXT_116 = "(";
    protected final String TEXT_117 = "String orderByClause)" + NL + "\t\tthrows SystemException {" + NL;
    protected final String TEXT_118 = NL + "\t\t";
    protected final String TEXT_119 = NL + "\t\tStringBuilder nullValiableArguments = new StringBuilder();" + NL + "\t\tString separator = \"\";" + NL + "" + NL + "\t\t//nullを許容しない変数に対してnullチェックをかける";
    protected final String TEXT_120 = NL + " " + NL + "\t\tif( ";
    protected final String TEXT_121 = " == null){" + NL + "\t\t\tnullValiableArguments.append(separator);" + NL + "\t\t\tnullValiableArguments.append(\"";
    protected final String TEXT_122 = "\");" + NL + "\t\t\tseparator = \", \";" + NL + "\t\t} ";
    protected final String TEXT_123 = NL + "\t\tif(nullValiableArguments.length() > 0) {" + NL + "\t\t\tthrow new IllegalArgumentException( EBMessageBundle.getMessage(\"dao.IllegalArgumentException\", nullValiableArguments.toString(),\"";
    protected final String TEXT_124 = "\", \"";
    protected final String TEXT_125 = "\"));" + NL + "\t\t}";
    protected final String TEXT_126 = NL;
    protected final String TEXT_127 = NL + "\t\t\tStringBuilder key = new StringBuilder();" + NL + "\t\t\t";
    protected final String TEXT_128 = NL + "\t\t\tList<IValueTypeBinder> params = new ArrayList<IValueTypeBinder>();" + NL + "\t\t\tStringBuilder key = new StringBuilder(\"0\");";
    protected final String TEXT_129 = NL + "\t\t\tif(orderByClause == null) {" + NL + "\t\t\t\torderByClause = \"\";" + NL + "\t\t\t}" + NL + "" + NL + "\t\t\tString sql = ";
    protected final String TEXT_130 = "SqlMap.get(key.toString()) + orderByClause;" + NL + "" + NL + "\t\t\t";
    protected final String TEXT_131 = NL + "\t\ttry{" + NL + "\t\t\treturn jdbcManager.select(getConnection(), sql, params, new ";
    protected final String TEXT_132 = "Mapper<";
    protected final String TEXT_133 = ">());" + NL + "\t\t} catch (SQLException e) {" + NL + "\t\t\tthrow new SystemException(EBMessageBundle.getMessage(\"dao.SystemException\",\"";
    protected final String TEXT_134 = "\", \"";
    protected final String TEXT_135 = "\", sql), e);" + NL + "\t\t}" + NL + "\t\t";
    protected final String TEXT_136 = NL + "\t\tthrow new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL + "\t\t";
    protected final String TEXT_137 = NL + "\t}" + NL + "" + NL + "\t/**";
    protected final String TEXT_138 = NL;
    protected final String TEXT_139 = NL + "\t * @param offset 取得する開始位置 ※1以上の値を指定してください。1より小さい値の場合、開始位置は1になります。" + NL + "\t * @param limit 開始位置から取得するレコード数 ※1以上の値を指定してください。0の場合、SQLは実行されず、空のリスト(List<";
    protected final String TEXT_140 = ">)が返却されます。0より小さい値が指定された場合、全件取得されます。" + NL + "\t * @return 条件に一致したレコード  ※DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)でソートされます。" + NL + "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL + "\t */" + NL + "\tpublic List<";
    protected final String TEXT_141 = "> ";
    protected final String TEXT_142 = "(";
    protected final String TEXT_143 = "int offset, int limit)" + NL + "\t\tthrows SystemException {" + NL;
    protected final String TEXT_144 = NL + "\t\treturn ";
    protected final String TEXT_145 = "(";
    protected final String TEXT_146 = " ";
    protected final String TEXT_147 = ", offset, limit);" + NL + "\t\t";
    protected final String TEXT_148 = NL + "\t\tthrow new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL + "\t\t";
    protected final String TEXT_149 = NL + "\t}" + NL + "" + NL + "\t/**";
    protected final String TEXT_150 = NL;
    protected final String TEXT_151 = NL + "\t * @param orderByClause ソート条件(ORDER BY句) ※null、もしくは空文字が指定された場合、DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)が利用されます。" + NL + "\t * @param offset 取得する開始位置 ※1以上の値を指定してください。1より小さい値の場合、開始位置は1になります。" + NL + "\t * @param limit 開始位置から取得するレコード数 ※1以上の値を指定してください。0の場合、SQLは実行されず、空のリスト(List<";
    protected final String TEXT_152 = ">)が返却されます。0より小さい値が指定された場合、全件取得されます。" + NL + "\t * @return 条件に一致したレコード" + NL + "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL + "\t */" + NL + "\tpublic List<";
    protected final String TEXT_153 = "> ";
    protected final String TEXT_154 = "(";
    protected final String TEXT_155 = "OrderByClause orderByClause, int offset, int limit)" + NL + "\t\tthrows SystemException {";
    protected final String TEXT_156 = NL + "\t\tif(orderByClause != null){" + NL + "\t\t\treturn ";
    protected final String TEXT_157 = "(";
    protected final String TEXT_158 = " orderByClause.toSQL(), offset, limit);" + NL + "\t\t} else {" + NL + "\t\t\treturn ";
    protected final String TEXT_159 = "(";
    protected final String TEXT_160 = " ";
    protected final String TEXT_161 = ", offset, limit);" + NL + "\t\t}" + NL + "\t\t";
    protected final String TEXT_162 = NL + "\t\tthrow new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL + "\t\t";
    protected final String TEXT_163 = NL + "\t}" + NL + "" + NL + "\t/**";
    protected final String TEXT_164 = NL;
    protected final String TEXT_165 = NL + "\t * @param orderByClause ソート条件(ORDER BY句) ※null、もしくは空文字が指定された場合、DAOコンポーネントで定義されたデフォルトのソート条件(ORDER BY句)が利用されます。" + NL + "\t *        orderBy句を直接Stringで入力する場合は始点に半角スペースを入れてください" + NL + "\t * @param offset 取得する開始位置 ※1以上の値を指定してください。1より小さい値の場合、開始位置は1になります。" + NL + "\t * @param limit 開始位置から取得するレコード数 ※1以上の値を指定してください。0の場合、SQLは実行されず、空のリスト(List<";
    protected final String TEXT_166 = ">)が返却されます。0より小さい値が指定された場合、全件取得されます。" + NL + "\t * @return 条件に一致したレコード" + NL + "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL + "\t */" + NL + "\tpublic List<";
    protected final String TEXT_167 = "> ";
    protected final String TEXT_168 = "(";
    protected final String TEXT_169 = "String orderByClause, int offset, int limit)" + NL + "\t\tthrows SystemException {" + NL;
    protected final String TEXT_170 = NL + "\t\tif(limit == 0){" + NL + "\t\t\treturn new ArrayList<";
    protected final String TEXT_171 = ">();" + NL + "\t\t} else if(limit < 0){" + NL + "\t\t\treturn ";
    protected final String TEXT_172 = "(";
    protected final String TEXT_173 = "orderByClause);" + NL + "\t\t}" + NL + "" + NL + "\t\tif(offset < 1){" + NL + "\t\t\toffset = 1;" + NL + "\t\t}" + NL + "" + NL + "\t\t";
    protected final String TEXT_174 = NL;
    protected final String TEXT_175 = NL + "\t\tStringBuilder nullValiableArguments = new StringBuilder();" + NL + "\t\tString separator = \"\";" + NL + "" + NL + "\t\t//nullを許容しない変数に対してnullチェックをかける";
    protected final String TEXT_176 = NL + "\t\tif( ";
    protected final String TEXT_177 = " == null){" + NL + "\t\t\tnullValiableArguments.append(separator);" + NL + "\t\t\tnullValiableArguments.append(\"";
    protected final String TEXT_178 = "\");" + NL + "\t\t\tseparator = \", \";" + NL + "\t\t} ";
    protected final String TEXT_179 = NL + "\t\tif(nullValiableArguments.length() > 0) {" + NL + "\t\t\tthrow new IllegalArgumentException( EBMessageBundle.getMessage(\"dao.IllegalArgumentException\", nullValiableArguments.toString(),\"";
    protected final String TEXT_180 = "\", \"";
    protected final String TEXT_181 = "\"));" + NL + "\t\t}";
    protected final String TEXT_182 = NL;
    protected final String TEXT_183 = NL + "\t\t\tStringBuilder key = new StringBuilder();" + NL + "\t\t\t";
    protected final String TEXT_184 = NL + "\t\t\tList<IValueTypeBinder> params = new ArrayList<IValueTypeBinder>();" + NL + "\t\t\tStringBuilder key = new StringBuilder(\"0\");";
    protected final String TEXT_185 = NL + "\t\t\tif(orderByClause == null) {" + NL + "\t\t\t\torderByClause = \"\";" + NL + "\t\t\t}" + NL + "" + NL + "\t\t\tString sql = ";
    protected final String TEXT_186 = "SqlMap.get(key.toString()) + orderByClause;" + NL + "" + NL + "\t\t\t";
    protected final String TEXT_187 = NL + "\t\ttry{" + NL + "\t\t\treturn jdbcManager.fetch(getConnection(), sql, params, new ";
    protected final String TEXT_188 = "Mapper<";
    protected final String TEXT_189 = ">(), offset, limit);" + NL + "\t\t} catch (SQLException e) {" + NL + "\t\t\tthrow new SystemException(EBMessageBundle.getMessage(\"dao.SystemException\",\"";
    protected final String TEXT_190 = "\", \"";
    protected final String TEXT_191 = "\", sql), e);" + NL + "\t\t}" + NL + "\t\t";
    protected final String TEXT_192 = NL + "\t\tthrow new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL + "\t\t";
    protected final String TEXT_193 = NL + "\t}" + NL + "" + NL + "\t/**";
    protected final String TEXT_194 = NL;
    protected final String TEXT_195 = NL + "\t * @return 条件に一致したレコードの件数" + NL + "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL + "\t */" + NL + "\tpublic long count";
    protected final String TEXT_196 = "(";
    protected final String TEXT_197 = ")" + NL + "\t\tthrows SystemException {";
    protected final String TEXT_198 = NL + "\t\t";
    protected final String TEXT_199 = NL + "\t\tStringBuilder nullValiableArguments = new StringBuilder();" + NL + "\t\tString separator = \"\";" + NL + "" + NL + "\t\t//nullを許容しない変数に対してnullチェックをかける";
    protected final String TEXT_200 = NL + "\t\tif( ";
    protected final String TEXT_201 = " == null){" + NL + "\t\t\tnullValiableArguments.append(separator);" + NL + "\t\t\tnullValiableArguments.append(\"";
    protected final String TEXT_202 = "\");" + NL + "\t\t\tseparator = \", \";" + NL + "\t\t} ";
    protected final String TEXT_203 = NL + "\t\tif(nullValiableArguments.length() > 0) {" + NL + "\t\t\tthrow new IllegalArgumentException( EBMessageBundle.getMessage(\"dao.IllegalArgumentException\", nullValiableArguments.toString(),\"";
    protected final String TEXT_204 = "\", \"";
    protected final String TEXT_205 = "\"));" + NL + "\t\t}";
    protected final String TEXT_206 = NL;
    protected final String TEXT_207 = NL + "\t\t\tStringBuilder key = new StringBuilder();" + NL + "\t\t\t";
    protected final String TEXT_208 = NL + "\t\t\tList<IValueTypeBinder> params = new ArrayList<IValueTypeBinder>();" + NL + "\t\t\tStringBuilder key = new StringBuilder(\"0\");";
    protected final String TEXT_209 = NL + "\t\t\tString sql = ";
    protected final String TEXT_210 = "SqlMap.get(key.toString());" + NL + "" + NL + "\t\t\t";
    protected final String TEXT_211 = NL + NL + "\t\ttry{" + NL + "\t\t\treturn jdbcManager.count(getConnection(), sql, params);" + NL + "\t\t} catch (SQLException e) {" + NL + "\t\t\tthrow new SystemException(EBMessageBundle.getMessage(\"dao.SystemException\",\"";
    protected final String TEXT_212 = "\", \"";
    protected final String TEXT_213 = "\", sql), e);" + NL + "\t\t}" + NL + "\t\t";
    protected final String TEXT_214 = NL + "\t\tthrow new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL + "\t\t";
    protected final String TEXT_215 = NL + "\t}" + NL + "" + NL + "\t/**";
    protected final String TEXT_216 = NL;
    protected final String TEXT_217 = NL + "\t * @return 条件に一致したレコードが存在する場合 true、存在しない場合 false" + NL + "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL + "\t */" + NL + "\tpublic boolean exists";
    protected final String TEXT_218 = "(";
    protected final String TEXT_219 = ")" + NL + "\t\tthrows SystemException {" + NL + "\t\t";
    protected final String TEXT_220 = NL + "\t\treturn (count";
    protected final String TEXT_221 = "(";
    protected final String TEXT_222 = ") > 0);" + NL + "\t\t";
    protected final String TEXT_223 = NL + "\t\tthrow new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL + "\t\t";
    protected final String TEXT_224 = NL + "\t}";
    protected final String TEXT_225 = NL + "\t/**";
    protected final String TEXT_226 = NL;
    protected final String TEXT_227 = NL + "\t * DAO [";
    protected final String TEXT_228 = "]のMapperクラスです。" + NL + "\t */" + NL + "\tprivate class ";
    protected final String TEXT_229 = "Mapper<M> implements jp.co.eldeto.product.eb.jdbc.IModelMapper<";
    protected final String TEXT_230 = ">{" + NL + "" + NL + "\t\tpublic List<";
    protected final String TEXT_231 = "> createModel(ResultSet resultSet) throws SQLException {" + NL + "" + NL + "\t\t\tList<";
    protected final String TEXT_232 = "> resultList = new ArrayList<";
    protected final String TEXT_233 = ">();" + NL + "\t\t\twhile (resultSet.next()) {" + NL + "\t\t\t";
    protected final String TEXT_234 = NL + "\t\t\t\t";
    protected final String TEXT_235 = " model = new ";
    protected final String TEXT_236 = "();" + NL + "\t\t\t\t";
    protected final String TEXT_237 = NL + "\t\t\t\tbyte[] model = new byte[1024];" + NL + "\t\t\t\t";
    protected final String TEXT_238 = NL + "\t\t\t\t";
    protected final String TEXT_239 = " model;" + NL + "\t\t\t";
    protected final String TEXT_240 = NL;
    protected final String TEXT_241 = NL;
    protected final String TEXT_242 = NL + "\t\t" + NL + "\t\t\t\tresultList.add(model);" + NL + "\t\t\t}" + NL + "\t\t\treturn resultList;" + NL + "\t\t}" + NL + "\t}" + NL + "\t";
    protected final String TEXT_243 = NL + "\t/**";
    protected final String TEXT_244 = NL;
    protected final String TEXT_245 = NL + "\t * @return 登録された件数" + NL + "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL + "\t */" + NL + "\tpublic int ";
    protected final String TEXT_246 = "(";
    protected final String TEXT_247 = ")" + NL + "\t\tthrows SystemException {";
    protected final String TEXT_248 = NL + "\t\t";
    protected final String TEXT_249 = NL + "\t\tStringBuilder nullValiableArguments = new StringBuilder();" + NL + "\t\tString separator = \"\";" + NL + "" + NL + "\t\t//nullを許容しない変数に対してnullチェックをかける";
    protected final String TEXT_250 = NL + "\t\tif( ";
    protected final String TEXT_251 = " == null){" + NL + "\t\t\tnullValiableArguments.append(separator);" + NL + "\t\t\tnullValiableArguments.append(\"";
    protected final String TEXT_252 = "\");" + NL + "\t\t\tseparator = \", \";" + NL + "\t\t} ";
    protected final String TEXT_253 = NL + "\t\tif(nullValiableArguments.length() > 0) {" + NL + "\t\t\tthrow new IllegalArgumentException(EBMessageBundle.getMessage(\"dao.IllegalArgumentException\", nullValiableArguments.toString(),\"";
    protected final String TEXT_254 = "\", \"";
    protected final String TEXT_255 = "\"));" + NL + "\t\t}";
    protected final String TEXT_256 = NL + NL + "\t\t\tStringBuilder key = new StringBuilder();";
    protected final String TEXT_257 = NL + "\t\t\t";
    protected final String TEXT_258 = NL + "\t\t\tList<IValueTypeBinder> params = new ArrayList<IValueTypeBinder>();" + NL + "\t\t\tkey.append(\"0\");";
    protected final String TEXT_259 = NL + "\t\t\tString sql = ";
    protected final String TEXT_260 = "SqlMap.get(key.toString());" + NL + "" + NL + "\t\t\t";
    protected final String TEXT_261 = NL + NL + "\t\ttry{" + NL + "\t\t\treturn jdbcManager.execute(getConnection(), sql, params);" + NL + "\t\t} catch (SQLException e) {" + NL + "\t\t\tthrow new SystemException(EBMessageBundle.getMessage(\"dao.SystemException\",\"";
    protected final String TEXT_262 = "\", \"";
    protected final String TEXT_263 = "\", sql), e);" + NL + "\t\t}" + NL + "\t";
    protected final String TEXT_264 = NL + "\t\tthrow new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL + "\t";
    protected final String TEXT_265 = NL + "\t}" + NL;
    protected final String TEXT_266 = NL + "\t/**";
    protected final String TEXT_267 = NL;
    protected final String TEXT_268 = NL + "\t * @return 更新された件数" + NL + "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL + "\t */" + NL + "\tpublic int ";
    protected final String TEXT_269 = "(";
    protected final String TEXT_270 = ")" + NL + "\t\tthrows SystemException {";
    protected final String TEXT_271 = NL + "\t\t";
    protected final String TEXT_272 = NL + "\t\tStringBuilder nullValiableArguments = new StringBuilder();" + NL + "\t\tString separator = \"\";" + NL + "" + NL + "\t\t//nullを許容しない変数に対してnullチェックをかける";
    protected final String TEXT_273 = NL + "\t\tif( ";
    protected final String TEXT_274 = " == null){" + NL + "\t\t\tnullValiableArguments.append(separator);" + NL + "\t\t\tnullValiableArguments.append(\"";
    protected final String TEXT_275 = "\");" + NL + "\t\t\tseparator = \", \";" + NL + "\t\t} ";
    protected final String TEXT_276 = NL + "\t\tif(nullValiableArguments.length() > 0) {" + NL + "\t\t\tthrow new IllegalArgumentException( EBMessageBundle.getMessage(\"dao.IllegalArgumentException\", nullValiableArguments.toString(),\"";
    protected final String TEXT_277 = "\", \"";
    protected final String TEXT_278 = "\"));" + NL + "\t\t}";
    protected final String TEXT_279 = NL + NL + "\t\tStringBuilder key = new StringBuilder();";
    protected final String TEXT_280 = NL + "\t\t\t";
    protected final String TEXT_281 = NL + "\t\t\tList<IValueTypeBinder> params = new ArrayList<IValueTypeBinder>();" + NL + "\t\t\tkey.append(\"0\");";
    protected final String TEXT_282 = NL + "\t\t\tString sql = ";
    protected final String TEXT_283 = "SqlMap.get(key.toString());" + NL + "" + NL + "\t\t\t";
    protected final String TEXT_284 = NL + "\t\ttry{" + NL + "\t\t\treturn jdbcManager.execute(getConnection(), sql, params);" + NL + "\t\t} catch (SQLException e) {" + NL + "\t\t\tthrow new SystemException(EBMessageBundle.getMessage(\"dao.SystemException\",\"";
    protected final String TEXT_285 = "\", \"";
    protected final String TEXT_286 = "\", sql), e);" + NL + "\t\t}" + NL + "\t";
    protected final String TEXT_287 = NL + "\t\tthrow new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL + "\t";
    protected final String TEXT_288 = NL + "\t}";
    protected final String TEXT_289 = NL + "\t/**";
    protected final String TEXT_290 = NL;
    protected final String TEXT_291 = NL + "\t * @return 削除された件数" + NL + "\t * @throws SystemException SQL実行中にSQLExceptionが発生した場合にthrowされます" + NL + "\t */" + NL + "\tpublic int ";
    protected final String TEXT_292 = "(";
    protected final String TEXT_293 = ")" + NL + "\t\tthrows SystemException {";
    protected final String TEXT_294 = NL + "\t\t";
    protected final String TEXT_295 = NL + "\t\tStringBuilder nullValiableArguments = new StringBuilder();" + NL + "\t\tString separator = \"\";" + NL + "" + NL + "\t\t//nullを許容しない変数に対してnullチェックをかける";
    protected final String TEXT_296 = NL + "\t\tif( ";
    protected final String TEXT_297 = " == null){" + NL + "\t\t\tnullValiableArguments.append(separator);" + NL + "\t\t\tnullValiableArguments.append(\"";
    protected final String TEXT_298 = "\");" + NL + "\t\t\tseparator = \", \";" + NL + "\t\t} ";
    protected final String TEXT_299 = NL + "\t\tif(nullValiableArguments.length() > 0) {" + NL + "\t\t\tthrow new IllegalArgumentException(EBMessageBundle.getMessage(\"dao.IllegalArgumentException\", nullValiableArguments.toString(),\"";
    protected final String TEXT_300 = "\", \"";
    protected final String TEXT_301 = "\"));" + NL + "\t\t}";
    protected final String TEXT_302 = NL + "\t\t\tStringBuilder key = new StringBuilder();" + NL + "\t\t\t";
    protected final String TEXT_303 = NL + "\t\t\tList<IValueTypeBinder> params = new ArrayList<IValueTypeBinder>();" + NL + "\t\t\tStringBuilder key = new StringBuilder(\"0\");";
    protected final String TEXT_304 = NL + "\t\t\tString sql = ";
    protected final String TEXT_305 = "SqlMap.get(key.toString());" + NL + "" + NL + "\t\t\t";
    protected final String TEXT_306 = NL + NL + "\t\ttry{" + NL + "\t\t\treturn jdbcManager.execute(getConnection(), sql, params);" + NL + "\t\t} catch (SQLException e) {" + NL + "\t\t\tthrow new SystemException(EBMessageBundle.getMessage(\"dao.SystemException\",\"";
    protected final String TEXT_307 = "\", \"";
    protected final String TEXT_308 = "\", sql), e);" + NL + "\t\t}" + NL + "\t";
    protected final String TEXT_309 = NL + "\t\tthrow new jp.co.eldeto.product.eb.javaee.extension.DaoNonAssessableException(\"producerId\", \"daoComponentId\");" + NL + "\t";
    protected final String TEXT_310 = NL + "\t}" + NL + NL;
    protected final String TEXT_311 = NL + "}";
    protected final String TEXT_312 = NL;

    public String generate(Object argument)
    {
        final StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(TEXT_1);

        // 引数の取得
        List<Object> args = (List<Object>)argument;

        SystemDataSourceDaoTemplateHelperBean bean = (SystemDataSourceDaoTemplateHelperBean) args.get(0);

        stringBuffer.append(TEXT_2);
        stringBuffer.append(TEXT_3);
        stringBuffer.append(TEXT_4);
        stringBuffer.append('$');
        stringBuffer.append(TEXT_5);
        stringBuffer.append('$');
        stringBuffer.append(TEXT_6);
        stringBuffer.append(bean.getPakcageName());
        stringBuffer.append(TEXT_7);
            for(String importClassName:bean.getImportClassNames()){
                 stringBuffer.append(TEXT_8);
                 stringBuffer.append(importClassName);
                 stringBuffer.append(TEXT_9);
             }
        stringBuffer.append(TEXT_10);
        stringBuffer.append(bean.getSystemDaoSimpleName());
        stringBuffer.append(TEXT_11);
        stringBuffer.append(bean.getInterfaceSimpleName());
        stringBuffer.append(TEXT_12);
        
        for(DAOComponent component:bean.getDAOComponents()){
            String methodArguments = DAOComponentUtil.toMethodArguments(component);
            String methodArgumentsWithOtherArgs = methodArguments;

            String valiableArguments = DAOComponentUtil.toValiableArguments(component);
            String valiableArgumentsWithOtherArgs = valiableArguments;

            if(methodArgumentsWithOtherArgs.length()>0){
                methodArgumentsWithOtherArgs = methodArgumentsWithOtherArgs + ", ";
            }
            if(valiableArgumentsWithOtherArgs.length()>0){
                valiableArgumentsWithOtherArgs = valiableArgumentsWithOtherArgs + ", ";
            }

            DAOComponentUtil.toExecutableMethodArguments(component);
            DAOComponentUtil.toExecutableValiableArguments(component);
            String javaDoc = DAOComponentUtil.toMethodJavaDoc(component);

            List<String> subSQLs = component.getExecutableSQLList();

            String sqlMap;
            if(component.getInputColumns().size() > 0 ){
                sqlMap = DAOComponentUtil.makeLogicOfSQL(subSQLs, component.getInputColumns(), component.getExecutableKeys(), 0, 0, component.getJavaMethodName()+"SqlMap");
            }else{
                sqlMap = component.getJavaMethodName() + "SqlMap.put(\"0\" , \"" + SQLUtil.trimSql(component.getSqlStatement()) + "\");";
            }


            if(component.isGenSystemDBDAOImpl()){
        stringBuffer.append(TEXT_13);
        stringBuffer.append(component.getJavaMethodName() );
        stringBuffer.append(TEXT_14);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_15);
        stringBuffer.append(sqlMap);
        stringBuffer.append(TEXT_16);
            }
        
            // READの場合
            if(CrudType.READ.equals(component.getCrudType())){
                String returnModelName = DAOComponentUtil.toReturnDataType(component);
                boolean constracterFlg = DAOComponentUtil.possibleToMakeConstracter(component);
                
                if( component.isSingleResult() ){ // 1件だけ取得する場合

        stringBuffer.append(TEXT_17);
        stringBuffer.append(TEXT_18);
        stringBuffer.append(javaDoc);
        stringBuffer.append(TEXT_19);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_20);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_21);
        stringBuffer.append(methodArguments);
        stringBuffer.append(TEXT_22);
                    if(component.isGenSystemDBDAOImpl()){
        stringBuffer.append(TEXT_23);
        stringBuffer.append(component.getJavaMethodName() );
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
        stringBuffer.append(javaDoc);
        stringBuffer.append(TEXT_30);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_31);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_32);
        stringBuffer.append(methodArgumentsWithOtherArgs);
        stringBuffer.append(TEXT_33);
                    if(component.isGenSystemDBDAOImpl()){
        stringBuffer.append(TEXT_34);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_35);
        stringBuffer.append(valiableArgumentsWithOtherArgs);
        stringBuffer.append(TEXT_36);
        stringBuffer.append(component.getJavaMethodName() );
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
        stringBuffer.append(javaDoc);
        stringBuffer.append(TEXT_43);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_44);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_45);
        stringBuffer.append(methodArgumentsWithOtherArgs);
        stringBuffer.append(TEXT_46);
                     if(component.isGenSystemDBDAOImpl()){
                        if(DAOComponentUtil.getRequiredValiableNameList(component).size() > 0){
        stringBuffer.append(TEXT_47);
                        for(String valiable:DAOComponentUtil.getRequiredValiableNameList(component)){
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
        stringBuffer.append(javaDoc);
        stringBuffer.append(TEXT_68);
        stringBuffer.append(DAOComponentUtil.capitalize(component.getJavaMethodName()));
        stringBuffer.append(TEXT_69);
        stringBuffer.append(methodArguments);
        stringBuffer.append(TEXT_70);
                        if(component.isGenSystemDBDAOImpl()){
        stringBuffer.append(TEXT_71);
        stringBuffer.append(DAOComponentUtil.toCheckListSize(component));
                            if(DAOComponentUtil.getRequiredValiableNameList(component).size() > 0){
        stringBuffer.append(TEXT_72);
                                for(String valiable:DAOComponentUtil.getRequiredValiableNameList(component)){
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
    
                }else{ // 複数件取得する場合

        stringBuffer.append(TEXT_89);
        stringBuffer.append(TEXT_90);
        stringBuffer.append(javaDoc);
        stringBuffer.append(TEXT_91);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_92);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_93);
        stringBuffer.append(methodArguments);
        stringBuffer.append(TEXT_94);
                    if(component.isGenSystemDBDAOImpl()){
        stringBuffer.append(TEXT_95);
        stringBuffer.append(component.getJavaMethodName() );
        stringBuffer.append(TEXT_96);
        stringBuffer.append(valiableArgumentsWithOtherArgs);
        stringBuffer.append(DAOComponentUtil.makeDefaultOrderValiableName(component));
        stringBuffer.append(TEXT_97);
                    }else{
        stringBuffer.append(TEXT_98);
                     }
        stringBuffer.append(TEXT_99);
        stringBuffer.append(TEXT_100);
        stringBuffer.append(javaDoc);
        stringBuffer.append(TEXT_101);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_102);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_103);
        stringBuffer.append(methodArgumentsWithOtherArgs);
        stringBuffer.append(TEXT_104);
                    if(component.isGenSystemDBDAOImpl()){
        stringBuffer.append(TEXT_105);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_106);
        stringBuffer.append(valiableArgumentsWithOtherArgs);
        stringBuffer.append(TEXT_107);
        stringBuffer.append(component.getJavaMethodName() );
        stringBuffer.append(TEXT_108);
        stringBuffer.append(valiableArgumentsWithOtherArgs);
        stringBuffer.append(TEXT_109);
        stringBuffer.append(DAOComponentUtil.makeDefaultOrderValiableName(component));
        stringBuffer.append(TEXT_110);
                    }else{
        stringBuffer.append(TEXT_111);
                     }
        stringBuffer.append(TEXT_112);
        stringBuffer.append(TEXT_113);
        stringBuffer.append(javaDoc);
        stringBuffer.append(TEXT_114);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_115);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_116);
        stringBuffer.append(methodArgumentsWithOtherArgs);
        stringBuffer.append(TEXT_117);
                     if(component.isGenSystemDBDAOImpl()){
                        stringBuffer.append(TEXT_118);
        stringBuffer.append(DAOComponentUtil.toCheckListSize(component));
                            if(DAOComponentUtil.getRequiredValiableNameList(component).size() > 0){
        stringBuffer.append(TEXT_119);
                                for(String valiable:DAOComponentUtil.getRequiredValiableNameList(component)){
        stringBuffer.append(TEXT_120);
        stringBuffer.append(valiable);
        stringBuffer.append(TEXT_121);
        stringBuffer.append(valiable);
        stringBuffer.append(TEXT_122);
                                }
        stringBuffer.append(TEXT_123);
        stringBuffer.append(component.getProducerId());
        stringBuffer.append(TEXT_124);
        stringBuffer.append(component.getId());
        stringBuffer.append(TEXT_125);
                            }
        stringBuffer.append(TEXT_126);
                         if(component.getInputs().size() > 0){
        stringBuffer.append(TEXT_127);
        stringBuffer.append(DAOComponentUtil.toSetInputStatement(component));
                         }else{
        stringBuffer.append(TEXT_128);
                         }
        stringBuffer.append(TEXT_129);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_130);
        stringBuffer.append(DAOComponentUtil.toReplaceSQLComment(component));
        stringBuffer.append(TEXT_131);
        stringBuffer.append(DAOComponentUtil.capitalize(component.getJavaMethodName()));
        stringBuffer.append(TEXT_132);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_133);
        stringBuffer.append(component.getProducerId());
        stringBuffer.append(TEXT_134);
        stringBuffer.append(component.getId());
        stringBuffer.append(TEXT_135);
                        }else{
        stringBuffer.append(TEXT_136);
                         }
        stringBuffer.append(TEXT_137);
        stringBuffer.append(TEXT_138);
        stringBuffer.append(javaDoc);
        stringBuffer.append(TEXT_139);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_140);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_141);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_142);
        stringBuffer.append(methodArgumentsWithOtherArgs);
        stringBuffer.append(TEXT_143);
                    if(component.isGenSystemDBDAOImpl()){
        stringBuffer.append(TEXT_144);
        stringBuffer.append(component.getJavaMethodName() );
        stringBuffer.append(TEXT_145);
        stringBuffer.append(valiableArgumentsWithOtherArgs);
        stringBuffer.append(TEXT_146);
        stringBuffer.append(DAOComponentUtil.makeDefaultOrderValiableName(component));
        stringBuffer.append(TEXT_147);
                    }else{
        stringBuffer.append(TEXT_148);
                     }
        stringBuffer.append(TEXT_149);
        stringBuffer.append(TEXT_150);
        stringBuffer.append(javaDoc);
        stringBuffer.append(TEXT_151);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_152);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_153);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_154);
        stringBuffer.append(methodArgumentsWithOtherArgs);
        stringBuffer.append(TEXT_155);
                     if(component.isGenSystemDBDAOImpl()){
        stringBuffer.append(TEXT_156);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_157);
        stringBuffer.append(valiableArgumentsWithOtherArgs);
        stringBuffer.append(TEXT_158);
        stringBuffer.append(component.getJavaMethodName() );
        stringBuffer.append(TEXT_159);
        stringBuffer.append(valiableArgumentsWithOtherArgs);
        stringBuffer.append(TEXT_160);
        stringBuffer.append(DAOComponentUtil.makeDefaultOrderValiableName(component));
        stringBuffer.append(TEXT_161);
                     }else{
        stringBuffer.append(TEXT_162);
                      }
        stringBuffer.append(TEXT_163);
        stringBuffer.append(TEXT_164);
        stringBuffer.append(javaDoc);
        stringBuffer.append(TEXT_165);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_166);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_167);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_168);
        stringBuffer.append(methodArgumentsWithOtherArgs);
        stringBuffer.append(TEXT_169);
                        if(component.isGenSystemDBDAOImpl()){
        stringBuffer.append(TEXT_170);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_171);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_172);
        stringBuffer.append(valiableArgumentsWithOtherArgs);
        stringBuffer.append(TEXT_173);
        stringBuffer.append(DAOComponentUtil.toCheckListSize(component));
        stringBuffer.append(TEXT_174);
                            if(DAOComponentUtil.getRequiredValiableNameList(component).size() > 0){
        stringBuffer.append(TEXT_175);
                                for(String valiable:DAOComponentUtil.getRequiredValiableNameList(component)){
        stringBuffer.append(TEXT_176);
        stringBuffer.append(valiable);
        stringBuffer.append(TEXT_177);
        stringBuffer.append(valiable);
        stringBuffer.append(TEXT_178);
                                }
        stringBuffer.append(TEXT_179);
        stringBuffer.append(component.getProducerId());
        stringBuffer.append(TEXT_180);
        stringBuffer.append(component.getId());
        stringBuffer.append(TEXT_181);
                            }
        stringBuffer.append(TEXT_182);
                            if(component.getInputs().size() > 0){
        stringBuffer.append(TEXT_183);
        stringBuffer.append(DAOComponentUtil.toSetInputStatement(component));
                            }else{
        stringBuffer.append(TEXT_184);
                            }
        stringBuffer.append(TEXT_185);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_186);
        stringBuffer.append(DAOComponentUtil.toReplaceSQLComment(component));
        stringBuffer.append(TEXT_187);
        stringBuffer.append(DAOComponentUtil.capitalize(component.getJavaMethodName()));
        stringBuffer.append(TEXT_188);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_189);
        stringBuffer.append(component.getProducerId());
        stringBuffer.append(TEXT_190);
        stringBuffer.append(component.getId());
        stringBuffer.append(TEXT_191);
                        }else{
        stringBuffer.append(TEXT_192);
                         }
        stringBuffer.append(TEXT_193);
        stringBuffer.append(TEXT_194);
        stringBuffer.append(javaDoc);
        stringBuffer.append(TEXT_195);
        stringBuffer.append(DAOComponentUtil.capitalize(component.getJavaMethodName()));
        stringBuffer.append(TEXT_196);
        stringBuffer.append(methodArguments);
        stringBuffer.append(TEXT_197);
                        if(component.isGenSystemDBDAOImpl()){
        stringBuffer.append(TEXT_198);
        stringBuffer.append(DAOComponentUtil.toCheckListSize(component));
                            if(DAOComponentUtil.getRequiredValiableNameList(component).size() > 0){
        stringBuffer.append(TEXT_199);
                                for(String valiable:DAOComponentUtil.getRequiredValiableNameList(component)){
        stringBuffer.append(TEXT_200);
        stringBuffer.append(valiable);
        stringBuffer.append(TEXT_201);
        stringBuffer.append(valiable);
        stringBuffer.append(TEXT_202);
                                }
        stringBuffer.append(TEXT_203);
        stringBuffer.append(component.getProducerId());
        stringBuffer.append(TEXT_204);
        stringBuffer.append(component.getId());
        stringBuffer.append(TEXT_205);
                            }
        stringBuffer.append(TEXT_206);
                            if(component.getInputs().size() > 0){
        stringBuffer.append(TEXT_207);
        stringBuffer.append(DAOComponentUtil.toSetInputStatement(component));
                            }else{
        stringBuffer.append(TEXT_208);
                            }
        stringBuffer.append(TEXT_209);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_210);
        stringBuffer.append(DAOComponentUtil.toReplaceSQLComment(component));
        stringBuffer.append(TEXT_211);
        stringBuffer.append(component.getProducerId());
        stringBuffer.append(TEXT_212);
        stringBuffer.append(component.getId());
        stringBuffer.append(TEXT_213);
                        }else{
        stringBuffer.append(TEXT_214);
                         }
        stringBuffer.append(TEXT_215);
        stringBuffer.append(TEXT_216);
        stringBuffer.append(javaDoc);
        stringBuffer.append(TEXT_217);
        stringBuffer.append(DAOComponentUtil.capitalize(component.getJavaMethodName()));
        stringBuffer.append(TEXT_218);
        stringBuffer.append(methodArguments);
        stringBuffer.append(TEXT_219);
                        if(component.isGenSystemDBDAOImpl()){
        stringBuffer.append(TEXT_220);
        stringBuffer.append(DAOComponentUtil.capitalize(component.getJavaMethodName()));
        stringBuffer.append(TEXT_221);
        stringBuffer.append(valiableArguments);
        stringBuffer.append(TEXT_222);
                        }else{
        stringBuffer.append(TEXT_223);
                        }
        stringBuffer.append(TEXT_224);
            }
        if(component.isGenSystemDBDAOImpl()){
        stringBuffer.append(TEXT_225);
        stringBuffer.append(TEXT_226);
        stringBuffer.append(javaDoc);
        stringBuffer.append(TEXT_227);
        stringBuffer.append(component.getName());
        stringBuffer.append(TEXT_228);
        stringBuffer.append(DAOComponentUtil.capitalize(component.getJavaMethodName()));
        stringBuffer.append(TEXT_229);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_230);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_231);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_232);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_233);
        			if(constracterFlg){
        				if(!"hexBinary".equals(component.getOutputs().get(0).getModel().getId())){
        stringBuffer.append(TEXT_234);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_235);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_236);
        				}else{
        stringBuffer.append(TEXT_237);
        				}
        			}else{
        stringBuffer.append(TEXT_238);
        stringBuffer.append(returnModelName);
        stringBuffer.append(TEXT_239);
        			}
        stringBuffer.append(TEXT_240);
        stringBuffer.append(TEXT_241);
        stringBuffer.append(DAOComponentUtil.toMapLogic(component));
        stringBuffer.append(TEXT_242);
        }
        
            }else if(CrudType.CREATE.equals(component.getCrudType())){
        stringBuffer.append(TEXT_243);
        stringBuffer.append(TEXT_244);
        stringBuffer.append(javaDoc);
        stringBuffer.append(TEXT_245);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_246);
        stringBuffer.append(methodArguments);
        stringBuffer.append(TEXT_247);
                        if(component.isGenSystemDBDAOImpl()){
        stringBuffer.append(TEXT_248);
        stringBuffer.append(DAOComponentUtil.toCheckListSize(component));
                            if(DAOComponentUtil.getRequiredValiableNameList(component).size() > 0){
        stringBuffer.append(TEXT_249);
                                for(String valiable:DAOComponentUtil.getRequiredValiableNameList(component)){
        stringBuffer.append(TEXT_250);
        stringBuffer.append(valiable);
        stringBuffer.append(TEXT_251);
        stringBuffer.append(valiable);
        stringBuffer.append(TEXT_252);
                                }
        stringBuffer.append(TEXT_253);
        stringBuffer.append(component.getProducerId());
        stringBuffer.append(TEXT_254);
        stringBuffer.append(component.getId());
        stringBuffer.append(TEXT_255);
                            }
        stringBuffer.append(TEXT_256);
                            if(component.getInputs().size() > 0){
        stringBuffer.append(TEXT_257);
        stringBuffer.append(DAOComponentUtil.toSetInputStatement(component));
                            }else{
        stringBuffer.append(TEXT_258);
                            }
        stringBuffer.append(TEXT_259);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_260);
        stringBuffer.append(DAOComponentUtil.toReplaceSQLComment(component));
        stringBuffer.append(TEXT_261);
        stringBuffer.append(component.getProducerId());
        stringBuffer.append(TEXT_262);
        stringBuffer.append(component.getId());
        stringBuffer.append(TEXT_263);
                        }else{
        stringBuffer.append(TEXT_264);
                         }
        stringBuffer.append(TEXT_265);
            }else if(CrudType.UPDATE.equals(component.getCrudType())){
        stringBuffer.append(TEXT_266);
        stringBuffer.append(TEXT_267);
        stringBuffer.append(javaDoc);
        stringBuffer.append(TEXT_268);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_269);
        stringBuffer.append(methodArguments);
        stringBuffer.append(TEXT_270);
                        if(component.isGenSystemDBDAOImpl()){
        stringBuffer.append(TEXT_271);
        stringBuffer.append(DAOComponentUtil.toCheckListSize(component));
                            if(DAOComponentUtil.getRequiredValiableNameList(component).size() > 0){
        stringBuffer.append(TEXT_272);
                                for(String valiable:DAOComponentUtil.getRequiredValiableNameList(component)){
        stringBuffer.append(TEXT_273);
        stringBuffer.append(valiable);
        stringBuffer.append(TEXT_274);
        stringBuffer.append(valiable);
        stringBuffer.append(TEXT_275);
                                }
        stringBuffer.append(TEXT_276);
        stringBuffer.append(component.getProducerId());
        stringBuffer.append(TEXT_277);
        stringBuffer.append(component.getId());
        stringBuffer.append(TEXT_278);
                            }
        stringBuffer.append(TEXT_279);
                            if(component.getInputs().size() > 0){
        stringBuffer.append(TEXT_280);
        stringBuffer.append(DAOComponentUtil.toSetInputStatement(component));
                            }else{
        stringBuffer.append(TEXT_281);
                            }
        stringBuffer.append(TEXT_282);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_283);
        stringBuffer.append(DAOComponentUtil.toReplaceSQLComment(component));
        stringBuffer.append(TEXT_284);
        stringBuffer.append(component.getProducerId());
        stringBuffer.append(TEXT_285);
        stringBuffer.append(component.getId());
        stringBuffer.append(TEXT_286);
                        }else{
        stringBuffer.append(TEXT_287);
                         }
        stringBuffer.append(TEXT_288);
            }else if(CrudType.DELETE.equals(component.getCrudType())){
        stringBuffer.append(TEXT_289);
        stringBuffer.append(TEXT_290);
        stringBuffer.append(javaDoc);
        stringBuffer.append(TEXT_291);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_292);
        stringBuffer.append(methodArguments);
        stringBuffer.append(TEXT_293);
                        if(component.isGenSystemDBDAOImpl()){
        stringBuffer.append(TEXT_294);
        stringBuffer.append(DAOComponentUtil.toCheckListSize(component));
                            if(DAOComponentUtil.getRequiredValiableNameList(component).size() > 0){
        stringBuffer.append(TEXT_295);
                                for(String valiable:DAOComponentUtil.getRequiredValiableNameList(component)){
        stringBuffer.append(TEXT_296);
        stringBuffer.append(valiable);
        stringBuffer.append(TEXT_297);
        stringBuffer.append(valiable);
        stringBuffer.append(TEXT_298);
                                }
        stringBuffer.append(TEXT_299);
        stringBuffer.append(component.getProducerId());
        stringBuffer.append(TEXT_300);
        stringBuffer.append(component.getId());
        stringBuffer.append(TEXT_301);
                            }
                            if(component.getInputs().size() > 0){
        stringBuffer.append(TEXT_302);
        stringBuffer.append(DAOComponentUtil.toSetInputStatement(component));
                            }else{
        stringBuffer.append(TEXT_303);
                            }
        stringBuffer.append(TEXT_304);
        stringBuffer.append(component.getJavaMethodName());
        stringBuffer.append(TEXT_305);
        stringBuffer.append(DAOComponentUtil.toReplaceSQLComment(component));
        stringBuffer.append(TEXT_306);
        stringBuffer.append(component.getProducerId());
        stringBuffer.append(TEXT_307);
        stringBuffer.append(component.getId());
        stringBuffer.append(TEXT_308);
                        }else{
        stringBuffer.append(TEXT_309);
                         }
        stringBuffer.append(TEXT_310);
            }
        }
        stringBuffer.append(TEXT_311);
        stringBuffer.append(TEXT_312);
        return stringBuffer.toString();
    }
}
