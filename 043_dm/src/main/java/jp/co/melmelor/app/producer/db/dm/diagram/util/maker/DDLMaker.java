/*
 * Builds SQL DDL text from a data model by filling placeholder templates taken from DDLFormater: a
 * table with its columns, keys, indexes, constraints and comments; a view with its select list,
 * references and condition; and a foreign key for one relationship. The entity overload calls the
 * relationship overload for each foreign-key relationship it finds, and every overload passes
 * names through getOutputName so that the lowercase setting is applied the same way everywhere.
 * The only state is the config and two producer-scoped utilities, which are set in the constructor
 * and only read afterwards. Each method swaps placeholders one at a time, so the order of
 * replacements decides which values end up in the template.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.maker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.ActionType;
import jp.co.melmelor.app.producer.db.dm.BaseRelationship;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.Constraint;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Index;
import jp.co.melmelor.app.producer.db.dm.ReferenceType;
import jp.co.melmelor.app.producer.db.dm.Relationship;
import jp.co.melmelor.app.producer.db.dm.RelationshipType;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;
import jp.co.melmelor.app.producer.db.dm.ViewReference;
import jp.co.melmelor.app.producer.db.dm.diagram.util.db.DDLConfig;
import jp.co.melmelor.app.producer.db.dm.diagram.util.db.DDLFormater;
import jp.co.melmelor.app.producer.db.dm.diagram.util.db.SQLFormatter;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ColumnUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.EntityUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.RelationshipUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.UIDUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ViewReferenceUtil;

/**
 * Holds no per-call state, so one instance can build DDL for several entities, views and
 * relationships in turn.
 */
public class DDLMaker {

	/** 設定を保持する。 */
	private DDLConfig mConfig;

	/** データ型ユーティリティ */
	private DataTypePropUtil mPropUtil = null;
	/** ドメインユーティリティ */
	private DomainUtil mDomainUtil = null;

	/**
	 * コンストラクタ
	 * 
	 * @param config
	 *            設定
	 * @param producerId
	 *            プロデューサID
	 */
	public DDLMaker(DDLConfig config, String producerId) {
		// The config is shared by all three toDDL overloads, and each output option is read from
		// it at call time.
		mConfig = config;
		// Both utilities are looked up by the same producer id, so data type names and domains
		// come from that producer's definitions.
		mPropUtil = DataTypePropUtil.getInstance(producerId);
		mDomainUtil = DomainUtil.getInstance(producerId);
	}

	/**
	 * エンティティの情報からDDLを生成
	 * 
	 * @param entity
	 *            エンティティ
	 * @return DDL
	 */
	public String toDDL(Entity entity) {
		// A null entity gives an empty string instead of an exception.
		if (entity == null) {
			return "";
		}

		// カラムリスト数チェック
		List<Column> columnList = entity.getColumnList();
		// An entity without columns produces no DDL at all, even if it has indexes or constraints;
		// the list itself must not be null.
		if (columnList.size() == 0) {
			return "";
		}

		List<Index> indexList = entity.getIndexList();
		List<Constraint> constraintList = entity.getConstraintList();

		// テーブル
		String output = "";
		String tableName = entity.getName();
		// Lowercasing happens before quoting, so the quotes wrap the converted name, and this
		// single tableName value is reused in every placeholder below.
		tableName = getOutputName(tableName);
		if (mConfig.getEnableAlwaysQuote()) {
			// クォーテーションを付ける
			tableName = "\"" + tableName + "\"";
		}

		// create table
		if (mConfig.getEnableCreateTable()) {
			// When table creation is off, output stays empty and the whole method returns an empty
			// string.
			output = DDLFormater.getTableDDLFormat();

			String outputDropTable = "";
			if (mConfig.getEnableDropTable()) {
				// DROP TABLE
				String formatDropTable = DDLFormater.getDropTableFormat();
				outputDropTable = StringUtil.replaceAll(formatDropTable, "<<tableName>>", tableName);
				// The drop statement gets the statement terminator on its own line after it, so it
				// stays separate from the create statement that follows.
				outputDropTable = outputDropTable + "\n" + mConfig.getStatementTerminator() + "\n";
			}
			// The placeholder is always replaced, with an empty string when dropping is off, so no
			// placeholder text is left in the output.
			output = StringUtil.replaceAll(output, "<<DropTable>>", outputDropTable);

			String formatPreSQL = DDLFormater.getPreSQLFormat();
			String outputPreSQL = "";
			if (mConfig.getEnableOutputPreSQL()) {
				// getPreSql must not be null; an empty pre-SQL adds nothing, not even a
				// terminator.
				if (entity.getPreSql().equals("")) {
					outputPreSQL = "";
				} else {
					outputPreSQL = StringUtil.replaceAll(formatPreSQL, "<<PreSQLs>>", entity.getPreSql());
					outputPreSQL = outputPreSQL + "\n" + mConfig.getStatementTerminator() + "\n";
				}
			}
			output = StringUtil.replaceAll(output, "<<PreSQL>>", outputPreSQL);

			output = StringUtil.replaceAll(output, "<<tableName>>", tableName);

			// カラム
			String formatColDef = DDLFormater.getColumnDefineFormat();
			StringBuffer outputColumns = new StringBuffer();

			// カラム数
			for (int i = 0; i < columnList.size(); i++) {
				// Each column goes through the same steps: domain lookup, name, type, length,
				// lowercase and quote, then template substitution.
				Column column = columnList.get(i);

				// ドメインインスタンスの取得
				boolean useDomain = ColumnUtil.hasDomain(column);
				IDomain domain = null;
				if (useDomain) {
					// domain stays null for a column without a domain, and that null is what the
					// ColumnUtil lookups below receive.
					domain = mDomainUtil.getDomainById(column.getDomainItemId());
				}

				// カラム名を取得
				String columnName = ColumnUtil.getColumnName(column, domain);

				// データ型IDと名称を取得
				String typeName = ColumnUtil.getColumnTypeName(column, mPropUtil, domain);
				DataType dataType = mPropUtil.getDataTypeByName(typeName);
				// typeId is empty when the type name is not a known data type, and that blocks the
				// DEFAULT formatting below.
				String typeId = (dataType != null ? dataType.getUID() : "");

				// 長さを取得
				String length = ColumnUtil.getColumnFullLengthStr(column, domain, dataType);

				// ================================
				// 大文字小文字設定を適用
				// ================================
				columnName = getOutputName(columnName);

				// 双引用符で囲む
				if (mConfig.getEnableAlwaysQuote()) {
					columnName = "\"" + columnName + "\"";
				}

				// ================================
				// カラムのDDLを構築
				// ================================
				String outputCol = StringUtil.replaceAll(formatColDef, "<<columnName>>", columnName);
				outputCol = StringUtil.replaceAll(outputCol, "<<type>>", typeName);
				// Length is wrapped only when present, for example "10" becomes "(10)", while an
				// empty length leaves the placeholder empty.
				if (length.length() > 0) {
					length = "(" + length + ")";
				}
				outputCol = StringUtil.replaceAll(outputCol, "<<length>>", length);

				// ================================
				// カラムに初期値が登録されている場合には初期値を付加
				// ================================
				String defaultVal = column.getDefaultVal();
				// For a known type, six character types get a quoted default, for example VARCHAR2
				// with abc gives " DEFAULT 'abc'", and NUMBER with 0 gives " DEFAULT 0".
				if (defaultVal.length() > 0 && !StringUtil.isNullOrBlank(typeId)) {
					// The type is looked up a second time by its id, and its name is what decides
					// whether the default is quoted.
					DataType type = mPropUtil.getDataType(typeId);
					if (type.getName().equals("CHAR") || type.getName().equals("NCHAR")
							|| type.getName().equals("VARCHAR") || type.getName().equals("VARCHAR2")
							|| type.getName().equals("NVARCHAR") || type.getName().equals("NVARCHAR2")) {
						defaultVal = " DEFAULT '" + defaultVal + "'";
					} else {
						defaultVal = " DEFAULT " + defaultVal + "";
					}
				}
				outputCol = StringUtil.replaceAll(outputCol, "<<default>>", defaultVal);

				// ================================
				// AUTO INCREMENTカラム
				// ================================
				String autoIncrement = column.isAutoIncrement() ? " IDENTITY" : "";
				// Auto-increment columns get the IDENTITY keyword, with a leading space so the
				// template can place it right after the type.
				outputCol = StringUtil.replaceAll(outputCol, "<<autoIncrement>>", autoIncrement);

				// ================================
				// NotNullカラム
				// ================================
				String notNull = column.isNotNull() ? " NOT NULL" : "";
				outputCol = StringUtil.replaceAll(outputCol, "<<notNull>>", notNull);

				// ================================
				// 全体に追加
				// ================================
				outputColumns.append(outputCol);
				// A comma goes only between columns and never after the last one; the PK and FK
				// clauses appended later bring their own leading comma.
				if (i != columnList.size() - 1) {
					outputColumns.append(",\n");
				}
			}

			// クォーテーション設定取得
			String enclose = mConfig.getEnableAlwaysQuote() ? "\"" : "";

			// PK
			List<Column> pkList = EntityUtil.getPkList(entity);

			// PKのカラムリストを生成
			String outputPk = mDomainUtil.getDisplayNameString(pkList, false, enclose);
			// The PK column list is built with the quote character already applied and is
			// lowercased afterwards, so both settings reach each name in the list.
			outputPk = getOutputName(outputPk);

			// PKの外出し設定がOFFの場合、PK情報をカラム定義内に出力する
			if (mConfig.getEnableOutsidePK() != true) {
				// With PK kept inside the table, the clause comes right after the columns and
				// before any inline FK clauses; a table without PK columns gets no clause.
				if (outputPk.length() > 0) {
					outputColumns.append(",\n\tPRIMARY KEY (" + outputPk + ")");
				}
				// The placeholder is cleared here because in this mode the PK text goes into the
				// column list.
				output = StringUtil.replaceAll(output, "<<pk>>", "");
				// The extra newline goes at the end of the filled template text, and only in the
				// inline-PK mode.
				output = output + "\n";
			}

			// 外部にPKの場合は外出し
			if (mConfig.getEnableOutsidePK()) {
				// With PK kept outside, the PK becomes its own statement that opens with the
				// terminator, which ends the create table statement; with no PK columns the
				// placeholder gets an empty string.
				if (outputPk.length() > 0) {
					String format = DDLFormater.getPrimaryKeyDefineFormat();
					format = StringUtil.replaceAll(format, "<<tableName>>", tableName);
					outputPk = mConfig.getStatementTerminator() + "\n"
							+ StringUtil.replaceAll(format, "<<columnNames>>", outputPk) + "\n";
				}
				output = StringUtil.replaceAll(output, "<<pk>>", outputPk);
			}

			// FKのリレーションシップを取得
			List<BaseRelationship> list = RelationshipUtil.getRelationshipList(entity, 2);
			// An entity with no relationships has the fk placeholder cleared at once; the branch
			// below handles the same placeholder again.
			if (list.size() == 0) {
				output = StringUtil.replaceAll(output, "<<fk>>", "");
			}

			StringBuffer outputFKs = new StringBuffer();

			// FK リスト
			for (BaseRelationship rel : list) {
				// Only Relationship instances become FK text, and only when FK output is on; other
				// relationship kinds in the list are skipped.
				if (rel instanceof Relationship && mConfig.getEnableOutputFK()) {
					String fkDDL = toDDL((Relationship) rel);
					// 外出し設定OFFの場合はカラム定義内に
					if (mConfig.getEnableOutsideFK() != true) {
						// An inline FK is appended after the columns and the inline PK clause, so
						// the order inside the table is columns, then PK, then FKs.
						outputColumns.append(",\n\t" + fkDDL);
					} else {
						// Each outside FK becomes its own statement that opens with the
						// terminator, and all of them fill the fk placeholder together.
						outputFKs.append(mConfig.getStatementTerminator() + "\n" + fkDDL + "\n");

					}
				}
			}

			// ================================
			// FKの外出し
			// ================================
			if (mConfig.getEnableOutsideFK() != true) {
				// 外出し設定OFF
				output = StringUtil.replaceAll(output, "<<fk>>", "");
			} else {
				// 外出し設定ON
				output = StringUtil.replaceAll(output, "<<fk>>", outputFKs.toString());
			}

			// カラム定義を置換
			output = StringUtil.replaceAll(output, "<<columns>>", outputColumns.toString());

			// ================================
			// INDEX
			// ================================
			// インデックスがONの場合のみ
			StringBuffer outputIndex = new StringBuffer();
			// Index statements are built only when index output is on; otherwise the placeholder
			// gets an empty string.
			if (mConfig.getEnableOutputIndex()) {
				for (int i = 0; i < indexList.size(); i++) {
					// インデックス名
					String indexPhyName = indexList.get(i).getName();

					// ================================
					// 大文字、小文字設定を適用
					// ================================
					indexPhyName = getOutputName(indexPhyName);

					// 双引用符をつける
					if (mConfig.getEnableAlwaysQuote()) {
						indexPhyName = "\"" + indexPhyName + "\"";
					}

					// ================================
					// INDEXのタイプ
					// ================================
					// UNIQUEの場合
					if (indexList.get(i).getIndexType().getName()
							.equals("Unique")) {
						// The three index kinds are told apart by the index type name: Unique,
						// UniqueKey and NotUnique; any other name adds only the trailing newline.
						String formatUniqueIndexDef = DDLFormater.getUniqueIndexDefineFormat();

						String strUniqueIndex = "";

						// クォーテーションを設定
						String[] strArr = UIDUtil.getIndexListArray(
								indexList.get(i).getIndexColumnIdList(), entity, enclose);

						// カンマ区切りにする
						String strUniqueIndexNames = StringListUtil.join(strArr, ",");
						// 大文字、小文字設定を適用
						strUniqueIndexNames = getOutputName(strUniqueIndexNames);

						// インデックス名置換
						formatUniqueIndexDef = StringUtil.replaceAll(formatUniqueIndexDef,
								"<<physicalName>>", indexPhyName);

						// Each index statement opens with the terminator, which ends whatever
						// statement came before it.
						strUniqueIndex = mConfig.getStatementTerminator() + "\n"
								+ StringUtil.replaceAll(formatUniqueIndexDef, "<<tableName>>", tableName);

						// indexNamesを置換
						strUniqueIndex = StringUtil.replaceAll(strUniqueIndex, "<<indexNames>>",
								strUniqueIndexNames);

						// The joined column names come from the index's column id list, with the
						// quote character applied per name and the list lowercased as a whole.
						outputIndex.append(strUniqueIndex);
					}

					// UNIQUE KEYの場合
					if (indexList.get(i).getIndexType().getName()
							.equals("UniqueKey")) {
						// UniqueKey uses its own template but fills the same three placeholders as
						// Unique.
						String formatUniqueKeyIndexDef = DDLFormater
								.getUniqueKeyIndexDefineFormat();

						String strUniqueKeyIndex = "";

						String[] strArr = UIDUtil.getIndexListArray(
								indexList.get(i).getIndexColumnIdList(), entity, enclose);

						// カンマ区切りにする
						String strUniqueKeyIndexNames = StringListUtil.join(strArr, ",");
						// 大文字、小文字設定を適用
						strUniqueKeyIndexNames = getOutputName(strUniqueKeyIndexNames);

						formatUniqueKeyIndexDef = StringUtil.replaceAll(formatUniqueKeyIndexDef,
								"<<physicalName>>", indexPhyName);

						strUniqueKeyIndex = mConfig.getStatementTerminator() + "\n"
								+ StringUtil.replaceAll(formatUniqueKeyIndexDef, "<<tableName>>",
										tableName);

						strUniqueKeyIndex = StringUtil.replaceAll(strUniqueKeyIndex,
								"<<indexNames>>", strUniqueKeyIndexNames);

						// As with Unique, this statement is appended without a trailing
						// terminator; the next statement or the final terminator ends it.
						outputIndex.append(strUniqueKeyIndex);
					}

					// NOT UNIQUEの場合
					if (indexList.get(i).getIndexType().getName()
							.equals("NotUnique")) {
						// NotUnique fills tableName before physicalName, the reverse of the other
						// two kinds, which gives the same result as long as neither value contains
						// the other placeholder.
						String formatNoUniqueIndexDef = DDLFormater
								.getNoUniqueIndexDefineFormat();

						String strNoUniqueIndex = "";

						// クォーテーションを設定
						String[] strArr = UIDUtil.getIndexListArray(
								indexList.get(i).getIndexColumnIdList(), entity, enclose);

						// カンマ区切りにする
						String strNotUniqueIndexNames = StringListUtil.join(strArr,",");
						// 大文字、小文字設定を適用
						strNotUniqueIndexNames = getOutputName(strNotUniqueIndexNames);

						// <<tableName>> 置換
						formatNoUniqueIndexDef = StringUtil.replaceAll(formatNoUniqueIndexDef,
								"<<tableName>>", tableName);

						strNoUniqueIndex = mConfig.getStatementTerminator() + "\n"
								+ StringUtil.replaceAll(formatNoUniqueIndexDef, "<<physicalName>>",
										indexPhyName);

						// <<indexNames>>を置換
						strNoUniqueIndex = StringUtil.replaceAll(strNoUniqueIndex, "<<indexNames>>",
								strNotUniqueIndexNames);

						// Every index, matched or not, is followed by one newline.
						outputIndex.append(strNoUniqueIndex);
					}
					// 改行追加
					outputIndex.append("\n");
				}
			}
			// The key must match the template text exactly, including the space before the closing
			// marks.
			output = StringUtil.replaceAll(output, "<<uniqueIndex >>", outputIndex.toString());

			// 制約がONの場合のみ
			StringBuffer outputConstraints = new StringBuffer();
			// Constraint statements are built only when constraint output is on, one statement per
			// constraint.
			if (mConfig.getEnableOutputConstraint()) {
				String outputCon = "";
				for (int i = 0; i < constraintList.size(); i++) {
					// The template is fetched fresh on each pass because replaceAll results are
					// assigned back to the variable, and reusing it would lose the placeholders.
					String formatConstraintDef = DDLFormater.getConstraintDefineFormat();

					// 制約取得
					Constraint constraint = constraintList.get(i);

					// <<tableName>>を置換
					formatConstraintDef = StringUtil.replaceAll(formatConstraintDef,
							"<<tableName>>", tableName);

					// Constraint names are lowercased and quoted just like table and column names.
					String constraintName = constraint.getConstraintName();
					// 大文字、小文字設定を適用
					constraintName = getOutputName(constraintName);

					// クォーテーションをつける
					if (mConfig.getEnableAlwaysQuote()) {
						constraintName = "\"" + constraintName + "\"";
					}

					// <<constraintName>>を置換
					outputCon = mConfig.getStatementTerminator() + "\n"
							+ StringUtil.replaceAll(formatConstraintDef, "<<constraintName>>",
									constraintName);

					// <<expression>>を置換
					outputCon = StringUtil.replaceAll(outputCon, "<<expression>>",
							constraint.getExpression());

					// <<IsDelay>>を置換
					if (constraint.isDelay()) {
						// A delayed constraint gets DEFERRABLE INITIALLY DEFERRED; otherwise the
						// placeholder is cleared.
						outputCon = StringUtil.replaceAll(outputCon, "<<IsDelay>>",
								" DEFERRABLE INITIALLY DEFERRED");
					} else {
						outputCon = StringUtil.replaceAll(outputCon, "<<IsDelay>>", "");
					}

					// Each constraint statement ends with a newline, and the terminator at the
					// start of the next statement closes it.
					outputConstraints.append(outputCon);
					outputConstraints.append("\n");
				}
			}
			output = StringUtil.replaceAll(output, "<<constraint>>", outputConstraints.toString());

			// テーブルコメントがONの場合のみ
			String outputTabComment = "";
			if (mConfig.getEnableCommentTable()) {
				// getRemarks must not be null; an empty remark leaves the table comment empty even
				// when table comments are on.
				outputTabComment = entity.getRemarks();
				if (outputTabComment.length() > 0) {
					String format = DDLFormater.getTableCommentFormat();

					// <<tableName>>を置換
					format = StringUtil.replaceAll(format, "<<tableName>>", tableName);

					// The terminator plus a blank line separates the comment statement from what
					// comes before it in the template.
					outputTabComment = mConfig.getStatementTerminator() + "\n\n"
							+ StringUtil.replaceAll(format, "<<tableRemark>>",
									outputTabComment);
				}
			}
			// remarkを置換
			output = StringUtil.replaceAll(output, "<<tableRemark>>", outputTabComment);

			// カラムコメントがONの場合のみ
			StringBuffer outputComments = new StringBuffer();
			// A second pass over the columns repeats the domain lookup, so comments and names
			// follow the same domain rules as the column definitions.
			if (mConfig.getEnableCommentColumn()) {
				// フォーマットを取得
				String formatColComment = DDLFormater.getColumnCommentFormat();

				// カラム数繰り返す
				for (int i = 0; i < columnList.size(); i++) {
					// A column whose remarks are empty gets no comment statement; its name is
					// still converted first.
					Column column = columnList.get(i);

					// ドメインインスタンスの取得
					boolean useDomain = ColumnUtil.hasDomain(column);
					IDomain domain = null;
					if (useDomain) {
						domain = mDomainUtil.getDomainById(column.getDomainItemId());
					}

					// カラムコメントを取得
					String comment = ColumnUtil.getColumnRemarks(column, domain);

					// カラム名を取得
					String colName = ColumnUtil.getColumnName(column, domain);

					// ================================
					// 大文字小文字とquotationを適用
					// ================================
					// 大文字、小文字設定を適用
					colName = getOutputName(colName);

					// quotationをつける
					if (mConfig.getEnableAlwaysQuote()) {
						colName = "\"" + colName + "\"";
					}

					// カラムコメントが存在場合のみDDL追加
					if (comment.length() > 0) {
						// 表名置換
						String outputColComment = StringUtil.replaceAll(formatColComment,
								"<<tableName>>", tableName);

						// カラム名置換
						outputColComment = StringUtil.replaceAll(outputColComment, "<<columnName>>",
								colName);

						// コメント置換
						outputColComment = StringUtil.replaceAll(outputColComment,
								"<<columnRemark>>", comment);

						// Each column comment opens with the terminator and a blank line, the same
						// layout as the table comment.
						outputComments
								.append(mConfig.getStatementTerminator() + "\n\n" + outputColComment);
					}
				}
			}

			// コメント置換
			output = StringUtil.replaceAll(output, "<<columnRemark>>", outputComments.toString());

			// DDL文末端に文終端子を付加
			output = output + mConfig.getStatementTerminator();

			// ================================
			// POST SQL追加
			// ================================
			String formatPostSQL = DDLFormater.getPostSQLFormat();
			// An empty post-SQL, or post-SQL output turned off, fills the placeholder with an
			// empty string.
			String outputPostSQL = "";

			if (mConfig.getEnableOutputPostSQL()) {
				if (entity.getPostSql().equals("")) {
					outputPostSQL = "";
				} else {
					// The post-SQL text opens with the terminator and ends with a newline.
					outputPostSQL = mConfig.getStatementTerminator() + "\n";
					outputPostSQL = outputPostSQL
							+ StringUtil.replaceAll(formatPostSQL, "<<PostSQLs>>", entity.getPostSql());
					outputPostSQL = outputPostSQL + "\n";
				}
			}
			// SQLを置換
			output = StringUtil.replaceAll(output, "<<PostSQL>>", outputPostSQL);
		}
		// Empty when table creation is off; otherwise the filled template.
		return output;
	}

	/**
	 * 設定に従い、名前を変更する。
	 *
	 * @param name
	 *            変更対象名称
	 * @return 変更後名称
	 */
	private String getOutputName(String name) {
		// Null names pass through unchanged; with lowercase on, for example USER_ID becomes
		// user_id, using the default-locale toLowerCase.
		if (name != null && mConfig.getEnableLowercase() == true) {
			return name.toLowerCase();
		}
		return name;
	}

	/**
	 * ビューの情報からDDLを生成
	 * 
	 * @param diagram
	 *            ダイアグラム
	 * @param view
	 *            ビュー
	 * @param outside
	 *            外側に出力する設定情報
	 * @return DDL
	 */
	public String toDDL(DataModelDiagram diagram, View view, boolean outside) {
		// A null view, or a view without columns or references, gives an empty string.
		if (view == null) {
			return "";
		}

		// カラムリスト数チェック
		List<ViewColumn> viewColList = view.getViewColumnList();
		if (viewColList.size() == 0) {
			return "";
		}

		// 参照リスト数チェック
		List<ViewReference> viewRefList = view.getViewReferenceList();
		// A view needs at least one reference, because its select text always has a FROM list to
		// fill.
		if (viewRefList.size() == 0) {
			return "";
		}

		// ビュー
		String output = "";
		String viewName = view.getName();
		viewName = getOutputName(viewName);
		// The quoted view name is used only in the outside template below.
		if (mConfig.getEnableAlwaysQuote()) {
			// クォーテーションを付ける
			viewName = "\"" + viewName + "\"";
		}

		// create view
		if (mConfig.getEnableCreateView()) {
			// The template depends on outside, and the DropView and viewName placeholders are
			// filled only when outside is true.
			output = DDLFormater.getViewDDLFormat(outside);

			if (outside) {
				// DROP VIEW
				String outputDropView = "";
				if (mConfig.getEnableDropView()) {
					String formatDropView = DDLFormater.getDropViewFormat();
					outputDropView = StringUtil.replaceAll(formatDropView, "<<viewName>>", viewName);
					outputDropView = outputDropView + "\n" + mConfig.getStatementTerminator() + "\n";
				}
				output = StringUtil.replaceAll(output, "<<DropView>>", outputDropView);

				// ビュー
				output = StringUtil.replaceAll(output, "<<viewName>>", viewName);
			}

			// SELECT文
			String outputSelect = "";
			// The select part is built in its own template and then put into the view template as
			// one block.
			outputSelect = DDLFormater.getViewSelectDDLFormat();

			// ビューカラム
			String formatViewCol = DDLFormater.getViewColumnFormat();
			String formatViewColNoAlias = DDLFormater.getViewColumnNoAliasFormat();
			StringBuffer outputViewColumns = new StringBuffer();

			// カラム数
			for (int i = 0; i < viewColList.size(); i++) {
				// Unlike table columns, view column names and aliases are lowercased but never
				// quoted.
				ViewColumn viewCol = viewColList.get(i);

				// ================================
				// ビューカラム名
				// ================================
				String viewColName = viewCol.getName();
				// 大文字小文字設定
				viewColName = getOutputName(viewColName);

				// ================================
				// ビューカラムエイリアス
				// ================================
				// エイリアス取得
				String viewColAlias = viewCol.getAlias();
				// 大文字小文字設定
				viewColAlias = getOutputName(viewColAlias);

				// ================================
				// ビューカラムDDLを構築
				// ================================
				String outputViewCol = null;
				// The alias must not be null; a blank alias selects the template without an alias,
				// otherwise the template with both name and alias is used.
				if (StringUtil.isNullOrBlank(viewColAlias.trim())) {
					// ビューカラム名だけ出力する場合
					outputViewCol = StringUtil.replaceAll(formatViewColNoAlias,
							"<<viewColumnName>>", viewColName);
				} else {
					// ビューカラム名+AS+エイリアスを出力する場合
					outputViewCol = StringUtil.replaceAll(formatViewCol, "<<viewColumnName>>",
							viewColName);
					outputViewCol = StringUtil.replaceAll(outputViewCol, "<<viewColumnAlias>>",
							viewColAlias);
				}

				// ================================
				// 全体に追加
				// ================================
				outputViewColumns.append(outputViewCol);
				// Commas go only between select items, never after the last one.
				if (i != viewColList.size() - 1) {
					outputViewColumns.append(",\n");
				}
			}

			// ビューカラムの出力結果をセット
			outputSelect = StringUtil.replaceAll(outputSelect, "<<viewColumns>>",
					outputViewColumns.toString());

			// ================================
			// ビュー参照
			// ================================
			String formatViewRef = DDLFormater.getViewReferenceFormat();
			StringBuffer outputViewReferences = new StringBuffer();

			// ================================
			// エンティティの場合とサブ・クエリの場合により異なる
			// ================================
			for (int i = 0; i < viewRefList.size(); i++) {
				ViewReference viewRef = viewRefList.get(i);

				// ================================
				// エイリアス取得
				// ================================
				String viewRefAlias = viewRef.getRefAlias();

				// ================================
				// 参照の種類によって異なる処理を行う
				// ================================
				String outputViewRef;
				// An entity reference prints the lowercased table name without quotes; the alias,
				// if any, follows after a tab.
				if (viewRef.getReferenceType() == ReferenceType.ENTITY) {
					//
					// エンティティ参照の場合
					//
					// 参照を設定
					Entity entity = ViewReferenceUtil.findEntity(viewRef, diagram);
					// テーブル名を取得
					String tableName = entity.getName();
					// 大文字小文字設定
					tableName = getOutputName(tableName);

					if (StringUtil.isNullOrBlank(viewRefAlias.trim())) {
						// テーブル名のみ
						outputViewRef = StringUtil
								.replaceAll(formatViewRef, "<<tableName>>", tableName);
						outputViewRef = StringUtil.replaceAll(outputViewRef,
								"<<viewReferenceAlias>>",
								"");
					} else {
						// テーブル名 + エイリアス名
						outputViewRef = StringUtil
								.replaceAll(formatViewRef, "<<tableName>>", tableName);
						outputViewRef = StringUtil.replaceAll(outputViewRef,
								"<<viewReferenceAlias>>",
								"\t" + viewRefAlias);
					}
				} else {
					//
					// サブ・クエリの場合
					//
					// サブクエリを取得
					String viewRefSql = viewRef.getSubQuerySql();

					// "select "で始まる場合は括弧を補完
					if (StringUtil.isStartWith(viewRefSql, "select ")) {
						// A subquery that starts with "select " gets parentheses, for example
						// "select * from t" becomes "(select * from t)"; other text is used as is.
						viewRefSql = "(" + viewRefSql + ")";
					}

					// ================================
					// テーブル同様に置換
					// ================================
					outputViewRef = StringUtil.replaceAll(formatViewRef, "<<tableName>>",
							viewRefSql);
					// For a subquery the alias is put in as is, without the tab used for entity
					// references.
					outputViewRef = StringUtil.replaceAll(outputViewRef, "<<viewReferenceAlias>>",
							viewRefAlias);
				}

				// ================================
				// 全体に追加
				// ================================
				outputViewReferences.append(outputViewRef);
				// References are comma-separated like the select items.
				if (i != viewRefList.size() - 1) {
					outputViewReferences.append(",\n");
				}
			}

			// ビュー参照の出力結果をセット
			outputSelect = StringUtil.replaceAll(outputSelect, "<<viewReferences>>",
					outputViewReferences.toString());

			// ================================
			// ビューの条件
			// ================================
			String formatCondition = DDLFormater.getConditionFormat();
			// The buffer only ever holds the single condition built below.
			StringBuffer outputConditions = new StringBuffer();

			String outputCondition;
			// getWhere must not be null; a condition that is only the WHERE keyword after trimming
			// is dropped, and any other text goes in whole, keyword included.
			if (view.getWhere().trim().equals("WHERE")) {
				// 条件が"WHERE"のみの場合は条件を出力しない
				outputCondition = StringUtil.replaceAll(formatCondition, "<<condition>>",
						"");
			} else {
				// 条件があれば、出力する
				outputCondition = StringUtil.replaceAll(formatCondition, "<<condition>>",
						view.getWhere());
			}

			// ================================
			// 全体に追加
			// ================================
			outputConditions.append(outputCondition);

			// 条件の出力結果をセット
			outputSelect = StringUtil.replaceAll(outputSelect, "<<conditions>>",
					outputConditions.toString());

			// ================================
			// ビューのselect文DDL
			// ================================
			output = StringUtil.replaceAll(output, "<<select>>", SQLFormatter.convert(outputSelect));
		}
		// Empty when view creation is off; otherwise the view template with the formatted select
		// text in place.
		return output;
	}

	/**
	 * リレーション情報からDDLを生成
	 * 
	 * @param relationship
	 *            リレーションシップ
	 * @return DDL
	 */
	public String toDDL(Relationship relationship) {
		// ================================================
		// リレーションシップ情報を取得
		// ================================================
		// 種類が2のリレーションシップは出力しない
		if (relationship == null
				|| relationship.getRelationshipType().getValue() == RelationshipType.MANY_TO_MANY_VALUE) {
			// A null relationship or a many-to-many relationship produces no FK text.
			return "";
		}

		// 参照元エンティティ
		Entity entityParent = relationship.getParent();
		// 参照先エンティティ
		Entity entityChild = relationship.getChild();

		// 親側のテーブル名
		String parentTableName = entityParent.getName().toString();
		// 大文字小文字設定を適用
		parentTableName = getOutputName(parentTableName);

		// 参照先のFKが付与されるテーブル
		String childTableName = entityChild.getName().toString();
		// 大文字小文字設定を適用
		childTableName = getOutputName(childTableName);

		// リレーションシップの名前
		String relationShipName = relationship.getRelationshipName();
		// 大文字小文字設定を適用
		relationShipName = getOutputName(relationShipName);

		// 親側削除時の動作
		int relationshipAction = relationship.getParentDeleteAction().getValue();

		// クォーテーション設定を適用
		if (mConfig.getEnableAlwaysQuote()) {
			// Table names are always quoted in this mode, but the relationship name only when it
			// is not empty, so the blank check below still works.
			parentTableName = "\"" + parentTableName + "\"";
			childTableName = "\"" + childTableName + "\"";
			if (relationShipName.length() > 0) {
				relationShipName = "\"" + relationShipName + "\"";
			}
		}

		// ================================================
		// 対応しているカラムを取り出してリストに格納
		// ================================================
		// 親カラムIDと子カラムIDの対応
		Map<String, String> map = relationship.getColumnIdMap();

		// カラムのMAPから対応しているリストを作成
		List<Column> pkList = new ArrayList<Column>();
		// pkList and fkList are filled in pairs, so the same position in each refers to a mapped
		// parent and child column.
		List<Column> fkList = new ArrayList<Column>();

		// Only the parent's PK columns are used, in the parent's column order, and the map turns
		// each parent column UID into a child column UID.
		for (Column columnParent : entityParent.getColumnList()) {
			if (columnParent.isIsPkColumn() != true) {
				// PKカラムの場合のみ、情報を出力
				continue;
			}

			// 子側のカラムを取得
			String childId = map.get(columnParent.getUID());
			// A parent column whose mapped child column is missing (no id in the map, or no column
			// with that id) is left out, so both lists stay aligned.
			Column columnChild = ColumnUtil.findColumnByUID(entityChild, childId);
			if (columnChild == null) {
				continue;
			}

			// The pair is added together so the two column lists stay the same length.
			pkList.add(columnParent);
			fkList.add(columnChild);
		}

		// クォーテーション設定取得
		String enclose = mConfig.getEnableAlwaysQuote() ? "\"" : "";

		// カラムの名前で構成したリストを出力
		String outputParentFK = mDomainUtil.getDisplayNameString(pkList, false, enclose);
		// 大文字小文字設定を適用
		outputParentFK = getOutputName(outputParentFK);

		// カラムの名前で構成したリストを出力
		String outputChildFK = mDomainUtil.getDisplayNameString(fkList, false, enclose);
		// 大文字小文字設定を適用
		outputChildFK = getOutputName(outputChildFK);

		// Stays empty when no child column was matched, for example when the column id map is
		// empty.
		String output = "";

		// 子側のカラムがある場合のみDDL文発行
		if (outputChildFK.length() > 0) {
			// FKの外出し設定を取得
			boolean outside = mConfig.getEnableOutsideFK();
			// The same outside-FK setting chooses the template here and in the entity method, so
			// the inline or separate FK form matches where the caller puts it.
			String format = DDLFormater.getForeignKeyDefineFormat(outside);
			// テーブル名置換
			format = StringUtil.replaceAll(format, "<<tableName>>", childTableName);

			// リレーションシップがブランクでないか判定
			if (relationShipName.equals("")) {
				// A blank relationship name leaves out the named-constraint part and keeps only
				// the foreign key clause.
				format = StringUtil.replaceAll(format, "<<Relationship>>", "");
			} else {
				// フォーマットを取得
				String formatRel = DDLFormater.getRelationshipFormat();
				String outputRel = "";
				// 名前置き換え
				outputRel = StringUtil.replaceAll(formatRel, "<<RelationshipName>>",
						relationShipName);
				// A named relationship gets its own template fragment with the name filled in.
				format = StringUtil.replaceAll(format, "<<Relationship>>", outputRel);
			}

			// 子側のリレーションカラム設定
			output = StringUtil.replaceAll(format, "<<columnNames>>", outputChildFK);
			// 親側のテーブル名設定
			output = StringUtil.replaceAll(output, "<<referencesTableName>>", parentTableName);
			// 親側のカラム設定
			output = StringUtil
					.replaceAll(output, "<<referencesColumnNames>>", outputParentFK);

			// 親側が削除された場合の子側の動き<<Action>>

			// フォーマット取得
			String formatAction = DDLFormater.getActionFormat();
			// Any other action leaves this empty, so the placeholder is cleared without an action
			// clause.
			String outputAction = "";

			// Only CASCADE and SET_NULL print an ON DELETE style clause. SET_NULL's enum name has
			// underscores turned into spaces, so it becomes SET NULL.
			if (relationshipAction == ActionType.CASCADE_VALUE
					|| relationshipAction == ActionType.SET_NULL_VALUE) {
				// 動作が1または3の時のみActionを出力
				if (relationshipAction == ActionType.SET_NULL_VALUE) {
					// 動作名の_をスペースに
					String actionType = StringUtil.replaceAll(ActionType.get(relationshipAction).name(), "_", " ");
					// FK時の動きを置換
					outputAction = StringUtil.replaceAll(formatAction, "<<ActionType>>",
							actionType);
				} else {
					// FK時の動きを置換
					outputAction = StringUtil.replaceAll(formatAction, "<<ActionType>>",
							ActionType.get(relationshipAction).name());
				}
				output = StringUtil.replaceAll(output, "<<Action>>", outputAction);
			} else {
				// その他の動作ではActionを出力しない
				output = StringUtil.replaceAll(output, "<<Action>>", "");
			}
		}
		// Empty when the relationship has no matched child columns; otherwise the filled FK
		// template.
		return output;
	}
}
