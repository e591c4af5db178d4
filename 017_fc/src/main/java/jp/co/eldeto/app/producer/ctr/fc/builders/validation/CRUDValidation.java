/*
 * Checks the CRUD table list of a function component and adds error or warning markers to the FC
 * file for each row, numbering rows from 1. A schema name may be empty, but it may contain only
 * ASCII letters, digits and underscores. A table name must be present and follow the same rule. A
 * repeated schema-plus-table name gets a warning on each row after the first.
 */
package jp.co.eldeto.app.producer.ctr.fc.builders.validation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.model.fc.CRUDDescription;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.model.fc.Table;
import jp.co.eldeto.app.producer.ctr.fc.builders.AbstractFCValidatable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;

/**
 * CRUD バリデーション
 */
public class CRUDValidation extends AbstractFCValidatable {

	/** 半角英数字とアンダーバーで構成されているかをチェックする */
	private final Pattern pattern = Pattern.compile("([a-zA-Z0-9_]*)");

	/**
	 * Returns without markers when there is no CRUD description or no table list.
	 */
	@Override
	public void validate(FunctionComponent functionComponent, IFile file) throws CoreException {
		CRUDDescription curdDescription = functionComponent.getCurdDescription();
		if(curdDescription == null) {
			return;
		}

		List<Table> tables = curdDescription.getTables();

		if(tables == null) {
			return;
		}

		String errorMessage = "テーブル名は半角英数字とアンダーバー、ピリオド(1つのみ)で入力してください。 CRUD %d行目";
		Map<String, String> names = new HashMap<>();
		for(int i = 0; i < tables.size(); i++) {
			Table table = tables.get(i);
			String value = table.getSchemaName();
			// スキーマ名未指定は空として扱う
			Matcher matcher = this.pattern.matcher(value == null ? "" : value);
			// A missing schema is matched as the empty string, which the pattern accepts:
			// matches() needs the whole string to fit, and * allows zero characters.
			if (!matcher.matches()) {
				// 半角英数字とアンダーバー以外が入っている
				addMarker(file, String.format(errorMessage, i+1), IMarker.SEVERITY_ERROR, "crudTable");
			}

			value = table.getTableName();
			if(value == null || value.length() == 0) {
				addMarker(file, String.format("テーブル名を入力してください。CRUD %d行目", i+1), IMarker.SEVERITY_ERROR, "crudTable");
			} else {
				matcher = this.pattern.matcher(value);
				if (!matcher.matches()) {
					// 半角英数字とアンダーバー以外が入っている
					addMarker(file, String.format(errorMessage, i+1), IMarker.SEVERITY_ERROR, "crudTable");
				}
			}

			// スキーマ名 + テーブル名 の重複チェック
			String fullName = getTableFullName(table.getSchemaName(), table.getTableName());
			// Example: rows 1 and 3 both with schema S and table T give the key S.T; row 1 is
			// stored and row 3 gets the warning. Two rows with neither schema nor table both give
			// a null key, which HashMap also counts as a repeat.
			if (names.get(fullName) != null) {
				addMarker(file, String.format("テーブル名が重複しています。CRUD %d行目", i+1), IMarker.SEVERITY_WARNING, "crudTable");
			} else {
				names.put(fullName, fullName);
			}
		}
	}
	
	/**
	 * Joins with a period only when a schema is given, so schema '' and table T give just T.
	 */
	private String getTableFullName(String schemaName, String tableName){
		if(schemaName == null || schemaName.length() <= 0 ){
			return tableName;
		}
		return schemaName + "." + tableName;
	}

	/**
	 * マーカー追加
	 * @param file マーカーとして追加するファイル
	 * @param message マーカー表示メッセージ
	 * @param errorType マーカーの重要度
	 * @param bind エディタ上でコメント表示する場所
	 * @throws CoreException
	 */
	private void addMarker(IFile file, String message, int errorType, String bind) throws CoreException{
		// Every CRUD marker uses normal priority and the common validator marker type.
		addMarker(file, message, IMarker.PRIORITY_NORMAL, errorType, bind, "jp.co.eldeto.app.producer.ctr.fc.validation.FCCommonValidatorMarker");
	}
}
