/*
 * Implementations list message resource names and open a stream for each name.
 */
package jp.co.eldeto.system.security;

import java.io.InputStream;

/**
 * MessageManager のデータを取得するためのプロバイダ
 */
public interface MessageSourceProvider {

	String[] getProperties();

	InputStream getPropertyStream(String name);
}
