/*
 * Checks whether the host app declares and holds the permissions the action-reporting code needs.
 * The one-argument a reads the app's own requested permissions from the package manager and
 * requires every entry of manifestPermissions. The two-argument a checks at run time, through
 * checkPermissions, only the phone-state entry and can log why it is missing. Neither throws to
 * the caller; both answer false on failure, and a failed manifest lookup is passed to f.d.
 */
package com.baidu.mobads.action.i;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;
import java.util.List;

/**
 * <p>
 *    检查SDK所需的权限是否具备
 * </p>
 */
public class i {
    /**
     * 要用到的手机权限，除去三个通信权限
     */
    private static String[] phonePermissions = new String[]{
            "android.permission.READ_PHONE_STATE",
    };
    /**
     * 需要在清单中声明的全部权限：三个通信权限加上手机权限
     */
    private static String[] manifestPermissions = new String[]{
            "android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.READ_PHONE_STATE"
    };

    /**
     * 检查app是否已经在清单中声明了所需的全部权限
     *
     * @param context
     * @return
     */
    public static boolean a(Context context) {
        // getPackageInfo throws NameNotFoundException if the package is unknown; that and any
        // other exception fall through to the final return false.
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = null;
            if (info != null) {
                requestedPermissions = info.requestedPermissions;
            }

            // An app that requests no permissions gives null or an empty array here and counts as
            // missing all of them.
            if (requestedPermissions != null && requestedPermissions.length > 0) {
                List<String> requiredPermissionList = Arrays.asList(manifestPermissions);
                List<String> requestedPermissionList = Arrays.asList(requestedPermissions);
                // Order, duplicates and extra permissions in the manifest do not matter. Every
                // entry of manifestPermissions must appear.
                return requestedPermissionList.containsAll(requiredPermissionList);
            } else {
                return false;
            }
        } catch (Exception e) {
            f.d(e.getMessage());
        }
        return false;
    }

    /**
     * 检查app是否已经获得了phone权限
     *
     * @param context
     * @param doNotLog true则关闭日志输出，false则开启
     * @return
     */
    public static boolean a(Context context, boolean doNotLog) {
        // Checks only phonePermissions, which is READ_PHONE_STATE. The network permissions are
        // checked only by the manifest lookup above.
        return checkPermissions(context, phonePermissions, doNotLog);
    }

    /**
     * 检查对应权限是否已经存在
     * 如果权限不存在，输出缺少的权限名称
     *
     * @param context
     * @param permissions
     * @return
     */
    private static boolean checkPermissions(Context context, String[] permissions,
                                            boolean doNotLog) {
        // Stops at the first denied permission, so each call logs at most one message; an empty
        // array returns true.
        for (String permission : permissions) {
            // checkCallingOrSelfPermission grants if either this process or the process calling
            // into it over IPC holds the permission.
            if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                String message;

                // Android 6.0及以上且targetSdkVersion>=23时需要动态申请权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                    message = String.format("如果您的App适配到了Android6.0以上（targetSDKVersion>=23），" +
                            "那么请在申请到了[%s]动态权限之后，再调用SDK的logAction接口上报行为！", permission);
                } else {
                    message = String.format("缺少权限声明-[%s is required in AndroidManifest.xml]", permission);
                }

                // 输出缺少权限的提示
                if (!doNotLog) {
                    f.c(message);
                }
                return false;
            }
        }
        return true;
    }
}
