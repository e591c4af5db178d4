/*
 * Holds the shared state passed between rc5 and rc5CBCAlg: settings written by initKey, and
 * per-call arrays that setVectorLength sizes.
 */
package jp.co.eldeto.system.common.crypt;

import java.io.Serializable;

/**
 * このクラスは RC5の暗号パラメータを持つクラスです。
 */
public class rc5_vector implements Serializable{
    
    public final int    BLOCK_LENGTH = 8;
    public final int    MAX_KEY_LENGTH = 64;
    public int    MAX_PLAIN_LENGTH;
    public int    MAX_CIPHER_LENGTH;
    //暗号回数
    public final int    MAX_ROUNDS = 20;
    public int    MAX_S_LENGTH = 42;
    
    public int    padding_mode;
    
    public int    rounds;
    
    public String keytext;
    public int    key_length;
    /**
     * initKey replaces this array, so its 64-byte size does not limit the key.
     */
    public byte[] key = new byte[MAX_KEY_LENGTH];
    
    public String ivtext;
    public int    iv_length;
    public byte[] iv = new byte[BLOCK_LENGTH];
    
    public String plaintext;
    public int    plain_length;
    public byte[] plain;
    
    public String ciphertext;
    public int    cipher_length;
    public byte[] cipher;
    
    public long[] S = new long[MAX_S_LENGTH];
    
    public byte[] explain;
    public int    explain_length;
    public String explaintext;
    
    //暗号化情報を格納するための器を用意する
    public void setVectorLength(int a_length){
        int plainLen = a_length;
        // Adds one block to the input length: 13 bytes gives 21, enough for 16 padded cipher
        // bytes, and the same buffer holds decrypted output.
        MAX_CIPHER_LENGTH = a_length+BLOCK_LENGTH;
        plain = new byte[plainLen];
        cipher = new byte[MAX_CIPHER_LENGTH];
        explain = new byte[MAX_CIPHER_LENGTH];
    }
    
}
