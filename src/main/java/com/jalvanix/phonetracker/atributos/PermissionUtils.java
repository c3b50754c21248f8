package com.jalvanix.phonetracker.atributos;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Asks for the permissions not yet granted; the answer reaches the activity's
     * onRequestPermissionsResult with this request code. Returns true when all were granted.
     */
    public static boolean validate(Activity activity, int requestCode, String... permissions) {
        List<String> faltando = new ArrayList<String>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                faltando.add(permission);
            }
        }
        if (faltando.isEmpty()) {
            return true;
        }
        activity.requestPermissions(faltando.toArray(new String[faltando.size()]), requestCode);
        return false;
    }
}
