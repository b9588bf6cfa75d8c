/*
 * Requests a fixed set of runtime permissions chosen by Android version, then sorts the results.
 * requestPermissions asks only for permissions not yet granted, under request code 10001. The
 * activity passes its result into handlePermissionResult, which splits refusals into those that
 * may be asked again and those that may not, and reports them through PermissionCallback.
 * hasAllPermissions checks the same list, and getPermissionDescription maps a permission to its
 * user-facing label.
 */
package app.ads;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    public static void requestPermissions(Activity activity) {
        List<String> notGranted = new ArrayList<>();
        for (String perm : permissions) {
            // Only missing permissions are requested.
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) notGranted.add(perm);
        }
        String[] arr = notGranted.toArray(new String[0]);
        // When everything is already granted, no request is made, so no result arrives for
        // handlePermissionResult.
        if (arr.length > 0) ActivityCompat.requestPermissions(activity, arr, 10001);
    }

    public static interface PermissionCallback {
        void onAllGranted();
        void onDenied(java.util.List<String> denied);
        void onPermanentlyDenied(java.util.List<String> permanent);
    }
    /**
     * Set once by the static block below, according to the SDK level of the running device.
     */
    public static String[] permissions;

   static {
      // From API 33, the media read permissions replace the storage ones. The two lower branches
      // list the same permissions.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         permissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"};
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         permissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
      } else {
         permissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
      }

   }

   public static void handlePermissionResult(Activity activity, int requestCode, String[] requested, int[] grantResults, PermissionCallback callback) {
      // Results with any other request code are ignored, so the caller may pass all results
      // through; an interrupted request delivers empty arrays and is taken as cancelled.
      if (requestCode == 10001 && grantResults.length > 0) {
         List<String> denied = new ArrayList();
         List<String> permanentlyDenied = new ArrayList();

         for(int index = 0; index < requested.length; ++index) {
            // Assumes grantResults is at least as long as requested.
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
               String permission = requested[index];
               // A true rationale result means the user refused but may be asked again. A false
               // result is treated here as a permanent refusal.
               boolean showRationale;
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                  showRationale = activity.shouldShowRequestPermissionRationale(permission);
               } else {
                  showRationale = false;
               }

               if (showRationale) {
                  denied.add(requested[index]);
               } else {
                  permanentlyDenied.add(requested[index]);
               }
            }
         }

         // Both denial callbacks can fire for one result. onAllGranted runs only when no entry was
         // refused.
         if (!denied.isEmpty() || !permanentlyDenied.isEmpty()) {
            if (!denied.isEmpty()) {
               callback.onDenied(denied);
            }

            if (!permanentlyDenied.isEmpty()) {
               callback.onPermanentlyDenied(permanentlyDenied);
            }
         } else {
            callback.onAllGranted();
         }
      }

   }

   /**
    * All storage and media permissions share one label; an unknown permission is returned
    * unchanged.
    */
   public static String getPermissionDescription(String permission) {
      switch (permission) {
         case "android.permission.READ_EXTERNAL_STORAGE":
         case "android.permission.READ_MEDIA_IMAGES":
         case "android.permission.READ_MEDIA_AUDIO":
         case "android.permission.READ_MEDIA_VIDEO":
         case "android.permission.WRITE_EXTERNAL_STORAGE":
            return "存储权限（用于广告缓存）";
         case "android.permission.READ_PHONE_STATE":
            return "电话状态（用于广告投放）";
         default:
            return permission;
      }
   }

   public static boolean hasAllPermissions(Activity activity) {
      String[] all = permissions;
      int count = all.length;

      // Returns false at the first permission that is not granted; an empty list would return
      // true.
      for(int index = 0; index < count; ++index) {
         String permission = all[index];
         if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
         }
      }

      return true;
   }

}
