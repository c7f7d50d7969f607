/*
 * Callback that the permission helper registers on the activity to receive a permission request's
 * result.
 */
package com.lorrovo.coretravel.utils.permissions;

public interface CorePermissionListener {
    void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults);
}
