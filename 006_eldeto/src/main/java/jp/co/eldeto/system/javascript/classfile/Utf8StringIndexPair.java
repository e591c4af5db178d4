package jp.co.eldeto.system.javascript.classfile;

import java.io.Serializable;

/**
 * Pair of constant pool indices: a UTF8 entry and the String entry that
 * refers to it.
 */
class Utf8StringIndexPair implements Serializable {

	Utf8StringIndexPair(short utf8Index, short stringIndex) {
		itsUtf8Index = utf8Index;
		itsStringIndex = stringIndex;
	}

	/**
	 * Both are stored as short because class file constant pool indices are 16-bit.
	 */
	short itsUtf8Index;
	short itsStringIndex;
}
