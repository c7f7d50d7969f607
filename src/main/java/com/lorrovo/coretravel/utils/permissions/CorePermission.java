/*
 * Runs a callback once every permission in a list is granted. Missing permissions are requested
 * through the activity, and the callback then runs from the result listener registered on that
 * activity. If nothing is missing, the callback runs at once.
 */
package com.lorrovo.coretravel.utils.permissions;

import android.content.pm.PackageManager;
import android.os.Build;

import com.lorrovo.coretravel.ui.base.CoreSimpleActivity;

import java.util.ArrayList;
import java.util.List;

public class CorePermission {

    public static void requestPermission(final CoreSimpleActivity coreSimpleActivity, final String[] permissions, final Runnable runnable) {
        String[] requiredPermissionArray = getRequiredPermissionArray(coreSimpleActivity, permissions);

        if ((requiredPermissionArray != null) && (requiredPermissionArray.length > 0)) {
            coreSimpleActivity.setPermissionListener(new CorePermissionListener() {
                @Override
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

                    // The check uses the permissions returned with the result against the
                    // activity's current grants, not grantResults. If any is still denied, the
                    // runnable is never run.
                    String[] requiredPermissionArray = getRequiredPermissionArray(coreSimpleActivity, permissions);

                    if (requiredPermissionArray == null || requiredPermissionArray.length == 0) {
                        if(runnable != null) runnable.run();
                    }

                }
            });

            // The full list is requested with request code 0, not only the missing permissions.
            coreSimpleActivity.requestPermissions(permissions, 0);
        }else {
            if(runnable != null) runnable.run();
        }
    }


    private static String[] getRequiredPermissionArray(CoreSimpleActivity activity, String[] permissions) {
        // Below Android 6.0 permissions are granted at install, so null is returned and callers
        // treat it as nothing missing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return null;

        List<String> listPermissionsNeeded = new ArrayList<>();
        String[] permissionsArray = null;

        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }

        try {
            permissionsArray = new String[listPermissionsNeeded.size()];

            for (int i = 0; i < listPermissionsNeeded.size(); i++) {
                permissionsArray[i] = listPermissionsNeeded.get(i);
            }
        } catch (Exception ignored) {
            permissionsArray = null;
        }

        return permissionsArray;
    }
}
