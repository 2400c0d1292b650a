/*
 * Static helpers that mask pieces of a string, give the current time in seconds or milliseconds,
 * and look up the app's own version name, version code and a drawable id by name. The version
 * lookups ask PackageManager about the app's own package and fall back to a fixed value on
 * NameNotFoundException. The drawable lookup falls back to a placeholder drawable.
 */
package helpers;

import app.reward.ads.R;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.stringcrypt.AesDecryptor;

import java.util.regex.Pattern;

public class AppUtils {
    /**
     * Splits the input with a regex resolved at runtime and replaces every occurrence of each
     * non-blank piece with a fixed mask string, leaving the separators matched by the regex in
     * place. Null or empty input gives "", and a failure outside the per-piece loop, such as
     * compiling the pattern, also gives "".
     */
    public static String maskTokens(String str) {
        if (TextUtils.isEmpty(str))
            return "";
        try {
            Pattern sp = Pattern.compile(AesDecryptor.decryptSafely("ca168efcfe0acbab93820f407eb132ae2d0c56f0aae339aad6702d4d518058ec"));
            String[] toks = sp.split(str);
            for(String t: toks) {
                try {
                    if (t == null)
                        continue;
                    t = t.trim();
                    if (t.isEmpty())
                        continue;
                    // A failure on one piece is printed and skipped, so the remaining pieces are
                    // still masked.
                    str = str.replace(t, AesDecryptor.decryptSafely("86674eba1c141d9a7d86a9faa4592051"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static long currentTimeSeconds() {
        // Integer division truncates, e.g. 1700000000999 ms gives 1700000000 s.
        return System.currentTimeMillis() / 1000L;
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getAppVersionName(Context context) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = AesDecryptor.decryptSafely("c9362d2ad2b62fae021c77c972620e0b");
        }
        return versionName;
    }

    public static int getDrawableId(Context context, String name) {
        Resources resources = context.getResources();
        final String packageName = context.getPackageName();
        int id = resources.getIdentifier(name, AesDecryptor.decryptSafely("5071ebc820eb5d8aa82a61e21c2c4d0e"), packageName);
        // getIdentifier returns 0 when no resource of that name and type exists in the package, so
        // the caller always receives a usable drawable id.
        if (id == 0) {
            id = R.drawable.popup_noti_missing_texture;
        }
        return id;
    }

    public static int getAppVersionCode(Context context) {
        // Stays 0 when the package lookup fails.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
