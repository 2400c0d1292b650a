// Stand-in for the string-hiding runtime. It holds no key and decodes nothing: each hidden
// string stays its hex text, so the same hex always gives the same name.
package com.stringcrypt;

public class AesDecryptor {
    public static String decryptSafely(String hidden) {
        return hidden;
    }
}
