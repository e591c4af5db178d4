package jp.co.eldeto.system.servlet.filter.filechecker;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.common.aid.javaee.http.MultipartFormData;
import jp.co.eldeto.system.servlet.filter.filechecker.exception.NotAcceptableFileException;

/**
 * マルチパートデータのアップロードファイルがアップロード許可されているか
 * どうかを判定するインターフェース.<br>
 * 各判定エレメントに対応するクラスは本インターフェースを実装すること.
 */
public interface FileChecker {

    /**
     * ファイルチェッククラスに設定情報を渡し、機能を初期化する.<br>
     * 
     * @param initParams パラメータリスト
     */
    void init(Map<String, String> initParams);

    /**
     * マルチパートのアップロードファイルアップロード許可済みかどうかを判定する.<br>
     * アップロード不許可と判定されたアップロードファイルがあった場合、
     * {@link NotAcceptableFileException} がスローされる.<br>
     *
     * @param request ユーザリクエスト
     * @param entity アップロードファイル
     * @throws NotAcceptableFileException 許可されていないファイルの例外
     */
    void check (HttpServletRequest request, MultipartFormData.Entity entity) throws NotAcceptableFileException;
}
