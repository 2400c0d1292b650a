package buildinfo;

import com.stringcrypt.AesDecryptor;

public final class BuildConfig {
  public static final String APPLICATION_ID = AesDecryptor.decryptSafely("c33a29d2fb39b229d9e31310ec5b77fdee42fea6f11b59899a1cf4ca9f485da7");
  public static final String BUILD_TYPE = AesDecryptor.decryptSafely("ace6f20706ca42f3ece52966fe4e2472");
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = AesDecryptor.decryptSafely("525bc8ae973f483830fe8324a0237c1d");
  public static final boolean DEBUG = false;
}
