package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.validation;

import java.util.Locale;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Database;

/**
 * データベースモデルバリデータIFインタフェース。
 */
public interface IDatabaseModelValidator {

    /**
     * データベースモデルバリデートメソッド。
     * @param model データベースモデル
     * @param locale 表示ロケール
     * @return バリデート結果
     */
    ValidationResult validate(Database model, Locale locale);
}
