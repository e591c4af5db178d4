package jp.co.eldeto.system.javascript.imapi.model;

/**
 * WSアクセス情報を保持するクラス<br>
 *
 */
public class WSAccessInfo {

}
