/*
 * Encrypts text with AES in CBC mode, using a key and IV fixed as shared constants, and returns
 * Base64. Because nothing in it is random, equal inputs always give equal output.
 */
package peacock.yunfang.sdk.tools;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密
 */
public class CryptHelper {

    // AES密钥与向量，客户端与CRM服务共用
    public static final String KEY = "YunFangCrmKey016";
    /**
     * The key and the IV must each be exactly 16 bytes in UTF-8, otherwise init throws. A 16-byte
     * key selects AES-128.
     */
    public static final String IV = "YunFangCrmIV0016";

    /**
     * AES/CBC/PKCS5Padding加密，结果为Base64
     */
    public static String encryptForIV(String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        // PKCS5 padding rounds up to whole 16-byte blocks. For example, 10 input bytes become 16
        // ciphertext bytes, which are 24 Base64 characters. A null value throws.
        return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
    }

}
