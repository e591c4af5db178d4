/*
 * Supplies domain definitions to reports as a 17-column result set. executeQuery first uses the
 * domain list set through setupFromContext. Without one, it returns an empty result set when the
 * query text is empty, and otherwise loads domains from the workspace file the text names. Loaded
 * domains are chosen by the producer ID of that file's project. DomainDefinitionResultSet converts
 * each IDomain through ResultSetUtil into a DomainColumn, and getString reads the current row's
 * field by column index.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * 
 * ドメイン定義の問い合わせを受け付けるクラス
 *
 */
public class DomianDefinitionQuery extends AbstractQuery {

	/**
	 * 列定数宣言
	 */
	private static final List<Column> COLUMNS = Arrays.asList(
			// グループ
			new Column("グループ", Types.CHAR), // 1
			// タイプ
			new Column("タイプ", Types.CHAR), // 2
			// ドメイン名
			new Column("ドメイン名", Types.CHAR), // 3
			// 物理ドメイン名
			new Column("物理ドメイン名", Types.CHAR), // 4
			// カラム名
			new Column("カラム名", Types.CHAR), // 5
			// 論理データ型
			new Column("論理データ型", Types.CHAR), // 6
			// 物理データ型
			new Column("物理データ型", Types.CHAR), // 7
			// 物理データ型(サイズ)
			new Column("物理データ型(サイズ)", Types.CHAR), // 8
			// カラムデータ型
			new Column("カラムデータ型", Types.CHAR), // 9
			// カラムデータ型(サイズ)
			new Column("カラムデータ型(サイズ)", Types.CHAR), // 10
			// カラムデータ型(精度)
			new Column("カラムデータ型(精度)", Types.CHAR), // 11
			// 説明
			new Column("説明", Types.CHAR), // 12
			// 記述形式
			new Column("記述形式", Types.CHAR), // 13
			// 最小値
			new Column("最小値", Types.CHAR), // 14
			// 最大値
			new Column("最大値", Types.CHAR), // 15
			// デフォルト値
			new Column("デフォルト値", Types.CHAR), // 16
			// 同一ドメイン名
			new Column("同一ドメイン名", Types.CHAR) // 17
			);

	/**
	 * Context key whose list, when present, replaces loading from the query text.
	 */
	public static final String DOMAIN = DomianDefinitionQuery.class.getName()
			+ ".domain";

	/**
	 * Set only by setupFromContext; when non-null, executeQuery uses it ahead of the query text.
	 */
	private List<IDomain> domains;

	/**
	 * 派生クラスが自分自身の状態を設定するためにコンテキストを使うことを想定して
	 * ODAランタイムドライバから呼び出されます。
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected void setupFromContext(final Map<String, Object> context) {
		this.domains = (List<IDomain>) context.get(DOMAIN);
	}

	/* (非 Javadoc)
	 * @see org.eclipse.datatools.connectivity.oda.IQuery#executeQuery()
	 */
	@Override
	public IResultSet executeQuery() throws OdaException {

		// Precedence: domains from the context, then an empty result for null or empty query text,
		// then loading from the file.
		if (this.domains != null) {
			return new DomainDefinitionResultSet(this.domains);
		} else if ((this.queryText == null) || (this.queryText.length() == 0)) {
			return new DomainDefinitionResultSet();
		}

		final IFile file = ResourceUtil.getWorkspaceFile(this.queryText);
		// loadDomain returns lists keyed by producer ID; only the entry for the producer of the
		// file's project is used.
		final Map<String, List<IDomain>> preDomains = ComponentUtil.loadDomain(file);

		final String preProducerId = ApplicationProducerProjectManager.getProducerId(file.getProject());

		return new DomainDefinitionResultSet(preDomains.get(preProducerId));
	}

	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}

	/**
	 * ドメイン定義を表すクラス
	 */
	static class DomainDefinitionResultSet extends AbstractResultSet {

		/**
		 * ドメイン定義項目
		 */
		private List<DomainColumn> domainColumn = new ArrayList<DomainColumn>();

		/**
		 * DomainDefinitionResultSetに貼りこまれるカラム情報
		 */
		static class DomainColumn {
			/**
			 * グループ
			 */
			String groupName;
			/**
			 * タイプ
			 */
			String aliasName;
			/**
			 * ドメイン名
			 */
			String domainName;
			/**
			 * 物理ドメイン名
			 */
			String physicalDomainName;
			/**
			 * カラム名
			 */
			String columnName;
			/**
			 * 論理データ型
			 */
			String logicalDataType;
			/**
			 * 物理データ型
			 */
			String physicalDataType;
			/**
			 * 物理データ型(サイズ)
			 */
			String physicalDataTypeLength;
			/**
			 * カラムデータ型
			 */
			String columnDataType;
			/**
			 * カラムデータ型(サイズ)
			 */
			String columnDataTypeColumnLength;
			/**
			 * カラムデータ型(精度)
			 */
			String columnDataTypeScale;
			/**
			 * 説明
			 */
			String remark;
			/**
			 * 記述形式
			 */
			String formatSample;
			/**
			 * 最小値
			 */
			String minValue;
			/**
			 * 最大値
			 */
			String maxValue;
			/**
			 * デフォルト値
			 */
			String defaultValue;
			/**
			 * 同一ドメイン名
			 */
			String identicalDomainName;

			/**
			 * コンストラクタ
			 * @param groupName グループ
			 * @param aliasName タイプ
			 * @param domainName ドメイン名
			 * @param physicalDomainName 物理ドメイン名
			 * @param columnName カラム名
			 * @param logicalDataType 論理データ型
			 * @param physicalDataType 物理データ型
			 * @param physicalDataTypeLength 物理データ型(サイズ)
			 * @param columnDataType カラムデータ型
			 * @param columnDataTypeColumnLength カラムデータ型(サイズ)
			 * @param columnDataTypeScale カラムデータ型(精度)
			 * @param remark 説明
			 * @param formatSample 記述形式
			 * @param minValue 最小値
			 * @param maxValue 最大値
			 * @param defaultValue デフォルト値
			 * @param identicalDomainName 同一ドメイン名
			 */
			public DomainColumn(final String groupName, final String aliasName, final String domainName, final String physicalDomainName, final String columnName, final String logicalDataType,
					final String physicalDataType, final String physicalDataTypeLength, final String columnDataType, final String columnDataTypeColumnLength, final String columnDataTypeScale,
					final String remark, final String formatSample, final String minValue, final String maxValue, final String defaultValue, final String identicalDomainName) {
				// Values are stored as given, nulls included, and getString returns them
				// unchanged.
				super();
				this.groupName = groupName;
				this.aliasName = aliasName;
				this.domainName = domainName;
				this.physicalDomainName = physicalDomainName;
				this.columnName = columnName;
				this.logicalDataType = logicalDataType;
				this.physicalDataType = physicalDataType;
				this.physicalDataTypeLength = physicalDataTypeLength;
				this.columnDataType = columnDataType;
				this.columnDataTypeColumnLength = columnDataTypeColumnLength;
				this.columnDataTypeScale = columnDataTypeScale;
				this.remark = remark;
				this.formatSample = formatSample;
				this.minValue = minValue;
				this.maxValue = maxValue;
				this.defaultValue = defaultValue;
				this.identicalDomainName = identicalDomainName;
			}
		}

		/**
		 * コンストラクタ（No Args）
		 */
		public DomainDefinitionResultSet() {
			// No domains are added, giving an empty result set.
			super(COLUMNS);
		}

		/**
		 * コンストラクタ
		 * @param domains 行内容
		 * @throws OdaException
		 */
		public DomainDefinitionResultSet(final List<IDomain> domains) throws OdaException {
			super(COLUMNS);
			// addList must run before setMaxRows so the row count matches the number of converted
			// domains.
			addList(domains);
			setMaxRows(this.domainColumn.size());
		}

		/**
		 * 帳票に出力する内容をリストに登録
		 * @param domains リソース内のIDomain
		 */
		public void addList(final List<IDomain> domains) {
			// An empty list throws here instead of giving an empty report; the no-arg constructor
			// is the path to an empty result.
			if (domains.size() == 0) {
				throw new ApplicationProducerProductUnexpectedException("ドメイン情報がありません");
			}

			DomainModel domainModel;
			for (final IDomain element : domains) {
				// ドメイン情報を取得
				domainModel = ResultSetUtil.setDomainModel(element);

				// ListにDomain情報を格納
				this.domainColumn.add(new DomainColumn(domainModel.getGroupName(), domainModel.getDomainType(), domainModel.getLogicalName(), domainModel.getPhysicalName(), domainModel.getColumnName(),
						domainModel.getLogicalDataType(), domainModel.getPhysicalDataType(), domainModel.getPhysicalDataTypeLength(), domainModel.getColumnDataType(), domainModel
								.getColumnDataTypeLength(), domainModel.getColumnDataTypeScale(), domainModel.getRemark(), domainModel.getFormatSample(), domainModel.getMinValue(), domainModel
								.getMaxValue(), domainModel.getDefaultValue(), domainModel.getIdenticalDomainName()));
			}
		}

		/* (非 Javadoc)
		 * @see org.eclipse.datatools.connectivity.oda.IResultSet#getString(int)
		 */
		@Override
		public String getString(final int index) throws OdaException {
			// Indices 1-17 follow COLUMNS order; column 2 is served from aliasName, which holds
			// DomainModel.getDomainType().
			switch (index) {
			case 1:
				// グループ
				return getDomainColumn().groupName;
			case 2:
				// タイプ
				return getDomainColumn().aliasName;
			case 3:
				// ドメイン名
				return getDomainColumn().domainName;
			case 4:
				// 物理ドメイン名
				return getDomainColumn().physicalDomainName;
			case 5:
				// カラム名
				return getDomainColumn().columnName;
			case 6:
				// 論理データ型
				return getDomainColumn().logicalDataType;
			case 7:
				// 物理データ型
				return getDomainColumn().physicalDataType;
			case 8:
				// 物理データ型（サイズ）
				return getDomainColumn().physicalDataTypeLength;
			case 9:
				// カラムデータ型
				return getDomainColumn().columnDataType;
			case 10:
				// カラムデータ型(サイズ)
				return getDomainColumn().columnDataTypeColumnLength;
			case 11:
				// カラムデータ型(精度)
				return getDomainColumn().columnDataTypeScale;
			case 12:
				// 説明
				return getDomainColumn().remark;
			case 13:
				// 記述形式
				return getDomainColumn().formatSample;
			case 14:
				// 最小値
				return getDomainColumn().minValue;
			case 15:
				// 最大値
				return getDomainColumn().maxValue;
			case 16:
				// デフォルト値
				return getDomainColumn().defaultValue;
			case 17:
				// 同一ドメイン名
				return getDomainColumn().identicalDomainName;
			default:
			}
			// Any index outside 1-17 throws.
			throw new UnsupportedOperationException();
		}

		/**
		 * 現在の行情報を取得
		 * @return 対象ドメイン情報
		 * @throws OdaException
		 */
		private DomainColumn getDomainColumn() throws OdaException {
			// The base class's current row position selects the DomainColumn added at that
			// position by addList.
			return this.domainColumn.get(getRow());
		}
	}
}
