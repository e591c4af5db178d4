package jp.co.eldeto.foundation.security.admin;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.DuplicateException;
import jp.co.eldeto.foundation.security.exception.NotExistException;

/**
 * 管理者アクセサインタフェース。<br>
 * 永続化情報の読みこみ、書き込みを行う。
 */
public interface SuperUserAccessor extends PropertyInitParamable {

    /**
     * 管理者情報取得処理
     * @return 管理者情報
     * @throws AccessSecurityReadException 管理者情報取得時に例外が発生
     */
    public SuperUser getSuperUser() throws AccessSecurityReadException;

    /**
     * 管理者情報登録処理
     * @param superUser 管理者情報
     * @throws AccessSecurityWriteException 管理者情報登録時に例外が発生
     * @throws DuplicateException 登録対象が重複の場合
     */
    public void insertSuperUser(SuperUser superUser) throws AccessSecurityWriteException, DuplicateException;

    /**
     * 管理者情報更新処理
     * @param superUser 管理者情報
     * @throws AccessSecurityWriteException 管理者情報更新時に例外が発生
     * @throws NotExistException 更新対象が存在しない場合
     */
    public void updateSuperUser(SuperUser superUser) throws AccessSecurityWriteException, NotExistException;
}
