package jp.co.eldeto.foundation.ackwkf;

/**
 * ワークフローマネージャーで指定された情報が存在しなかった場合の例外です。
 */
public class DataNotFoundException extends Exception {

}
