package jp.co.eldeto.foundation.security;

/**
 * <p> AccessSecurityFacadeクラスを使用する際、トランザクションコントロールを行わないことを表すインターフェース。</p>
 */
public interface INonTransaction {}
