package jp.co.eldeto.system.security.validation;

/**
 * Implementations decide whether a request URL is accepted for a group.
 */
public interface URLValidator {
    /**
     * 一致判定
     * @param url URL
     * @return 一致した場合はtrue
     */
    boolean match(String url);
}
